/*
 * Base fragment that adds Hilt dependency injection to a motion fragment. On attach, it wraps the
 * host context once. It then asks a lazily created component manager for the generated component
 * and injects this fragment as a BrowseFragment, at most once. getContext returns the same
 * wrapper, layout inflaters are cloned onto a wrapper, and view models come from a factory that
 * Hilt layers over the default one. The fragment must be attached before anything relies on the
 * injected members.
 */
package app.browse;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.MotionFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.browse.BrowseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseBrowseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Created on the first attach and reused afterwards; stays null until ensureContextWrapper
     * runs.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager hands a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before the injector call, so when both onAttach overloads fire, injection still happens
     * only once.
     */
    private boolean injected = false;
    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper even
     * after the base context becomes null.
     */
    private boolean hasParentContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the cached wrapper stays bound
        // to the first one.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The generated component is cast to BrowseComponentInjector, and this fragment is handed
        // over as a BrowseFragment, so a concrete subclass is expected to be one.
        if (!this.injected) {
            this.injected = true;
            ((BrowseComponentInjector) generatedComponent()).injectBrowseFragment((BrowseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, this returns null unless the flag was captured as true, in which case the
        // cached wrapper is still returned.
        if (super.getContext() != null || this.hasParentContext) {
            ensureContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can build view models with injected dependencies and falls back to the
        // fragment's own default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a component-aware wrapper lets views inflated for this
        // fragment reach its component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: this unsynchronized check skips the lock once the manager
        // exists, and the inner check stops two threads from both creating one.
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
