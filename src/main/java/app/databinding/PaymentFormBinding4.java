/*
 * Keeps the tax payment form in step with a PaymentQuavaDorViewModel through nine observed
 * LiveData slots and two inverse listeners. View model changes go through onFieldChange, which
 * maps a slot to its dirty bit, then through requestRebind, then executeBindings. executeBindings
 * reads only the sources whose masks are hit, re-registers them and writes the matching views.
 * User input flows back the other way: mInputTextListener copies the amount text into searchText,
 * and mBeneficiaryListener copies the radio selection into beneficiary. Click handlers 1 to 3 pass
 * taps on label3, the picker and the submit button to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.quavador.PaymentQuavaDorViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payment.viewmodel.ChoiceRequestViewModel;
import app.payment.viewmodel.TaxPaymentViewModel;
import app.payment.viewmodel.TaxPaymentViewModel2;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;
import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.domain.models.choose.Choice;
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary;

/**
 * Binds the tax payment form to a PaymentQuavaDorViewModel. Bits 0x1 to 0x100 mark observed
 * LiveData slots 0 to 8, 0x200 marks a new view model, and 0x400 a full rebind. 0x800 and 0x1000
 * are only set inside executeBindings, from the isValid value.
 */
public class PaymentFormBinding4 extends BaseFormBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The views found by id get indices 9 to 22. Indices 0 to 8 are the root and the tagged
        // views passed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.top_guideline, 10);
        sViewsWithIds.put(R.id.start_guideline, 11);
        sViewsWithIds.put(R.id.group_3, 12);
        sViewsWithIds.put(R.id.end_guideline, 13);
        sViewsWithIds.put(R.id.bottom_guideline, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.otherBeneficiary, 16);
        sViewsWithIds.put(R.id.selfBeneficiary, 17);
        sViewsWithIds.put(R.id.radio_personal, 18);
        sViewsWithIds.put(R.id.row, 19);
        sViewsWithIds.put(R.id.second_card_view, 20);
        sViewsWithIds.put(R.id.second_card, 21);
        sViewsWithIds.put(R.id.quick_start_layout, 22);
    }

    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public PaymentFormBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots: nine tagged views (0 to 8) and fourteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PaymentFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 reserves observable slots 0 to 8. The slot number each LiveData gets in
        // executeBindings decides which onChange method and dirty bit it uses.
        super(bindingComponent, root, 9
                , (Barrier) bindings[19]
                , (MaterialButton) bindings[8]
                , (DalratiaInputPickerView) bindings[5]
                , (CardView) bindings[21]
                , (EditText) bindings[6]
                , (Guideline) bindings[14]
                , (Guideline) bindings[13]
                , (View) bindings[9]
                , (MotionLayout) bindings[0]
                , (CardView) bindings[3]
                , (MaterialRadioButton) bindings[17]
                , (MaterialRadioButton) bindings[16]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[4]
                , (Spinner) bindings[18]
                , (NestedScrollView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[20]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (TextView) bindings[22]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
        );
        // These are the views that receive bound values or listeners. mapBindings has already used
        // their layout tags to find them, so the tags are reset.
        this.submitButton.setTag(null);
        this.pickerView.setTag(null);
        this.inputText.setTag(null);
        this.motionLayout.setTag(null);
        this.secondCardView.setTag(null);
        this.radioGroup.setTag(null);
        this.headerText.setTag(null);
        this.label1.setTag(null);
        this.label3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // The number given to each ClickHandler is the sourceId that onClick switches on.
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // Sets 0x400. Because 0x400 is part of every mask, the first pass reads every source and
        // also installs the listeners and the picker hint.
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
            // 0x400 alone is enough to trigger a complete pass.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Slot 6 is registered with viewModel.searchText, so 0x40 drives the restrictedInput text.
     */
    private boolean onChangeTitle(androidx.lifecycle.MediatorLiveData Title, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a LiveData value change, marks the slot dirty. Any other fieldId
            // returns false. The other onChange methods follow the same pattern.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.amountErrorSource, and 0x10 drives startLabel.
     */
    private boolean onChangeErrorRes(LiveData errorRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds viewModel.beneficiary. 0x80 passes it to the radio group through
     * bindBeneficiary.
     */
    private boolean onChangeBeneficiary(androidx.lifecycle.MutableLiveData Beneficiary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.isValid. 0x1 affects only headerText, through the isValid step and
     * simpleLabelVisible.
     */
    private boolean onChangeIsValid(LiveData isValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.resourceStateSource, and 0x8 drives divider visibility.
     */
    private boolean onChangeErrorData(LiveData errorData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.secondCardVisible. 0x100 drives secondCardView and, through the 0x701
     * mask, headerText as well.
     */
    private boolean onChangeLoading(LiveData loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds viewModel.errorMessage, and 0x20 drives the picker error.
     */
    private boolean onChangeHasError(LiveData hasError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds taxTypeSelection.submitted, and 0x4 drives whether the picker accepts input.
     */
    private boolean onChangeChoiceFlag(androidx.lifecycle.MutableLiveData ChoiceFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds taxTypeSelection.selectedChoice, and 0x2 drives the picker text.
     */
    private boolean onChangeChoice(androidx.lifecycle.MutableLiveData Choice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here match the first argument of each updateLiveDataRegistration call
        // in executeBindings. fieldId is passed on unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeIsValid((LiveData) object, fieldId);
            case 1 :
                return onChangeChoice((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeChoiceFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeErrorData((LiveData) object, fieldId);
            case 4 :
                return onChangeErrorRes((LiveData) object, fieldId);
            case 5 :
                return onChangeHasError((LiveData) object, fieldId);
            case 6 :
                return onChangeTitle((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 7 :
                return onChangeBeneficiary((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeLoading((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 34, the id that setViewModel reports, is handled. Any other id returns false.
        if (34 == variableId) {
            setViewModel((PaymentQuavaDorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PaymentQuavaDorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every mask. A new view model therefore re-reads and re-registers
            // all nine sources, which drops the old observers. The listener setup that needs 0x400
            // is left alone.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Bits set during this pass survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each branch below assigns every local that later code reads. A computed value is written
        // to a view only under the same mask that computed it, so the defaults set in skipped
        // branches never reach a view.
        PaymentQuavaDorViewModel viewModel = this.viewModel;
        boolean viewModelIsValidNot;
        LiveData viewModelResourceState;
        Integer viewModelPickerErrorResGet;
        boolean viewModelPickerErrorResNotNull;
        String viewModelInputTextGet;
        String viewModelChoiceGetName;
        Boolean viewModelInputEnabledGet;
        androidx.lifecycle.MutableLiveData viewModelBeneficiary;
        LiveData viewModelSecondCardVisible;
        Boolean viewModelSecondCardVisibleGet;
        boolean viewModelSecondCardVisibleUnboxed;
        int viewModelErrorTextResUnboxed;
        boolean viewModelErrorTextResNotNull;

        // 0x7ff covers the slot bits 0x1 to 0x100 plus 0x200 and 0x400. 0x1000 is added only
        // inside this block, so when this test fails no view is written at all.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x701 includes 0x100 because headerText depends on secondCardVisible as well as on
            // isValid. A change to either one re-reads isValid.
            long isValidFlags = dirtyFlags & 0x701L;
            if (isValidFlags != 0) {
                LiveData viewModelIsValid = null;
                if (viewModel != null) {
                    // read viewModel.isValid
                    viewModelIsValid = viewModel.getIsValid();
                }
                updateLiveDataRegistration(0, viewModelIsValid);
                // A missing LiveData or a null value unboxes to false, which counts as not valid.
                boolean viewModelIsValidGet = safeUnbox(viewModelIsValid != null ? (Boolean) viewModelIsValid.getValue() : null);
                viewModelIsValidNot = !viewModelIsValidGet;
                // Example: if only 0x1 is dirty and isValid is false, the flags become 0x1001. The
                // 0x700 step is then skipped, and the 0x1000 step below supplies the card flag for
                // headerText.
                if (isValidFlags != 0) {
                    // the second card value is also needed for simpleLabel while the form is not valid
                    if (!viewModelIsValidGet) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                // False here makes simpleLabelVisible false. headerText is not written in that
                // case, because simpleLabelFlags is zero.
                viewModelIsValidNot = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resourceStateSource
                    viewModelResourceState = viewModel.getResourceStateSource();
                }
                else {
                    viewModelResourceState = null;
                }
                // The slot is registered even with null, so a view model change drops the old
                // source.
                updateLiveDataRegistration(3, viewModelResourceState);
                if (viewModelResourceState != null) {
                    Resource viewModelResourceStateGet = (Resource) viewModelResourceState.getValue();
                }
            }
            else {
                viewModelResourceState = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelErrorTextRes = null;
                if (viewModel != null) {
                    // read viewModel.amountErrorSource
                    viewModelErrorTextRes = viewModel.getAmountErrorSource();
                }
                updateLiveDataRegistration(4, viewModelErrorTextRes);
                Integer viewModelErrorTextResGet = null;
                if (viewModelErrorTextRes != null) {
                    viewModelErrorTextResGet = (Integer) viewModelErrorTextRes.getValue();
                }
                // label1 is visible exactly when amountErrorSource holds a non-null id. A null
                // value unboxes to resource 0.
                viewModelErrorTextResNotNull = (viewModelErrorTextResGet) != (null);
                viewModelErrorTextResUnboxed = safeUnbox(viewModelErrorTextResGet);
            }
            else {
                viewModelErrorTextResUnboxed = 0;
                viewModelErrorTextResNotNull = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData viewModelPickerErrorRes = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelPickerErrorRes = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(5, viewModelPickerErrorRes);
                if (viewModelPickerErrorRes != null) {
                    viewModelPickerErrorResGet = (Integer) viewModelPickerErrorRes.getValue();
                }
                else {
                    viewModelPickerErrorResGet = null;
                }
                // The picker shows an error exactly when errorMessage holds a non-null id.
                viewModelPickerErrorResNotNull = (viewModelPickerErrorResGet) != (null);
            }
            else {
                viewModelPickerErrorResGet = null;
                viewModelPickerErrorResNotNull = false;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelInputText = null;
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelInputText = viewModel.getSearchText();
                }
                // Registering slot 6 means writes from mInputTextListener come back as 0x40 and a
                // setText call. TextViewBindingAdapter.setText skips text that has not changed,
                // which ends that round trip.
                updateLiveDataRegistration(6, viewModelInputText);
                if (viewModelInputText != null) {
                    viewModelInputTextGet = (String) viewModelInputText.getValue();
                }
                else {
                    viewModelInputTextGet = null;
                }
            }
            else {
                viewModelInputTextGet = null;
            }
            // taxTypeSelection is fetched once for both dependants, and the inner masks 0x602 and
            // 0x604 pick which to refresh. A null taxTypeSelection registers null in slots 1 and 2.
            if ((dirtyFlags & 0x606L) != 0) {
                ChoiceRequestViewModel viewModelChoiceRequest = null;
                if (viewModel != null) {
                    // read viewModel.taxTypeSelection
                    viewModelChoiceRequest = viewModel.getTaxTypeSelection();
                }
                // Example: if only 0x2 is dirty, 0x2 & 0x602 is non-zero and 0x2 & 0x604 is zero.
                // The picker text is refreshed, and slot 2 keeps its current registration.
                if ((dirtyFlags & 0x602L) != 0) {
                    LiveData viewModelSelectedChoice = null;
                    if (viewModelChoiceRequest != null) {
                        viewModelSelectedChoice = viewModelChoiceRequest.getSelectedChoice();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedChoice);
                    Choice viewModelChoiceGet = null;
                    if (viewModelSelectedChoice != null) {
                        viewModelChoiceGet = (Choice) viewModelSelectedChoice.getValue();
                    }
                    if (viewModelChoiceGet != null) {
                        // With no selection or no LiveData, the picker text is null.
                        viewModelChoiceGetName = viewModelChoiceGet.getName();
                    }
                    else {
                        viewModelChoiceGetName = null;
                    }
                }
                else {
                    viewModelChoiceGetName = null;
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    LiveData viewModelInputEnabled = null;
                    if (viewModelChoiceRequest != null) {
                        viewModelInputEnabled = viewModelChoiceRequest.getSubmitted();
                    }
                    updateLiveDataRegistration(2, viewModelInputEnabled);
                    if (viewModelInputEnabled != null) {
                        viewModelInputEnabledGet = (Boolean) viewModelInputEnabled.getValue();
                    }
                    else {
                        viewModelInputEnabledGet = null;
                    }
                }
                else {
                    viewModelInputEnabledGet = null;
                }
            }
            else {
                viewModelChoiceGetName = null;
                viewModelInputEnabledGet = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.beneficiary
                    viewModelBeneficiary = viewModel.getBeneficiary();
                }
                else {
                    viewModelBeneficiary = null;
                }
                // Registering beneficiary means writes from mBeneficiaryListener come back as 0x80
                // and a bindBeneficiary call.
                updateLiveDataRegistration(7, viewModelBeneficiary);
                if (viewModelBeneficiary != null) {
                    PaymentBeneficiary viewModelBeneficiaryGet = (PaymentBeneficiary) viewModelBeneficiary.getValue();
                }
            }
            else {
                viewModelBeneficiary = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondCardVisible
                    viewModelSecondCardVisible = viewModel.getSecondCardVisible();
                }
                else {
                    viewModelSecondCardVisible = null;
                }
                updateLiveDataRegistration(8, viewModelSecondCardVisible);
                if (viewModelSecondCardVisible != null) {
                    viewModelSecondCardVisibleGet = (Boolean) viewModelSecondCardVisible.getValue();
                }
                else {
                    viewModelSecondCardVisibleGet = null;
                }
                // safeUnbox turns a null value into false, so a missing card flag hides
                // secondCardView.
                viewModelSecondCardVisibleUnboxed = safeUnbox(viewModelSecondCardVisibleGet);
            }
            else {
                viewModelSecondCardVisibleGet = null;
                viewModelSecondCardVisibleUnboxed = false;
                viewModelSecondCardVisible = null;
            }
        }
        else {
            viewModelSecondCardVisibleGet = null;
            viewModelSecondCardVisibleUnboxed = false;
            viewModelResourceState = null;
            viewModelErrorTextResUnboxed = 0;
            viewModelChoiceGetName = null;
            viewModelErrorTextResNotNull = false;
            viewModelPickerErrorResGet = null;
            viewModelPickerErrorResNotNull = false;
            viewModelInputTextGet = null;
            viewModelInputEnabledGet = null;
            viewModelBeneficiary = null;
            viewModelSecondCardVisible = null;
            viewModelIsValidNot = false;
        }
        // This step runs only when isValid is false. It may register secondCardVisible a second
        // time in the same pass; registering the same LiveData again keeps the existing observer.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                // read viewModel.secondCardVisible
                viewModelSecondCardVisible = viewModel.getSecondCardVisible();
            }
            updateLiveDataRegistration(8, viewModelSecondCardVisible);
            // When the LiveData is null, the fallback value viewModelSecondCardVisibleGet is also
            // null on every path, so the flag unboxes to false.
            viewModelSecondCardVisibleUnboxed = safeUnbox(viewModelSecondCardVisible != null ? (Boolean) viewModelSecondCardVisible.getValue() : viewModelSecondCardVisibleGet);
        }
        long simpleLabelFlags = dirtyFlags & 0x701L;
        // && binds tighter than ?:, so this reads (flags set and not valid) ? card flag : false.
        // Example: isValid false with secondCardVisible true shows headerText. isValid true hides
        // it whatever the card flag says.
        boolean simpleLabelVisible = simpleLabelFlags != 0 && viewModelIsValidNot ? viewModelSecondCardVisibleUnboxed : false;
        // Setup that does not depend on view model values runs only on a full rebind. Callbacks 3,
        // 2 and 1 go to the submit button, the picker and label3.
        if ((dirtyFlags & 0x400L) != 0) {
                DebouncedClickListener.install(this.submitButton, mCallback3);
                DebouncedClickListener.install(this.pickerView, mCallback2);

                DalratiaInputPickerView pickerViewInputHint = this.pickerView;
                // read @string/select_tax_type
                pickerViewInputHint.setInputHint(pickerViewInputHint.getResources().getString(R.string.select_tax_type));
                // The binding disables the amount field. Its text is pushed in from
                // viewModel.searchText at the 0x640 step.
                this.inputText.setEnabled(false);
                // mInputTextListener writes edits back to viewModel.searchText, while the 0x640
                // step pushes searchText into the field.
                TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, mInputTextListener);
                BindingAdapters.setFormattedAmount(this.inputText, null, Boolean.FALSE, null);
                // mBeneficiaryListener is attached here, so radio changes write back to
                // viewModel.beneficiary.
                BindingAdapters.bindRadioListener(this.radioGroup, mBeneficiaryListener);
                DebouncedClickListener.install(this.label3, mCallback1);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                // Both setters use the same errorMessage read: the id itself, and whether it is
                // non-null. Example: a null value gives a null id and hasError false.
                this.pickerView.setErrorTextRes(viewModelPickerErrorResGet);
                this.pickerView.setHasError(viewModelPickerErrorResNotNull);
        }
        if ((dirtyFlags & 0x604L) != 0) {
                // The value is passed as a Boolean. It is null when taxTypeSelection or its
                // submitted LiveData is missing.
                this.pickerView.setInputEnabled(viewModelInputEnabledGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
                this.pickerView.setInputText(viewModelChoiceGetName);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                TextViewBindingAdapter.setText(this.inputText, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                // The resourceStateSource LiveData itself is passed, not its value. It is null
                // when no view model is set.
                BindingAdapters.bindLoadingVisibility(this.divider, viewModelResourceState);
        }
        if ((dirtyFlags & 0x700L) != 0) {
                BindingAdapters.setVisible(this.secondCardView, viewModelSecondCardVisibleUnboxed);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                // The beneficiary LiveData itself is passed, not its value.
                BindingAdapters.bindBeneficiary(this.radioGroup, viewModelBeneficiary);
        }
        // headerText is written whenever isValid, secondCardVisible, the view model or the
        // full-rebind bit is dirty.
        if (simpleLabelFlags != 0) {
                BindingAdapters.setVisible(this.headerText, simpleLabelVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {
                BindingAdapters.setVisible(this.label1, viewModelErrorTextResNotNull);
                // Example: if amountErrorSource holds an id, label1 is shown with that string. If
                // it is null, label1 is hidden and 0 is passed as the resource.
                BindingAdapters.setTextResource(this.label1, viewModelErrorTextResUnboxed);
        }
    }

    // Writes the edited text back to viewModel.searchText
    private InverseBindingListener mInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // An edit is dropped when there is no view model or searchText is null.
            String callbackArg0 = TextViewBindingAdapter.getTextString(inputText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData viewModelInputText = null;
            // viewModel
            TaxPaymentViewModel2 converted_viewModel = viewModel;

            // The view model field is read when the edit happens, so edits go to whichever view
            // model is set at that moment.
            viewModelJavaLangObjectNull = (converted_viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelInputText = converted_viewModel.getSearchText();

                if (viewModelInputText != null) {
                    // LiveData.setValue must run on the main thread. TextWatcher callbacks arrive
                    // there.
                    viewModelInputText.setValue(callbackArg0);
                }
            }
        }
    };
    // Writes the selected beneficiary back to viewModel.beneficiary
    private InverseBindingListener mBeneficiaryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The selection comes from radioGroup. It is dropped when there is no view model or no
            // beneficiary LiveData.
            PaymentBeneficiary callbackArg0 = BindingAdapters.getSelectedBeneficiary(radioGroup);
            // viewModel.beneficiary
            androidx.lifecycle.MutableLiveData viewModelBeneficiary = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TaxPaymentViewModel converted_viewModel = viewModel;

            viewModelJavaLangObjectNull = (converted_viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelBeneficiary = converted_viewModel.getBeneficiary();

                if (viewModelBeneficiary != null) {
                    // The written value comes back through slot 7 as 0x80. bindBeneficiary
                    // receives it on the next pass.
                    viewModelBeneficiary.setValue(callbackArg0);
                }
            }
        }
    };

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model at tap time and does nothing while it is null. Ids
        // without a case are ignored.
        switch(sourceId) {
            // Callback 1 is installed on label3.
            case 1: {
                // viewModel
                CoroutineViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            // Callback 2 is installed on the picker view.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PaymentQuavaDorViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPickerClicked();
                }
                break;
            }
            // Callback 3 is installed on the submit button.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TaxPaymentViewModel2 viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
