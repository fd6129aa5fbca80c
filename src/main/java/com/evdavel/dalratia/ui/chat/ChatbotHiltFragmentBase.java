package com.evdavel.dalratia.ui.chat;

import app.viewmodel.CoroutineViewModel;

import T4.b_2;
import T4.c_2;
import T4.d_2;

import O4.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.X_2;

import dagger.hilt.android.internal.managers.g_2;

import app.ui.AnalyticsFragment;

/**
 * Base of {@link ChatbotTermsAndConditionsFragment} that wraps its context and injects it on attach.
 */
@SuppressWarnings("Instantiatable")
public abstract class ChatbotHiltFragmentBase<VM extends CoroutineViewModel, B extends ViewDataBinding> extends
    AnalyticsFragment<VM,B> implements b_2 {

  /**
   * Lazily created under componentManagerLock; volatile makes the double-checked read safe.
   */
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Captured once with the wrapper; if true, getContext returns the wrapper even while detached.
   */
  private boolean disableGetContextFix;

  /**
   * Guards injection so a repeated or second overload of onAttach does not inject twice.
   */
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
    // An existing wrapper must belong to this activity, since the wrapper is never rebuilt once
    // set.
    c_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Created only once; every later attach reuses this wrapper.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  public final g_2 getComponentManager() {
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
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapped context means views inflated here resolve through it.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public X_2.b_2 getDefaultViewModelProviderFactory() {
    return R4.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag flips before injection runs, so a failure is not retried on reattach. This
      // fragment uses the terms-and-conditions injector.
      injected = true;
      TermsAndConditionsFragmentInjector injector = (TermsAndConditionsFragmentInjector) e();
      ChatbotTermsAndConditionsFragment fragment = (ChatbotTermsAndConditionsFragment) d_2.a(this);
      injector.injectTermsAndConditionsFragment(fragment);
    }
  }
}
