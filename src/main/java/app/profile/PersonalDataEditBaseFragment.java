/*
 * Hooks the fragment into Hilt: both onAttach overloads build the context wrapper and then inject,
 * getContext and the layout inflater hand out wrapped contexts, and the view model factory is
 * Hilt's fragment factory laid over the default one. The component manager is created lazily and
 * is shared through generatedComponent.
 */
package app.profile;

import app.ui.AnalyticsFragment;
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

import com.evdavel.dalratia.ui.dashboard.profile.personaldata.edit.PersonalDataEditFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for PersonalDataEditFragment that wraps its context and injects it through the generated
 * component exactly once.
 */
public abstract class PersonalDataEditBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when it is true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    private boolean isHiltAttached;
    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentHolder;
    private final Object componentLock = new Object();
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
        // A second attach must come from the activity the existing wrapper was built on; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private void initContext() {
        // Built once, so later attaches reuse the wrapper and the flag, which is why
        // onAttach(Activity) checks the activity first.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before the injection call, so any later onAttach, from either overload, skips
            // the injection.
            injected = true;
            ((PersonalDataEditInjector) generatedComponent()).injectPersonalDataEditFragment((PersonalDataEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !isHiltAttached) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models can be built with injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a wrapped context, so their own Hilt lookups reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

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
