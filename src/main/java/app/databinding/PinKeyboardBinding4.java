/*
 * Concrete binding for the PIN layout. It finds the keyboard and two TextViews and, on each
 * rebind, hands the view model's onPinEntered function to the keyboard. Bit 0x1 marks a view model
 * change and 0x2 a full invalidation. Nothing is observed, so the local field count is 0 and
 * onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

public class PinKeyboardBinding4 extends BasePinBinding {
  private static final SparseIntArray sViewsWithIds;

  private final ScrollView mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362853, 2);
    sViewsWithIds.put(2131362844, 3);
  }

  public PinKeyboardBinding4(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root ScrollView, 1 the keyboard found by binding tag, and 2 and 3 the
    // two TextViews found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PinKeyboardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.evdavel.dalratia.common.views.DalratiaPinKeyboard) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.pinKeyboard.setTag((Object) null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone triggers both blocks in executeBindings, since it is part of mask 0x3.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (34 == variableId) {
      setViewModel((auth.pin.PinEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(auth.pin.PinEntryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.login.BasePinViewModel viewModel = this.viewModel;
    kotlin.jvm.functions.Function1 viewModelOnPinEntered = null;

    // Runs for either bit; with no view model set, null is passed as the callback to
    // bindPinKeyboard.
    if ((dirtyFlags & 0x3L) != 0) {



            if (viewModel != null) {
                // read viewModel.onPinEntered
                viewModelOnPinEntered = viewModel.getOnPinEntered();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {

        // Biometric use is switched off only on a full invalidation, and a view model change does
        // not repeat it.
        this.pinKeyboard.setBiometricEnabled(false);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        app.input.BindingAdapters.bindPinKeyboard(this.pinKeyboard, viewModelOnPinEntered, null);
    }
  }
}
