/*
 * Hilt base layer for DashboardFragment. On attach it wraps the fragment's context for the Hilt
 * fragment component and then injects the fragment once through DashboardFragmentInjector. The
 * component manager is created lazily under a lock and backs generatedComponent, which the
 * injection step casts to the injector. getContext, the layout inflater and the default ViewModel
 * factory are routed through Hilt, so views and ViewModels see the component. Wrapper creation and
 * injection both expect attach to have happened first.
 */
package app.dashboard;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.AnalyticsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.DashboardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class DashboardHiltBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
	private final Object componentLock = new Object();
	private ContextWrapper componentContext;
	private volatile FragmentComponentManager componentManager;
	private boolean hasBaseContext;
	/**
	 * This flag is set before injecting, so both attach callbacks can call injectIfNeeded yet the
	 * fragment is injected at most once.
	 */
	private boolean injected = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails when the fragment is reattached to a different activity, because the existing
		// wrapper would still point at the old one.
		Preconditions.checkState(
				componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments "
						+ "should not be retained.");

		ensureComponentContext();
		injectIfNeeded();
	}

	private void ensureComponentContext() {
		if (componentContext == null) {
			// Reads super.getContext rather than the overridden getContext, which itself calls
			// this method. The wrapper is built once, so later attaches reuse it.
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Stored together with the wrapper. When the fix flag is disabled, getContext keeps
			// returning this wrapper even after the real context becomes null.
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			DashboardFragmentInjector fragmentInjector =
					((DashboardFragmentInjector) generatedComponent());
			DashboardFragment dashboardFragment = (DashboardFragment)
					UnsafeCasts.unsafeCast(DashboardHiltBaseFragment.this);

			fragmentInjector.inject(dashboardFragment);
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Not attached yet and no base context seen: there is nothing to wrap.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the inherited factory so ViewModels requested by this fragment can be built with
		// Hilt injection.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater with a Hilt wrapper so views inflated for this fragment can reach
		// the fragment component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		// Double-checked locking. The volatile field publishes the fully built manager to the
		// unlocked read, and the locked recheck stops two threads from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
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
}
