/*
 * Base fragment that runs Hilt field injection when it is attached. It casts itself to
 * SetNewPinFragment and its component to PinFragmentComponent. Each onAttach overload first
 * creates a Context wrapper if none exists yet, then injects once. getContext and the layout
 * inflater return contexts wrapped around this fragment. The component manager is built lazily
 * under a lock and backs generatedComponent. ViewModels come from Hilt's default fragment factory
 * layered over the superclass factory. Subclasses may also override the PIN keyboard's
 * biometric-button default.
 */
package app.fragment.changepin;

import app.viewmodel.CoroutineViewModel;

import app.ui.AnalyticsFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.changepincode.setnewpin.SetNewPinFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
  // Holds the wrapped Context returned by getContext().
  private ContextWrapper contextWrapper;
  /**
   * When true, getContext keeps returning the wrapper after the base context has become null,
   * instead of returning null.
   */
  private boolean disableGetContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;

    // Rejects a re-attach to a different activity; on the first attach the wrapper is still null,
    // so the check passes.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");

    initContext();
    inject();
  }

  private void initContext() {
    // Builds the wrapper and reads the flag only on the first call; later attaches and getContext
    // calls reuse them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so this runs at most once per instance, even if the injection
      // throws.
      injected = true;
      ((PinFragmentComponent) generatedComponent()).inject((SetNewPinFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Volatile so that a thread taking the unlocked path in getComponentManager never sees a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless the flag keeps the wrapper in use.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper linked to this fragment's component, not the bare
    // inflater context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater,
        this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The lock is taken only while the manager is still null, and the second check prevents
    // duplicate creation under contention.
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
   * Whether the PIN keyboard offers the biometric button; a screen where a new PIN has to be typed
   * returns false.
   */
  public boolean showBiometricButton() {
    // This is the default for subclasses that do not override it.
    return true;
  }

  /**
   * Overridable factory; getComponentManager calls it no more than once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
