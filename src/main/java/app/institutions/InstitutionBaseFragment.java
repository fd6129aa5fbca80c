package app.institutions;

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

import com.evdavel.dalratia.ui.publicdata.institutions.InstitutionsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for InstitutionsFragment that connects it to the Hilt fragment component and wraps its
 * context.
 */
public abstract class InstitutionBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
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
        // Reattaching to a different activity fails, because the existing wrapper is bound to the
        // first activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once; later attaches reuse this wrapper, which is what the activity check
            // above guards.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injection runs, so repeated onAttach calls inject exactly
            // once.
            this.injected = true;
            ((InstitutionInjector) generatedComponent()).injectInstitutionsFragment((InstitutionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Gives null after detach unless the flag read when wrapping keeps the wrapper available.
        if (super.getContext() != null || this.hasParentContext) {
            ensureContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a context wrapped with this fragment, so view injection finds
        // the fragment component.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field publishes the manager safely to other
        // threads.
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
