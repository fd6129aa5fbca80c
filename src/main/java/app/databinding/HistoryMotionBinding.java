/*
 * Binds a motion-layout history screen to a PaymentsViewModel. The title view's visibility follows
 * the view model's title LiveData, and a click on the title view calls emitUnitEvent on the view
 * model. The LiveData is observed through local slot 0, so each emission reaches onFieldChange,
 * sets dirty bit 0x1 and triggers a rebind that reads the latest value. Setting the view model
 * sets bit 0x2 and re-registers slot 0 against the new model's LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payments.ui.PaymentsViewModel;
import app.viewmodel.CoroutineViewModel;

import com.evdavel.dalratia.R;

public class HistoryMotionBinding extends ChatScreenBaseBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.end_guideline, 2);
    sViewsWithIds.put(R.id.start_guideline, 3);
    sViewsWithIds.put(R.id.title_label, 4);
    sViewsWithIds.put(R.id.subtitle_label, 5);
    sViewsWithIds.put(R.id.payments_list, 6);
  }

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 means the title LiveData emitted, 0x2 that the view model was replaced, and 0x4 a full
   * rebind.
   */
  private long mDirtyFlags = -1L;

  public HistoryMotionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private HistoryMotionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes one local observable slot, matching slot 0 used for the title LiveData. Indices 2 to
    // 6 are found by id; the root and the title view come from binding tags.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.motionLayout.setTag(null);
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
   * Only fieldId 0, the LiveData value change, counts. Returning true tells the base binding that
   * a rebind is needed.
   */
  private boolean onDataChanged(LiveData<Boolean> DataChanged, int fieldId) {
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
    // Slot 0 is the only registered observable; any other slot index is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (34 == variableId) {
        setViewModel((PaymentsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable PaymentsViewModel ViewModel) {
    this.viewModel = ViewModel;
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
    CoroutineViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The field is read at click time, so a click before setViewModel, or after setting null, does
    // nothing.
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
    java.lang.Boolean viewModelTitleData = null;
    PaymentsViewModel viewModel = this.viewModel;
    // read (LiveData<Boolean>) viewModel.getTitle()
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTitle = null;
    // read ViewDataBinding.safeUnbox(Boolean)
    boolean viewModelTitleDataViewDataBindingGetBooleanFromBooleanViewModelTitleData = false;
    // read ((dirtyFlags) & (0x7L)) != (0)
    boolean dirtyFlagsAndOx7LongNotEq0 = false;



    dirtyFlagsAndOx7LongNotEq0 = (dirtyFlags & 0x7L) != 0;
    // Any of the three bits re-reads getTitle and re-registers slot 0. When there is no view
    // model, null is registered, which drops the previous observation.
    if (dirtyFlagsAndOx7LongNotEq0) {

        if (viewModel != null) {
            // read (LiveData<Boolean>) viewModel.getTitle()
            viewModelTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
            // read (LiveData<Boolean>) viewModel.getTitle().getValue()
            viewModelTitleData = viewModelTitle.getValue();
        }


            // read ViewDataBinding.safeUnbox((LiveData<Boolean>) viewModel.getTitle().getValue())
            viewModelTitleDataViewDataBindingGetBooleanFromBooleanViewModelTitleData = ViewDataBinding.safeUnbox(viewModelTitleData);
    }
    // safeUnbox maps a null value to false. With no view model or no emitted value the title view
    // receives false; an emitted true passes through as true.
    if ((dirtyFlags & 0x7L) != 0) {

        BindingAdapters.setVisible(this.titleView, viewModelTitleDataViewDataBindingGetBooleanFromBooleanViewModelTitleData);
    }
    // The click listener is installed on the title view only on a full rebind, not on each
    // LiveData change or view model swap.
    if ((dirtyFlags & 0x4L) != 0) {

        DebouncedClickListener.install(this.titleView, this.mCallback1);
    }
  }
}
