/*
 * Hilt base for the alarm status bottom sheet. It creates a FragmentComponentManager lazily, wraps
 * the fragment's context and layout inflater so they resolve through that component, and injects
 * the fragment's fields once. Both onAttach overloads run initContext before injectIfNeeded,
 * because injection reads the component that is built from the attached context. getContext
 * returns the wrapper rather than the host context. The default ViewModel factory is routed
 * through Hilt so injected ViewModels can be created.
 */
package alarm.bottomsheet;

import app.ui.base.BindingBottomSheetFragment;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmStatusBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseAlarmStatusBottomSheetFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends BindingBottomSheetFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Makes repeated onAttach calls inject only once per fragment instance.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean contextInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the fragment is attached again to a different activity, since the cached
        // wrapper and the injected fields would still belong to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    private void initContext() {
        // Built only once; later calls keep the first wrapper even if the host context has changed
        // since.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless Hilt's getContext fix is disabled, in
        // which case the cached wrapper keeps being returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt context wrapper, so views inflated through it can get
        // dependencies from this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before inject runs, so even if injection throws, later attaches do not
        // try again.
        if (!injected) {
            injected = true;
            ((AlarmStatusBottomSheetFragmentComponent) generatedComponent()).inject((AlarmStatusBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
