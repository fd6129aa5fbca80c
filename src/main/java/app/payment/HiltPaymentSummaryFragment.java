/*
 * Base fragment that hooks a PaymentSummaryFragment into Hilt. On attach it wraps the host context
 * and then injects itself once, through the component of a FragmentComponentManager that is built
 * lazily. Injection casts the component to PaymentSummaryFragmentInjector and this instance to
 * PaymentSummaryFragment, so the concrete subclass must be that type. getContext and the layout
 * inflater both hand out the wrapped context, and the default ViewModel factory goes through
 * Hilt's fragment factory.
 */
package app.payment;

import app.ui.MotionFragment;
import app.viewmodel.CoroutineViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evdavel.dalratia.ui.dashboard.payments.summary.PaymentSummaryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPaymentSummaryFragment<VM extends CoroutineViewModel, B extends ViewDataBinding> extends MotionFragment<VM, B> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Built at most once by componentManager(); volatile so that the unlocked first read sees a
   * fully published manager.
   */
  private volatile FragmentComponentManager componentManagerField;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Read together with the wrapper; when true, getContext keeps returning the wrapper even after
   * super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  /**
   * Makes injectIfNecessary a no-op after its first run, so repeated onAttach calls inject only
   * once.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only when no wrapper exists yet or the wrapper resolves to this
    // same activity; any other case fails checkState with the message below.
    Boolean isNull = contextWrapper == null;
    String format = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
    Boolean equals = !isNull && FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(isNull || equals, format);
    initContext();
    injectIfNecessary();
  }

  private void initContext() {
    // The wrapper and flag are set on the first call only; later calls keep the first wrapper,
    // which is why re-attaching to a different activity is rejected above.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      PaymentSummaryFragmentInjector component = (PaymentSummaryFragmentInjector) generatedComponent();
      PaymentSummaryFragment castedSelf = (PaymentSummaryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      component.injectFragment(castedSelf);
    }
  }

  @Override
  public final Object generatedComponent() {
        return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached (super context null), this returns null unless the fix flag is disabled, in
    // which case the existing wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper context so that views inflated for this fragment see the
    // component-aware context instead of the raw host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read skips the lock once the field is set, and the
    // locked re-read stops two threads from each creating a manager.
    if (componentManagerField == null) {
      synchronized (componentLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }
}
