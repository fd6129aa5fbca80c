/*
 * Binds an email and password form to an InputFormViewModel. It maps the layout's views once,
 * wires four click callbacks to view-model actions, and observes five LiveData values from the
 * view model. A 7-bit dirty mask records what changed; setViewModel and the LiveData callbacks set
 * bits and request a rebind. executeBindings takes and clears the mask under the lock, re-reads
 * only the affected LiveData, re-registers their observers and pushes the results into the input
 * views. onClick routes each click by number to whatever view model is set at that moment.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.form.InputFormViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public class InputFormBinding extends ScrollWebFormBinding implements ClickHandler.ClickCallback {
  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives views that have no binding expressions the slots 9 to 13 so mapBindings can still
   * collect them. Slots 0 to 8 hold the views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guidelineCenter, 9);
    sViewsWithIds.put(R.id.dividerBottom, 10);
    sViewsWithIds.put(R.id.inputBarrier, 11);
    sViewsWithIds.put(R.id.inputGroup, 12);
    sViewsWithIds.put(R.id.dropDownEnd, 13);
  }

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each listener is a ClickHandler carrying the number of its onClick case: title 1, footer 2,
   * cancel 3, submit 4.
   */
  @NonNull
  private final View.OnClickListener submitListener;

  @NonNull
  private final View.OnClickListener footerListener;

  @NonNull
  private final View.OnClickListener cancelListener;

  @NonNull
  private final View.OnClickListener titleListener;

  // 0x1 email, 0x2 password, 0x4 formValid, 0x8 queryState, 0x10 passwordLiveData,
  // 0x20 viewModel, 0x40 initial binding
  private long dirtyFlags = -1L;

  public InputFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the size of the bindings array, one slot per view from 0 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 5 reserves the LiveData observer slots 0 to 4 used in executeBindings.
    // Each cast depends on its slot holding a view of that type.
    super(bindingComponent, root, 5, (MaterialButton) bindings[8], (MaterialButton) bindings[7], (Barrier) bindings[11], (Group) bindings[12], (DalratiaInputTextView) bindings[6], (DalratiaInputTextView) bindings[5], (ImageView) bindings[10], (View) bindings[9], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[4], (ScrollAwareWebView) bindings[3]);
    // Clearing each tag after mapping drops the marker mapBindings used to find the view.
    this.submitButton.setTag(null);
    this.cancelButton.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.footerText.setTag(null);
    this.contentWebView.setTag(null);
    setRootTag(root);
    this.submitListener = new ClickHandler(this, 4);
    this.footerListener = new ClickHandler(this, 2);
    this.cancelListener = new ClickHandler(this, 3);
    this.titleListener = new ClickHandler(this, 1);
    // Replaces the all-ones start value with only the initial bit 0x40, and the first pass still
    // runs every section.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 alone triggers a full pass because every mask tested in executeBindings includes it;
      // for example, 0x40 & 0x61 is nonzero.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the -1 start value, means executeBindings still has work to do.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 34 is the only id this binding accepts, for the view model; any other id returns false as
    // not handled.
    if (34 == variableId) {
      setViewModel((InputFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable InputFormViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x20 is part of every LiveData mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
      // re-reads and re-registers all five sources.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  /**
   * @return true if the observed live data changed and the binding was marked dirty.
   */
  private boolean onChangeEmailLiveData(LiveData EmailLiveData, int fieldId) {
    // fieldId 0 means the LiveData's value changed. Any other id returns false, leaving the mask
    // alone and triggering no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangePasswordText(MutableLiveData PasswordText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmailText(MutableLiveData EmailText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangePasswordLiveData(LiveData PasswordLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFormValid(LiveData FormValid, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is the slot passed to updateLiveDataRegistration: slot 0 (email) sets
    // 0x1, 1 (password) sets 0x2, 2 (formValid) sets 0x4, 3 (queryState) sets 0x8, and 4
    // (passwordLiveData) sets 0x10. Each slot must set the bit that its executeBindings section
    // tests.
    switch (localFieldId) {
      case 0 :
        return onChangeEmailText((MutableLiveData) object, fieldId);
      case 1 :
        return onChangePasswordText((MutableLiveData) object, fieldId);
      case 2 :
        return onChangePasswordLiveData((LiveData) object, fieldId);
      case 3 :
        return onChangeEmailLiveData((LiveData) object, fieldId);
      case 4 :
        return onChangeFormValid((LiveData) object, fieldId);
    }
    // Ids outside 0 to 4 are not observed by this binding.
    return false;
  }

  @Override
  public final void onClick(int sourceId, @Nullable View callbackArg) {
    // A click that arrives before any view model is set does nothing in every case.
    switch(sourceId) {
      case 1: {
        // ForceSearch
        InputFormViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.forceSearch();
        }
        break;
      }
      case 2: {
        // ClearValues
        InputFormViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.clearValues();
        }
        break;
      }
      case 3: {
        // CancelForm
        InputFormViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.backToAddInput();
        }
        break;
      }
      case 4: {
        // SubmitForm
        InputFormViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.submitForm();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the mask under the lock means changes arriving during this pass set new
      // bits and schedule another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    InputFormViewModel viewModel = this.viewModel;
    Boolean passwordValidBoolean = null;
    MutableLiveData emailText = null;
    MutableLiveData passwordText = null;
    Boolean formValidBoolean = null;
    LiveData queryStateState = null;

    // 0x7f covers all seven bits, so any pending change enters this section.
    if ((dirtyFlags & 0x7fL) != 0) {
      // 0x61 is initial 0x40 plus viewModel 0x20 plus email 0x1. A typed email sets only 0x1, so
      // it re-runs this block and the firstInput text update below and nothing else.
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.email
          emailText = viewModel.getEmail();
        }
        // Registers slot 0 so later email changes come back through onFieldChange as localFieldId
        // 0; this runs even when emailText is null.
        updateLiveDataRegistration(0, emailText);

        if (emailText != null) {
          String email = (String) emailText.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          // read viewModel.password
          passwordText = viewModel.getPassword();
        }
        updateLiveDataRegistration(1, passwordText);

        if (passwordText != null) {
          String passwordValue = (String) passwordText.getValue();
        }
      }
      // A null view model, LiveData or value leaves formValidBoolean null, and that null is what
      // firstInput receives.
      if ((dirtyFlags & 0x64L) != 0) {
        LiveData formValid = null;
        if (viewModel != null) {
          // read viewModel.formValid
          formValid = viewModel.getFormValid();
        }
        updateLiveDataRegistration(2, formValid);

        if (formValid != null) {
          formValidBoolean = (Boolean) formValid.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        if (viewModel != null) {
          // read viewModel.queryState
          queryStateState = viewModel.getQueryState();
        }
        updateLiveDataRegistration(3, queryStateState);

        if (queryStateState != null) {
          Resource queryState = (Resource) queryStateState.getValue();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        LiveData passwordLiveData = null;
        if (viewModel != null) {
          // read viewModel.passwordLiveData
          passwordLiveData = viewModel.getPasswordLiveData();
        }
        updateLiveDataRegistration(4, passwordLiveData);

        if (passwordLiveData != null) {
          passwordValidBoolean = (Boolean) passwordLiveData.getValue();
        }
      }
    }
    // One-time setup, on the initial bit only: it installs the four click listeners, sets the
    // email hint and the password input type and hint, and passes false to setVisible for the web
    // view. invalidateAll repeats this setup.
    if ((dirtyFlags & 0x40L) != 0) {
      DebouncedClickListener.install(this.submitButton, submitListener);
      DebouncedClickListener.install(this.cancelButton, cancelListener);
      this.firstInput.setInputTextHint(this.firstInput.getResources().getString(R.string.email_hint));
      this.secondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      this.secondInput.setInputTextHint(this.secondInput.getResources().getString(R.string.password));
      DebouncedClickListener.install(this.titleText, titleListener);
      DebouncedClickListener.install(this.footerText, footerListener);
      BindingAdapters.setVisible(contentWebView, false);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // The input view receives the LiveData object itself, not its current value.
      this.firstInput.setInputTextLiveData(emailText);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // firstInput's valid state comes from slot 2's Boolean, while secondInput's comes from slot
      // 4's.
      this.firstInput.setInputTextValid(formValidBoolean);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.secondInput.setInputTextLiveData(passwordText);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.secondInput.setInputTextValid(passwordValidBoolean);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      // The divider's loading visibility is driven by the queryState LiveData object, not by a
      // value read here.
      BindingAdapters.bindLoadingVisibility(this.divider, queryStateState);
    }
  }
}
