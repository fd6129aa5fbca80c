/*
 * Binds a two-button panel to a NotificationPermissionViewModel. The constructor maps the layout's
 * views, and two ClickHandler listeners route clicks back through onClick by source id.
 * executeBindings attaches those listeners to the confirm and cancel buttons. State lives in
 * dirtyFlags, guarded by synchronized(this): invalidateAll sets bit 0x2, setViewModel sets bit
 * 0x1, and executeBindings snapshots and clears the flags before acting. The view model is read
 * only at click time.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

import app.injection.NotificationPermissionViewModel;
import callback.ClickHandler;

public class ButtonPanelBinding extends DialogButtonsBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray viewIdIndices = new SparseIntArray();

  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener primaryClickListener;

  private final View.OnClickListener secondaryClickListener;

  static {
      // Maps the id-only views to slots 3 to 5 of the six-entry array that mapBindings fills.
      // Slots 0 to 2 are the root and the two buttons, whose tags are cleared in the constructor.
      viewIdIndices.put(R.id.cta_guideline, 3);
      viewIdIndices.put(R.id.transfer_btn, 4);
      viewIdIndices.put(R.id.payment_btn, 5);
  }

  public ButtonPanelBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIdIndices));
  }

  private ButtonPanelBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Slot 1 becomes confirmButton, slot 2 becomes cancelButton, and slots 3 to 5 fill the
    // guideline and the two text views. The local field count is 0 because no observable is
    // watched.
    super(bindingComponent, rootView, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (android.view.View) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(rootView);
    // Source ids 1 and 2 are the keys onClick switches on: 1 calls activateNotifications and 2
    // calls onPermissionGranted.
    primaryClickListener = new ClickHandler(this, 1);
    secondaryClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 34 is the variable id this binding accepts for viewModel. Any other id returns false, so the
    // caller can tell the variable was not taken.
    if (34 == variableId) {
      setViewModel((NotificationPermissionViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(NotificationPermissionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // viewModel::activateNotifications
        NotificationPermissionViewModel vm = viewModel;
        // A click that arrives before setViewModel, or after the view model was set to null, does
        // nothing.
        if (vm != null) {
          vm.activateNotifications();
        }
        break;
      }
      case 2: {
        // viewModel::onPermissionGranted
        NotificationPermissionViewModel vm = viewModel;
        if (vm != null) {
          vm.onPermissionGranted();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only bit 0x2, set by invalidateAll, installs the listeners. A setViewModel call alone (bit
    // 0x1) changes no view, because the listeners read viewModel when they are clicked.
    if ((dirtyFlags & 0x2L) != 0) {
      DebouncedClickListener.install(this.confirmButton, primaryClickListener);
      DebouncedClickListener.install(this.cancelButton, secondaryClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The constructor also calls this, so the first binding pass installs both listeners.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
