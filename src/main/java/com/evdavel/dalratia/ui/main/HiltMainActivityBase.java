package com.evdavel.dalratia.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import b.b_2;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.h_2;

import di.MainComponent;

/**
 * Holds the component manager for this activity and injects MainActivity as soon as a context is
 * available.
 */
public abstract class HiltMainActivityBase extends BaseActivity implements T4.b_2 {
  /** Lazily initialized state for holding the component. */
  @SuppressWarnings("UnnecessaryInitializer")
  private volatile a_2 generatedComponentManager = null;

  /**
   * Locks the first creation of generatedComponentManager. Because the field is volatile, the
   * unlocked null check sees a fully assigned value.
   */
  private final Object componentLock = new Object();

  private h_2 componentManager;

  private boolean isInjected = false;

  HiltMainActivityBase() {
    registerInjectionListener();
  }

  // Injects as soon as a context becomes available to the activity.
  private void registerInjectionListener() {
    A(new b_2() {
      @Override
      public void a(@NonNull Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the application is a T4.b_2. Otherwise componentManager stays null, which
    // onDestroy checks for.
    if (this.getApplication() instanceof T4.b_2) {
      componentManager = getComponentManager().b();
      if (componentManager.b()) {
        componentManager.c(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return R4.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never ran injectIfNeeded or the application check failed.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  public final a_2 getComponentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  // Runs the injection only once per instance.
  protected void inject() {
    // The flag is set before injecting, so a later call does nothing.
    if (!isInjected) {
      isInjected = true;
      ((MainComponent) e())
          .injectMainActivity(
              (MainActivity) T4.d_2.a(this));
    }
  }
}
