/*
 * Base fragment that wires Hilt injection into AnalyticsFragment subclasses. On attach it wraps
 * the host context once in a component context wrapper, then injects exactly once. Injection casts
 * the generated component to PreferencesFragmentInjector and casts itself to PreferencesFragment.
 * The component manager is created lazily with double-checked locking and backs
 * generatedComponent. getContext returns the cached wrapper, and onGetLayoutInflater and the
 * default ViewModel factory are likewise routed through Hilt helpers.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import app.ui.AnalyticsFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.CoroutineViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.evdavel.dalratia.ui.dashboard.profile.preferences.PreferencesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * Created once by initContext and returned by getContext for the rest of the fragment's life.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile, so a manager published inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Makes injectOnce inject only once, even though either onAttach overload, or both, may call
     * it.
     */
    private boolean injected = false;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after super.getContext has become null.
     */
    private boolean preserveContext;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach, made after the wrapper exists, must resolve to the same activity.
        // Otherwise the cached wrapper would still point at the earlier one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private void initContext() {
        // The null check makes repeated calls harmless: the first call fixes both the wrapper and
        // preserveContext, and later calls change nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.preserveContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a reentrant call during injection, or a call
            // after injection throws, does not inject again.
            this.injected = true;
            ((PreferencesFragmentInjector) generatedComponent()).injectPreferencesFragment((PreferencesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Once detached, super.getContext is null, and this returns null unless preserveContext is
        // set. In that case it falls through to the cached wrapper.
        if (super.getContext() == null && !this.preserveContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a component-wrapped context, so views inflated for this
        // fragment receive that wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from each creating a manager.
        if (this.cachedComponentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Overridable creation hook; componentManager calls it at most once per fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {   return new FragmentComponentManager(this);}
}
