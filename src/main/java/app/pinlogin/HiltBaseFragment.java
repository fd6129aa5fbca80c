/*
 * Adds Hilt-style injection to a login fragment. On attach it wraps the host context, gets the
 * generated component from a lazily created FragmentComponentManager, and injects the fragment
 * through PinLoginFragmentInjector. getContext and onGetLayoutInflater both hand out wrapped
 * contexts, and ViewModels are built through Hilt's fragment factory. initContext has to run
 * before injection, and the injected flag limits injection to once per instance even if both
 * onAttach overloads fire.
 */
package app.pinlogin;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.login.pinlogin.PinLoginFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import login.ui.LoginFragment2;
import login.ui.LoginViewModel;

public abstract class HiltBaseFragment<VM extends LoginViewModel, BINDING extends ViewDataBinding>
        extends LoginFragment2<VM, BINDING>
        implements GeneratedComponentManager {

    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked read in getComponentManager never sees a partly built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Set before injecting, so a second onAttach call skips injection instead of repeating it.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectDependencies();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext = contextWrapper;
        // On the first attach the wrapper is still null, so the check passes; a later attach fails
        // it when the wrapped context belongs to a different activity.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectDependencies();
    }

    private void initContext() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // Records whether getContext may still return the wrapper after the base context is
            // gone.
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(base);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        FragmentComponentManager localManager = componentManager;

        if (localManager == null) {
            synchronized (componentLock) {
                // Read again under the lock so two threads that both saw null create only one
                // manager.
                localManager = componentManager;
                if (localManager == null) {
                    componentManager = localManager = createComponentManager();
                }
            }
        }

        return localManager;
    }

    /**
     * Subclasses can override this to supply another manager; getComponentManager calls it at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectDependencies() {
        if (!injected) {
            injected = true;
            // The generated component must implement PinLoginFragmentInjector, and the concrete
            // fragment must be a PinLoginFragment, or these casts throw.
            PinLoginFragmentInjector injector = (PinLoginFragmentInjector) generatedComponent();
            injector.injectFragment((PinLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context, the wrapper is only handed out when the flag set in initContext is on.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        // Builds the wrapper lazily when getContext runs before onAttach has done it.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels and receives the framework default factory as its
        // delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so views inflated by this fragment get the context from FragmentComponentManager.createContextWrapper,
        // not the original inflater's.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
