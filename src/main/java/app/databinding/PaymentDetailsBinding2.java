/*
 * Binds a tax payment form layout to the TaxPaymentViewModel held in mState. The form has five
 * pickers, an amount input, an editable text field, a beneficiary radio group, a payment template
 * view and a pay button. Each LiveData the form reads is registered under a local id from 0 to 29.
 * A change to one of them makes onFieldChange set bit 1<<id in mDirtyFlags_1, while setViewModel
 * sets bit 30 and invalidateAll sets bit 31. executeBindings takes and clears those bits, re-reads
 * only the LiveData whose bits are set, and pushes the results into the views. User input comes
 * back through click and checked callbacks that call view model methods, and through two inverse
 * listeners that write the edit text and the radio selection into view model LiveData.
 */
package app.databinding;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.common.views.PaymentTemplateView;
import com.evdavel.dalratia.domain.models.choose.Choice;
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.input.InputFilters;
import callback.CheckChangeHandler;
import callback.ClickHandler;
import app.payment.viewmodel.ChoiceRequestViewModel;
import app.payment.ui.TaxPaymentViewModel;
import app.resource.Resource;
import app.text.CheckedChangeBindingsKt;
import app.text.InputFilterBindingsKt;

/**
 * Every rebind mask in executeBindings joins 0xc0000000 (bits 30 and 31) with the bits of the
 * values it reads. So replacing the view model or invalidating refreshes every value, while a
 * single LiveData change refreshes only the views that depend on it.
 */
public class PaymentDetailsBinding2 extends PaymentFormBinding3 implements ClickHandler.ClickCallback, CheckChangeHandler.CheckChangeCallback {

