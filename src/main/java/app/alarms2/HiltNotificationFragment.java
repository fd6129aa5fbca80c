/*
 * Base fragment that runs Hilt field injection when it is attached. It casts itself to
 * NotificationListFragment and its component to NotificationListFragmentComponent. Both onAttach
 * overloads build a Context wrapper once and then inject once. getContext and the layout inflater
 * hand out wrapped contexts bound to this fragment. The component manager is created lazily under
 * a lock and backs generatedComponent. ViewModels come from Hilt's default fragment factory, which
 * wraps the superclass factory.
 */
package app.alarms2;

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

import com.evdavel.dalratia.ui.velnevex.notifications.NotificationListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltNotificationFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends AnalyticsFragment<VM, B> implements GeneratedComponentManager {
  /**
   * Null until the first attach or getContext call builds it from the base context; it is reused
   * after that.
   */
  private ContextWrapper contextWrapper;
  /**
   * Read by getContext: when true, the stored wrapper is returned even after the base context has
   * become null.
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

    // The first attach stores the wrapper, so a later attach must resolve to the same activity or
    // this check throws.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");

    initContext();
    inject();
  }

  private void initContext() {
    // This guard keeps repeated attaches from rebuilding the wrapper or re-reading the flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // The flag is set before the component call, so a second call never injects again, even if the
    // first injection threw.
    if (!injected) {
      injected = true;
      ((NotificationListFragmentComponent) generatedComponent()).inject((NotificationListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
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
    // Once the fragment is detached this returns null, unless the flag asks for the stored wrapper
    // to be kept.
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
    // The inflater is cloned over a wrapper so that views inflated for this fragment get a context
    // tied to its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater,
        this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the fast path skips the lock once the manager exists, and the inner
    // check stops two threads from both creating one.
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
   * getComponentManager calls this hook at most once per instance, and only on first use.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
