/*
 * Connects the PDF preview fragment to Hilt. Each onAttach wraps the host context once and injects
 * through PdfFragmentInjector, and an injected flag stops a second injection. The
 * FragmentComponentManager is created lazily under a lock. getContext, the inflater and the view
 * model factory rely on the wrapper that onAttach creates before them.
 */
package app.criminalrecord;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.AnalyticsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for PdfFragment.
 */
public abstract class PdfFragmentBase<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the locked lazy creation in getComponentManager publishes a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Records the FragmentGetContextFix flag when the wrapper is built; it decides what getContext
     * returns once the fragment is detached.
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
        // Accepts the first attach or a reattach to the same activity; any other activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) ? true : false, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        // The wrapper is created once; later calls leave the existing wrapper and flag untouched.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag first makes the repeated onAttach paths inject once; the unchecked
            // cast needs the runtime class to be PdfFragment.
            this.injected = true;
            ((PdfFragmentInjector) generatedComponent()).injectPdfFragment((PdfFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The flag is only set together with the wrapper, so a true flag returns the existing
        // wrapper even when super.getContext() is null.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt's fragment factory can supply the view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater copy bound to a Hilt wrapper, so inflated views resolve the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check skips the lock once the manager exists; the second check inside the
        // lock stops two threads from both creating one.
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
}
