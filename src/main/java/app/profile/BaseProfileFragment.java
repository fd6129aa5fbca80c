/*
 * Base class that wires a profile screen fragment into Hilt injection. Both onAttach overloads
 * build a context wrapper once and then inject the fragment once through the generated component.
 * That component comes from a lazily built component manager that is shared across threads.
 * getContext, the layout inflater and the default view model factory all go through the component,
 * so views and view models see its bindings. The concrete subclass must be a ProfileFragment,
 * because injection casts this to that type.
 */
package app.profile;

import app.ui.MotionFragment;
import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.profile.ProfileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseProfileFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentManagerHolder {
    /**
     * Context returned by getContext. It is built on the first initContext call and kept for every
     * later call.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of the get-context-fix check at first attach. When it is true, getContext keeps
     * returning the wrapper even after the base context becomes null.
     */
    private boolean isHiltAttached;
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentHolder;
    private final Object componentLock = new Object();
    /**
     * Set on the first injection, so later attaches skip injecting.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = contextWrapper;
        // A second attach to a different activity than the one the cached wrapper was built for
        // fails here, because the wrapper and the injected objects belong to the first activity.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both, so the
        // flag reflects the context present at the first attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook; componentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Raised before injecting, so injection is attempted at most once per instance.
            injected = true;
            ((ProfileFragmentInjector) generatedComponent()).injectFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null once the fragment is detached, unless the flag read at attach says to keep
        // returning the wrapper.
        if (super.getContext() == null && !isHiltAttached) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that view models can receive constructor arguments from Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context tied to this fragment's component, so views inflated
        // here can be injected too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentManager();
                }
            }
        }
        return componentHolder;
    }
}
