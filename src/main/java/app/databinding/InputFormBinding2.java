/*
 * Concrete data binding for a two-field input form driven by a LoginViewModel, whose
 * onLoginClicked runs when the submit button is clicked. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears the
 * mask and updates only the views whose bits were set. Bits 0x1 to 0x40 are the seven observed
 * LiveData fields (local ids 0 to 6), 0x80 is the view model and 0x100 is a full invalidation.
 * Bits 0x200 to 0x1000 are derived inside executeBindings from the two error values.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;

public class InputFormBinding2 extends TwoFieldInputBinding implements ClickHandler.ClickCallback {
  /**
   * Maps view ids to slots in the bindings array for views that have ids but no binding
   * expressions; mapBindings fills slots 5 to 8 from it.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  private final ScrollView mboundView00;

  /**
   * The only click listener, created once in the constructor and installed on the submit button
   * only during a full rebind (bit 0x100).
   */
  private final View.OnClickListener mCallback9;

  /**
   * Starts with every bit set, but the constructor immediately replaces it with 0x100 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362518, 5);
    sViewsWithIds.put(2131362853, 6);
    sViewsWithIds.put(2131362844, 7);
    sViewsWithIds.put(2131362017, 8);
  }

  public InputFormBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and returns 9 views. Indexes 0 to 4 are found through
    // binding tags and 5 to 8 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private InputFormBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 is the local field count, one observer slot for each LiveData id 0 to 6 used in
    // onFieldChange and executeBindings. The casts must follow the order the superclass
    // constructor expects.
    super(bindingComponent, root, 7
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.evdavel.dalratia.common.views.DalratiaInputTextView) bindings[3]
        , (com.evdavel.dalratia.common.views.DalratiaInputTextView) bindings[2]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // The tags mapBindings used to find these views are cleared now that the views are held in
    // fields.
    this.submitButton.setTag((Object) null);
    this.emailInput.setTag((Object) null);
    this.passwordInput.setTag((Object) null);
    this.mboundView00 = (android.widget.ScrollView) bindings[0];
    this.mboundView00.setTag((Object) null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView0.setTag((Object) null);
    // Stores this binding on the root view so it can be fetched from the view later, for example
    // through DataBindingUtil.getBinding.
    setRootTag(root);
    // listeners
    mCallback9 = new ClickHandler(this, 1);
    // Sets only bit 0x100. That single bit makes the first executeBindings both run the one-time
    // setup and read every LiveData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The mask is replaced rather than ORed, because 0x100 alone already selects every branch in
    // executeBindings: each mask from 0x181 to 0x1c0 includes it.
    synchronized(this) {
        mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the mask under the same lock the setters and callbacks use, so a bit set on another
    // thread is seen.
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
    // Only variable id 34 is recognised; any other id returns false so the caller knows the
    // variable was not applied.
    if (34 == variableId) {
      setViewModel((app.login2.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Sets bit 0x80, which appears in all seven LiveData masks. The next rebind therefore re-reads
   * every LiveData from the new view model and moves each observer registration to it. A null view
   * model unregisters them all and passes null LiveData and values, and empty error texts, to the
   * views.
   */
  public void setViewModel(app.login2.LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ViewDataBinding calls this when an observed LiveData emits; localFieldId is the slot given
    // to updateLiveDataRegistration. Each case marks only its own bit, so only the views depending
    // on that LiveData are rebound. Unknown ids return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeDateLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeValueLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeValidLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeErrorLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 5 :
        return onChangeTextLiveData((androidx.lifecycle.LiveData) object, fieldId);
      case 6 :
        return onChangeHintLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeNameLiveData(androidx.lifecycle.MutableLiveData NameLiveData, int fieldId) {
    // LiveData observers report fieldId 0, so any other id is ignored. Returning true tells
    // ViewDataBinding to schedule a rebind; the other onChange methods below follow the same
    // pattern with their own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDateLiveData(androidx.lifecycle.MutableLiveData DateLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeValueLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ValueLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeValidLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ValidLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeErrorLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ErrorLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTextLiveData(androidx.lifecycle.LiveData TextLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHintLiveData(androidx.lifecycle.LiveData<java.lang.Integer> HintLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * sourceId is not checked because this binding creates only one ClickHandler, with id 1.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.login2.LoginViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // With no view model set, the click is dropped. Otherwise onLoginClicked runs on the instance
    // read at the start, even if setViewModel replaces it meanwhile.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.onLoginClicked();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock. Changes that arrive while this method runs
    // set fresh bits and schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The view model is read once into a local, so every branch below works with the same
    // instance.
    app.login2.LoginViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData nameLiveData = null;
    java.lang.String nameLiveDataGetValue = null;
    androidx.lifecycle.MutableLiveData dateLiveData = null;
    java.lang.String dateLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> formValidLiveData = null;
    java.lang.Boolean formValidLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> validLiveData = null;
    java.lang.Boolean validLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> errorLiveData = null;
    int errorLiveDataValue = 0;
    boolean errorLiveDataHasValue = false;
    androidx.lifecycle.LiveData loginStateLiveData = null;
    app.resource.Resource loginStateLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> errorLiveData2 = null;
    int errorLiveData2Value = 0;
    boolean errorLiveData2HasValue = false;
    java.lang.String errorText = null;
    java.lang.String errorText2 = null;

    // 0x1ff covers the nine input bits. If none is set, no LiveData is read and the derived bits
    // 0x200 to 0x1000 stay clear.
    if ((dirtyFlags & 0x1ffL) != 0) {



        // 0x181 combines the name bit 0x1, the view model bit 0x80 and full invalidation 0x100.
        // Each mask below follows the same pattern with its own LiveData bit.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    nameLiveData = viewModel.getUsername();
                }
                // Registers an observer in slot 0, replacing any earlier LiveData in that slot;
                // with null it only unregisters. ViewDataBinding observes LiveData only once a
                // lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, nameLiveData);


                if (nameLiveData != null) {
                    // read viewModel.name.getValue()
                    nameLiveDataGetValue = (java.lang.String) nameLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    dateLiveData = viewModel.getPassword();
                }
                updateLiveDataRegistration(1, dateLiveData);


                if (dateLiveData != null) {
                    // read viewModel.date.getValue()
                    dateLiveDataGetValue = (java.lang.String) dateLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.formValid
                    formValidLiveData = viewModel.getFormValid();
                }
                updateLiveDataRegistration(2, formValidLiveData);


                if (formValidLiveData != null) {
                    // read viewModel.formValid.getValue()
                    formValidLiveDataGetValue = formValidLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validLiveData
                    validLiveData = viewModel.getUsernameValid();
                }
                updateLiveDataRegistration(3, validLiveData);


                if (validLiveData != null) {
                    // read viewModel.validLiveData.getValue()
                    validLiveDataGetValue = validLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorLiveData
                    errorLiveData = viewModel.getPasswordError();
                }
                updateLiveDataRegistration(4, errorLiveData);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorLiveData.getValue())
                errorLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(errorLiveData != null ? errorLiveData.getValue() : null);
                // safeUnbox turns a null Integer into 0, so a missing value and 0 both count as no
                // error. A value of 0 sets derived bit 0x200, and any non-zero resource id sets
                // 0x400.
                errorLiveDataHasValue = errorLiveDataValue != 0;
                if ((dirtyFlags & 0x190L) != 0) {
                    if (errorLiveDataHasValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loginState
                    loginStateLiveData = viewModel.getLoginState3();
                }
                updateLiveDataRegistration(5, loginStateLiveData);


                if (loginStateLiveData != null) {
                    // read viewModel.loginState.getValue()
                    loginStateLiveDataGetValue = (app.resource.Resource) loginStateLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorLiveData2
                    errorLiveData2 = viewModel.getUsernameError();
                }
                updateLiveDataRegistration(6, errorLiveData2);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorLiveData2.getValue())
                errorLiveData2Value = androidx.databinding.ViewDataBinding.safeUnbox(errorLiveData2 != null ? errorLiveData2.getValue() : null);
                // Same derivation for getUsernameError, using 0x800 for no error and 0x1000 for an
                // error id.
                errorLiveData2HasValue = errorLiveData2Value != 0;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (errorLiveData2HasValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
    }
    // resolve the error message resources, or "" when there is no error
    errorText2 = ((dirtyFlags & 0x1000L) != 0) ? getRoot().getContext().getString(errorLiveData2Value) : null;
    // getString is called only when the error id is non-zero, so an id of 0 never reaches resource
    // lookup.
    errorText = ((dirtyFlags & 0x400L) != 0) ? getRoot().getContext().getString(errorLiveDataValue) : null;
    // When the error LiveData was rebound without an error, the text becomes "" rather than null;
    // for example a null value unboxes to 0, sets 0x200 and yields "". When the bits are clear the
    // text stays null, but the matching setter below is then skipped by the same mask.
    if ((dirtyFlags & 0x190L) != 0) {
        if (!errorLiveDataHasValue) {
            errorText = "";
        }
    }
    else {
        errorText = null;
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        if (!errorLiveData2HasValue) {
            errorText2 = "";
        }
    }
    else {
        errorText2 = null;
    }
    // batch finished



    if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on bit 0x100, after invalidateAll. The listener, hints and input types are
            // set once per full invalidation, not on every view model or LiveData change.
            app.input.DebouncedClickListener.install(this.submitButton, mCallback9);
            this.emailInput.setInputTextHint(this.emailInput.getResources().getString(2131951710));
            this.emailInput.setInputType(129);
            this.passwordInput.setInputTextHint(this.passwordInput.getResources().getString(2131951712));
            this.passwordInput.setInputType(129);
    }
    // Each block below is guarded by the same mask that read its value, so a view is touched only
    // when one of its inputs changed.
    if ((dirtyFlags & 0x190L) != 0) {

            this.emailInput.setInputTextError(errorText);
    }
    if ((dirtyFlags & 0x182L) != 0) {

            this.emailInput.setInputTextLiveData(dateLiveData);
    }
    if ((dirtyFlags & 0x184L) != 0) {

            this.emailInput.setInputTextValid(formValidLiveDataGetValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

            this.passwordInput.setInputTextError(errorText2);
    }
    if ((dirtyFlags & 0x181L) != 0) {

            this.passwordInput.setInputTextLiveData(nameLiveData);
    }
    if ((dirtyFlags & 0x188L) != 0) {

            this.passwordInput.setInputTextValid(validLiveDataGetValue);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

            // The LiveData itself, not its current value, is passed to bindLoadingVisibility.
            app.input.BindingAdapters.bindLoadingVisibility(this.loadingView, loginStateLiveData);
    }
  }
}
