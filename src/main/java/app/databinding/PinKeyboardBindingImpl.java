/*
 * Concrete binding that wires a PinEntryViewModel to the PIN keyboard screen. Setters and LiveData
 * changes only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and pushes only the affected values into the views. Bit 0x1 marks a
 * LiveData change, 0x2 a new view model and 0x4 a full refresh. Label clicks go through a
 * ClickHandler to onClick, which forwards them to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import kotlin.jvm.functions.Function1;
import app.pin.PinEntryViewModel;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

public class PinKeyboardBindingImpl extends PinKeyboardBinding implements ClickHandler.ClickCallback {
  /**
   * Maps three view ids to slots 3, 4 and 5 of the array mapBindings fills; slots 0 to 2 hold the
   * root, the label and the keyboard.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(2131362270, 3);
    VIEW_IDS.put(2131362269, 4);
    VIEW_IDS.put(2131362853, 5);
  }

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x4.
   */
  private long dirtyFlags = -1;

  public PinKeyboardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private PinKeyboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (DalratiaPinKeyboard) bindings[2]
        , (Guideline) bindings[4]
        , (Guideline) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.pinKeyboard.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites the flags rather than ORing into them. 0x4 alone still passes the 0x7,
        // 0x6 and 0x4 masks, so a full refresh reruns every branch of executeBindings.
        dirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 34 is accepted; any other id returns false, telling the caller this layout
    // has no such variable.
    if (34 == variableId) {
      setViewModel((PinEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(PinEntryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(LiveData BData, int fieldId) {
    // Only field id 0 marks the LiveData dirty and returns true to ask for a rebind; other field
    // ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int callbackId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    PinEntryViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The view model is read once into a local, so the null check and the call use the same
    // reference. With no view model, the click is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means bits set by another thread during this
      // pass survive for the next rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field refs
    LiveData viewModelData = null;
    // dirty flag values
    long dirtyFlag = dirtyFlags;
    boolean isBiometricEnabled = false;
    // viewModel
    PinEntryViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.getPin().getValue()
    String viewModelDataGetValue = null;
    // viewModel.getKeyListener()
    Function1 viewModelKeyListener = null;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if ((dirtyFlag & 0x7L) != 0) {
        // read viewModel.getPin()
        if (viewModelJavaLangObjectNull) {
            // The LiveData observed in slot 0 is getErrorText, and its current value is what
            // setPin receives below.
            viewModelData = viewModel.getErrorText();
        }
        updateLiveDataRegistration(0, viewModelData);

        if (viewModelData != null) {
            // read viewModel.getPin().getValue()
            viewModelDataGetValue = (String) viewModelData.getValue();
        }
    }
    if ((dirtyFlag & 0x6L) != 0) {
        if (viewModel != null) {
            // read viewModel.getKeyListener()
            viewModelKeyListener = viewModel.getOnPinEntered();
        }
    }

    if ((dirtyFlag & 0x4L) != 0) {
            // isBiometricEnabled is never changed from false, so every full refresh passes false.
            // The label's click listener is likewise installed only on full refreshes.
            this.pinKeyboard.setBiometricEnabled(isBiometricEnabled);
            DebouncedClickListener.install(this.labelView, this.clickListener);
    }
    if ((dirtyFlag & 0x7L) != 0) {
        this.pinKeyboard.setPin(viewModelDataGetValue);
    }
    if ((dirtyFlag & 0x6L) != 0) {
        BindingAdapters.bindPinKeyboard(this.pinKeyboard, viewModelKeyListener, null);
    }
  }
}
