/*
 * Binds a payments dashboard to a ContactViewModel through five observed LiveData slots: 0
 * resource, 1 contact details, 2 loading, 3 titles and 4 phones. Each emission sets its own dirty
 * bit through onFieldChange. executeBindings then re-reads and re-registers only the sources whose
 * bit is set, or all of them when the view model bit 0x20 or the full-rebind bit 0x40 is set. It
 * updates only the views fed by those sources. Clicking the title text calls emitUnitEvent on the
 * view model, and that listener is installed only on full rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.ContactInfoDetails;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.contact.ContactViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

import com.evdavel.dalratia.R;

public class PaymentsBinding extends BaseDashboardBinding implements ClickHandler.ClickCallback {
  /**
   * Indices 8 to 13 are found by id. Indices 0 to 7 come from the layout's binding tags, and the
   * constructor clears each of those tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_label, 8);
    sViewsWithIds.put(R.id.subtitle_label, 9);
    sViewsWithIds.put(R.id.scroll_container, 10);
    sViewsWithIds.put(R.id.end_guideline, 11);
    sViewsWithIds.put(R.id.start_guideline, 12);
    sViewsWithIds.put(R.id.summary_card, 13);
  }

  /**
   * The veil layout at index 2 is kept privately and is driven only by the resource LiveData.
   */
  @NonNull
  private final com.skydoves.androidveil.VeilLayout mboundView2;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * One bit per slot: 0x1 resource, 0x2 contact details, 0x4 loading, 0x8 titles, 0x10 phones.
   * Then 0x20 means the view model was replaced and 0x40 a full rebind; 0x7f covers all seven.
   */
  private long mDirtyFlags = -1L;

  public PaymentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private PaymentsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 5 local slots. Each array index cast here must match the base constructor's parameter
    // order; for example, index 10 is the scroll container and 13 the summary card.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.summaryGroup.setTag(null);
    this.mboundView2 = (com.skydoves.androidveil.VeilLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.motionRoot.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    this.balanceText.setTag(null);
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
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  private boolean onAmountChanged(LiveData<ContactInfoDetails> AmountChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }

  private boolean onDetailChanged(LiveData<Boolean> DetailChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
  }

  private boolean onHeaderChanged(LiveData<Resource<String>> HeaderChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  private boolean onBalanceChanged(LiveData<List<String>> BalanceChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
  }

  private boolean onListChanged(LiveData<List<String>> ListChanged, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x10L;
    }
    return true;
  }

  /**
   * Routes by slot index to a handler that accepts only fieldId 0: slot 0 sets 0x1, 1 sets 0x2, 2
   * sets 0x4, 3 sets 0x8 and 4 sets 0x10. A true result makes the base binding schedule a rebind;
   * an unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((LiveData<Resource<String>>) object, fieldId);
      case 1 :
        return onAmountChanged((LiveData<ContactInfoDetails>) object, fieldId);
      case 2 :
        return onDetailChanged((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onBalanceChanged((LiveData<List<String>>) object, fieldId);
      case 4 :
        return onListChanged((LiveData<List<String>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (34 == variableId) {
        setViewModel((ContactViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * 0x20 is included in every source mask (0x61, 0x62, 0x64, 0x68, 0x70). So a new view model
   * re-registers all five slots and refreshes every data-driven view; only the click install waits
   * for 0x40.
   */
  public void setViewModel(@Nullable ContactViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    CoroutineViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The field is read at click time, so a click before setViewModel does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so flags another thread raises during this
    // pass survive for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String javaLangStringFormatViewModelContactDetailsLiveDataDataAddress22 = null;
    String javaLangStringFormatViewModelContactDetailsLiveDataDataPhone33JavaLangObject = null;
    List<String> viewModelTitlesLiveDataData6 = null;
    ContactViewModel viewModel = this.mViewModel;
    boolean viewModelLoadingLiveDataData4 = false;
    LiveData<List<String>> viewModelTitlesLiveData = null;
    List<String> viewModelPhonesLiveDataData5 = null;
    LiveData<List<String>> viewModelPhonesLiveData = null;
    LiveData<Resource<Object>> viewModelResourceLiveData = null;
    Boolean viewModelLoadingLiveDataData = null;
    LiveData<ContactInfoDetails> viewModelContactDetailsLiveData = null;
    LiveData<Boolean> viewModelLoadingLiveData = null;
    ContactInfoDetails viewModelContactDetailsLiveDataData2 = null;
    String viewModelContactDetailsLiveDataDataAddress2 = null;
    String viewModelContactDetailsLiveDataDataPhone3 = null;

    // Skips every source read when none of the seven bits is set.
    if ((dirtyFlags & 0x7fL) != 0) {
        // From this branch, only the LiveData reference is used later. It is registered in slot 0
        // and handed as-is to bindVeilLayout, rather than its current value.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                // read viewModel.getResourceLiveData()
                viewModelResourceLiveData = viewModel.getResourceLiveData();
            }
            // With no view model, null is registered here, which stops observing whatever slot 0
            // held before.
            updateLiveDataRegistration(0, viewModelResourceLiveData);
            if (viewModelResourceLiveData != null) {
                Resource<Object> viewModelResourceLiveDataData = viewModelResourceLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                // read viewModel.getContactDetailsLiveData()
                viewModelContactDetailsLiveData = viewModel.getContactDetailsLiveData();
            }
            updateLiveDataRegistration(1, viewModelContactDetailsLiveData);
            if (viewModelContactDetailsLiveData != null) {
                // read viewModel.getContactDetailsLiveData().getValue()
                viewModelContactDetailsLiveDataData2 = viewModelContactDetailsLiveData.getValue();
            }
            // Both strings below are formatted even when the details are null; the null address
            // and phone are passed to String.format unchanged.
            if (viewModelContactDetailsLiveDataData2 != null) {
                // read viewModel.getContactDetailsLiveData().getValue().getAddress()
                viewModelContactDetailsLiveDataDataAddress2 = viewModelContactDetailsLiveDataData2.getAddress();
                // read viewModel.getContactDetailsLiveData().getValue().getPhone()
                viewModelContactDetailsLiveDataDataPhone3 = viewModelContactDetailsLiveDataData2.getPhone();
            }
            // The address fills the payment_start_date string for dateText, and the phone fills
            // payment_amount for balanceText. Each string is read from the resources of the view
            // that shows it.
            javaLangStringFormatViewModelContactDetailsLiveDataDataAddress22 = String.format(dateText.getResources().getString(R.string.payment_start_date), viewModelContactDetailsLiveDataDataAddress2);
            javaLangStringFormatViewModelContactDetailsLiveDataDataPhone33JavaLangObject = String.format(balanceText.getResources().getString(R.string.payment_amount), viewModelContactDetailsLiveDataDataPhone3);
        }
        // Loading passes through safeUnbox, so a missing or null value becomes false before it
        // reaches summaryGroup's visibility.
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                // read viewModel.getLoadingLiveData()
                viewModelLoadingLiveData = viewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(2, viewModelLoadingLiveData);
            if (viewModelLoadingLiveData != null) {
                // read viewModel.getLoadingLiveData().getValue()
                viewModelLoadingLiveDataData = viewModelLoadingLiveData.getValue();
            }
            // read ViewDataBinding.safeUnbox(viewModel.getLoadingLiveData().getValue())
            viewModelLoadingLiveDataData4 = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataData);
        }
        // The titles list goes raw, possibly null, to setTextWithArgs for statusText with the
        // payment_plan resource.
        if ((dirtyFlags & 0x68L) != 0) {
            if (viewModel != null) {
                // read viewModel.getTitlesLiveData()
                viewModelTitlesLiveData = viewModel.getTitlesLiveData();
            }
            updateLiveDataRegistration(3, viewModelTitlesLiveData);
            if (viewModelTitlesLiveData != null) {
                // read viewModel.getTitlesLiveData().getValue()
                viewModelTitlesLiveDataData6 = viewModelTitlesLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPhonesLiveData()
                viewModelPhonesLiveData = viewModel.getPhonesLiveData();
            }
            updateLiveDataRegistration(4, viewModelPhonesLiveData);
            if (viewModelPhonesLiveData != null) {
                // read viewModel.getPhonesLiveData().getValue()
                viewModelPhonesLiveDataData5 = viewModelPhonesLiveData.getValue();
            }
        }
    }
    // For example, when only the loading LiveData emits, flags are 0x4. Only this block (mask
    // 0x64) runs, and the other view updates are skipped.
    if ((dirtyFlags & 0x64L) != 0) {

        BindingAdapters.setVisible(this.summaryGroup, viewModelLoadingLiveDataData4);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        BindingAdapters.bindVeilLayout(this.mboundView2, viewModelResourceLiveData);
    }
    // Installed only on a full rebind; setViewModel alone (0x20) does not install it again.
    if ((dirtyFlags & 0x40L) != 0) {

        DebouncedClickListener.install(this.titleText, this.mCallback1);
    }
    // The phones list goes raw, possibly null, to subtitleText with the payment_plan_phones
    // resource.
    if ((dirtyFlags & 0x70L) != 0) {

        BindingAdapters.setTextWithArgs(this.subtitleText, R.string.payment_plan_phones, viewModelPhonesLiveDataData5);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.dateText, javaLangStringFormatViewModelContactDetailsLiveDataDataAddress22);
        TextViewBindingAdapter.setText(this.balanceText, javaLangStringFormatViewModelContactDetailsLiveDataDataPhone33JavaLangObject);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        BindingAdapters.setTextWithArgs(this.statusText, R.string.payment_plan, viewModelTitlesLiveDataData6);
    }
  }
}
