/*
 * Hooks an analytics-based terms fragment into Hilt. On attach it builds a context wrapper once
 * and then injects through TermsAndConditionsFragmentInjector, obtained from a lazily created
 * component manager. getContext, the layout inflater and the default ViewModel factory route
 * through Hilt-wrapped contexts or factories. The injected flag keeps injection to a single pass
 * per instance.
 */
package com.evdavel.dalratia.ui.chat;

import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.AnalyticsFragment;

/**
 * Base of {@link ChatbotTermsAndConditionsFragment} that wraps its context and injects it on attach.
 */
@SuppressWarnings("Instantiatable")
public abstract class ChatbotHiltFragmentBase<VM extends CoroutineViewModel, B extends ViewDataBinding> extends
    AnalyticsFragment<VM,B> implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked lock in getComponentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Captured alongside the wrapper; when true, getContext still returns the wrapper after the
   * fragment detaches.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when a second attach names a different activity than the one
    // behind the held wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Guarded so repeated attaches keep the first wrapper and the flag read alongside it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // First check skips the lock once the manager exists; the second, inside the lock, stops two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    // Example: detached with the flag false yields null; with the flag true, the stored wrapper is
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflates views through a Hilt-wrapped copy of the inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before injecting, so a throwing injector is not retried on a later attach.
      injected = true;
      TermsAndConditionsFragmentInjector injector = (TermsAndConditionsFragmentInjector) generatedComponent();
      ChatbotTermsAndConditionsFragment fragment = (ChatbotTermsAndConditionsFragment) UnsafeCasts.unsafeCast(this);
      injector.injectTermsAndConditionsFragment(fragment);
    }
  }
}
