/*
 * Base fragment that wires Hilt injection into PaymentsHistoryFragment. Either onAttach overload
 * builds a context wrapper tied to this fragment, then injects once through the component from
 * getComponentManager. That manager is created lazily with double-checked locking. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, and
 * getDefaultViewModelProviderFactory routes view model creation through Hilt's fragment factory.
 */
package app.payments2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.MotionFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.CoroutineViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PaymentsHistoryBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Created on the first attach or getContext call and then kept, so a re-attach to the same
     * activity reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when the getContext fix is disabled; getContext then returns the wrapper even when the
     * fragment has no base context.
     */
    private boolean contextReady;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes injectOnce a no-op after the first attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper comes before injection in both overloads. If the framework also calls the
        // Activity overload, the null check in initContextWrapper and the injected flag stop
        // either step from running twice.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is allowed only to the same activity. A different one throws
        // IllegalStateException, because the wrapper and the injected members belong to the first
        // host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the base context together with this fragment.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once alongside the wrapper; getContext reads it when super.getContext() is
            // null.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per fragment because the result
     * is stored.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before the inject call, so a re-entrant attach during injection does
            // not inject again. The cast needs the runtime object to be a PaymentsHistoryFragment,
            // or it throws ClassCastException.
            this.injected = true;
            ((PaymentsHistoryInjector) generatedComponent()).injectFragment((PaymentsHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Detached fragments report no context unless the context fix is disabled.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Creates the wrapper here as well, so a getContext call made before onAttach finishes
        // still returns the wrapped context.
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are built with injected dependencies; all
        // others fall back to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated by this fragment resolve
        // through the fragment's wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check avoids synchronizing once the manager exists. The second check inside
        // componentLock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
