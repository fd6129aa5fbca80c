/*
 * Base fragment that adds Hilt injection to a web fragment for the FAQ screen. The first attach
 * wraps the host context. A lazily created component manager then supplies the generated
 * component, which injects this fragment as a FaqFragment exactly once. The wrapper is reused by
 * getContext, inflaters are cloned with a component wrapper, and view model creation goes through
 * Hilt's factory over the default. Callers must wait for attach before using injected members.
 */
package app.faq;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.WebFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.publicdata.faq.FaqFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseFaqFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends WebFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Lazily built context wrapper; null until the first attach and then never replaced.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so other threads see the manager only once it has been fully constructed by
     * getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards inject so that both onAttach overloads firing still leads to a single injection.
     */
    private boolean injected = false;
    /**
     * Captured alongside the wrapper; when true, getContext returns the wrapper even after
     * detachment.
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
        // Stops reuse across activities: an existing wrapper must belong to the activity now being
        // attached.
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

    public final FragmentComponentManager getComponentManager() {
        // Checking outside the lock first keeps later calls lock-free; checking again inside
        // prevents a duplicate manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The component is cast to FaqInjector, and this fragment is handed over as a FaqFragment,
        // so subclasses are expected to be one.
        if (!this.injected) {
            this.injected = true;
            ((FaqInjector) generatedComponent()).injectFaqFragment((FaqFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null after detach, unless the captured flag keeps returning the cached wrapper.
        if (super.getContext() != null || this.hasParentContext) {
            ensureContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles view models with injected dependencies and delegates other
        // requests to the fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a component-aware context lets child views reach the fragment's
        // component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }
}
