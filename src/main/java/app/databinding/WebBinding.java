/*
 * Concrete binding for a web content layout driven by a PadViewModel. The ProgressBar follows the
 * view model's error LiveData, the web view's visibility follows its valid LiveData, and a click
 * on the status text calls emitUnitEvent on the view model. Bits 0x1 and 0x2 mark changes in the
 * two observed LiveData (local slots 0 and 1), 0x4 a new view model and 0x8 a full invalidation.
 * Setters and observers only set bits and request a rebind; executeBindings copies and clears the
 * mask and updates just the affected views.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;

public class WebBinding extends BaseWebBinding implements ClickHandler.ClickCallback {
  /**
   * Null because every view is found by binding tag, and none is looked up by id alone.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout mboundView0;

  /**
   * The only click listener, created in the constructor and installed on statusText only during a
   * full rebind.
   */
  private final View.OnClickListener mCallback5;

  private long mDirtyFlags = -1L;

  public WebBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The bindings array has 4 slots: 0 is the root layout, 1 the status text, 2 the web view and
    // 3 the progress bar. The 2 passed here is the number of observed LiveData slots.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (com.evdavel.dalratia.common.views.ScrollAwareWebView) bindings[2]
        );
    this.statusText.setTag((Object) null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag((Object) null);
    this.progressBar.setTag((Object) null);
    this.webView.setTag((Object) null);
    setRootTag(root);
    // listeners
    mCallback5 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone selects every block in executeBindings, since masks 0xd and 0xe both contain
        // it.
        mDirtyFlags = 8L;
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
      setViewModel((app.pad.PadViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(app.pad.PadViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both masks 0xd and 0xe, so a new view model moves both observer
      // registrations and rebinds the progress bar and the web view. The click listener is not
      // reinstalled.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds getErrorLiveData and slot 1 getValidLiveData, as registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeErrorLiveData((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeValidLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeErrorLiveData(androidx.lifecycle.LiveData ErrorLiveData, int fieldId) {
    // LiveData observer callbacks arrive with fieldId 0; returning true tells ViewDataBinding to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeValidLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ValidLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * sourceId is ignored because the only ClickHandler here is created with id 1. A click with no
   * view model set does nothing.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.viewmodel.CoroutineViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a bit set during binding triggers another pass
    // rather than being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData errorLiveData = null;
    app.pad.PadViewModel viewModel = this.viewModel;
    boolean boolean1 = false;
    app.resource.Resource errorLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> validLiveData = null;
    java.lang.Boolean validLiveDataGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorLiveData
                    errorLiveData = viewModel.getErrorLiveData();
                }
                // Passing null unregisters slot 0, so after setViewModel(null) the old view
                // model's error LiveData is no longer observed.
                updateLiveDataRegistration(0, errorLiveData);


                if (errorLiveData != null) {
                    // read viewModel.errorLiveData.getValue()
                    errorLiveDataGetValue = (app.resource.Resource) errorLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.validLiveData
                    validLiveData = viewModel.getValidLiveData();
                }
                updateLiveDataRegistration(1, validLiveData);


                if (validLiveData != null) {
                    // read viewModel.validLiveData.getValue()
                    validLiveDataGetValue = validLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validLiveData.getValue())
                boolean1 = androidx.databinding.ViewDataBinding.safeUnbox(validLiveDataGetValue);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

        // Installed only on bit 0x8, so each full invalidation installs the listener again while
        // other changes leave it as is.
        app.input.DebouncedClickListener.install(this.statusText, mCallback5);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // The LiveData object is passed, not its value, so bindLoadingVisibility receives null
        // when no view model is set.
        app.input.BindingAdapters.bindLoadingVisibility(this.progressBar, errorLiveData);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        app.input.BindingAdapters.setVisible(this.webView, boolean1);
    }
  }
}
