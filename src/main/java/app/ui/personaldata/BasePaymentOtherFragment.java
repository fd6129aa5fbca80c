/*
 * Base fragment that gives its subclass a component-aware context and injects the subclass's
 * dependencies at most once per instance, on attach. Each onAttach overload first builds the
 * wrapped context with ensureContext and then calls injectMembers. injectMembers gets the
 * generated component from a lazily created FragmentComponentManager, casts it to
 * OtherFragmentInjector and injects this fragment as a PaymentPersonalDataOtherFragment.
 * getContext and onGetLayoutInflater return wrapped contexts. The default ViewModel factory is
 * routed through DefaultViewModelFactories.
 */
package app.ui.personaldata;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.MotionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PaymentPersonalDataOtherFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BasePaymentOtherFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Built once, from the host context, on first attach and then reused; getContext returns this
     * wrapper instead of the raw context.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context
     * becomes null.
     */
    private boolean hasParentContext;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stops a second onAttach call from injecting again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast if the fragment is re-attached to a different activity than the one its
        // existing wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectMembers();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Relies on super.onAttach having already run, so super.getContext() holds the host
            // context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            // The flag is set before inject runs, so a call to injectMembers during injection does
            // nothing.
            injected = true;
            ((OtherFragmentInjector) generatedComponent()).inject((PaymentPersonalDataOtherFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper, so views inflated for this fragment
        // see the same context as getContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips locking once the manager exists, and the
        // inner check keeps two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
