/*
 * Gives the ConfirmCurrentPinFragment subclass a Hilt fragment component. Attaching builds a
 * context wrapper around this fragment and then performs a single injection through
 * ConfirmPinInjector, cast from the component that a lazily created FragmentComponentManager
 * supplies. getContext and the cloned layout inflater return that wrapper, and ViewModel creation
 * defaults to the factory from DefaultViewModelFactories.
 */
package app.pin;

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

import com.evdavel.dalratia.ui.dashboard.changepincode.confirmcurrentpin.ConfirmCurrentPinFragment;

public abstract class ConfirmPinBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
	/**
	 * Built on first attach or first getContext call, and reused after that.
	 */
	@Nullable
	private ContextWrapper componentContext;
	/**
	 * Taken from FragmentGetContextFix alongside the wrapper; true lets getContext return the
	 * wrapper even once super.getContext() is null.
	 */
	private boolean contextInjected;

	/**
	 * Volatile so other threads see a fully created manager after the unlocked null check.
	 */
	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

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
		// Fails through checkState if an existing wrapper resolves to a different activity, as
		// when a retained fragment is reattached.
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
		// Inject only once.
		if (!injected) {
			// The flag flips before inject runs, so an exception there does not lead to a second
			// attempt.
			injected = true;
			((ConfirmPinInjector) generatedComponent()).inject((ConfirmCurrentPinFragment)UnsafeCasts.unsafeCast(this));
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
		// Covers getContext calls made before onAttach has built the wrapper, such as from within
		// super.onAttach.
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
			// Views inflated through this clone see the wrapped context and so the fragment's
			// component.
			return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
		// Double-checked creation: the locked second check stops two threads from both calling
		// createComponentManager.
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
