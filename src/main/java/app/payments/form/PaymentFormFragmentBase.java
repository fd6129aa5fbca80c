/*
 * Base fragment that serves as its own Hilt component manager. On attach it wraps the context
 * once, then injects once by casting the generated component to PaymentFormView and binding itself
 * as a PaymentFormFragment. The manager is created lazily under a lock, getContext and the layout
 * inflater hand out the wrapped context, and the default view model factory is routed through
 * Hilt's fragment factory.
 */
package app.payments.form;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.payment.viewmodel.TaxPaymentBaseFragment;
import app.payment.viewmodel.TaxPaymentViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PaymentFormFragmentBase<VM extends TaxPaymentViewModel, BINDING extends ViewDataBinding> extends TaxPaymentBaseFragment<VM, BINDING> implements GeneratedComponentManager {
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Holds the value of the context-fix flag read when the wrapper is made, and getContext uses
     * it to decide what to return once the base context is gone.
     */
    private boolean contextInjected;
    private boolean injected = false;
    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully built manager from
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach is allowed only with the activity the existing wrapper belongs to;
        // anything else makes checkState throw.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        // Wraps only once, so later attaches reuse the first wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context (detached), this returns null unless the flag read at wrap time was
        // true, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first check avoids the lock once the manager exists, and the
        // second stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before binding, so an attach that runs again cannot inject a second time.
            injected = true;
            Object unsafeCast = UnsafeCasts.unsafeCast(this);

            ((PaymentFormView) generatedComponent()).bindFragment((PaymentFormFragment) unsafeCast);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a component wrapper, so views inflated by this fragment get
        // the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
