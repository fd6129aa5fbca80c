/*
 * Binds a panel holding a button and text views to a ProfileAlarmsViewModel. Views are mapped from
 * a seven-slot array, two ClickHandler listeners are keyed 1 and 2, and the listeners are
 * installed once per invalidateAll. Clicks read viewModel at the moment they happen, so the view
 * model can be swapped without re-installing anything. dirtyFlags is read and written only under
 * synchronized(this).
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

import alarm.info.ProfileAlarmsViewModel;
import callback.ClickHandler;

public class ButtonPanelWithSwitchBinding extends ButtonBaseBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray viewIdIndices = new SparseIntArray();

  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener primaryClickListener;

  private final View.OnClickListener secondaryClickListener;

  static {
      // These views are found by id into slots 3 to 6, so unlike slots 0 to 2 their tags are not
      // cleared in the constructor.
      viewIdIndices.put(R.id.cta_guideline, 3);
      viewIdIndices.put(R.id.transfer_btn, 4);
      viewIdIndices.put(R.id.payment_btn, 5);
      viewIdIndices.put(R.id.title_text, 6);
  }

  public ButtonPanelWithSwitchBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, viewIdIndices));
  }

  private ButtonPanelWithSwitchBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Argument order maps slot 2 to primaryButton, 3 to divider, 6 to titleText, 1 to
    // subtitleText, 5 to valueText and 4 to descriptionText. Changing the layout's ids or tags
    // means updating both this line and the static table.
    super(bindingComponent, rootView, 0, (com.google.android.material.button.MaterialButton) bindings[2], (android.view.View) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]);
    this.primaryButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(rootView);
    // Source id 1 reaches onProfileAlarmsClicked and source id 2 reaches requestReload.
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
    // Only variable id 34 is accepted; any other id makes setVariable return false.
    if (34 == variableId) {
      setViewModel((ProfileAlarmsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ProfileAlarmsViewModel ViewModel) {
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
        // viewModel::onProfileAlarmsClicked
        alarm.info.ProfileAlarmsViewModel vm = viewModel;
        if (vm != null) {
          vm.onProfileAlarmsClicked();
        }
        break;
      }
      case 2: {
        // viewModel::requestReload
        alarm.info.ProfileAlarmsViewModel vm = viewModel;
        if (vm != null) {
          vm.requestReload();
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
    if ((dirtyFlags & 0x2L) != 0) {
      // primaryButton gets the id-2 listener (requestReload) and subtitleText gets the id-1
      // listener (onProfileAlarmsClicked). Both are installed only when invalidateAll has set bit
      // 0x2.
      DebouncedClickListener.install(this.primaryButton, secondaryClickListener);
      DebouncedClickListener.install(this.subtitleText, primaryClickListener);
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
      // This overwrites the flags rather than OR-ing into them, so a pending 0x1 from setViewModel
      // is dropped. That bit drives no view update in executeBindings anyway.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
