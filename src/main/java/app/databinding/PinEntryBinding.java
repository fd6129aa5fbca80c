/*
 * Binds a PIN entry screen to a PinConfirmViewModel held in the inherited pinHandler field. The
 * view model's errorText LiveData is observed in slot 0, and its value is passed to the keyboard's
 * setPin. The view model's onPinEntered function is attached to the keyboard through
 * bindPinKeyboard. Clicks on the title view call emitUnitEvent. A full rebind also turns the
 * keyboard's biometric option off.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.login.BasePinViewModel;
import auth.pin.PinConfirmViewModel;
import app.viewmodel.CoroutineViewModel;

import com.evdavel.dalratia.R;

public class PinEntryBinding extends PinScreenBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_label, 3);
    sViewsWithIds.put(R.id.subtitle_label, 4);
  }

  @NonNull
  private final ScrollView mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Bit 0x1 means the errorText LiveData emitted, 0x2 that the view model was replaced, and 0x4 a
   * full rebind.
   */
  private long mDirtyFlags = -1L;

  public PinEntryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PinEntryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes one local slot, used for the errorText LiveData. Indices 3 and 4 are found by id; 0
    // to 2 are the root, title view and keyboard from binding tags.
    super(bindingComponent, root, 1
        , (com.evdavel.dalratia.common.views.DalratiaPinKeyboard) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.pinKeyboard.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Accepts only fieldId 0 and marks bit 0x1. Returning true makes the base binding schedule the
   * rebind that pushes the new value to the keyboard.
   */
  private boolean onPinDataChanged(LiveData<String> PinDataChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPinDataChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (34 == variableId) {
        setViewModel((PinConfirmViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Raises 0x2, which re-reads both onPinEntered (mask 0x6) and errorText (mask 0x7) on the next
   * pass.
   */
  public void setViewModel(@Nullable PinConfirmViewModel ViewModel) {
    this.pinHandler = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    CoroutineViewModel viewModel = pinHandler;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A null pinHandler at click time makes the click a no-op.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BasePinViewModel viewModel = pinHandler;
    // read viewModel.getErrorText()
    LiveData<String> viewModelErrorText = null;
    // read viewModel.getErrorText().getValue()
    String viewModelErrorTextData = null;
    // read (viewModel) != (null)
    boolean viewModelJavaLangObjectNull = false;
    // read viewModel.getOnPinEntered()
    Function1 viewModelOnPinEntered = null;
    // read ((dirtyFlags) & (0x6L)) != (0)
    boolean dirtyFlagsAndOx6LongNotEq0 = false;



    // onPinEntered is re-read only for view-model or full rebinds. An errorText emission (0x1)
    // leaves the keyboard's callback as it was.
    dirtyFlagsAndOx6LongNotEq0 = (dirtyFlags & 0x6L) != 0;
    if (dirtyFlagsAndOx6LongNotEq0) {





        // read (viewModel) != (null)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.getOnPinEntered()
            viewModelOnPinEntered = viewModel.getOnPinEntered();
        }
    }

    // Any bit re-reads errorText and re-registers slot 0. With no view model, null is registered
    // and the keyboard later receives a null value.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.getErrorText()
            viewModelErrorText = viewModel.getErrorText();
        }
        updateLiveDataRegistration(0, viewModelErrorText);


        if (viewModelErrorText != null) {
            // read viewModel.getErrorText().getValue()
            viewModelErrorTextData = viewModelErrorText.getValue();
        }
    }
    // The biometric option is disabled and the click listener installed only on full rebinds,
    // before setPin and bindPinKeyboard run in the same pass.
    if ((dirtyFlags & 0x4L) != 0) {

        this.pinKeyboard.setBiometricEnabled(false);
        DebouncedClickListener.install(this.titleView, this.mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // For example, when errorText emits, flags are 0x1, so only this setPin call runs and the
        // 0x4 and 0x6 blocks are skipped.
        this.pinKeyboard.setPin(viewModelErrorTextData);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The third argument is always null here. The function passed is null when there is no
        // view model.
        BindingAdapters.bindPinKeyboard(this.pinKeyboard, viewModelOnPinEntered, null);
    }
  }
}
