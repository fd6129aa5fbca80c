/*
 * Connects the criminal record fragment to Hilt. Each onAttach wraps the host context once and
 * injects the fragment through CriminalRecordFragmentInjector, and a flag stops it from injecting
 * twice. The FragmentComponentManager is built lazily under a lock. getContext, the layout
 * inflater and the default view model factory all depend on the wrapper or component that onAttach
 * sets up first.
 */
package app.criminalrecord;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.WebFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for CriminalRecordFragment.
 */
public abstract class CriminalRecordFragmentBase<VM extends CoroutineViewModel, B extends ViewDataBinding> extends WebFragment<VM, B> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is created; getContext reads it
     * to decide whether a detached fragment still returns the wrapper.
     */
    private boolean hasHiltContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity;
        // attaching to a different activity fails with IllegalStateException.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) ? true : false, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        // Builds the wrapper only once, so a second onAttach or a later getContext reuses it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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
        if (!this.injected) {
            // The flag is set before injecting, so nested or repeated onAttach calls inject only
            // once; the cast requires the runtime class to be CriminalRecordFragment.
            this.injected = true;
            ((CriminalRecordFragmentInjector) generatedComponent()).injectCriminalRecordFragment((CriminalRecordFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // hasHiltContext is only set after the wrapper exists, so when it is true the wrapper is
        // returned even after super.getContext() becomes null.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapped context so that views inflated by this fragment see
        // the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
