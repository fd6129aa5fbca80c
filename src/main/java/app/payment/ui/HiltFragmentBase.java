/*
 * Connects a payment form fragment to Hilt's fragment component. On attach it lazily wraps the
 * host context with the component, then injects the fragment once through the generated component
 * cast to PaymentFormInjector. The component manager is created on first use under double-checked
 * locking and is shared by generatedComponent and injection. getContext and onGetLayoutInflater
 * hand out component-aware contexts so inflated views and lookups reach the same component. The
 * default view model factory is routed through Hilt's fragment factory.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseViewModel;
import app.payment.viewmodel.TaxPaymentBaseFragment;
import com.evdavel.dalratia.ui.dashboard.payments.other.OtherPaymentFormFragment;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase<VM extends app.payment.viewmodel.TaxPaymentViewModel, BINDING extends ViewDataBinding> extends TaxPaymentBaseFragment<VM, BINDING> implements GeneratedComponentManager {
    /**
     * Created lazily by getComponentManager; volatile so that a manager published under the lock
     * is seen fully built by threads that skip the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean useContextFallback;

    /**
     * Guards injectFragment so the fragment is injected once, even though both onAttach overloads
     * call it.
     */
    private boolean injected = false;

    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectFragment();
    }

    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is allowed only if it comes from the same activity the existing wrapper
        // belongs to; otherwise the state check fails instead of reusing a wrapper tied to a
        // different host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }

    private void ensureContextWrapper() {
        // The wrapper is made once and then reused, and the flag is captured at the same time from
        // the same base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public Context getContext() {
        // Once the base context is gone, the wrapper is still returned only when the context fix
        // is disabled; with the fix active, a detached fragment reports null like a plain
        // fragment.
        if (super.getContext() == null && !this.useContextFallback) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Set before injecting; the explicit cast requires the runtime instance to be an
            // OtherPaymentFormFragment.
            this.injected = true;
            ((PaymentFormInjector)this.generatedComponent()).injectPaymentForm((OtherPaymentFormFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-wrapped context so that views inflated by this
        // fragment see the fragment's component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
