/*
 * Binds a payment form layout to a PaymentFormViewModel: the constructor captures the layout's
 * views, and executeBindings copies the view model's LiveData values into them. A long dirty mask
 * drives each pass. Bits 0 to 33 mark single LiveData sources, bit 34 a new view model and bit 35
 * a full invalidation, and onFieldChange, setViewModel or invalidateAll set bits before a rebind
 * is requested. executeBindings snapshots and clears the mask, then rereads and re-registers only
 * the sources whose own bit, or bit 34 or 35, is set, and applies each value under that same mask.
 * Two inverse listeners write the edited amount text and the checked radio button back into the
 * view model, and clicks on nine views reach onClick through ClickHandler ids that call view-model
 * actions.
 */
package app.databinding;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.domain.models.choose.Choice;
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary;
import com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.input.InputFilters;
import app.payment.viewmodel.ChoiceRequestViewModel;
import app.resource.Resource;
import app.text.InputFilterBindingsKt;
import callback.ClickHandler;

public class PaymentFormBindingImpl extends PaymentFormBinding5 implements ClickHandler.ClickCallback {

    /**
     * Lets mapBindings place views that it finds by view id, rather than by a binding tag, into
     * slots 26 to 43 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362372, 26);
        sViewsWithIds.put(2131362853, 27);
        sViewsWithIds.put(2131362844, 28);
        sViewsWithIds.put(2131362678, 29);
        sViewsWithIds.put(2131362270, 30);
        sViewsWithIds.put(2131362269, 31);
        sViewsWithIds.put(2131362810, 32);
        sViewsWithIds.put(2131362755, 33);
        sViewsWithIds.put(2131362564, 34);
        sViewsWithIds.put(2131362563, 35);
        sViewsWithIds.put(2131362651, 36);
        sViewsWithIds.put(2131362018, 37);
        sViewsWithIds.put(2131362785, 38);
        sViewsWithIds.put(2131362347, 39);
        sViewsWithIds.put(2131362557, 40);
        sViewsWithIds.put(2131362752, 41);
        sViewsWithIds.put(2131362165, 42);
        sViewsWithIds.put(2131362767, 43);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * Each mCallback field is a ClickHandler carrying a fixed source id that onClick switches on;
     * this one carries id 8 and is installed on thirdCard.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Id 5, installed on issueDateText.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Id 6, installed on firstCard.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Id 4, installed on secondPicker.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Id 2, installed on firstPicker.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Id 3, installed on thirdPicker.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Id 1, installed on fineTypeLabel.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Id 9, installed on submitButton.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    // Each bit marks an observed value (or the view model itself) as changed since the last bind
    private long mDirtyFlags = -1L;

    /**
     * Inverse listener that fires after the amount field's text changes. It is attached once,
     * during the setup pass of executeBindings. With a null view model or a null LiveData the edit
     * is dropped without error.
     */
    private InverseBindingListener textChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: writes the edited amount text back to the view model
            String textValue = TextViewBindingAdapter.getTextString(amountInput);
            com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel viewModel = formViewModel;
            if (viewModel != null) {
                final androidx.lifecycle.MutableLiveData valueReceiver = viewModel.getSearchText();
                if (valueReceiver != null) {
                    valueReceiver.setValue(textValue);
                }
            }
        }
    };

    /**
     * Inverse listener attached to the radio group during the setup pass. The checked button is
     * read as a PaymentBeneficiary and stored in the beneficiary LiveData, the same source that
     * bindBeneficiary reads back when bit 6 is dirty.
     */
    private InverseBindingListener beneficiaryChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: writes the checked beneficiary back to the view model
            PaymentBeneficiary textValue = BindingAdapters.getSelectedBeneficiary(radioGroup);
            app.payment.viewmodel.TaxPaymentViewModel viewModel = formViewModel;
            if (viewModel != null) {
                final androidx.lifecycle.MutableLiveData valueReceiver = viewModel.getBeneficiary();
                if (valueReceiver != null) {
                    valueReceiver.setValue(textValue);
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root view tree into a 44-slot array, using binding
     * tags for bound views and sViewsWithIds for id-only views, then hands the array to the
     * private constructor.
     */
    public PaymentFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }
    /**
     * Passes the typed views to the superclass together with 34, the number of local LiveData ids
     * this binding observes (0 to 33), then wires the click listeners and schedules the first
     * bind.
     */
    private PaymentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 34
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[5]
            , (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[7]
            , (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (com.evdavel.dalratia.common.views.DalratiaInputTextView) bindings[22]
            , (com.evdavel.dalratia.common.views.DalratiaInputTextView) bindings[9]
            , (com.evdavel.dalratia.common.views.DalratiaInputTextView) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[35]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[34]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the tags that mapBindings used to find each bound view, now that every such view
        // is held in a field.
        this.submitButton.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.thirdPicker.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.amountInput.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.motionLayout.setTag(null);
        this.fifthCard.setTag(null);
        this.radioGroup.setTag(null);
        this.labelView.setTag(null);
        this.titleText.setTag(null);
        this.fineTypeLabel.setTag(null);
        this.issueDateLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.userTypeLabel.setTag(null);
        this.identifierLabel.setTag(null);
        this.issueDateText.setTag(null);
        this.fineTypeText.setTag(null);
        this.beneficiaryText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new ClickHandler(this, 7);
        mCallback12 = new ClickHandler(this, 8);
        mCallback10 = new ClickHandler(this, 5);
        mCallback11 = new ClickHandler(this, 6);
        mCallback9 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 2);
        mCallback8 = new ClickHandler(this, 3);
        mCallback6 = new ClickHandler(this, 1);
        mCallback14 = new ClickHandler(this, 9);
        // Must run after the listeners are built, because the first pass installs them on the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. Bit 35 alone selects every section
                // because each section mask includes it, and it is also the only bit the one-time
                // setup checks.
                mDirtyFlags = 0x800000000L;
        }
        // Schedules a binding pass rather than binding inline, so several invalidations before the
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the same monitor as every writer of mDirtyFlags. Any bit left by invalidateAll,
        // setViewModel or onFieldChange that executeBindings has not yet consumed counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id this binding uses for its view model. Any other id leaves the
        // binding unchanged and returns false, telling the caller that the variable is not part of
        // this layout.
        if (34 == variableId) {
            setViewModel((com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel ViewModel) {
        // The new view model is stored before the bit is set, so the pass that reads bit 34 also
        // sees the new instance.
        this.formViewModel = ViewModel;
        synchronized(this) {
            // Every section mask includes bit 34, so the next pass re-registers all 34 LiveData
            // sources against the new instance and reapplies every value. It skips the one-time
            // setup, which needs bit 35.
            mDirtyFlags |= 0x400000000L;
        }
        // Tells any callbacks registered on this binding that property 34 changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a LiveData was registered under with updateLiveDataRegistration
        // in executeBindings. A true result means a dirty bit was set and a rebind should follow.
        // Ids outside 0 to 33 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormViewModelIdentifierLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFormViewModelNameLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeFormViewModelCountyLiveData((LiveData) object, fieldId);
            case 3 :
                return onChangeFormViewModelFinesAvailable((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeFormViewModelInstitutionError((LiveData) object, fieldId);
            case 5 :
                return onChangeFormViewModelNameErrorResId((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeFormViewModelFileLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeFormViewModelFineTypeError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeFormViewModelUserType((LiveData) object, fieldId);
            case 9 :
                return onChangeFormViewModelInstitutionRequestReady((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeFormViewModelNoticeDateError((LiveData) object, fieldId);
            case 11 :
                return onChangeFormViewModelCountyRequestResultData((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 12 :
                return onChangeFormViewModelResultData((LiveData) object, fieldId);
            case 13 :
                return onChangeFormViewModelFinesResource((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeFormViewModelInstitutionRequestSelectedChoice((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onChangeFormViewModelNameHint((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeFormViewModelBeneficiary((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 17 :
                return onChangeFormViewModelPaymentBeneficiary((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 18 :
                return onChangeFormViewModelAmountInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19 :
                return onChangeFormViewModelStartDateError((LiveData) object, fieldId);
            case 20 :
                return onChangeFormViewModelIssueDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21 :
                return onChangeFormViewModelUserTypeLiveData((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 22 :
                return onChangeFormViewModelInstitutionRequest((LiveData) object, fieldId);
            case 23 :
                return onChangeFormViewModelMutableLiveData((LiveData) object, fieldId);
            case 24 :
                return onChangeFormViewModelFineTypeRequestResultData((LiveData) object, fieldId);
            case 25 :
                return onChangeFormViewModelCountyReady((LiveData) object, fieldId);
            case 26 :
                return onChangeFormViewModelDalratiaInputEditText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 27 :
                return onChangeFormViewModelCountyRequestReady((LiveData) object, fieldId);
            case 28 :
                return onChangeFormViewModelFineTypeRequestReady((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 29 :
                return onChangeFormViewModelNoticeDateErrorFlag((LiveData) object, fieldId);
            case 30 :
                return onChangeFormViewModelAmountDisplay((LiveData) object, fieldId);
            case 31 :
                return onChangeFormViewModelMediatorLiveData((LiveData) object, fieldId);
            case 32 :
                return onChangeFormViewModelFineTypeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 33 :
                return onChangeFormViewModelFinesResourceSuccessInstance((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 is the file label source. Only BR._all, the id that LiveData changes are reported
     * with, sets bit 0; any other fieldId is ignored. Bit 0 reruns the footer text and color and
     * the hintText visibility.
     */
    private boolean onChangeFormViewModelIdentifierLiveData(androidx.lifecycle.MutableLiveData FormViewModelIdentifierLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, the report number LiveData handed to phoneInput; sets bit 1.
     */
    private boolean onChangeFormViewModelNameLiveData(androidx.lifecycle.MutableLiveData FormViewModelNameLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, the amount-editable flag that enables amountInput; sets bit 2.
     */
    private boolean onChangeFormViewModelCountyLiveData(LiveData FormViewModelCountyLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, the institution selection's ready flag that drives thirdPicker's error state;
     * sets bit 3.
     */
    private boolean onChangeFormViewModelFinesAvailable(androidx.lifecycle.MutableLiveData FormViewModelFinesAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, the number-valid flag for phoneInput; sets bit 4.
     */
    private boolean onChangeFormViewModelInstitutionError(LiveData FormViewModelInstitutionError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, the start-date error flag that shows amountLabel; sets bit 5.
     */
    private boolean onChangeFormViewModelNameErrorResId(androidx.lifecycle.MutableLiveData FormViewModelNameErrorResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, the beneficiary LiveData bound to the radio group; sets bit 6.
     */
    private boolean onChangeFormViewModelFileLabel(androidx.lifecycle.MutableLiveData FormViewModelFileLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, the county selection's chosen item whose name fills firstPicker; sets bit 7.
     */
    private boolean onChangeFormViewModelFineTypeError(androidx.lifecycle.MutableLiveData FormViewModelFineTypeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, the number error resource id for phoneInput; sets bit 8.
     */
    private boolean onChangeFormViewModelUserType(LiveData FormViewModelUserType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, the county selection's submitted flag that enables firstPicker; sets bit 9.
     */
    private boolean onChangeFormViewModelInstitutionRequestReady(androidx.lifecycle.MutableLiveData FormViewModelInstitutionRequestReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, the label-hidden flag. Bit 10 shares a section with bit 30 because labelView's
     * visibility needs both values.
     */
    private boolean onChangeFormViewModelNoticeDateError(LiveData FormViewModelNoticeDateError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, the notice date text shown in issueDateLabel with its color; sets bit 11.
     */
    private boolean onChangeFormViewModelCountyRequestResultData(androidx.lifecycle.MediatorLiveData FormViewModelCountyRequestResultData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, the resource id shown in titleText, which is hidden when the id is null; sets
     * bit 12.
     */
    private boolean onChangeFormViewModelResultData(LiveData FormViewModelResultData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, the county selection's ready flag behind firstPicker's error state; sets bit
     * 13.
     */
    private boolean onChangeFormViewModelFinesResource(androidx.lifecycle.MutableLiveData FormViewModelFinesResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, the tax type selection's ready flag behind secondPicker's error state; sets bit
     * 14.
     */
    private boolean onChangeFormViewModelInstitutionRequestSelectedChoice(androidx.lifecycle.MutableLiveData FormViewModelInstitutionRequestSelectedChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15, the report series LiveData handed to emailInput; sets bit 15.
     */
    private boolean onChangeFormViewModelNameHint(androidx.lifecycle.MutableLiveData FormViewModelNameHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, the search text that fills amountInput and receives edits from
     * textChangedCallback; sets bit 16.
     */
    private boolean onChangeFormViewModelBeneficiary(androidx.lifecycle.MediatorLiveData FormViewModelBeneficiary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, the text used as nameInput's hint, with a fallback when it is empty; sets bit
     * 17.
     */
    private boolean onChangeFormViewModelPaymentBeneficiary(androidx.lifecycle.MediatorLiveData FormViewModelPaymentBeneficiary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18, the tax type selection's chosen item whose name fills secondPicker; sets bit
     * 18.
     */
    private boolean onChangeFormViewModelAmountInput(androidx.lifecycle.MutableLiveData FormViewModelAmountInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19, the nullable error resource id for nameInput; sets bit 19.
     */
    private boolean onChangeFormViewModelStartDateError(LiveData FormViewModelStartDateError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20, the tax type selection's submitted flag that enables secondPicker; sets bit 20.
     */
    private boolean onChangeFormViewModelIssueDate(androidx.lifecycle.MutableLiveData FormViewModelIssueDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21, the issue date text shown in userTypeLabel with its color; sets bit 21.
     */
    private boolean onChangeFormViewModelUserTypeLiveData(androidx.lifecycle.MediatorLiveData FormViewModelUserTypeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22, the dates-ordered flag whose negation shows fineTypeText; sets bit 22.
     */
    private boolean onChangeFormViewModelInstitutionRequest(LiveData FormViewModelInstitutionRequest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23, the resource-state LiveData passed whole to bindLoadingVisibility; sets bit 23.
     */
    private boolean onChangeFormViewModelMutableLiveData(LiveData FormViewModelMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24, the series-valid flag for emailInput; sets bit 24.
     */
    private boolean onChangeFormViewModelFineTypeRequestResultData(LiveData FormViewModelFineTypeRequestResultData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25, the attachment error resource id shown in beneficiaryText; sets bit 25.
     */
    private boolean onChangeFormViewModelCountyReady(LiveData FormViewModelCountyReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 26, the institution selection's chosen item whose name fills thirdPicker; sets bit
     * 26.
     */
    private boolean onChangeFormViewModelDalratiaInputEditText(androidx.lifecycle.MutableLiveData FormViewModelDalratiaInputEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 27, the series error resource id for emailInput; sets bit 27.
     */
    private boolean onChangeFormViewModelCountyRequestReady(LiveData FormViewModelCountyRequestReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 28, the institution selection's submitted flag that enables thirdPicker; sets bit
     * 28.
     */
    private boolean onChangeFormViewModelFineTypeRequestReady(androidx.lifecycle.MutableLiveData FormViewModelFineTypeRequestReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 29, the attachment-valid flag whose negation shows beneficiaryText; sets bit 29.
     */
    private boolean onChangeFormViewModelNoticeDateErrorFlag(LiveData FormViewModelNoticeDateErrorFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 30, the beneficiary-options flag. Bit 30 drives fifthCard and also reruns the
     * labelView section.
     */
    private boolean onChangeFormViewModelAmountDisplay(LiveData FormViewModelAmountDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 31, the date error resource id shown in fineTypeText; sets bit 31.
     */
    private boolean onChangeFormViewModelMediatorLiveData(LiveData FormViewModelMediatorLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 32, the description LiveData handed to nameInput; sets bit 32.
     */
    private boolean onChangeFormViewModelFineTypeText(androidx.lifecycle.MutableLiveData FormViewModelFineTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 33, the notice-date error flag that shows identifierLabel; sets bit 33.
     */
    private boolean onChangeFormViewModelFinesResourceSuccessInstance(androidx.lifecycle.MutableLiveData FormViewModelFinesResourceSuccessInstance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the dirty mask, fetches and re-registers each LiveData whose
     * section is dirty, derives display values, then pushes them into views under the same masks.
     * Locals start at null, false or 0; a clean section leaves its local at that default, but the
     * matching setter is skipped as well, so a default never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while views are being updated
        // sets a fresh bit for the next pass instead of being wiped out at the end of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section in this pass works against the same view model instance.
        PaymentFormViewModel viewModel = this.formViewModel;
        String countyChoiceName = null;
        boolean beneficiaryInputHasError = false;
        boolean labelShown = false;
        boolean amountErrorTextMissing = false;
        int issueDateTextColor = 0;
        boolean nameInputErrorMissing = false;
        LiveData fifthCardVisibleLiveData = null;
        Boolean fifthCardVisibleValue = null;
        boolean emailInputHasError = false;
        boolean fineTypeHasError = false;
        boolean startDateErrorVisible = false;
        Boolean countyLoaded = null;
        androidx.lifecycle.MutableLiveData beneficiaryLiveData = null;
        int beneficiaryInputErrorResId = 0;
        int fileLabelTextColor = 0;
        int amountErrorTextColor = 0;
        int amountDisplayResId = 0;
        boolean amountDisplayVisible = false;
        boolean dateErrorVisible = false;
        LiveData loadStateLiveData = null;
        Boolean emailInputValid = null;
        int finesUnavailableResId = 0;
        boolean finesUnavailableVisible = false;
        int dateErrorResId = 0;
        androidx.lifecycle.MutableLiveData beneficiaryInputText = null;
        boolean institutionHasError = false;
        boolean nameInputHintSet = false;
        androidx.lifecycle.MutableLiveData nameInputText = null;
        Boolean beneficiaryInputValid = null;
        Boolean fineTypeLoaded = null;
        String fineTypeChoiceName = null;
        int emailInputErrorResId = 0;
        boolean issueDateTextMissing = false;
        boolean noticeDateErrorVisible = false;
        boolean countyHasError = false;
        androidx.lifecycle.MutableLiveData emailInputText = null;
        Integer nameInputErrorResId = null;
        String amountText = null;
        boolean amountEnabled = false;
        String institutionChoiceName = null;
        Boolean institutionLoaded = null;
        boolean fileLabelSet = false;
        String issueDateText = null;
        String fileLabel = null;
        String nameInputHint = null;
        String amountErrorText = null;
        boolean fifthCardVisible = false;

        // Values are read only for the parts whose dirty bits are set
        if ((dirtyFlags & 0xfffffffffL) != 0) {
            // Each section mask is the source's own bit plus 0xc00000000L, which is bits 34 and
            // 35. For example, after invalidateAll the mask is 0x800000000L, and 0x800000000L &
            // 0xc00000001L is nonzero, so this section runs.
            long fileLabelFlags = dirtyFlags & 0xc00000001L;
            if (fileLabelFlags != 0) {
                LiveData fileLabelLiveData = (viewModel != null) ? viewModel.getFileLabel() : null;
                // Ties the current LiveData to local id 0, so its next change arrives as
                // onFieldChange(0). After a new view model is set, this moves the observation onto
                // the new instance.
                updateLiveDataRegistration(0, fileLabelLiveData);
                fileLabel = (fileLabelLiveData != null) ? (String) fileLabelLiveData.getValue() : null;
                fileLabelSet = fileLabel != null;
                boolean fileLabelMissing = fileLabel == null;
                if (fileLabelFlags != 0) {
                    // Branch bits above 35 are OR-ed only into the local copy and never reach
                    // mDirtyFlags, so they last for this pass only.
                    dirtyFlags |= fileLabelSet ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0xc00000001L) != 0) {
                    dirtyFlags |= fileLabelMissing ? 36028797018963968L : 18014398509481984L;
                }
                // The null test picks one of two color resources, and the same test later picks
                // the fallback string, keeping text and color in step.
                fileLabelTextColor = ViewDataBinding.getColorFromResource(this.footerText, fileLabelMissing ? 2131099747 : 2131099752);
            }
            if ((dirtyFlags & 0xc00000002L) != 0) {
                // phoneInput receives the LiveData object itself, not its current value, so the
                // view is bound to the source rather than to a snapshot.
                beneficiaryInputText = (viewModel != null) ? viewModel.getReportNumber() : null;
                updateLiveDataRegistration(1, beneficiaryInputText);
                if (beneficiaryInputText != null) {
                    String beneficiaryInputTextValue = (String) beneficiaryInputText.getValue();
                }
            }
            if ((dirtyFlags & 0xc00000004L) != 0) {
                LiveData amountEnabledLiveData = (viewModel != null) ? viewModel.getAmountEditable() : null;
                updateLiveDataRegistration(2, amountEnabledLiveData);
                // safeUnbox turns a null Boolean into false, so an unset value leaves the amount
                // field disabled.
                amountEnabled = ViewDataBinding.safeUnbox(amountEnabledLiveData != null ? (Boolean) amountEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc00000010L) != 0) {
                LiveData beneficiaryInputValidLiveData = (viewModel != null) ? viewModel.getNumberValid() : null;
                updateLiveDataRegistration(4, beneficiaryInputValidLiveData);
                beneficiaryInputValid = (beneficiaryInputValidLiveData != null) ? (Boolean) beneficiaryInputValidLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00002280L) != 0) {
                // One selection object serves three child sources with bits 7, 9 and 13. The outer
                // mask 0xc00002280L is their union, so the parent is fetched once whenever any of
                // the three is dirty.
                ChoiceRequestViewModel countyRequest = (viewModel != null) ? viewModel.getCountySelection() : null;
                if ((dirtyFlags & 0xc00000080L) != 0) {
                    LiveData countySelectedChoice = (countyRequest != null) ? countyRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(7, countySelectedChoice);
                    Choice countyChoice = (countySelectedChoice != null) ? (Choice) countySelectedChoice.getValue() : null;
                    countyChoiceName = (countyChoice != null) ? countyChoice.getName() : null;
                }
                if ((dirtyFlags & 0xc00000200L) != 0) {
                    LiveData countyDataLoaded = (countyRequest != null) ? countyRequest.getSubmitted() : null;
                    updateLiveDataRegistration(9, countyDataLoaded);
                    countyLoaded = (countyDataLoaded != null) ? (Boolean) countyDataLoaded.getValue() : null;
                }
                if ((dirtyFlags & 0xc00002000L) != 0) {
                    LiveData countyValid = (countyRequest != null) ? countyRequest.getReady() : null;
                    updateLiveDataRegistration(13, countyValid);
                    // Readiness is negated. A null LiveData or a null value unboxes to false, so
                    // countyHasError stays true until the county source reports ready.
                    countyHasError = !ViewDataBinding.safeUnbox(countyValid != null ? (Boolean) countyValid.getValue() : null);
                }
            }
            if ((dirtyFlags & 0xc00000020L) != 0) {
                LiveData startDateErrorVisibleLiveData = (viewModel != null) ? viewModel.getStartDateErrorVisible() : null;
                updateLiveDataRegistration(5, startDateErrorVisibleLiveData);
                startDateErrorVisible = ViewDataBinding.safeUnbox(startDateErrorVisibleLiveData != null ? (Boolean) startDateErrorVisibleLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc00000040L) != 0) {
                beneficiaryLiveData = (viewModel != null) ? viewModel.getBeneficiary() : null;
                updateLiveDataRegistration(6, beneficiaryLiveData);
                if (beneficiaryLiveData != null) {
                    PaymentBeneficiary beneficiaryValue = (PaymentBeneficiary) beneficiaryLiveData.getValue();
                }
            }
            long beneficiaryErrorFlags = dirtyFlags & 0xc00000100L;
            if (beneficiaryErrorFlags != 0) {
                LiveData beneficiaryInputErrorLiveData = (viewModel != null) ? viewModel.getNumberError() : null;
                updateLiveDataRegistration(8, beneficiaryInputErrorLiveData);
                beneficiaryInputErrorResId = ViewDataBinding.safeUnbox(beneficiaryInputErrorLiveData != null ? (Integer) beneficiaryInputErrorLiveData.getValue() : null);
                // Zero means no error; any nonzero resource id counts as an error and is turned
                // into a string later in the pass.
                beneficiaryInputHasError = beneficiaryInputErrorResId != 0;
                if (beneficiaryErrorFlags != 0) {
                    if (beneficiaryInputHasError) {
                        // Bit 41 later gates the getString lookup, so resource id 0 is never
                        // resolved. For example, a value of 0 sets bit 40 instead, and the error
                        // text ends up as an empty string.
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            }
            // The mask also holds bit 30, the beneficiary-options source, because the label's
            // final visibility combines both values.
            long labelFlags = dirtyFlags & 0xc40000400L;
            if (labelFlags != 0) {
                LiveData labelHiddenLiveData = (viewModel != null) ? viewModel.getLabelHidden() : null;
                updateLiveDataRegistration(10, labelHiddenLiveData);
                boolean labelHidden = ViewDataBinding.safeUnbox(labelHiddenLiveData != null ? (Boolean) labelHiddenLiveData.getValue() : null);
                labelShown = !labelHidden;
                if (labelFlags != 0) {
                    if (!labelHidden) {
                        // Bit 49 later rereads the options-visible source, so labelVisible can
                        // combine both flags even when only bit 10 was dirty.
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
            long amountErrorFlags = dirtyFlags & 0xc00000800L;
            if (amountErrorFlags != 0) {
                LiveData amountErrorTextLiveData = (viewModel != null) ? viewModel.getNoticeDateText() : null;
                updateLiveDataRegistration(11, amountErrorTextLiveData);
                amountErrorText = (amountErrorTextLiveData != null) ? (String) amountErrorTextLiveData.getValue() : null;
                // A null notice date text both selects a fallback string and switches
                // issueDateLabel to its alternate color.
                amountErrorTextMissing = amountErrorText == null;
                if (amountErrorFlags != 0) {
                    dirtyFlags |= amountErrorTextMissing ? 9015995347763200L : 4507997673881600L;
                }
                amountErrorTextColor = ViewDataBinding.getColorFromResource(this.issueDateLabel, amountErrorTextMissing ? 2131099747 : 2131099752);
            }
            if ((dirtyFlags & 0xc00001000L) != 0) {
                LiveData amountDisplayLiveData = (viewModel != null) ? viewModel.getAmountErrorSource() : null;
                updateLiveDataRegistration(12, amountDisplayLiveData);
                Integer amountDisplayResIdValue = (amountDisplayLiveData != null) ? (Integer) amountDisplayLiveData.getValue() : null;
                // Visibility follows whether the resource id is present. Null hides titleText, and
                // safeUnbox then yields 0 as the text resource.
                amountDisplayVisible = amountDisplayResIdValue != null;
                amountDisplayResId = ViewDataBinding.safeUnbox(amountDisplayResIdValue);
            }
            if ((dirtyFlags & 0xc00008000L) != 0) {
                emailInputText = (viewModel != null) ? viewModel.getReportSeries() : null;
                updateLiveDataRegistration(15, emailInputText);
                if (emailInputText != null) {
                    String emailInputTextValue = (String) emailInputText.getValue();
                }
            }
            if ((dirtyFlags & 0xc00010000L) != 0) {
                LiveData amountInputLiveData = (viewModel != null) ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(16, amountInputLiveData);
                amountText = (amountInputLiveData != null) ? (String) amountInputLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xc14000008L) != 0) {
                // Institution children use bits 3, 26 and 28, and 0xc14000008L is their union with
                // bits 34 and 35.
                ChoiceRequestViewModel institutionRequest = (viewModel != null) ? viewModel.getInstitutionSelection() : null;
                if ((dirtyFlags & 0xc00000008L) != 0) {
                    LiveData institutionValid = (institutionRequest != null) ? institutionRequest.getReady() : null;
                    updateLiveDataRegistration(3, institutionValid);
                    institutionHasError = !ViewDataBinding.safeUnbox(institutionValid != null ? (Boolean) institutionValid.getValue() : null);
                }
                if ((dirtyFlags & 0xc04000000L) != 0) {
                    LiveData institutionSelectedChoice = (institutionRequest != null) ? institutionRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(26, institutionSelectedChoice);
                    Choice institutionChoice = (institutionSelectedChoice != null) ? (Choice) institutionSelectedChoice.getValue() : null;
                    institutionChoiceName = (institutionChoice != null) ? institutionChoice.getName() : null;
                }
                if ((dirtyFlags & 0xc10000000L) != 0) {
                    LiveData institutionDataLoaded = (institutionRequest != null) ? institutionRequest.getSubmitted() : null;
                    updateLiveDataRegistration(28, institutionDataLoaded);
                    institutionLoaded = (institutionDataLoaded != null) ? (Boolean) institutionDataLoaded.getValue() : null;
                }
            }
            long nameHintFlags = dirtyFlags & 0xc00020000L;
            if (nameHintFlags != 0) {
                LiveData nameInputHintLiveData = (viewModel != null) ? viewModel.getFineTypeText() : null;
                updateLiveDataRegistration(17, nameInputHintLiveData);
                nameInputHint = (nameInputHintLiveData != null) ? (String) nameInputHintLiveData.getValue() : null;
                // TextUtils.isEmpty treats both null and a zero-length string as missing, so
                // either one switches nameInput to the fallback hint later in the pass.
                boolean nameInputHintEmpty = TextUtils.isEmpty(nameInputHint);
                nameInputHintSet = !nameInputHintEmpty;
                if (nameHintFlags != 0) {
                    dirtyFlags |= !nameInputHintEmpty ? 2251799813685248L : 1125899906842624L;
                }
            }
            if ((dirtyFlags & 0xc00080000L) != 0) {
                LiveData nameInputErrorLiveData = (viewModel != null) ? viewModel.getInputErrorSource() : null;
                updateLiveDataRegistration(19, nameInputErrorLiveData);
                // Kept as a boxed Integer. Null means no error, and the same null test drives
                // setInputTextValid.
                nameInputErrorResId = (nameInputErrorLiveData != null) ? (Integer) nameInputErrorLiveData.getValue() : null;
                nameInputErrorMissing = nameInputErrorResId == null;
            }
            long issueDateFlags = dirtyFlags & 0xc00200000L;
            if (issueDateFlags != 0) {
                LiveData issueDateTextLiveData = (viewModel != null) ? viewModel.getIssueDateText() : null;
                updateLiveDataRegistration(21, issueDateTextLiveData);
                issueDateText = (issueDateTextLiveData != null) ? (String) issueDateTextLiveData.getValue() : null;
                // As with the notice date, a null issue date selects both the fallback string and
                // the alternate color for userTypeLabel.
                issueDateTextMissing = issueDateText == null;
                if (issueDateFlags != 0) {
                    dirtyFlags |= issueDateTextMissing ? 140874927308800L : 70437463654400L;
                }
                issueDateTextColor = ViewDataBinding.getColorFromResource(this.userTypeLabel, issueDateTextMissing ? 2131099747 : 2131099752);
            }
            if ((dirtyFlags & 0xc00400000L) != 0) {
                LiveData dateErrorHiddenLiveData = (viewModel != null) ? viewModel.getDatesOrdered() : null;
                updateLiveDataRegistration(22, dateErrorHiddenLiveData);
                // Inverted: when the dates-ordered value is false or null, the date error becomes
                // visible.
                dateErrorVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(dateErrorHiddenLiveData != null ? (Boolean) dateErrorHiddenLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0xc00800000L) != 0) {
                // bindLoadingVisibility receives the whole load-state LiveData, not just its
                // current Resource.
                loadStateLiveData = (viewModel != null) ? viewModel.getResourceStateSource() : null;
                updateLiveDataRegistration(23, loadStateLiveData);
                if (loadStateLiveData != null) {
                    Resource loadState = (Resource) loadStateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc01000000L) != 0) {
                LiveData emailInputValidLiveData = (viewModel != null) ? viewModel.getSeriesValid() : null;
                updateLiveDataRegistration(24, emailInputValidLiveData);
                emailInputValid = (emailInputValidLiveData != null) ? (Boolean) emailInputValidLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xc02000000L) != 0) {
                LiveData finesUnavailableResIdLiveData = (viewModel != null) ? viewModel.getAttachmentError() : null;
                updateLiveDataRegistration(25, finesUnavailableResIdLiveData);
                finesUnavailableResId = ViewDataBinding.safeUnbox(finesUnavailableResIdLiveData != null ? (Integer) finesUnavailableResIdLiveData.getValue() : null);
            }
            long emailErrorFlags = dirtyFlags & 0xc08000000L;
            if (emailErrorFlags != 0) {
                LiveData emailInputErrorLiveData = (viewModel != null) ? viewModel.getSeriesError() : null;
                updateLiveDataRegistration(27, emailInputErrorLiveData);
                emailInputErrorResId = ViewDataBinding.safeUnbox(emailInputErrorLiveData != null ? (Integer) emailInputErrorLiveData.getValue() : null);
                // Same zero-means-no-error rule as the number error; bit 39 later gates the string
                // lookup.
                emailInputHasError = emailInputErrorResId != 0;
                if (emailErrorFlags != 0) {
                    dirtyFlags |= emailInputHasError ? 549755813888L : 274877906944L;
                }
            }
            if ((dirtyFlags & 0xc20000000L) != 0) {
                LiveData finesAvailableLiveData = (viewModel != null) ? viewModel.getAttachmentValid() : null;
                updateLiveDataRegistration(29, finesAvailableLiveData);
                // Inverted like the date check: a false or null attachment-valid value shows
                // beneficiaryText.
                finesUnavailableVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(finesAvailableLiveData != null ? (Boolean) finesAvailableLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0xc40000000L) != 0) {
                fifthCardVisibleLiveData = (viewModel != null) ? viewModel.getBeneficiaryOptionsVisible() : null;
                updateLiveDataRegistration(30, fifthCardVisibleLiveData);
                // The raw Boolean is kept along with the LiveData, because the label step may need
                // both again in this pass.
                fifthCardVisibleValue = (fifthCardVisibleLiveData != null) ? (Boolean) fifthCardVisibleLiveData.getValue() : null;
                fifthCardVisible = ViewDataBinding.safeUnbox(fifthCardVisibleValue);
            }
            if ((dirtyFlags & 0xc80000000L) != 0) {
                LiveData dateErrorResIdLiveData = (viewModel != null) ? viewModel.getDateError() : null;
                updateLiveDataRegistration(31, dateErrorResIdLiveData);
                dateErrorResId = ViewDataBinding.safeUnbox(dateErrorResIdLiveData != null ? (Integer) dateErrorResIdLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xd00000000L) != 0) {
                nameInputText = (viewModel != null) ? viewModel.getDescription() : null;
                updateLiveDataRegistration(32, nameInputText);
                if (nameInputText != null) {
                    String nameInputTextValue = (String) nameInputText.getValue();
                }
            }
            if ((dirtyFlags & 0xc00144000L) != 0) {
                // Tax type children use bits 14, 18 and 20, and 0xc00144000L is their union with
                // bits 34 and 35.
                ChoiceRequestViewModel fineTypeRequest = (viewModel != null) ? viewModel.getTaxTypeSelection() : null;
                if ((dirtyFlags & 0xc00004000L) != 0) {
                    LiveData fineTypeValid = (fineTypeRequest != null) ? fineTypeRequest.getReady() : null;
                    updateLiveDataRegistration(14, fineTypeValid);
                    fineTypeHasError = !ViewDataBinding.safeUnbox(fineTypeValid != null ? (Boolean) fineTypeValid.getValue() : null);
                }
                if ((dirtyFlags & 0xc00040000L) != 0) {
                    LiveData fineTypeSelectedChoice = (fineTypeRequest != null) ? fineTypeRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(18, fineTypeSelectedChoice);
                    Choice fineTypeChoice = (fineTypeSelectedChoice != null) ? (Choice) fineTypeSelectedChoice.getValue() : null;
                    fineTypeChoiceName = (fineTypeChoice != null) ? fineTypeChoice.getName() : null;
                }
                if ((dirtyFlags & 0xc00100000L) != 0) {
                    LiveData fineTypeDataLoaded = (fineTypeRequest != null) ? fineTypeRequest.getSubmitted() : null;
                    updateLiveDataRegistration(20, fineTypeDataLoaded);
                    fineTypeLoaded = (fineTypeDataLoaded != null) ? (Boolean) fineTypeDataLoaded.getValue() : null;
                }
            }
            // 0xe00000000L is bit 33 plus bits 34 and 35.
            if ((dirtyFlags & 0xe00000000L) != 0) {
                LiveData noticeDateErrorVisibleLiveData = (viewModel != null) ? viewModel.getNoticeDateErrorFlag() : null;
                updateLiveDataRegistration(33, noticeDateErrorVisibleLiveData);
                noticeDateErrorVisible = ViewDataBinding.safeUnbox(noticeDateErrorVisibleLiveData != null ? (Boolean) noticeDateErrorVisibleLiveData.getValue() : null);
            }
        }
        // Checks bit 35 alone, which only invalidateAll sets. The filter arrays, and every static
        // listener, hint and input type, are applied on that pass and not when only the view model
        // changes.
        long filtersFlags = dirtyFlags & 0x800000000L;
        InputFilter[] nameInputFilters = null;
        InputFilter[] beneficiaryInputFilters = null;
        InputFilter[] emailInputFilters = null;
        if (filtersFlags != 0) {
            InputFilters inputFilters = InputFilters.INSTANCE;
            beneficiaryInputFilters = inputFilters.getCnpFilter();
            emailInputFilters = inputFilters.getEmailFilters();
            nameInputFilters = inputFilters.getLastNameFilters();
        }
        // Fallback resolution. When the section is dirty and its value was missing, a string
        // resource replaces it. When the section is clean, the local is reset to null, but the
        // matching setter is skipped, so nothing changes on screen.
        long issueDateTextFlags = dirtyFlags & 0xc00200000L;
        if (issueDateTextFlags != 0) {
            if (issueDateTextMissing) {
                // Uses the same string resource id as the notice-date fallback for issueDateLabel.
                issueDateText = this.userTypeLabel.getResources().getString(2131951810);
            }
        } else {
            issueDateText = null;
        }
        long fileLabelTextFlags = dirtyFlags & 0xc00000001L;
        if (fileLabelTextFlags != 0) {
            if (!fileLabelSet) {
                // Used when the view model supplied no file label; hintText stays hidden in that
                // case.
                fileLabel = this.footerText.getResources().getString(2131952122);
            }
        } else {
            fileLabel = null;
        }
        long nameInputHintFlags = dirtyFlags & 0xc00020000L;
        if (nameInputHintFlags != 0) {
            if (!nameInputHintSet) {
                nameInputHint = this.nameInput.getResources().getString(2131952060);
            }
        } else {
            nameInputHint = null;
        }
        long amountErrorTextFlags = dirtyFlags & 0xc00000800L;
        if (amountErrorTextFlags != 0) {
            if (amountErrorTextMissing) {
                amountErrorText = this.issueDateLabel.getResources().getString(2131951810);
            }
        } else {
            amountErrorText = null;
        }
        // Only set when the label is not hidden. For example, with labelHidden false and options
        // true, fifthCardVisible becomes true and the label is shown. With a null view model it
        // falls back to the earlier LiveData and Boolean, which unbox to false.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            LiveData fifthCardLiveData = (viewModel != null) ? viewModel.getBeneficiaryOptionsVisible() : fifthCardVisibleLiveData;
            updateLiveDataRegistration(30, fifthCardLiveData);
            fifthCardVisible = ViewDataBinding.safeUnbox(fifthCardLiveData != null ? (Boolean) fifthCardLiveData.getValue() : fifthCardVisibleValue);
        }
        // getString runs only when the matching error branch bit is set, so a resource id of 0 is
        // never looked up.
        String emailInputError = ((dirtyFlags & 0x8000000000L) != 0) ? getRoot().getContext().getString(emailInputErrorResId) : null;
        String beneficiaryInputError = ((dirtyFlags & 0x20000000000L) != 0) ? getRoot().getContext().getString(beneficiaryInputErrorResId) : null;
        long emailInputErrorFlags = dirtyFlags & 0xc08000000L;
        if (emailInputErrorFlags != 0) {
            // No error becomes an empty string, so setInputTextError receives "" rather than null.
            // A clean section becomes null and is not applied.
            if (!emailInputHasError) {
                emailInputError = "";
            }
        } else {
            emailInputError = null;
        }
        long beneficiaryInputErrorFlags = dirtyFlags & 0xc00000100L;
        if (beneficiaryInputErrorFlags != 0) {
            if (!beneficiaryInputHasError) {
                beneficiaryInputError = "";
            }
        } else {
            beneficiaryInputError = null;
        }
        long labelVisibleFlags = dirtyFlags & 0xc40000400L;
        boolean labelVisible = false;
        if (labelVisibleFlags != 0) {
            // The label shows only when it is not hidden and the beneficiary options are visible.
            // When hidden is true the result is false without consulting the options.
            labelVisible = labelShown ? fifthCardVisible : false;
        }
        // One-time setup on the invalidateAll pass: click handlers, static error texts and hints,
        // input filters, input types, and both inverse listeners.
        if (filtersFlags != 0) {
            // Each ClickHandler is installed through DebouncedClickListener; the handler's id
            // decides the view-model action in onClick.
            DebouncedClickListener.install(this.submitButton, mCallback14);
            DebouncedClickListener.install(this.firstPicker, mCallback7);
            this.firstPicker.setErrorText(this.firstPicker.getResources().getString(2131951869));
            this.firstPicker.setInputHint(this.firstPicker.getResources().getString(2131952089));
            DebouncedClickListener.install(this.secondPicker, mCallback9);
            this.secondPicker.setErrorText(this.secondPicker.getResources().getString(2131951869));
            this.secondPicker.setInputHint(this.secondPicker.getResources().getString(2131952097));
            DebouncedClickListener.install(this.thirdPicker, mCallback8);
            this.thirdPicker.setErrorText(this.thirdPicker.getResources().getString(2131951869));
            this.thirdPicker.setInputHint(this.thirdPicker.getResources().getString(2131952093));
            DebouncedClickListener.install(this.firstCard, mCallback11);
            DebouncedClickListener.install(this.secondCard, mCallback16);
            DebouncedClickListener.install(this.thirdCard, mCallback12);
            // Only the after-text-changed slot is filled, with the inverse listener that writes
            // the text into the search text LiveData.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, textChangedCallback);
            // Formatting is set up here with fixed arguments; the text itself comes from the
            // search text source when bit 16 is dirty.
            BindingAdapters.setFormattedAmount(this.amountInput, null, Boolean.FALSE, null);
            InputFilterBindingsKt.setDalratiaInputFilters(this.nameInput, nameInputFilters);
            InputFilterBindingsKt.setDalratiaInputFilters(this.phoneInput, beneficiaryInputFilters);
            this.phoneInput.setInputTextHint(this.phoneInput.getResources().getString(2131952146));
            this.phoneInput.setInputType(2);
            InputFilterBindingsKt.setDalratiaInputFilters(this.emailInput, emailInputFilters);
            this.emailInput.setInputTextHint(this.emailInput.getResources().getString(2131952148));
            // 4097 is InputType.TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_CHARACTERS.
            this.emailInput.setInputType(4097);
            // Registers beneficiaryChangedCallback, so radio checks flow back to the view model's
            // beneficiary LiveData.
            BindingAdapters.bindRadioListener(this.radioGroup, beneficiaryChangedCallback);
            DebouncedClickListener.install(this.fineTypeLabel, mCallback6);
            DebouncedClickListener.install(this.issueDateText, mCallback10);
        }
        if ((dirtyFlags & 0xc00002000L) != 0) {
            this.firstPicker.setHasError(countyHasError);
        }
        if ((dirtyFlags & 0xc00000200L) != 0) {
            // The boxed Boolean is passed as it is, so a null submitted value reaches
            // setInputEnabled unchanged.
            this.firstPicker.setInputEnabled(countyLoaded);
        }
        if ((dirtyFlags & 0xc00000080L) != 0) {
            this.firstPicker.setInputText(countyChoiceName);
        }
        if ((dirtyFlags & 0xc00004000L) != 0) {
            this.secondPicker.setHasError(fineTypeHasError);
        }
        if ((dirtyFlags & 0xc00100000L) != 0) {
            this.secondPicker.setInputEnabled(fineTypeLoaded);
        }
        if ((dirtyFlags & 0xc00040000L) != 0) {
            this.secondPicker.setInputText(fineTypeChoiceName);
        }
        if ((dirtyFlags & 0xc00000008L) != 0) {
            this.thirdPicker.setHasError(institutionHasError);
        }
        if ((dirtyFlags & 0xc10000000L) != 0) {
            this.thirdPicker.setInputEnabled(institutionLoaded);
        }
        if ((dirtyFlags & 0xc04000000L) != 0) {
            this.thirdPicker.setInputText(institutionChoiceName);
        }
        if ((dirtyFlags & 0xc00000004L) != 0) {
            this.amountInput.setEnabled(amountEnabled);
        }
        if ((dirtyFlags & 0xc00010000L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the echo
            // of a user edit sent through textChangedCallback does not reset the field.
            TextViewBindingAdapter.setText(this.amountInput, amountText);
        }
        if ((dirtyFlags & 0xc00080000L) != 0) {
            // The error resource and the validity flag come from the same boxed value: null passes
            // null as the resource and true as valid.
            this.nameInput.setInputTextErrorResId(nameInputErrorResId);
            this.nameInput.setInputTextValid(nameInputErrorMissing);
        }
        if (nameInputHintFlags != 0) {
            this.nameInput.setInputTextHint(nameInputHint);
        }
        if ((dirtyFlags & 0xd00000000L) != 0) {
            // Like phoneInput and emailInput, nameInput is handed the LiveData object rather than
            // its value.
            this.nameInput.setInputTextLiveData(nameInputText);
        }
        if (beneficiaryInputErrorFlags != 0) {
            this.phoneInput.setInputTextError(beneficiaryInputError);
        }
        if ((dirtyFlags & 0xc00000002L) != 0) {
            this.phoneInput.setInputTextLiveData(beneficiaryInputText);
        }
        if ((dirtyFlags & 0xc00000010L) != 0) {
            this.phoneInput.setInputTextValid(beneficiaryInputValid);
        }
        if (emailInputErrorFlags != 0) {
            this.emailInput.setInputTextError(emailInputError);
        }
        if ((dirtyFlags & 0xc00008000L) != 0) {
            this.emailInput.setInputTextLiveData(emailInputText);
        }
        if ((dirtyFlags & 0xc01000000L) != 0) {
            this.emailInput.setInputTextValid(emailInputValid);
        }
        if ((dirtyFlags & 0xc00800000L) != 0) {
            BindingAdapters.bindLoadingVisibility(this.dividerView, loadStateLiveData);
        }
        if ((dirtyFlags & 0xc40000000L) != 0) {
            BindingAdapters.setVisible(this.fifthCard, fifthCardVisible);
        }
        if ((dirtyFlags & 0xc00000040L) != 0) {
            // The radio group is driven from the beneficiary LiveData object, and user checks come
            // back through beneficiaryChangedCallback.
            BindingAdapters.bindBeneficiary(this.radioGroup, beneficiaryLiveData);
        }
        if (labelVisibleFlags != 0) {
            BindingAdapters.setVisible(this.labelView, labelVisible);
        }
        if ((dirtyFlags & 0xc00001000L) != 0) {
            BindingAdapters.setVisible(this.titleText, amountDisplayVisible);
            // setTextResource receives 0 when the id was null; titleText is hidden in that case.
            BindingAdapters.setTextResource(this.titleText, amountDisplayResId);
        }
        if (amountErrorTextFlags != 0) {
            TextViewBindingAdapter.setText(this.issueDateLabel, amountErrorText);
            this.issueDateLabel.setTextColor(amountErrorTextColor);
        }
        if ((dirtyFlags & 0xc00000020L) != 0) {
            BindingAdapters.setVisible(this.amountLabel, startDateErrorVisible);
        }
        if (issueDateTextFlags != 0) {
            TextViewBindingAdapter.setText(this.userTypeLabel, issueDateText);
            this.userTypeLabel.setTextColor(issueDateTextColor);
        }
        // Bit 33 or a view-model or full rebind updates identifierLabel's visibility.
        if ((dirtyFlags & 0xe00000000L) != 0) {
            BindingAdapters.setVisible(this.identifierLabel, noticeDateErrorVisible);
        }
        if ((dirtyFlags & 0xc00400000L) != 0) {
            BindingAdapters.setVisible(this.fineTypeText, dateErrorVisible);
        }
        if ((dirtyFlags & 0xc80000000L) != 0) {
            BindingAdapters.setTextResource(this.fineTypeText, dateErrorResId);
        }
        if ((dirtyFlags & 0xc20000000L) != 0) {
            BindingAdapters.setVisible(this.beneficiaryText, finesUnavailableVisible);
        }
        if ((dirtyFlags & 0xc02000000L) != 0) {
            BindingAdapters.setTextResource(this.beneficiaryText, finesUnavailableResId);
        }
        // hintText shows only when the view model supplied a label. footerText shows that label or
        // the fallback string, colored by the same null test.
        if (fileLabelTextFlags != 0) {
            BindingAdapters.setVisible(this.hintText, fileLabelSet);
            TextViewBindingAdapter.setText(this.footerText, fileLabel);
            this.footerText.setTextColor(fileLabelTextColor);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        // Dispatches on the id each ClickHandler was built with: 1 fineTypeLabel, 2 firstPicker, 3
        // thirdPicker, 4 secondPicker, 5 issueDateText, 6 firstCard, 7 secondCard, 8 thirdCard, 9
        // submitButton. The view model is read at click time, so with no view model set the click
        // does nothing.
        switch(sourceId) {
            case 1: {
                app.viewmodel.CoroutineViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 2: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onCountyClicked();
                }
                break;
            }
            case 3: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onInstitutionClicked();
                }
                break;
            }
            case 4: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onFineTypeClicked();
                }
                break;
            }
            // Ids 5 and 8 both call openAttachmentOptions, so clicks on issueDateText and
            // thirdCard lead to the same action.
            case 5: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.openAttachmentOptions();
                }
                break;
            }
            case 6: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onIssueDateClicked();
                }
                break;
            }
            case 7: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onNoticeDateClicked();
                }
                break;
            }
            case 8: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.openAttachmentOptions();
                }
                break;
            }
            // The submit button's id; it calls onNextClicked only when a view model is present.
            case 9: {
                PaymentFormViewModel viewModel = this.formViewModel;
                if (viewModel != null) {
                    viewModel.onNextClicked();
                }
                break;
            }
            // Ids outside 1 to 9 are ignored.
            default:
                break;
        }
    }
}
