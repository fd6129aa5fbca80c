/*
 * Attaches Hilt to a payment fragment: on attach it wraps the context, then gets the component
 * from a lazily built FragmentComponentManager and injects once. The wrapper is returned by
 * getContext and used when cloning the layout inflater, and the ViewModel factory goes through
 * Hilt's fragment factory. Both onAttach overloads call ensureContext before injectIfNeeded, so
 * the wrapper exists by the time the component is built.
 */
package app.quavador;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.payment.viewmodel.TaxPaymentBaseFragment;
import app.payment.viewmodel.TaxPaymentViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.evdavel.dalratia.ui.dashboard.payments.auto_tax.PaymentQuavaDorFormFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInjectedFragment<VM extends TaxPaymentViewModel, BINDING extends ViewDataBinding>
        extends TaxPaymentBaseFragment<VM, BINDING> implements GeneratedComponentManager {

    /**
     * Built on first attach and then kept; the activity check in onAttach(Activity) treats null as
     * a first attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when the get-context fix is disabled; getContext then returns the wrapper even if the
     * fragment's base context is null.
     */
    private boolean baseContextReady;
    /**
     * volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // Rejects reattaching to another activity: an existing wrapper must resolve to the
        // activity passed here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Return null to avoid Fragment attached NPE before onAttach
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        // Reached when a base context exists or the fix is disabled; builds the wrapper now if
        // onAttach has not.
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two racing threads from each creating a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the Fragment if not already injected. This is done automatically when the
     * Fragment's {@link #onAttach(Context)} method is called. This method is a no-op if
     * the Fragment was previously injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before inject runs, so a repeated or reentrant call never injects twice.
            injected = true;

            // The component must implement PaymentFragmentInjector. This fragment must also be a
            // PaymentQuavaDorFormFragment, or a ClassCastException follows.
            PaymentFragmentInjector injector = (PaymentFragmentInjector) generatedComponent();
            injector.inject((PaymentQuavaDorFormFragment) (UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of itself, so views inflated for this fragment
        // see the fragment-bound context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
