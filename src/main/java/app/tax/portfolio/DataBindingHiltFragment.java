package app.tax.portfolio;

import app.di.context.ContextUtils;
import app.di.hilt.ComponentHelper;
import app.di.hilt.GeneratedComponentOwner;
import app.di.hilt.HiltPreconditions;
import app.di.lifecycle.ViewModelFactories;
import app.ui.MotionFragment;
import app.viewmodel.CoroutineViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsFragment;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Wraps the context and injects the concrete PortfolioDetailsFragment once, on attach.
 */
public abstract class DataBindingHiltFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements GeneratedComponentOwner {
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injection so that both onAttach overloads can run without injecting twice.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        // initContext and inject are both idempotent, so repeated attaches are harmless.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing context wrapper must belong to the activity being attached.
        HiltPreconditions.checkState(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");

        initContext();
        inject();
    }

    private void initContext() {
        // Built only once; later attaches keep the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            hasBaseContext = ContextUtils.hasBaseContext(super.getContext());
        }
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so even a failed injection is never retried.
            injected = true;
            ((PortfolioDetailsInjector) generatedComponent()).inject((PortfolioDetailsFragment) ComponentHelper.findOwner(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().e();
    }

    @Override
    public Context getContext() {
        // Before attach with no base context, reports null instead of building a wrapper.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final g_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking; the volatile field makes the unlocked first read valid.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
