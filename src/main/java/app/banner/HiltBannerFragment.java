/*
 * Connects a data-binding fragment to Hilt. On attach, the fragment wraps its context and then
 * injects itself exactly once through the component, which is cast to BannerInjector. A lock and
 * double-checked creation build the component manager lazily, and both generatedComponent and
 * injection go through it. getContext, the layout inflater and the default view model factory are
 * all routed through Hilt wrappers, so views and view models resolve dependencies from this
 * fragment's component.
 */
package app.banner;

import ui.BindingFragment;
import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.banner.BannerDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBannerFragment<VM extends CoroutineViewModel, B extends ViewDataBinding>
    extends BindingFragment<VM, B>
    implements GeneratedComponentManager {

  // Synchronized by "lock".
  private volatile FragmentComponentManager componentManager;
  /**
   * Guards only the one-time creation of componentManager.
   */
  private final Object lock = new Object();
  /**
   * Set before inject runs, so a second onAttach call, from the other overload or a reattach,
   * never injects again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A reattach must come from the same activity as the existing wrapper; otherwise the state
    // check fails with the given message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  // Lazily initialize the context wrapper.
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read by getContext to decide whether it may return the wrapper after the base context is
      // gone.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Returns the wrapped context; null while the base context is missing and the flag is not set.
  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. If contextReady is false this returns null; if it
    // is true it keeps returning the existing wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that view models created for this fragment can receive Hilt
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context that carries this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager, creating it once with double-checked locking.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          // Runs at most once, under the lock; volatile makes the assigned manager visible to
          // threads that skip the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override this method to provide a custom one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private ContextWrapper contextWrapper;
  private boolean contextReady;

  /**
   * The casts assume the component implements BannerInjector and this instance is a
   * BannerDialogFragment; if not, a ClassCastException is thrown.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((BannerInjector) generatedComponent()).inject((BannerDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
