/*
 * Binds a ScrollView panel to an AppSessionManager held in the inherited model field and used here
 * as a CoroutineViewModel. Clicks on titleView go through one ClickHandler to emitUnitEvent on the
 * current model. setViewModel only stores the model and sets bit 0x1. executeBindings installs the
 * listener when bit 0x2 from invalidateAll is set, and no view text is bound from the model.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

import app.session.AppSessionManager;
import app.viewmodel.CoroutineViewModel;
import callback.ClickHandler;

public class ScrollPanelBinding extends ListPanelBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray viewIdIndices = new SparseIntArray();

  private long dirtyFlags = -1;

  private final android.widget.ScrollView rootScrollView;

  private final View.OnClickListener clickListener;

  static {
      // Slots 2 to 10 are found by id. Slot 0 is the root ScrollView and slot 1 is titleView; both
      // are tagged views whose tags are cleared below.
      viewIdIndices.put(R.id.empty_list_placeholder, 2);
      viewIdIndices.put(R.id.empty_list_image, 3);
      viewIdIndices.put(R.id.button_panel, 4);
      viewIdIndices.put(R.id.header_options_panel, 5);
      viewIdIndices.put(R.id.empty_placeholder_subtitle, 6);
      viewIdIndices.put(R.id.list_actions_panel, 7);
      viewIdIndices.put(R.id.dialog_buttons_panel, 8);
      viewIdIndices.put(R.id.empty_placeholder_title, 9);
      viewIdIndices.put(R.id.empty_placeholder_sub_title, 10);
  }

  public ScrollPanelBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 11, null, viewIdIndices));
  }

  private ScrollPanelBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // There are zero observed local fields. Slots go to the superclass in the order 1, 10, 9, 5,
    // 6, 3, 2, 8, 7, 4, so each argument position must keep matching the view type and the id in
    // the static table.
    super(bindingComponent, rootView, 0, (android.widget.TextView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[10], (com.google.android.material.button.MaterialButton) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.constraintlayout.widget.Guideline) bindings[2], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[4]);
    this.titleView.setTag(null);
    this.rootScrollView = (android.widget.ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(rootView);
    // Only source id 1 exists, so onClick ignores sourceId.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 34 takes the model. A non-null value that is not an AppSessionManager makes the
    // cast throw ClassCastException.
    if (34 == variableId) {
      setViewModel((AppSessionManager) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AppSessionManager ViewModel) {
    this.model = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // model::emitUnitEvent
    CoroutineViewModel vm = model;
    // A click before any model is set, or after it is set to null, is ignored.
    if (vm != null) {
      vm.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 from setViewModel changes nothing here; the listener is attached only after
    // invalidateAll. It reads model when clicked, so later model swaps take effect without
    // reinstalling it.
    if ((dirtyFlags & 0x2L) != 0) {
      DebouncedClickListener.install(this.titleView, clickListener);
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
      // Replacing the flags instead of OR-ing into them drops the initial -1, leaving only the
      // listener bit for the first pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
