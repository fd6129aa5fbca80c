/*
 * Base class for SetVelneVexFragment that binds the fragment to Hilt's fragment component and
 * injects it on its first attach. Both onAttach overloads build the wrapped context through
 * initContextWrapper and then call injectFragment. injectFragment gets the component from the
 * lazily built FragmentComponentManager and injects this instance as a SetVelneVexFragment. The
 * same wrapper backs getContext and the inflater from onGetLayoutInflater, while
 * getDefaultViewModelProviderFactory puts Hilt's factory in front of the inherited one.
 */
package app.velnevex;

import app.ui.AnalyticsFragment;
import app.viewmodel.CoroutineViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.velnevex.set.SetVelneVexFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SetVelneVexFragmentBase<VM extends CoroutineViewModel, B extends ViewDataBinding>
  extends AnalyticsFragment<VM, B>
  implements GeneratedComponentManager
{
  private ContextWrapper baseContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean contextValid;
  private boolean injected = false;
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    initContextWrapper();
    injectFragment();
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    ContextWrapper wrapper = baseContext;
    // The wrapper is never rebuilt, so a later attach must come from the activity it was made for,
    // or this check throws.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
  
  private void initContextWrapper()
  {
    if (baseContext == null)
    {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once; when true, getContext keeps returning the wrapper after the fragment loses
      // its host context.
      contextValid = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  protected void injectFragment()
  {
    // The cast to SetVelneVexFragment holds only when this object is an instance of that class or
    // one of its subclasses.
    if (!injected)
    {
      // The flag is set before injecting, so a second attach, or a retry after a failed injection,
      // does nothing.
      injected = true;
      ((SetVelneVexInjector)generatedComponent()).injectSetVelneVexFragment((SetVelneVexFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent()
  {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public Context getContext()
  {
    if ((super.getContext() == null) && (!contextValid)) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }
  
  public final FragmentComponentManager getComponentManager()
  {
    // Double-checked locking on a volatile field: threads that see a built manager skip the lock,
    // and createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock)
      {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // The inherited factory is passed in as the delegate that Hilt's factory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
