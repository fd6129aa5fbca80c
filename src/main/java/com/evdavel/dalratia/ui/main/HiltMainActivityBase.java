/*
 * Hooks Hilt injection into MainActivity's lifecycle. The constructor registers a listener that
 * calls inject() once the activity has a context. inject() casts the generated component to
 * MainComponent and injects the activity. In onCreate, if the application is itself a component
 * manager, the activity takes the saved-state holder from its component manager, and onDestroy
 * clears it. The ActivityComponentManager is built lazily on first use and reused by every later
 * call.
 */
package com.evdavel.dalratia.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import di.MainComponent;

public abstract class HiltMainActivityBase<B extends ViewDataBinding> extends BaseActivity<B> implements dagger.hilt.internal.GeneratedComponentManager {
  /** Lazily initialized state for holding the component. */
  @SuppressWarnings("UnnecessaryInitializer")
  private volatile ActivityComponentManager generatedComponentManager = null;

  private final Object componentLock = new Object();

  /**
   * Set by injectIfNeeded() and released by onDestroy().
   */
  private SavedStateHandleHolder componentManager;

  /**
   * Guards inject() and is never set back to false in this class.
   */
  private boolean isInjected = false;

  /**
   * Package-private, so only classes in this package can extend it. Registering in the constructor
   * puts the listener in place before the activity receives its context.
   */
  HiltMainActivityBase() {
    registerInjectionListener();
  }

  // Injects as soon as a context becomes available to the activity.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // Runs only when the application is a dagger.hilt.internal.GeneratedComponentManager. Otherwise componentManager stays null, which
    // onDestroy checks for.
    if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      componentManager = getComponentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models created through this activity go through Hilt's
    // activity factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists. The second
    // check inside the lock stops two threads from each building one.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Runs the injection only once per instance.
  protected void inject() {
    if (!isInjected) {
      // Set before the call below, so a failed injection is not retried. The cast below throws
      // ClassCastException for any subclass other than MainActivity.
      isInjected = true;
      ((MainComponent) generatedComponent())
          .injectMainActivity(
              (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