    /**
     * Gives the bindings array slot, 15 to 28, for each of these view ids. Slots 0 to 14 are the
     * layout's tagged views, which mapBindings fills itself, with slot 0 being the root
     * MotionLayout.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.amountErrorTextView, 15);
        viewIndexMap.put(R.id.abTitleTextView, 16);
        viewIndexMap.put(R.id.abSubtitleTextView, 17);
        viewIndexMap.put(R.id.abAppBar, 18);
        viewIndexMap.put(R.id.abGuideHorizontalStart, 19);
        viewIndexMap.put(R.id.abGuideHorizontalEnd, 20);
        viewIndexMap.put(R.id.abSeparatorView, 21);
        viewIndexMap.put(R.id.otherBeneficiary, 22);
        viewIndexMap.put(R.id.selfBeneficiary, 23);
        viewIndexMap.put(R.id.abButtonImageView, 24);
        viewIndexMap.put(R.id.amountCurrencyDivider, 25);
        viewIndexMap.put(R.id.titleTextView, 26);
        viewIndexMap.put(R.id.abBackgroundImageView, 27);
        viewIndexMap.put(R.id.thinBarrier, 28);
    }
    /**
     * Each listener is built once in the constructor with a fixed source id from 1 to 8. The click
     * ids go to onClick and id 7 goes to onCheckedChanged; the listeners are attached to views
     * only on a full rebind.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener5;
    private final CompoundButton.OnCheckedChangeListener checkedListener7;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener8;
    /**
     * Runs when editText's text changes, once executeBindings has attached it through
     * setTextWatcher. It copies the text into viewModel.getSearchText(), which executeBindings
     * observes under local id 29. While mState or its search text LiveData is null, the typed text
     * is not stored anywhere.
     */
    private InverseBindingListener noteEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel
            TaxPaymentViewModel viewModel = mState;
            // noteEdit.getText()
            String noteEditGetText = TextViewBindingAdapter.getTextString(editText);
            // viewModel.searchText
            MutableLiveData viewModelSearchText1 = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText1 = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText1) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // Setting the value notifies the observer registered under id 29, so a rebind
                    // follows that writes the same text back to editText.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which keeps the cursor in place and ends the round trip.
                    viewModelSearchText1.setValue(noteEditGetText);
                }
            }
        }
    };
    /**
     * Runs when the radio group's checked button changes, once bindRadioListener has attached it.
     * The selection is turned into a PaymentBeneficiary and stored in viewModel.getBeneficiary().
     * executeBindings observes that LiveData under local id 15 and hands it back to
     * bindBeneficiary, so both directions meet in the same LiveData.
     */
    private InverseBindingListener paymentGrouppaymentOptionsAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.beneficiary
            MutableLiveData viewModelBeneficiary_1 = null;
            // viewModel
            TaxPaymentViewModel viewModel = mState;
            // BindingAdapters.getSelectedBeneficiary(paymentGroup)
            PaymentBeneficiary viewModelBeneficiaryBindingAdaptersGetSelectedBeneficiaryPaymentGroup = null;
            // viewModel.beneficiary != null
            boolean viewModelBeneficiaryJavaLangObjectNull_2 = false;
            // paymentGroup
            RadioGroup paymentGroup = PaymentDetailsBinding2.this.radioGroup;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The selection is read before the view model check, so the radio group is queried
            // even when there is no view model to receive the value.
            viewModelBeneficiaryBindingAdaptersGetSelectedBeneficiaryPaymentGroup = BindingAdapters.getSelectedBeneficiary(paymentGroup);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelBeneficiary_1 = viewModel.getBeneficiary();

                viewModelBeneficiaryJavaLangObjectNull_2 = (viewModelBeneficiary_1) != (null);
                if (viewModelBeneficiaryJavaLangObjectNull_2) {


                    viewModelBeneficiary_1.setValue(viewModelBeneficiaryBindingAdaptersGetSelectedBeneficiaryPaymentGroup);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is already true during construction; the
     * constructor's invalidateAll then replaces this with bit 31 alone. Bits 32 to 35 are never
     * stored here; they appear only on the local copy inside executeBindings.
     */
    private long mDirtyFlags_1 = -(0x1L);

    /**
     * mapBindings walks root and collects 29 views into an array, using viewIndexMap for the views
     * found by id. The private constructor then casts each slot to the matching view field of the
     * base class.
     */
    public PaymentDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, viewIndexMap));
    }

    private PaymentDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 30 is the number of local field ids the base class keeps LiveData observers for,
        // matching cases 0 to 29 in onFieldChange.
        super(bindingComponent, root, 30
                , (Barrier) bindings[25]
                , (MaterialButton) bindings[14]
                , (DalratiaInputPickerView) bindings[6]
                , (DalratiaInputPickerView) bindings[8]
                , (DalratiaInputPickerView) bindings[7]
                , (DalratiaInputPickerView) bindings[9]
                , (CardView) bindings[27]
                , (AppCompatEditText) bindings[11]
                , (Guideline) bindings[20]
                , (Guideline) bindings[19]
                , (DalratiaInputTextView) bindings[10]
                , (View) bindings[15]
                , (MotionLayout) bindings[0]
                , (DalratiaInputPickerView) bindings[3]
                , (PaymentTemplateView) bindings[13]
                , (CardView) bindings[4]
                , (MaterialRadioButton) bindings[23]
                , (MaterialRadioButton) bindings[22]
                , (RadioGroup) bindings[2]
                , (TextView) bindings[5]
                , (Spinner) bindings[24]
                , (NestedScrollView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[26]
                , (TextView) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[28]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
        );
        // mapBindings found these views by their binding tags; clearing the tags leaves the views
        // untagged once they are bound.
        this.payButton.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.thirdPicker.setTag(null);
        this.fourthPicker.setTag(null);
        this.editText.setTag(null);
        this.inputText.setTag(null);
        this.motionLayout.setTag(null);
        this.fifthPicker.setTag(null);
        this.paymentTemplateView.setTag(null);
        this.secondCard.setTag(null);
        this.radioGroup.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener2 = new ClickHandler(this, 2);
        clickListener6 = new ClickHandler(this, 6);
        clickListener5 = new ClickHandler(this, 5);
        checkedListener7 = new CheckChangeHandler(this, 7);
        clickListener3 = new ClickHandler(this, 3);
        clickListener1 = new ClickHandler(this, 1);
        clickListener4 = new ClickHandler(this, 4);
        clickListener8 = new ClickHandler(this, 8);
        // The first full rebind must come after the listeners are built, because only the full
        // rebind branch of executeBindings attaches them to their views.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags. Bit 31 is in every mask, so this alone recomputes
     * every value and also reinstalls the listeners, fixed hints, error texts and input filters.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock matters because LiveData observers and setViewModel also write these flags.
            mDirtyFlags_1 = 0x80000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the id of the viewModel variable
        if (34 == variableId) {
            setViewModel((TaxPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TaxPaymentViewModel viewModel) {
        // The field is written before the flag is set; executeBindings takes the flags first and
        // reads mState afterwards.
        this.mState = viewModel;
        synchronized (this) {
            // Bit 30 is in every mask of executeBindings, so each LiveData is fetched again from
            // the new view model and its observer registration moves to it. With a null view
            // model, each value falls back to null or false.
            mDirtyFlags_1 |= 0x40000000L;
        }
        // Lets observers of this binding's own properties hear that variable 34 changed.
        notifyPropertyChanged(34);
        // Schedules executeBindings rather than running it at once, so several changes can share
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTaxBillTypeRequestSubmitted((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTaxBillTypeRequestSelectedChoice((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelLoading((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeViewModelPaymentSourceRequestSelectedChoice((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelInstitutionTypeSuccessPayload((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelInstitutionTypeRequestSubmitted((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelPaymentSourceRequestSubmitted((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelPaymentDescriptionSuccessPayload((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelPaymentDescriptionErrorPayload((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelTemplatesLoaderSubmitted((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelTemplates((MediatorLiveData) object, fieldId);
            case 11:
                return onChangeViewModelTaxBillTypeRequestErrorPayload((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelPaymentSourceRequestReady((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelPaymentSourceRequestErrorPayload((MutableLiveData) object, fieldId);
            case 14:
                return onChangeViewModelTemplatesLoaderReady((MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModelTaxBillTypeRequestReady((MutableLiveData) object, fieldId);
            case 16:
                return onChangeViewModelTaxBillTypeRequestSuccessPayload((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelTemplatesLoaderSuccessPayload((MutableLiveData) object, fieldId);
            case 18:
                return onChangeViewModelTemplatesLoaderErrorPayload((MutableLiveData) object, fieldId);
            case 19:
                return onChangeViewModelTermsAccepted((LiveData) object, fieldId);
            case 20:
                return onChangeViewModelPaymentMethodErrorPayload((MutableLiveData) object, fieldId);
            case 21:
                return onChangeViewModelInstitutionTypeReady((MutableLiveData) object, fieldId);
            case 22:
                return onChangeViewModelTemplatesLoaded((LiveData) object, fieldId);
            case 23:
                return onChangeViewModelPaymentMethodReady((MutableLiveData) object, fieldId);
            case 24:
                return onChangeViewModelInstitutionTypeRequestErrorPayload((MutableLiveData) object, fieldId);
            case 25:
                return onChangeViewModelTaxBillTypeRequestErrorMessage((MediatorLiveData) object, fieldId);
            case 26:
                return onChangeViewModelUpdateTotalAmount((LiveData) object, fieldId);
            case 27:
                return onChangeViewModelPaymentSourceRequestSuccessPayload((MutableLiveData) object, fieldId);
            case 28:
                return onChangeViewModelInstitutionTypeSelectedChoice((MutableLiveData) object, fieldId);
            case 29:
                return onChangeViewModelSearchText((MediatorLiveData) object, fieldId);
        }
        // An id outside 0 to 29 reports no change, so no rebind is requested.
        return false;
    }

    // in the handlers below, field id 0 stands for any change (BR._all)
    private boolean onChangeViewModelTaxBillTypeRequestSubmitted(MutableLiveData viewModelTaxBillTypeRequestSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is the template loader's selected choice (id 1), whose name becomes fifthPicker's
     * text.
     */
    private boolean onChangeViewModelTaxBillTypeRequestSelectedChoice(MutableLiveData viewModelTaxBillTypeRequestSelectedChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is the institution type label (id 2), which becomes the inputText hint, or a fixed
     * string when it is empty.
     */
    private boolean onChangeViewModelLoading(MediatorLiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 is the tax type selection's chosen item (id 3), shown as fourthPicker's text.
     */
    private boolean onChangeViewModelPaymentSourceRequestSelectedChoice(MutableLiveData viewModelPaymentSourceRequestSelectedChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is the amount error source (id 4), which drives inputText's error id and valid state
     * together.
     */
    private boolean onChangeViewModelInstitutionTypeSuccessPayload(LiveData viewModelInstitutionTypeSuccessPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 is the tax type selection's submitted flag (id 5), which enables or disables
     * fourthPicker.
     */
    private boolean onChangeViewModelInstitutionTypeRequestSubmitted(MutableLiveData viewModelInstitutionTypeRequestSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 is the institution type selection's submitted flag (id 6), which enables or disables
     * thirdPicker.
     */
    private boolean onChangeViewModelPaymentSourceRequestSubmitted(MutableLiveData viewModelPaymentSourceRequestSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 is the terms accepted LiveData (id 7), which sets the save-template switch on
     * paymentTemplateView.
     */
    private boolean onChangeViewModelPaymentDescriptionSuccessPayload(LiveData viewModelPaymentDescriptionSuccessPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is the resource state LiveData (id 8), handed to bindLoadingVisibility for
     * dividerView.
     */
    private boolean onChangeViewModelPaymentDescriptionErrorPayload(LiveData viewModelPaymentDescriptionErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 is the beneficiary name input (id 9), passed whole to
     * paymentTemplateView.setInputTextLiveData.
     */
    private boolean onChangeViewModelTemplatesLoaderSubmitted(MutableLiveData viewModelTemplatesLoaderSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 is the templates enabled flag (id 10), which shows or hides fifthPicker.
     */
    private boolean onChangeViewModelTemplates(MediatorLiveData viewModelTemplates, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 is the tax enabled flag (id 11), which enables or disables editText.
     */
    private boolean onChangeViewModelTaxBillTypeRequestErrorPayload(LiveData viewModelTaxBillTypeRequestErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 is the institution selection's ready flag (id 12); when it is not true, secondPicker
     * shows an error.
     */
    private boolean onChangeViewModelPaymentSourceRequestReady(MutableLiveData viewModelPaymentSourceRequestReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 is the institution selection's chosen item (id 13), shown as secondPicker's text.
     */
    private boolean onChangeViewModelPaymentSourceRequestErrorPayload(MutableLiveData viewModelPaymentSourceRequestErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 is the institution selection's submitted flag (id 14), which enables or disables
     * secondPicker.
     */
    private boolean onChangeViewModelTemplatesLoaderReady(MutableLiveData viewModelTemplatesLoaderReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 is the beneficiary LiveData (id 15), which bindBeneficiary applies to the radio
     * group.
     */
    private boolean onChangeViewModelTaxBillTypeRequestReady(MutableLiveData viewModelTaxBillTypeRequestReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 is the beneficiary state (id 16). It drives secondCard visibility and also the
     * firstText title, so the title mask includes it.
     */
    private boolean onChangeViewModelTaxBillTypeRequestSuccessPayload(LiveData viewModelTaxBillTypeRequestSuccessPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 is the county selection's chosen item (id 17), shown as firstPicker's text.
     */
    private boolean onChangeViewModelTemplatesLoaderSuccessPayload(MutableLiveData viewModelTemplatesLoaderSuccessPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 is the county selection's submitted flag (id 18), which enables or disables
     * firstPicker.
     */
    private boolean onChangeViewModelTemplatesLoaderErrorPayload(MutableLiveData viewModelTemplatesLoaderErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 is the options expanded flag (id 19), which decides whether the firstText title can
     * show.
     */
    private boolean onChangeViewModelTermsAccepted(LiveData viewModelTermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 20 is the description LiveData (id 20), passed whole to inputText.setInputTextLiveData.
     */
    private boolean onChangeViewModelPaymentMethodErrorPayload(MutableLiveData viewModelPaymentMethodErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 21 is the template loader's ready flag (id 21); when it is not true, fifthPicker shows
     * an error.
     */
    private boolean onChangeViewModelInstitutionTypeReady(MutableLiveData viewModelInstitutionTypeReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 22 is the input error source (id 22), which both shows or hides secondText and gives it
     * a text resource.
     */
    private boolean onChangeViewModelTemplatesLoaded(LiveData viewModelTemplatesLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 23 is the county selection's ready flag (id 23); when it is not true, firstPicker shows
     * an error.
     */
    private boolean onChangeViewModelPaymentMethodReady(MutableLiveData viewModelPaymentMethodReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 24 is the tax type selection's ready flag (id 24); when it is not true, fourthPicker
     * shows an error.
     */
    private boolean onChangeViewModelInstitutionTypeRequestErrorPayload(MutableLiveData viewModelInstitutionTypeRequestErrorPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 25 is the self beneficiary enabled flag (id 25), used for paymentTemplateView's
     * visibility and its save-templates switch.
     */
    private boolean onChangeViewModelTaxBillTypeRequestErrorMessage(MediatorLiveData viewModelTaxBillTypeRequestErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 26 is the error message text (id 26), shown by paymentTemplateView as its template
     * error.
     */
    private boolean onChangeViewModelUpdateTotalAmount(LiveData viewModelUpdateTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 27 is the institution type selection's ready flag (id 27); when it is not true,
     * thirdPicker shows an error.
     */
    private boolean onChangeViewModelPaymentSourceRequestSuccessPayload(MutableLiveData viewModelPaymentSourceRequestSuccessPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 28 is the institution type selection's chosen item (id 28), shown as thirdPicker's text.
     */
    private boolean onChangeViewModelInstitutionTypeSelectedChoice(MutableLiveData viewModelInstitutionTypeSelectedChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 29 is the search text (id 29), written into editText and filled back from it by the
     * inverse text listener.
     */
    private boolean onChangeViewModelSearchText(MediatorLiveData viewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_1 |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from fifthPicker, the picker whose visibility follows the templates
                    // enabled flag.
                    viewModel.openPaymentTemplates();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from fourthPicker, the picker that shows the tax type choice.
                    viewModel.openTaxTypePicker();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from secondPicker, the picker that shows the institution choice.
                    viewModel.openInstitutionPicker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from firstPicker, the picker that shows the county choice.
                    viewModel.openCountyPicker();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from fourthText, which is also given a click listener on a full
                    // rebind.
                    viewModel.onOptionsCardClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from thirdPicker, the picker that shows the institution type choice.
                    viewModel.openInstitutionTypePicker();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                TaxPaymentViewModel viewModel = mState;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from payButton; any guarding against repeated taps is left to the
                    // view model.
                    viewModel.submitPayment();
                }
                break;
            }
        }
    }
    /**
     * Only checkedListener7, on paymentTemplate, routes here, so sourceId is not checked. The new
     * checked state goes to onTermsAcceptedChanged.
     */
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        TaxPaymentViewModel viewModel = mState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTermsAcceptedChanged(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass, rather than being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        TaxPaymentViewModel viewModel = mState;
        // bit 0x80000000 marks a full rebind
        InputFilter[] descriptionFilters = (dirtyFlags & 0x80000000L) != 0L ? InputFilters.INSTANCE.getDescriptionFilters() : null;
        Boolean templateEnabled;
        Boolean optionsVisibleValue;
        boolean optionsCollapsed;
        boolean templateHasError;
        boolean taxTypeHasError;
        boolean institutionHasError;
        String institutionName;
        MutableLiveData templateName;
        Boolean saveTemplateChecked;
        LiveData paymentResource;
        Boolean countyEnabled;
        String templateChoiceName;
        int infoMessageResId;
        boolean infoMessageVisible;
        boolean saveTemplateVisible;
        Boolean institutionEnabled;
        String institutionTypeName;
        boolean templatePickerVisible;
        String countyName;
        MutableLiveData amountText;
        String templateErrorText;
        Boolean taxTypeEnabled;
        boolean countyHasError;
        MutableLiveData beneficiary;
        boolean institutionTypeHasError;
        boolean amountValid;
        boolean noteEnabled;
        Boolean saveTemplateVisibleValue;
        Boolean institutionTypeEnabled;
        String taxTypeName;
        boolean amountHintNotEmpty;
        LiveData optionsVisibleData;
        Integer amountErrorResId;
        boolean optionsVisible;
        String amountHint;
        String searchText;

        if ((dirtyFlags & 0xffffffffL) != 0L) {
            // The hint comes from the institution type label LiveData (id 2). A null or empty
            // label is replaced after this block by a fixed string resource.
            long hintMask = dirtyFlags & 0xc0000004L;
            if (hintMask != 0L) {
                LiveData hintData = viewModel != null ? viewModel.getInstitutionTypeLabel() : null;
                updateLiveDataRegistration(2, hintData);
                amountHint = hintData != null ? (String) hintData.getValue() : null;
                boolean hintEmpty = TextUtils.isEmpty(amountHint);
                amountHintNotEmpty = !hintEmpty;
                if (hintMask != 0L) {
                    // Records the branch in the local flags: bit 35 when the label has text, bit
                    // 34 when it is empty.
                    dirtyFlags |= !hintEmpty ? 0x800000000L : 0x400000000L;
                }
            } else {
                amountHint = null;
                amountHintNotEmpty = false;
            }
            // This outer mask is the union of the three inner masks. The institution type
            // ChoiceRequestViewModel is therefore fetched once whenever its submitted, ready or
            // selected choice value changed, or when the view model itself did.
            if ((dirtyFlags & 0xd8000040L) != 0L) {
                ChoiceRequestViewModel institutionTypeRequest = viewModel != null ? viewModel.getInstitutionTypeSelection() : null;
                if ((dirtyFlags & 0xc0000040L) != 0L) {
                    LiveData enabledData = institutionTypeRequest != null ? institutionTypeRequest.getSubmitted() : null;
                    updateLiveDataRegistration(6, enabledData);
                    // Kept as a nullable Boolean, because setInputEnabled takes the value as it
                    // is, null included.
                    institutionTypeEnabled = enabledData != null ? (Boolean) enabledData.getValue() : null;
                } else {
                    institutionTypeEnabled = null;
                }
                if ((dirtyFlags & 0xc8000000L) != 0L) {
                    LiveData validData = institutionTypeRequest != null ? institutionTypeRequest.getReady() : null;
                    updateLiveDataRegistration(27, validData);
                    // safeUnbox turns a missing Boolean into false, so a null ready value counts
                    // as an error. For example, ready null gives hasError true, and ready true
                    // gives false.
                    institutionTypeHasError = !ViewDataBinding.safeUnbox(validData != null ? (Boolean) validData.getValue() : null);
                } else {
                    institutionTypeHasError = false;
                }
                if ((dirtyFlags & 0xd0000000L) != 0L) {
                    LiveData choiceData = institutionTypeRequest != null ? institutionTypeRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(28, choiceData);
                    Choice choice = choiceData != null ? (Choice) choiceData.getValue() : null;
                    // A missing choice, or a missing selection LiveData, clears the picker text to
                    // null.
                    institutionTypeName = choice != null ? choice.getName() : null;
                } else {
                    institutionTypeName = null;
                }
            } else {
                institutionTypeName = null;
                institutionTypeHasError = false;
                institutionTypeEnabled = null;
            }
            if ((dirtyFlags & 0xc0000010L) != 0L) {
                LiveData errorData = viewModel != null ? viewModel.getAmountErrorSource() : null;
                updateLiveDataRegistration(4, errorData);
                amountErrorResId = errorData != null ? (Integer) errorData.getValue() : null;
                // The amount counts as valid exactly when there is no error resource id. A null
                // value gives valid true and a null id; any id gives valid false.
                amountValid = amountErrorResId == null;
            } else {
                amountErrorResId = null;
                amountValid = false;
            }
            if ((dirtyFlags & 0xc0000080L) != 0L) {
                LiveData checkedData = viewModel != null ? viewModel.getTermsAccepted() : null;
                updateLiveDataRegistration(7, checkedData);
                saveTemplateChecked = checkedData != null ? (Boolean) checkedData.getValue() : null;
            } else {
                saveTemplateChecked = null;
            }
            if ((dirtyFlags & 0xc0000100L) != 0L) {
                // The LiveData object itself, not its value, is what bindLoadingVisibility
                // receives for dividerView.
                paymentResource = viewModel != null ? viewModel.getResourceStateSource() : null;
                updateLiveDataRegistration(8, paymentResource);
                if (paymentResource != null) {
                    // value is read but the live data itself is bound
                    Resource resource = (Resource) paymentResource.getValue();
                }
            } else {
                paymentResource = null;
            }
            if ((dirtyFlags & 0xc0000200L) != 0L) {
                // The beneficiary name input LiveData is handed whole to
                // paymentTemplateView.setInputTextLiveData.
                templateName = viewModel != null ? viewModel.getBeneficiaryNameInput() : null;
                updateLiveDataRegistration(9, templateName);
                if (templateName != null) {
                    String templateNameValue = (String) templateName.getValue();
                }
            } else {
                templateName = null;
            }
            if ((dirtyFlags & 0xc0000400L) != 0L) {
                LiveData pickerVisibleData = viewModel != null ? viewModel.getTemplatesEnabled() : null;
                updateLiveDataRegistration(10, pickerVisibleData);
                // A null templates enabled value counts as false, which hides fifthPicker.
                templatePickerVisible = ViewDataBinding.safeUnbox(pickerVisibleData != null ? (Boolean) pickerVisibleData.getValue() : null);
            } else {
                templatePickerVisible = false;
            }
            if ((dirtyFlags & 0xc0000800L) != 0L) {
                LiveData noteEnabledData = viewModel != null ? viewModel.getTaxEnabled() : null;
                updateLiveDataRegistration(11, noteEnabledData);
                // A null tax enabled value counts as false, which disables editText.
                noteEnabled = ViewDataBinding.safeUnbox(noteEnabledData != null ? (Boolean) noteEnabledData.getValue() : null);
            } else {
                noteEnabled = false;
            }
            // Same union pattern for the county selection: bits 17, 18 and 23 with 30 and 31
            // decide whether its ChoiceRequestViewModel is fetched at all.
            if ((dirtyFlags & 0xc0860000L) != 0L) {
                ChoiceRequestViewModel countyRequest = viewModel != null ? viewModel.getCountySelection() : null;
                if ((dirtyFlags & 0xc0020000L) != 0L) {
                    LiveData choiceData = countyRequest != null ? countyRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(17, choiceData);
                    Choice choice = choiceData != null ? (Choice) choiceData.getValue() : null;
                    countyName = choice != null ? choice.getName() : null;
                } else {
                    countyName = null;
                }
                if ((dirtyFlags & 0xc0040000L) != 0L) {
                    LiveData enabledData = countyRequest != null ? countyRequest.getSubmitted() : null;
                    updateLiveDataRegistration(18, enabledData);
                    countyEnabled = enabledData != null ? (Boolean) enabledData.getValue() : null;
                } else {
                    countyEnabled = null;
                }
                if ((dirtyFlags & 0xc0800000L) != 0L) {
                    LiveData validData = countyRequest != null ? countyRequest.getReady() : null;
                    updateLiveDataRegistration(23, validData);
                    countyHasError = !ViewDataBinding.safeUnbox(validData != null ? (Boolean) validData.getValue() : null);
                } else {
                    countyHasError = false;
                }
            } else {
                countyName = null;
                countyEnabled = null;
                countyHasError = false;
            }
            if ((dirtyFlags & 0xc0008000L) != 0L) {
                // The beneficiary LiveData is passed whole to bindBeneficiary, and the inverse
                // radio listener writes into the same object.
                beneficiary = viewModel != null ? viewModel.getBeneficiary() : null;
                updateLiveDataRegistration(15, beneficiary);
                if (beneficiary != null) {
                    PaymentBeneficiary beneficiaryValue = (PaymentBeneficiary) beneficiary.getValue();
                }
            } else {
                beneficiary = null;
            }
            // Same union pattern for the template loader: bits 0, 1 and 21 with 30 and 31.
            if ((dirtyFlags & 0xc0200003L) != 0L) {
                ChoiceRequestViewModel templateRequest = viewModel != null ? viewModel.getTemplatesLoader() : null;
                if ((dirtyFlags & 0xc0000001L) != 0L) {
                    LiveData enabledData = templateRequest != null ? templateRequest.getSubmitted() : null;
                    updateLiveDataRegistration(0, enabledData);
                    templateEnabled = enabledData != null ? (Boolean) enabledData.getValue() : null;
                } else {
                    templateEnabled = null;
                }
                if ((dirtyFlags & 0xc0000002L) != 0L) {
                    LiveData choiceData = templateRequest != null ? templateRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(1, choiceData);
                    Choice choice = choiceData != null ? (Choice) choiceData.getValue() : null;
                    templateChoiceName = choice != null ? choice.getName() : null;
                } else {
                    templateChoiceName = null;
                }
                if ((dirtyFlags & 0xc0200000L) != 0L) {
                    LiveData validData = templateRequest != null ? templateRequest.getReady() : null;
                    updateLiveDataRegistration(21, validData);
                    templateHasError = !ViewDataBinding.safeUnbox(validData != null ? (Boolean) validData.getValue() : null);
                } else {
                    templateHasError = false;
                }
            } else {
                templateEnabled = null;
                templateChoiceName = null;
                templateHasError = false;
            }
            if ((dirtyFlags & 0xc0010000L) != 0L) {
                // The beneficiary state drives secondCard visibility. Its raw Boolean is kept as
                // optionsVisibleValue, which serves as the fallback when the title re-reads this
                // state below.
                optionsVisibleData = viewModel != null ? viewModel.getBeneficiaryState() : null;
                updateLiveDataRegistration(16, optionsVisibleData);
                optionsVisibleValue = optionsVisibleData != null ? (Boolean) optionsVisibleData.getValue() : null;
                optionsVisible = ViewDataBinding.safeUnbox(optionsVisibleValue);
            } else {
                optionsVisibleData = null;
                optionsVisibleValue = null;
                optionsVisible = false;
            }
            // Includes bit 16 as well as bit 19, because the title depends on both the expanded
            // flag and the beneficiary state.
            long expandedMask = dirtyFlags & 0xc0090000L;
            if (expandedMask != 0L) {
                LiveData expandedData = viewModel != null ? viewModel.getOptionsExpanded() : null;
                updateLiveDataRegistration(19, expandedData);
                boolean optionsExpanded = ViewDataBinding.safeUnbox(expandedData != null ? (Boolean) expandedData.getValue() : null);
                optionsCollapsed = !optionsExpanded;
                if (expandedMask != 0L) {
                    // Bit 33 marks the options as collapsed and bit 32 as expanded. Only bit 33 is
                    // tested later, to re-read the beneficiary state for the title.
                    dirtyFlags |= !optionsExpanded ? 0x200000000L : 0x100000000L;
                }
            } else {
                optionsCollapsed = false;
            }
            if ((dirtyFlags & 0xc0100000L) != 0L) {
                // The description LiveData is passed whole to inputText.setInputTextLiveData.
                amountText = viewModel != null ? viewModel.getDescription() : null;
                updateLiveDataRegistration(20, amountText);
                if (amountText != null) {
                    String amountTextValue = (String) amountText.getValue();
                }
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 0xc0400000L) != 0L) {
                LiveData infoData = viewModel != null ? viewModel.getInputErrorSource() : null;
                updateLiveDataRegistration(22, infoData);
                Integer infoMessageValue = infoData != null ? (Integer) infoData.getValue() : null;
                // For example, a null value gives visible false and id 0, while a set id gives
                // visible true with that id.
                infoMessageVisible = infoMessageValue != null;
                infoMessageResId = ViewDataBinding.safeUnbox(infoMessageValue);
            } else {
                infoMessageResId = 0;
                infoMessageVisible = false;
            }
            if ((dirtyFlags & 0xc2000000L) != 0L) {
                LiveData saveVisibleData = viewModel != null ? viewModel.getSelfBeneficiaryEnabled() : null;
                updateLiveDataRegistration(25, saveVisibleData);
                // The same Boolean is used twice: unboxed for the view's visibility, and as a
                // nullable Boolean for setShouldDisplaySaveTemplatesSwitch.
                saveTemplateVisibleValue = saveVisibleData != null ? (Boolean) saveVisibleData.getValue() : null;
                saveTemplateVisible = ViewDataBinding.safeUnbox(saveTemplateVisibleValue);
            } else {
                saveTemplateVisibleValue = null;
                saveTemplateVisible = false;
            }
            if ((dirtyFlags & 0xc4000000L) != 0L) {
                LiveData errorTextData = viewModel != null ? viewModel.getErrorMessage() : null;
                updateLiveDataRegistration(26, errorTextData);
                // The error message text goes to paymentTemplateView as its template error.
                templateErrorText = errorTextData != null ? (String) errorTextData.getValue() : null;
            } else {
                templateErrorText = null;
            }
            // 0xe0000000 covers bits 29, 30 and 31, so the search text is re-read when it changes,
            // when the view model changes, or on a full rebind.
            if ((dirtyFlags & 0xe0000000L) != 0L) {
                LiveData searchData = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(29, searchData);
                searchText = searchData != null ? (String) searchData.getValue() : null;
            } else {
                searchText = null;
            }
            if ((dirtyFlags & 0xc1000028L) != 0L) {
                // Same union pattern for the tax type selection: bits 3, 5 and 24 with 30 and 31.
                ChoiceRequestViewModel taxTypeRequest = viewModel != null ? viewModel.getTaxTypeSelection() : null;
                if ((dirtyFlags & 0xc0000008L) != 0L) {
                    LiveData choiceData = taxTypeRequest != null ? taxTypeRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(3, choiceData);
                    Choice choice = choiceData != null ? (Choice) choiceData.getValue() : null;
                    taxTypeName = choice != null ? choice.getName() : null;
                } else {
                    taxTypeName = null;
                }
                if ((dirtyFlags & 0xc0000020L) != 0L) {
                    LiveData enabledData = taxTypeRequest != null ? taxTypeRequest.getSubmitted() : null;
                    updateLiveDataRegistration(5, enabledData);
                    taxTypeEnabled = enabledData != null ? (Boolean) enabledData.getValue() : null;
                } else {
                    taxTypeEnabled = null;
                }
                if ((dirtyFlags & 0xc1000000L) != 0L) {
                    LiveData validData = taxTypeRequest != null ? taxTypeRequest.getReady() : null;
                    updateLiveDataRegistration(24, validData);
                    taxTypeHasError = !ViewDataBinding.safeUnbox(validData != null ? (Boolean) validData.getValue() : null);
                } else {
                    taxTypeHasError = false;
                }
            } else {
                taxTypeEnabled = null;
                taxTypeHasError = false;
                taxTypeName = null;
            }
            if ((dirtyFlags & 0xc0007000L) != 0L) {
                // Same union pattern for the institution selection: bits 12, 13 and 14 with 30 and
                // 31.
                ChoiceRequestViewModel institutionRequest = viewModel != null ? viewModel.getInstitutionSelection() : null;
                if ((dirtyFlags & 0xc0001000L) != 0L) {
                    LiveData validData = institutionRequest != null ? institutionRequest.getReady() : null;
                    updateLiveDataRegistration(12, validData);
                    institutionHasError = !ViewDataBinding.safeUnbox(validData != null ? (Boolean) validData.getValue() : null);
                } else {
                    institutionHasError = false;
                }
                if ((dirtyFlags & 0xc0002000L) != 0L) {
                    LiveData choiceData = institutionRequest != null ? institutionRequest.getSelectedChoice() : null;
                    updateLiveDataRegistration(13, choiceData);
                    Choice choice = choiceData != null ? (Choice) choiceData.getValue() : null;
                    institutionName = choice != null ? choice.getName() : null;
                } else {
                    institutionName = null;
                }
                if ((dirtyFlags & 0xc0004000L) != 0L) {
                    LiveData enabledData = institutionRequest != null ? institutionRequest.getSubmitted() : null;
                    updateLiveDataRegistration(14, enabledData);
                    institutionEnabled = enabledData != null ? (Boolean) enabledData.getValue() : null;
                } else {
                    institutionEnabled = null;
                }
            } else {
                institutionName = null;
                institutionEnabled = null;
                institutionHasError = false;
            }
        } else {
            // No low bit is set, so every value takes its default. Every setter mask below tests
            // low bits, so none of them runs in this case.
            countyEnabled = null;
            countyName = null;
            institutionName = null;
            taxTypeEnabled = null;
            noteEnabled = false;
            searchText = null;
            taxTypeName = null;
            amountErrorResId = null;
            institutionTypeEnabled = null;
            institutionTypeName = null;
            institutionEnabled = null;
            institutionHasError = false;
            optionsVisibleData = null;
            beneficiary = null;
            templateErrorText = null;
            saveTemplateVisibleValue = null;
            amountHint = null;
            countyHasError = false;
            templateChoiceName = null;
            institutionTypeHasError = false;
            templateEnabled = null;
            templatePickerVisible = false;
            amountValid = false;
            optionsCollapsed = false;
            amountHintNotEmpty = false;
            optionsVisibleValue = null;
            optionsVisible = false;
            amountText = null;
            templateHasError = false;
            taxTypeHasError = false;
            infoMessageResId = 0;
            saveTemplateVisible = false;
            infoMessageVisible = false;
            templateName = null;
            saveTemplateChecked = null;
            paymentResource = null;
        }
        // the title depends on the options only while they are collapsed
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                optionsVisibleData = viewModel.getBeneficiaryState();
            }
            updateLiveDataRegistration(16, optionsVisibleData);
            // If the beneficiary state was fetched here, its current value wins; with no view
            // model, the Boolean read earlier is the fallback. For example, suppose only
            // optionsExpanded (bit 19) changed to false. The beneficiary state block was then
            // skipped and left optionsVisible false, and this re-read restores it to the current
            // state, say true.
            optionsVisible = ViewDataBinding.safeUnbox(optionsVisibleData != null ? (Boolean) optionsVisibleData.getValue() : optionsVisibleValue);
        }
        // The fallback string is read from inputText's resources only when the hint is being
        // recomputed and the label was null or empty. A label that has text is kept as it is.
        long hintFlags = dirtyFlags & 0xc0000004L;
        if (hintFlags != 0L) {
            if (!amountHintNotEmpty) {
                amountHint = this.inputText.getResources().getString(2131952060);
            }
        } else {
            amountHint = null;
        }
        long titleFlags = dirtyFlags & 0xc0090000L;
        // The title shows only when the options are collapsed and the beneficiary state is true.
        // Collapsed with the state true gives visible; expanded gives hidden whatever the state.
        boolean titleVisible = titleFlags != 0L ? optionsCollapsed ? optionsVisible : false : false;

        // Runs only after invalidateAll, not after setViewModel (bit 30 alone). Listeners need no
        // rebinding for a new view model, because each callback reads mState when it fires.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            // Each picker gets its click handler here, along with a fixed error text and hint
            // resolved from that view's own resources.
            DebouncedClickListener.install(this.payButton, this.clickListener8);
            DebouncedClickListener.install(this.firstPicker, this.clickListener3);
            this.firstPicker.setErrorText(this.firstPicker.getResources().getString(2131951869));
            this.firstPicker.setInputHint(this.firstPicker.getResources().getString(2131952082));
            DebouncedClickListener.install(this.secondPicker, this.clickListener5);
            this.secondPicker.setErrorText(this.secondPicker.getResources().getString(2131951869));
            this.secondPicker.setInputHint(this.secondPicker.getResources().getString(2131952050));
            DebouncedClickListener.install(this.thirdPicker, this.clickListener4);
            this.thirdPicker.setErrorText(this.thirdPicker.getResources().getString(2131951869));
            this.thirdPicker.setInputHint(this.thirdPicker.getResources().getString(2131952051));
            DebouncedClickListener.install(this.fourthPicker, this.clickListener6);
            this.fourthPicker.setErrorText(this.fourthPicker.getResources().getString(2131951869));
            this.fourthPicker.setInputHint(this.fourthPicker.getResources().getString(2131952061));
            // Attaches the inverse listener, so typing in editText flows into the view model's
            // search text.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, noteEditandroidTextAttrChanged);
            BindingAdapters.setFormattedAmount(this.editText, null, Boolean.FALSE, null);
            // descriptionFilters was fetched only because bit 31 is set, the same condition that
            // guards this branch, so it is not null here.
            InputFilterBindingsKt.setDalratiaInputFilters(this.inputText, descriptionFilters);
            DebouncedClickListener.install(this.fifthPicker, this.clickListener2);
            this.fifthPicker.setErrorText(this.fifthPicker.getResources().getString(2131951869));
            this.fifthPicker.setInputHint(this.fifthPicker.getResources().getString(2131952052));
            // Switch changes on paymentTemplateView reach onCheckedChanged through
            // checkedListener7, and from there onTermsAcceptedChanged.
            CheckedChangeBindingsKt.onCheckedChange(this.paymentTemplateView, this.checkedListener7);
            // Radio changes run paymentGrouppaymentOptionsAttrChanged, which stores the selected
            // beneficiary in the view model.
            BindingAdapters.bindRadioListener(this.radioGroup, paymentGrouppaymentOptionsAttrChanged);
            // Clicks on fourthText reach onOptionsCardClicked through source id 1.
            DebouncedClickListener.install(this.fourthText, this.clickListener1);
        }
        // Each setter below uses the same mask that computed its value, so the placeholder
        // defaults from skipped branches never reach a view.
        if ((dirtyFlags & 0xc0800000L) != 0L) {
            this.firstPicker.setHasError(countyHasError);
        }
        if ((dirtyFlags & 0xc0040000L) != 0L) {
            this.firstPicker.setInputEnabled(countyEnabled);
        }
        if ((dirtyFlags & 0xc0020000L) != 0L) {
            this.firstPicker.setInputText(countyName);
        }
        if ((dirtyFlags & 0xc0001000L) != 0L) {
            this.secondPicker.setHasError(institutionHasError);
        }
        if ((dirtyFlags & 0xc0004000L) != 0L) {
            this.secondPicker.setInputEnabled(institutionEnabled);
        }
        if ((dirtyFlags & 0xc0002000L) != 0L) {
            this.secondPicker.setInputText(institutionName);
        }
        if ((dirtyFlags & 0xc8000000L) != 0L) {
            this.thirdPicker.setHasError(institutionTypeHasError);
        }
        if ((dirtyFlags & 0xc0000040L) != 0L) {
            this.thirdPicker.setInputEnabled(institutionTypeEnabled);
        }
        if ((dirtyFlags & 0xd0000000L) != 0L) {
            this.thirdPicker.setInputText(institutionTypeName);
        }
        if ((dirtyFlags & 0xc1000000L) != 0L) {
            this.fourthPicker.setHasError(taxTypeHasError);
        }
        if ((dirtyFlags & 0xc0000020L) != 0L) {
            this.fourthPicker.setInputEnabled(taxTypeEnabled);
        }
        if ((dirtyFlags & 0xc0000008L) != 0L) {
            this.fourthPicker.setInputText(taxTypeName);
        }
        if ((dirtyFlags & 0xc0000800L) != 0L) {
            this.editText.setEnabled(noteEnabled);
        }
        if ((dirtyFlags & 0xe0000000L) != 0L) {
            // Written only on bits 29, 30 or 31; text the user types comes back into searchText
            // through the inverse listener.
            TextViewBindingAdapter.setText(this.editText, searchText);
        }
        if ((dirtyFlags & 0xc0000010L) != 0L) {
            // The error id and the valid flag come from the same LiveData read, so they are always
            // pushed together.
            this.inputText.setInputTextErrorResId(amountErrorResId);
            this.inputText.setInputTextValid(amountValid);
        }
        if (hintFlags != 0L) {
            this.inputText.setInputTextHint(amountHint);
        }
        if ((dirtyFlags & 0xc0100000L) != 0L) {
            this.inputText.setInputTextLiveData(amountText);
        }
        if ((dirtyFlags & 0xc0000100L) != 0L) {
            // The loading visibility of dividerView follows the resource state LiveData handed
            // over here.
            BindingAdapters.bindLoadingVisibility(this.dividerView, paymentResource);
        }
        if ((dirtyFlags & 0xc0000400L) != 0L) {
            BindingAdapters.setVisible(this.fifthPicker, templatePickerVisible);
        }
        if ((dirtyFlags & 0xc0200000L) != 0L) {
            this.fifthPicker.setHasError(templateHasError);
        }
        if ((dirtyFlags & 0xc0000001L) != 0L) {
            this.fifthPicker.setInputEnabled(templateEnabled);
        }
        if ((dirtyFlags & 0xc0000002L) != 0L) {
            this.fifthPicker.setInputText(templateChoiceName);
        }
        if ((dirtyFlags & 0xc2000000L) != 0L) {
            // Visibility and the save-templates switch both come from the self beneficiary enabled
            // value read in one pass.
            BindingAdapters.setVisible(this.paymentTemplateView, saveTemplateVisible);
            this.paymentTemplateView.setShouldDisplaySaveTemplatesSwitch(saveTemplateVisibleValue);
        }
        if ((dirtyFlags & 0xc0000200L) != 0L) {
            this.paymentTemplateView.setInputTextLiveData(templateName);
        }
        if ((dirtyFlags & 0xc0000080L) != 0L) {
            this.paymentTemplateView.setSaveTemplateChecked(saveTemplateChecked);
        }
        if ((dirtyFlags & 0xc4000000L) != 0L) {
            this.paymentTemplateView.setTemplateErrorText(templateErrorText);
        }
        if ((dirtyFlags & 0xc0010000L) != 0L) {
            // Uses the beneficiary state, while the title further down combines that state with
            // the expanded flag.
            BindingAdapters.setVisible(this.secondCard, optionsVisible);
        }
        if ((dirtyFlags & 0xc0008000L) != 0L) {
            // Pushes the beneficiary LiveData into the radio group. User selections return through
            // the inverse listener attached on a full rebind.
            BindingAdapters.bindBeneficiary(this.radioGroup, beneficiary);
        }
        if (titleFlags != 0L) {
            // titleFlags covers bits 16, 19, 30 and 31, so the title is refreshed when either the
            // options state or the expanded flag changes.
            BindingAdapters.setVisible(this.firstText, titleVisible);
        }
        if ((dirtyFlags & 0xc0400000L) != 0L) {
            // Visibility follows infoMessageVisible, so a null id hides secondText even
            // though 0 is still passed as the text resource.
            BindingAdapters.setVisible(this.secondText, infoMessageVisible);
            BindingAdapters.setTextResource(this.secondText, infoMessageResId);
        }
    }
}
