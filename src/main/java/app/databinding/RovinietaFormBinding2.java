/*
 * Binds a payment form layout to a RovinietaViewModel: mapBindings collects the views, the
 * superclass receives them, and eleven LiveData sources from the view model are observed and
 * pushed into pickers, input fields and labels. Each observed source owns one bit of mDirtyFlags
 * (0x1 through 0x400, local field ids 0 to 10), setting the view model sets 0x800, and 0x1000
 * stands for one-time setup of hints, filters, input types and click listeners. Change callbacks
 * only set bits and ask for a rebind. executeBindings later takes and clears the flags under the
 * lock and updates only the views whose mask meets them, while clicks reach onClick through three
 * ClickHandler instances that forward to the view model.
 */
package app.databinding;

import android.text.InputFilter;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.input.InputFilters;
import app.text.InputFilterBindingsKt;
import app.viewmodel.CoroutineViewModel;
import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.ui.dashboard.payments.rovinieta.RovinietaViewModel;

public class RovinietaFormBinding2 extends RovinietaFormBinding implements ClickHandler.ClickCallback {

    /**
     * Maps view ids to slot indexes 18 to 28 of the 29-slot bindings array that mapBindings fills;
     * the other slots are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor; the number each ClickHandler receives is the sourceId onClick
     * switches on: 1 emits the unit event, 2 opens the date picker, 3 opens payment.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Pending-update bits, guarded by synchronized(this) because change callbacks and setViewModel
     * may set bits while executeBindings reads and clears them. 0x1 to 0x400 belong to the
     * observed fields, 0x800 to the view model, 0x1000 to one-time setup, and 0x2000 to 0x10000
     * mark branches chosen within a single pass.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(2131362853, 18);
        sViewsWithIds.put(2131362844, 19);
        sViewsWithIds.put(2131362678, 20);
        sViewsWithIds.put(2131362270, 21);
        sViewsWithIds.put(2131362269, 22);
        sViewsWithIds.put(2131362271, 23);
        sViewsWithIds.put(2131362769, 24);
        sViewsWithIds.put(2131362832, 25);
        sViewsWithIds.put(2131362752, 26);
        sViewsWithIds.put(2131362165, 27);
        sViewsWithIds.put(2131362767, 28);
    }

    /**
     * mapBindings walks root and fills a 29-slot array, placing untagged views through
     * sViewsWithIds; the private constructor then casts the slots.
     */
    public RovinietaFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 29, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private RovinietaFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable fields this binding can register, matching local ids 0 to
        // 10 in onFieldChange. The casts must follow the superclass constructor's parameter order,
        // or a slot either fails its cast or lands in the wrong field.
        super(bindingComponent, root, 11,
                (MaterialButton) bindings[17],
                (DalratiaInputPickerView) bindings[13],
                (DalratiaInputPickerView) bindings[11],
                (DalratiaInputPickerView) bindings[6],
                (DalratiaInputPickerView) bindings[12],
                (DalratiaInputPickerView) bindings[3],
                (DalratiaInputPickerView) bindings[2],
                (CardView) bindings[27],
                (CardView) bindings[4],
                (EditText) bindings[15],
                (Guideline) bindings[22],
                (Guideline) bindings[21],
                (Guideline) bindings[23],
                (DalratiaInputTextView) bindings[14],
                (DalratiaInputTextView) bindings[7],
                (DalratiaInputTextView) bindings[9],
                (DalratiaInputTextView) bindings[10],
                (DalratiaInputTextView) bindings[8],
                (MotionLayout) bindings[0],
                (NestedScrollView) bindings[20],
                (TextView) bindings[16],
                (TextView) bindings[26],
                (TextView) bindings[1],
                (TextView) bindings[28],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[5],
                (TextView) bindings[19],
                (TextView) bindings[18]);
        this.mDirtyFlags = -1L;
        // The layout tags served only to locate views during mapBindings, so they are reset to
        // null once each view is held in a field.
        this.submitButton.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.thirdPicker.setTag(null);
        this.fourthPicker.setTag(null);
        this.fifthPicker.setTag(null);
        this.sixthPicker.setTag(null);
        this.secondCard.setTag(null);
        this.amountEdit.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.motionRoot.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.seventhLabel.setTag(null);
        setRootTag(root);
        // Each handler keeps this binding and its id, and a click calls back onClick with that id.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        // invalidateAll replaces the -1 set above with 0x1000 alone, so the first pass only does
        // the one-time setup; the LiveData-driven views wait until setViewModel sets 0x800.
        invalidateAll();
    }

    /**
     * fieldId 0 means the LiveData value itself changed. The bit is marked and true is returned so
     * a rebind gets scheduled, and any other fieldId is ignored. Local field 5 holds the view
     * model's getErrorMessage source, so 0x20 is tested by the mask 0x1820.
     */
    private boolean onChangeNoteLiveData(LiveData<Integer> noteLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds getInputText; bit 0x1 reruns the mask 0x1801 blocks.
     */
    private boolean onChangeTitleLiveData(MutableLiveData<String> titleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10 holds isFirstInputValid; bit 0x400 reruns the mask 0x1c00 blocks.
     */
    private boolean onChangeCostLiveData(LiveData<Boolean> costLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 holds getInfoMessage; bit 0x80 refreshes the first label.
     */
    private boolean onChangeDateLiveData(LiveData<Integer> dateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNumberLiveData(MutableLiveData<String> numberLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountryLiveData(MutableLiveData<String> countryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 holds getWarningMessage; bit 0x100 refreshes the third input's error and
     * validity.
     */
    private boolean onChangeEmailLiveData(LiveData<Integer> emailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlateLiveData(LiveData<Integer> plateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameLiveData(MutableLiveData<String> nameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneLiveData(MutableLiveData<String> phoneLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 holds getFormattedDate; bit 0x10 refreshes the seventh label.
     */
    private boolean onChangeValidLiveData(MediatorLiveData<String> validLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateLiveDataRegistration; any id outside 0 to 10
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeNumberLiveData((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeNameLiveData((MutableLiveData) object, fieldId);
            case 3 :
                return onChangePlateLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeValidLiveData((MediatorLiveData) object, fieldId);
            case 5 :
                return onChangeNoteLiveData((LiveData) object, fieldId);
            case 6 :
                return onChangeCountryLiveData((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeDateLiveData((LiveData) object, fieldId);
            case 8 :
                return onChangeEmailLiveData((LiveData) object, fieldId);
            case 9 :
                return onChangePhoneLiveData((MutableLiveData) object, fieldId);
            case 10 :
                return onChangeCostLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (34 == variableId) {
            setViewModel((RovinietaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // Every case reads viewModel at click time, so with no view model set each click does
        // nothing.
        switch (sourceId) {
            case 1: {
                CoroutineViewModel coroutineViewModel = viewModel;
                if (coroutineViewModel != null) {
                    coroutineViewModel.emitUnitEvent();
                    return;
                }
                return;
            }
            case 2: {
                RovinietaViewModel rovinietaViewModel = viewModel;
                if (rovinietaViewModel != null) {
                    rovinietaViewModel.openDatePicker();
                    return;
                }
                return;
            }
            case 3: {
                RovinietaViewModel rovinietaViewModel = viewModel;
                if (rovinietaViewModel != null) {
                    rovinietaViewModel.openPayment();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Sets 0x800, which is part of every field mask (0x18xx). The next pass therefore re-fetches
     * all eleven sources from the new instance and re-registers their observers in place of the
     * old ones.
     */
    public void setViewModel(RovinietaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen under the lock, so a change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RovinietaViewModel viewModel = this.viewModel;
        InputFilter[] plateFilters = null;
        InputFilter[] phoneFilters = null;
        // Filters are fetched only in the setup pass; they are applied only inside the 0x1000
        // block below, so the null default is never used.
        if ((dirtyFlags & 0x1000L) != 0) {
            plateFilters = InputFilters.INSTANCE.getPlateFilter();
            phoneFilters = InputFilters.INSTANCE.getPhoneFilter();
        }
        MutableLiveData<String> firstInputText = null;
        MutableLiveData<String> secondInputText = null;
        MutableLiveData<String> thirdInputText = null;
        MutableLiveData<String> fourthInputText = null;
        MutableLiveData<String> fifthInputText = null;
        Boolean firstInputValid = null;
        int firstInputErrorResId = 0;
        boolean hasFirstInputError = false;
        Integer secondInputError = null;
        boolean secondInputValid = false;
        Integer thirdInputError = null;
        boolean thirdInputValid = false;
        boolean firstLabelVisible = false;
        int firstLabelResId = 0;
        String seventhLabelText = null;
        boolean seventhLabelEmpty = false;
        // 0x1fff covers bits 0x1 to 0x1000; if none is set, no LiveData needs reading.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is one field's bit plus 0x800 and 0x1000, so a source is re-read when it
            // emits, when the view model changes, or during setup. For example, 0x1801 is 0x1 |
            // 0x800 | 0x1000. A null view model registers null, which clears the observer and
            // leaves the widget's value null.
            if ((dirtyFlags & 0x1801L) != 0) {
                firstInputText = viewModel != null ? viewModel.getInputText() : null;
                updateLiveDataRegistration(0, firstInputText);
                String firstValue = firstInputText != null ? firstInputText.getValue() : null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                secondInputText = viewModel != null ? viewModel.getSelectedOption() : null;
                updateLiveDataRegistration(1, secondInputText);
                String secondValue = secondInputText != null ? secondInputText.getValue() : null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                fourthInputText = viewModel != null ? viewModel.getInputValue() : null;
                updateLiveDataRegistration(2, fourthInputText);
                String fourthValue = fourthInputText != null ? fourthInputText.getValue() : null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<Integer> secondErrorLiveData = viewModel != null ? viewModel.getValidationError() : null;
                updateLiveDataRegistration(3, secondErrorLiveData);
                secondInputError = secondErrorLiveData != null ? secondErrorLiveData.getValue() : null;
                // A null error value counts as a valid second input.
                secondInputValid = secondInputError == null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<String> dateLiveData = viewModel != null ? viewModel.getFormattedDate() : null;
                updateLiveDataRegistration(4, dateLiveData);
                seventhLabelText = dateLiveData != null ? dateLiveData.getValue() : null;
                seventhLabelEmpty = seventhLabelText == null;
                // A null formatted date sets seventhLabelEmpty, and further down the label then
                // shows a fixed resource string in its place.
                dirtyFlags |= seventhLabelEmpty ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<Integer> firstErrorLiveData = viewModel != null ? viewModel.getErrorMessage() : null;
                updateLiveDataRegistration(5, firstErrorLiveData);
                // safeUnbox turns null into 0, so a missing value and 0 both mean no error. A
                // value of 0 sets 0x8000 and ends as an empty error text. A non-zero resource id
                // sets 0x10000, and that text is loaded below.
                firstInputErrorResId = ViewDataBinding.safeUnbox(firstErrorLiveData != null ? firstErrorLiveData.getValue() : null);
                hasFirstInputError = firstInputErrorResId != 0;
                // 0x10000 marks that the error text has to be resolved from its resource id
                dirtyFlags |= hasFirstInputError ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                thirdInputText = viewModel != null ? viewModel.getSelectedItem() : null;
                updateLiveDataRegistration(6, thirdInputText);
                String thirdValue = thirdInputText != null ? thirdInputText.getValue() : null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Integer> detailsLiveData = viewModel != null ? viewModel.getInfoMessage() : null;
                updateLiveDataRegistration(7, detailsLiveData);
                Integer details = detailsLiveData != null ? detailsLiveData.getValue() : null;
                // Visibility comes from whether the value is null and the text from its unboxed
                // id; a null value hides the label and passes id 0.
                firstLabelVisible = details != null;
                firstLabelResId = ViewDataBinding.safeUnbox(details);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<Integer> thirdErrorLiveData = viewModel != null ? viewModel.getWarningMessage() : null;
                updateLiveDataRegistration(8, thirdErrorLiveData);
                thirdInputError = thirdErrorLiveData != null ? thirdErrorLiveData.getValue() : null;
                thirdInputValid = thirdInputError == null;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                fifthInputText = viewModel != null ? viewModel.getUserInput() : null;
                updateLiveDataRegistration(9, fifthInputText);
                String fifthValue = fifthInputText != null ? fifthInputText.getValue() : null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<Boolean> firstValidLiveData = viewModel != null ? viewModel.isFirstInputValid() : null;
                updateLiveDataRegistration(10, firstValidLiveData);
                // Kept as a boxed Boolean, so a null value reaches setInputTextValid unchanged.
                firstInputValid = firstValidLiveData != null ? firstValidLiveData.getValue() : null;
            }
        }
        String firstInputErrorText = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // The string is resolved only when the error id is non-zero, so no lookup happens for
            // id 0.
            firstInputErrorText = getRoot().getContext().getString(firstInputErrorResId);
        }
        // If the date source was dirty, an empty date is replaced by the fixed string. Otherwise
        // the text is null, but it is never applied, because the setText call below uses the same
        // mask.
        if ((dirtyFlags & 0x1810L) != 0) {
            if (seventhLabelEmpty) {
                seventhLabelText = this.seventhLabel.getResources().getString(2131952096);
            }
        } else {
            seventhLabelText = null;
        }
        String firstInputError = null;
        if ((dirtyFlags & 0x1820L) != 0) {
            // With no error the text is an empty string rather than null.
            firstInputError = hasFirstInputError ? firstInputErrorText : "";
        }
        // One-time setup, run only when 0x1000 is set: click listeners are installed through
        // DebouncedClickListener, the six pickers get hints and a shared error text, the amount
        // field is disabled, and the inputs get filters, hints and input types.
        if ((dirtyFlags & 0x1000L) != 0) {
            DebouncedClickListener.install(this.submitButton, this.mCallback3);
            this.firstPicker.setInputHint(this.firstPicker.getResources().getString(2131952153));
            this.firstPicker.setErrorText(this.firstPicker.getResources().getString(2131951869));
            this.secondPicker.setInputHint(this.secondPicker.getResources().getString(2131952154));
            this.secondPicker.setErrorText(this.secondPicker.getResources().getString(2131951869));
            this.thirdPicker.setInputHint(this.thirdPicker.getResources().getString(2131952155));
            this.thirdPicker.setErrorText(this.thirdPicker.getResources().getString(2131951869));
            this.fourthPicker.setInputHint(this.fourthPicker.getResources().getString(2131952156));
            this.fourthPicker.setErrorText(this.fourthPicker.getResources().getString(2131951869));
            this.fifthPicker.setInputHint(this.fifthPicker.getResources().getString(2131952157));
            this.fifthPicker.setErrorText(this.fifthPicker.getResources().getString(2131951869));
            this.sixthPicker.setInputHint(this.sixthPicker.getResources().getString(2131952152));
            this.sixthPicker.setErrorText(this.sixthPicker.getResources().getString(2131951869));
            DebouncedClickListener.install(this.secondCard, this.mCallback2);
            this.amountEdit.setEnabled(false);
            BindingAdapters.setFormattedAmount(this.amountEdit, null, Boolean.FALSE, null);
            this.firstInput.setInputTextHint(this.firstInput.getResources().getString(2131952151));
            InputFilterBindingsKt.setDalratiaInputFilters(this.secondInput, plateFilters);
            this.secondInput.setInputTextHint(this.secondInput.getResources().getString(2131952159));
            this.secondInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            InputFilterBindingsKt.setDalratiaInputFilters(this.thirdInput, phoneFilters);
            this.thirdInput.setInputTextHint(this.thirdInput.getResources().getString(2131952160));
            this.thirdInput.setInputType(InputType.TYPE_CLASS_PHONE);
            this.fourthInput.setInputTextHint(this.fourthInput.getResources().getString(2131952161));
            this.fifthInput.setInputTextHint(this.fifthInput.getResources().getString(2131952162));
            DebouncedClickListener.install(this.thirdLabel, this.mCallback1);
        }
        // Each update below runs only under the same mask that computed its value above, so locals
        // still holding their null or false defaults are never written to a view in a pass that
        // did not set them.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.firstInput.setInputTextError(firstInputError);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.firstInput.setInputTextLiveData(firstInputText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.firstInput.setInputTextValid(firstInputValid);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The second input gets its error resource id, which may be null, together with the
            // matching valid flag.
            this.secondInput.setInputTextErrorResId(secondInputError);
            this.secondInput.setInputTextValid(secondInputValid);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.secondInput.setInputTextLiveData(secondInputText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.thirdInput.setInputTextErrorResId(thirdInputError);
            this.thirdInput.setInputTextValid(thirdInputValid);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.thirdInput.setInputTextLiveData(thirdInputText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.fourthInput.setInputTextLiveData(fourthInputText);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.fifthInput.setInputTextLiveData(fifthInputText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingAdapters.setVisible(this.firstLabel, firstLabelVisible);
            BindingAdapters.setTextResource(this.firstLabel, firstLabelResId);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.seventhLabel, seventhLabelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings, including the one-time 0x1000.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // only the one-time static bindings are pending until a view model is set
        synchronized (this) {
            // Plain assignment replaces every pending bit rather than adding to them.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

}
