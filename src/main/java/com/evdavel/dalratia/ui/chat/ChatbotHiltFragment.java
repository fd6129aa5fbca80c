package com.evdavel.dalratia.ui.chat;

import O4.a_2;

import T4.b_2;
import T4.c_2;
import T4.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.X_2;

import dagger.hilt.android.internal.managers.g_2;

import app.ui.BaseViewModel;

import app.camera.CameraFragment;

/**
 * Base of {@link ChatbotFragment} that wraps its context and injects it on attach.
 */
@SuppressWarnings("Instantiatable")
public abstract class ChatbotHiltFragment<VM extends BaseViewModel, B extends ViewDataBinding> extends
    CameraFragment<VM,B> implements b_2 {

  /**
   * Created lazily under the lock; volatile lets the unlocked first check see a fully built
   * manager.
   */
  private volatile g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper; when true, getContext keeps returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Makes injection run at most once, even when both onAttach overloads fire.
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
    // Any existing wrapper must wrap this same activity, because ensureContextWrapper never
    // replaces a wrapper once it is set.
    c_2.d(wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Built only on the first attach; later calls reuse the same wrapper.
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
    // The cloned inflater makes inflated views see the wrapped context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public X_2.b_2 getDefaultViewModelProviderFactory() {
    return R4.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so an injection that throws is not tried again on the next attach.
      injected = true;
      ChatbotFragmentInjector injector = (ChatbotFragmentInjector) e();
      ChatbotFragment fragment = (ChatbotFragment) d_2.a(this);
      injector.injectChatbotFragment(fragment);
    }
  }
}
