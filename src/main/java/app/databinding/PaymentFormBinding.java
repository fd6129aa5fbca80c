/*
 * Keeps a form's views in step with a TaxPaymentViewModel, in both directions. Each LiveData the
 * model exposes is observed in its own slot, 0 to 7, and a change in slot n sets bit 1 << n in
 * mDirtyFlags. setViewModel sets 0x100 and invalidateAll sets 0x200, and each then requests a
 * rebind that later runs executeBindings. executeBindings takes and clears the flags and refreshes
 * only the sections whose masks they hit. User input flows back through two inverse listeners that
 * store the typed amount and the checked beneficiary in the model, and three ClickHandler
 * callbacks route debounced taps to model methods through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import app.payment.viewmodel.ChoiceRequestViewModel;
import app.resource.Resource;
import taxpayment.TaxPaymentViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.domain.models.choose.Choice;
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary;

public class PaymentFormBinding extends FormBindingBase implements ClickHandler.ClickCallback {

    /**
     * Views located by resource id rather than by binding tag, each mapped to its fixed index in
     * the bindings array that mapBindings fills; this table fills indexes 7 to 19 of the 20 slots,
     * and the lower indexes hold the tagged views.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362372, 7);
        sViewIds.put(2131362853, 8);
        sViewIds.put(2131362844, 9);
        sViewIds.put(2131362678, 10);
        sViewIds.put(2131362270, 11);
        sViewIds.put(2131362269, 12);
        sViewIds.put(2131362755, 13);
        sViewIds.put(2131362564, 14);
        sViewIds.put(2131362563, 15);
        sViewIds.put(2131362203, 16);
        sViewIds.put(2131362752, 17);
        sViewIds.put(2131362165, 18);
        sViewIds.put(2131362767, 19);
    }
    /**
     * Built once in the constructor; the number each ClickHandler carries is the sourceId that
     * onClick switches on.
     */
    private final View.OnClickListener onPickerClick;
    private final View.OnClickListener onClearClick;
    private final View.OnClickListener onNextClick;
    // Two-way binding: writes the typed text back into viewModel.searchText
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text edit: reads the current amountInput text and stores it in the
            // model's search text LiveData. That same LiveData is observed in slot 6, so the store
            // sets 0x40, and the next pass writes the text back through
            // TextViewBindingAdapter.setText, which leaves the view alone when the text already
            // matches.
            String input = TextViewBindingAdapter.getTextString(PaymentFormBinding.this.amountInput);
            TaxPaymentViewModel viewModel = PaymentFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData searchTextObservable = viewModel.getSearchText();
                if (searchTextObservable != null) {
                    searchTextObservable.setValue(input);
                }
            }
        }

    };
    // Two-way binding: writes the checked beneficiary back into viewModel.beneficiary
    private InverseBindingListener beneficiaryCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the checked beneficiary through BindingAdapters and stores it in the model;
            // with no model, or a null LiveData, the selection is not stored anywhere.
            PaymentBeneficiary beneficiary = BindingAdapters.getSelectedBeneficiary(PaymentFormBinding.this.beneficiaryGroup);
            TaxPaymentViewModel viewModel = PaymentFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData beneficiaryObservable = viewModel.getBeneficiary();
                if (beneficiaryObservable != null) {
                    beneficiaryObservable.setValue(beneficiary);
                }
            }
        }

    };
    /**
     * Bit set of pending work: 0x1 to 0x80 match observed slots 0 to 7, 0x100 marks a new view
     * model and 0x200 a full bind. It starts at -1, every bit set, until invalidateAll in the
     * constructor replaces it with 0x200; all reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1;
    /**
     * mapBindings walks root and collects 20 views, both the tagged ones and those listed in
     * sViewIds, into the array that the private constructor unpacks.
     */
    public PaymentFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewIds));
    }
    private PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed up is the number of observable slots, matching the eight cases in
        // onFieldChange; each cast fixes the view type expected at that array index.
        super(bindingComponent, root, 8
            , (MaterialButton) bindings[6]
            , (DalratiaInputPickerView) bindings[3]
            , (CardView) bindings[18]
            , (LinearLayout) bindings[16]
            , (EditText) bindings[4]
            , (Guideline) bindings[12]
            , (Guideline) bindings[11]
            , (View) bindings[7]
            , (MotionLayout) bindings[0]
            , (MaterialRadioButton) bindings[15]
            , (MaterialRadioButton) bindings[14]
            , (RadioGroup) bindings[2]
            , (NestedScrollView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.clearButton.setTag(null);
        this.pickerView.setTag(null);
        this.amountInput.setTag(null);
        this.motionLayout.setTag(null);
        this.beneficiaryGroup.setTag(null);
        this.errorLabel.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // These ids are the ones onClick switches on; a new callback needs a matching case there.
        onPickerClick = new ClickHandler(this, 2);
        onClearClick = new ClickHandler(this, 3);
        onNextClick = new ClickHandler(this, 1);
        // Schedules the first full bind, which is also the pass that installs the click, text and
        // radio listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Replacing the flags rather than OR-ing them is enough, because 0x200 alone hits every
        // section mask in executeBindings (each mask includes 0x300), so every value is reread and
        // every view written.
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Returns false for any id other than 34, telling the caller that this layout has no such
     * variable; the object is then ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 is the id of the bound view model variable
        if (34 == variableId) {
            setViewModel((TaxPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x100 makes every section mask in executeBindings match, so all LiveData are fetched
     * again from the new model and each slot's registration moves to it. The rebind is only
     * requested here, not run.
     */
    public void setViewModel(TaxPaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes, with the slot number that was passed to
     * updateLiveDataRegistration in executeBindings. A true result means a flag was set and a
     * rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChoiceSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelChoiceEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelResourceState((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAmountErrorSource((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelAmountInputEnabled((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelErrorMessage((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelSearchText((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelBeneficiary((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeViewModelChoiceSelected(androidx.lifecycle.MutableLiveData ViewModelChoiceSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChoiceEnabled(androidx.lifecycle.MutableLiveData ViewModelChoiceEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResourceState(LiveData ViewModelResourceState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountErrorSource(LiveData ViewModelAmountErrorSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountInputEnabled(LiveData ViewModelAmountInputEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(LiveData ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MediatorLiveData ViewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeneficiary(androidx.lifecycle.MutableLiveData ViewModelBeneficiary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches a tap by the id its ClickHandler was given: 1 (onNextClick) calls emitUnitEvent,
     * 2 (onPickerClick) calls showTaxTypes, and 3 (onClearClick) calls onNextClicked. The model is
     * read once into a local, and a tap with no model bound does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        TaxPaymentViewModel viewModel = this.viewModel;
        switch(sourceId)
        {
            case 1: {
                if (((viewModel) != (null))) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 2: {
                if (((viewModel) != (null))) {
                    viewModel.showTaxTypes();
                }
                break;
            }
            case 3: {
                if (((viewModel) != (null))) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values are computed into these locals first and the views are written afterwards; a
        // null model or a null LiveData leaves the defaults shown here (null, false, 0).
        TaxPaymentViewModel viewModel = this.viewModel;
        LiveData viewModelResourceState = null;
        boolean viewModelAmountErrorNotNull = false;
        int viewModelAmountErrorValue = 0;
        Integer viewModelErrorMessageValue = null;
        String choiceName = null;
        androidx.lifecycle.MutableLiveData viewModelBeneficiary = null;
        String viewModelSearchTextValue = null;
        Boolean choiceEnabledValue = null;
        boolean viewModelAmountInputEnabledValue = false;
        boolean viewModelErrorMessageNotNull = false;

        // Each block below tests its own bit OR'd with 0x300, so it runs when its LiveData
        // changed, when the model was replaced, or on a full bind. Example: a beneficiary change
        // sets 0x80; 0x80 & 0x380 is nonzero and no other mask contains 0x80, so only the
        // beneficiary block and its view update run.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        viewModelResourceState = viewModel.getResourceStateSource();
                    }
                    // Passing null here drops the slot's observer, so with no model nothing stays
                    // registered; passing a LiveData moves the observer to it.
                    updateLiveDataRegistration(2, viewModelResourceState);


                    if (viewModelResourceState != null) {
                        Resource viewModelResourceStateGetValue = (Resource) viewModelResourceState.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    LiveData viewModelAmountErrorSource = null;

                    if (viewModel != null) {
                        viewModelAmountErrorSource = viewModel.getAmountErrorSource();
                    }
                    updateLiveDataRegistration(3, viewModelAmountErrorSource);

                    Integer viewModelAmountErrorSourceGetValue = null;
                    if (viewModelAmountErrorSource != null) {
                        viewModelAmountErrorSourceGetValue = (Integer) viewModelAmountErrorSource.getValue();
                    }

                    // safeUnbox turns a null error into 0, so no error gives notNull false and
                    // resource 0, while any non-null id passes through unchanged with notNull
                    // true.
                    viewModelAmountErrorNotNull = (viewModelAmountErrorSourceGetValue) != (null);
                    viewModelAmountErrorValue = ViewDataBinding.safeUnbox(viewModelAmountErrorSourceGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    LiveData viewModelAmountInputEnabled = null;

                    if (viewModel != null) {
                        viewModelAmountInputEnabled = viewModel.getBusyState();
                    }
                    updateLiveDataRegistration(4, viewModelAmountInputEnabled);

                // A null busy value or a null LiveData unboxes to false, and that false is what
                // amountInput.setEnabled receives.
                viewModelAmountInputEnabledValue = ViewDataBinding.safeUnbox(viewModelAmountInputEnabled != null ? (Boolean) viewModelAmountInputEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    LiveData viewModelErrorMessage = null;

                    if (viewModel != null) {
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(5, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        viewModelErrorMessageValue = (Integer) viewModelErrorMessage.getValue();
                    }

                    // The error flag comes from the message id being non-null; both are applied to
                    // pickerView in the same block, so the error state and the error text change
                    // together.
                    viewModelErrorMessageNotNull = (viewModelErrorMessageValue) != (null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    LiveData viewModelSearchText = null;

                    if (viewModel != null) {
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    updateLiveDataRegistration(6, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        viewModelSearchTextValue = (String) viewModelSearchText.getValue();
                    }
            }
            // The choice sub-model is fetched once and shared by both nested blocks; 0x303 covers
            // slots 0 and 1, so either change reaches this point, and each inner mask then selects
            // its own slot.
            if ((dirtyFlags & 0x303L) != 0) {
                    ChoiceRequestViewModel viewModelChoiceViewModel = null;

                    if (viewModel != null) {
                        viewModelChoiceViewModel = viewModel.getTaxTypeSelection();
                    }

                // With no selected choice, choiceName stays null and the picker is given null
                // text.
                if ((dirtyFlags & 0x301L) != 0) {
                        LiveData choiceSelected = null;

                        if (viewModelChoiceViewModel != null) {
                            choiceSelected = viewModelChoiceViewModel.getSelectedChoice();
                        }
                        updateLiveDataRegistration(0, choiceSelected);

                        Choice choiceSelectedValue = null;
                        if (choiceSelected != null) {
                            choiceSelectedValue = (Choice) choiceSelected.getValue();
                        }

                        if (choiceSelectedValue != null) {
                            choiceName = choiceSelectedValue.getName();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        LiveData choiceEnabled = null;

                        if (viewModelChoiceViewModel != null) {
                            choiceEnabled = viewModelChoiceViewModel.getSubmitted();
                        }
                        updateLiveDataRegistration(1, choiceEnabled);


                        if (choiceEnabled != null) {
                            choiceEnabledValue = (Boolean) choiceEnabled.getValue();
                        }
                }
            }
            // The LiveData itself, not its value, is kept here, because bindBeneficiary takes the
            // LiveData.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        viewModelBeneficiary = viewModel.getBeneficiary();
                    }
                    updateLiveDataRegistration(7, viewModelBeneficiary);


                    if (viewModelBeneficiary != null) {
                        PaymentBeneficiary viewModelBeneficiaryGetValue = (PaymentBeneficiary) viewModelBeneficiary.getValue();
                    }
            }
        }
        // 0x200 is set only for the initial full bind
        if ((dirtyFlags & 0x200L) != 0) {
            DebouncedClickListener.install(this.clearButton, onClearClick);
            DebouncedClickListener.install(this.pickerView, onPickerClick);
            // The hint string is read from resources only on a full bind, not on each change.
            this.pickerView.setInputHint(this.pickerView.getResources().getString(2131952110));
            // inputCallback is attached as the two-way text listener, so every edit of amountInput
            // runs it.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, inputCallback);
            BindingAdapters.setFormattedAmount(this.amountInput, null, Boolean.FALSE, null);
            // Connects beneficiaryCallback to the radio group, so checking a button writes the
            // choice back into the model.
            BindingAdapters.bindRadioListener(this.beneficiaryGroup, beneficiaryCallback);
            DebouncedClickListener.install(this.nextButton, onNextClick);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.pickerView.setErrorTextRes(viewModelErrorMessageValue);
            this.pickerView.setHasError(viewModelErrorMessageNotNull);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // choiceEnabledValue is null when the model, the sub-model or the LiveData is absent,
            // and it is passed to setInputEnabled as is.
            this.pickerView.setInputEnabled(choiceEnabledValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.pickerView.setInputText(choiceName);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.amountInput.setEnabled(viewModelAmountInputEnabledValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The overlay adapter receives the resource-state LiveData rather than its value, or
            // null when there is no model.
            BindingAdapters.bindLoadingVisibility(this.loadingOverlay, viewModelResourceState);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            BindingAdapters.bindBeneficiary(this.beneficiaryGroup, viewModelBeneficiary);
        }
        // Visibility and text both come from the amount error: with no error the label gets false
        // and resource 0.
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setVisible(this.errorLabel, viewModelAmountErrorNotNull);
            BindingAdapters.setTextResource(this.errorLabel, viewModelAmountErrorValue);
        }
    }
}
