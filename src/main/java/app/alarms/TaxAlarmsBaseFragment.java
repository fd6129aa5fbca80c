/*
 * Attaches a Hilt fragment component to the TaxAlarmsFragment subclass. On attach it wraps the
 * host context, then injects once through TaxAlarmsInjector, cast from the component of a lazily
 * built FragmentComponentManager. getContext and the layout inflater expose that wrapper, and the
 * default ViewModel factory goes through DefaultViewModelFactories.
 */
package app.alarms;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.ui.AnalyticsFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.velnevex.list.TaxAlarmsFragment;

public abstract class TaxAlarmsBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
	/**
	 * Created once, on first attach or first getContext call, and then reused; nothing shown
	 * resets it.
	 */
	@Nullable
	private ContextWrapper componentContext;
	/**
	 * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
	 * returning the wrapper after the fragment detaches.
	 */
	private boolean contextInjected;

	/**
	 * Volatile for the double-checked creation in getComponentManager.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Both onAttach overloads call injectFragment, so this flag keeps injection to one call per
	 * instance.
	 */
	private boolean injected = false;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initComponentContext();
		injectFragment();
	}

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// A retained fragment reattached to a new activity would keep a wrapper that resolves to
		// the old one; checkState fails in that case.
		Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
		        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		injectFragment();
	}

	private void initComponentContext() {
		if (componentContext == null) {
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	protected void injectFragment() {
		if (!injected) {
			// Set before the call, so a failing inject is not retried on a later attach.
			injected = true;
			((TaxAlarmsInjector) generatedComponent()).inject((TaxAlarmsFragment)UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	// Returns the component context wrapper, or null while detached unless contextInjected allows the cached one.
	@Override
	@Nullable
	public Context getContext() {
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		// Also builds the wrapper when getContext runs before onAttach reaches
		// initComponentContext, for example from inside super.onAttach.
		initComponentContext();
		return componentContext;
	}

	@NonNull
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory());
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
			// Cloning the inflater into a wrapped context lets views inflated for this fragment
			// reach its component.
			return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates the component manager.
	 */
	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}
}
