/*
 * Hilt base for the alarms info bottom sheet dialog. It lazily builds a FragmentComponentManager,
 * hands out a context and inflater wrapped around that component, and performs field injection
 * once. Each onAttach overload prepares the context wrapper first and injects afterwards, since
 * the component depends on the attached context. The default ViewModel factory is replaced by
 * Hilt's fragment factory, so injected ViewModels resolve from this dialog's component.
 */
package alarm.info;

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

import com.evdavel.dalratia.ui.velnevex.info.AlarmsInfoBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseAlarmsInfoBottomSheetDialog<VM extends CoroutineViewModel, B extends ViewDataBinding> extends BindingBottomSheetFragment<VM, B> implements GeneratedComponentManager {
    /**
     * Volatile so that a manager built inside the synchronized block in getComponentManager is
     * seen fully built by other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Prevents a second injection when onAttach runs more than once on the same instance.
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
        // Fails when the dialog is attached again to a different activity, because the cached
        // wrapper and the injected fields would still refer to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    private void initContext() {
        // The wrapper is created once and then reused, even if the host context later differs.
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
        // Before attachment or after detachment this yields null, unless Hilt's getContext fix is
        // disabled; then the wrapper is built if needed and returned.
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
        // Inflates through a Hilt context wrapper, so views created by this inflater can get
        // dependencies from the dialog's component.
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
        // The flag is raised before inject runs, so a failed injection is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((AlarmsInfoBottomSheetComponent) generatedComponent()).inject((AlarmsInfoBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }
}
