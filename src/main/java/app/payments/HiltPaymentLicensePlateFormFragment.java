/*
 * Base class that wires Hilt injection into the licence plate payment form fragment. On attach it
 * builds a component-aware ContextWrapper from the host context once, then injects once through
 * the generated component, which getComponentManager creates lazily and caches. getContext, the
 * layout inflater and the default view model factory are all routed through Hilt. Views, view
 * models and injected fields therefore resolve against the same fragment component. Each onAttach
 * overload builds the wrapper before it injects.
 */
package app.payments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.payment.viewmodel.TaxPaymentBaseFragment;
import app.payment.viewmodel.TaxPaymentViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPaymentLicensePlateFormFragment<VM extends TaxPaymentViewModel, BINDING extends ViewDataBinding> extends TaxPaymentBaseFragment<VM, BINDING> implements GeneratedComponentManager {
    /**
     * Volatile and paired with componentLock, so the lazy creation in getComponentManager
     * publishes one fully built manager to every thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Built from the first attached context and reused afterwards; onAttach(Activity) refuses a
     * different activity once it exists.
     */
    private ContextWrapper componentContext;
    /**
     * Read once from FragmentGetContextFix and used by getContext to decide what a detached
     * fragment returns.
     */
    private boolean disableGetContext;
    /**
     * Set before the inject call, so repeated onAttach calls from either overload inject only once
     * per instance.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails if the wrapper already points at a different activity, because the injected
        // objects stay bound to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Only the first call builds the wrapper from the raw host context and reads the flag,
            // so later calls keep the same wrapper.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment reports null unless the flag is set, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so view models created through the
        // default provider can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer read skips the lock once a manager exists, and the
        // inner read stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; through getComponentManager it runs at most once per fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The component must implement PaymentLicensePlateFormInjector and this instance must
            // be a PaymentLicensePlateFormFragment, otherwise the casts in the next line throw
            // ClassCastException.
            this.injected = true;
            ((PaymentLicensePlateFormInjector) generatedComponent()).inject((PaymentLicensePlateFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater in a Hilt context, so views inflated for this fragment
        // resolve the fragment's component rather than only the activity's.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
