/*
 * Hilt base layer for the activate-notifications bottom sheet. Attaching builds a component-aware
 * context wrapper once and then injects the dialog through ActivateNotificationsEntryPoint.
 * generatedComponent comes from a lazily created FragmentComponentManager guarded by a lock, and
 * injectIfNeeded casts that component to the entry point. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route the context, inflated views and ViewModel creation
 * through Hilt.
 */
package app.injection;

import app.ui.base.BindingBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.velnevex.activatenotifications.ActivateNotificationsBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link ActivateNotificationsBottomSheetDialog}: wraps the fragment context for the
 * component and injects the dialog once it is attached.
 */

public abstract class ActivateNotificationsBaseFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends BindingBottomSheetFragment<VM, B> implements GeneratedComponentManager {
	private ContextWrapper componentContext;
	private final Object componentLock = new Object();
	private volatile FragmentComponentManager componentManager;
	private boolean hasBaseContext;
	/**
	 * Ensures injection happens at most once per instance, even though both onAttach overloads
	 * call injectIfNeeded.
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

		// Rejects reattaching to a different activity, since the cached wrapper was built against
		// the first one.
		Preconditions.checkState(
				componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments "
						+ "should not be retained.");

		ensureComponentContext();
		injectIfNeeded();
	}

	private void ensureComponentContext() {
		if (componentContext == null) {
			// Uses super.getContext to avoid re-entering the overridden getContext, which calls
			// this method. The wrapper is created only on the first call.
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// When the fix flag is disabled, getContext keeps returning this cached wrapper after
			// the real context is gone.
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
		// Wraps the inherited factory so ViewModels requested by this dialog can be Hilt-injected.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Gives inflated views a context wrapper tied to this fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		// The volatile read skips locking once the manager exists. The recheck inside the lock
		// keeps concurrent first calls to a single manager.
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

	/**
	 * Called when the Fragment is attached and should be injected.
	 */
	protected void injectIfNeeded() {
		// The flag is set before the inject call, so if inject throws, injection is not retried on
		// a later attach.
		if (!injected) {
			injected = true;
			ActivateNotificationsEntryPoint activateNotificationsEntryPoint =
					((ActivateNotificationsEntryPoint) generatedComponent());
			ActivateNotificationsBottomSheetDialog activateNotificationsBottomSheetDialog =
					(ActivateNotificationsBottomSheetDialog) UnsafeCasts.unsafeCast(this);
			activateNotificationsEntryPoint.inject(activateNotificationsBottomSheetDialog);
		}
	}
}
