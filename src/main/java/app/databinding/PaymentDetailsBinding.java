/*
 * Connects a payment form's view model to its layout, pushing LiveData values into six input
 * fields and a template panel, and sending the submit button, a text view click and the template
 * switch back to the view model. Each of the 27 observed LiveData objects owns one bit of
 * mDirtyFlags, and onFieldChange sets that bit when its value changes. setViewModel sets bit 27
 * and invalidateAll sets bit 28. executeBindings takes and clears the flags under the lock,
 * re-reads and re-registers each LiveData whose own bit, bit 27 or bit 28 is set, and updates only
 * the view properties tied to those bits. Integer error and hint values are string resource ids,
 * looked up only when nonzero, and listeners, input types and filters are set only on a pass that
 * carries bit 28.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.common.views.PaymentTemplateView;

import callback.CheckChangeHandler;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.input.InputFilters;
import app.text.CheckedChangeBindingsKt;
import app.text.InputFilterBindingsKt;
import app.ui.personaldata.PaymentFormViewModel;
import app.viewmodel.CoroutineViewModel;

/**
 * Implements both callback interfaces so that each handler built in the constructor calls back
 * into this instance with the id it was given, and onClick and onCheckedChanged branch on that id.
 */
public class PaymentDetailsBinding extends PaymentFormBinding2 implements CheckChangeHandler.CheckChangeCallback, ClickHandler.ClickCallback {
    /**
     * Filled in the static block, this maps view ids to slots 10 through 16 of the bindings array,
     * so mapBindings can place views it finds by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    // Bits 0-26 track the observed view-model fields, bit 27 the view model, bit 28 the initial binding.
    private long mDirtyFlags;
    /**
     * Created once in the constructor. The ids passed there route callbacks: 1 is mLabelOne, 3
     * is mSubmitButton and 2 is the template switch.
     */
    private final View.OnClickListener mPrimaryClickListener;
    /**
     * Built with id 2 and attached to mPaymentTemplate during the first pass. onCheckedChanged
     * does not test its source id because this is the only check-change handler the class creates.
     */
    private final CompoundButton.OnCheckedChangeListener mSaveTemplateListener;
    /**
     * Built with id 1 and installed on mLabelOne, so its clicks reach the id 1 branch of onClick
     * and end in emitUnitEvent.
     */
    private final View.OnClickListener mSecondaryClickListener;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, leaving only bit 28 set. Every mask tested in
            // executeBindings includes bit 28, so this one bit reruns every block as well as the
            // one-time setup. For example, 0x10000000 & 0x18000002 is nonzero, so the identifier
            // error is refreshed too.
            this.mDirtyFlags = 268435456;
        }
        // Asks the base class to schedule executeBindings. The flags set above are what that pass
        // will act on.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((PaymentFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public PaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root into a 17-slot array, indexes 0 through 16, using the views'
        // binding tags plus sViewsWithIds for slots 10 through 16. The private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 27 passed up is the number of local observed fields, matching localFieldId values 0
        // through 26 in onFieldChange and the registration slots used in executeBindings. The
        // array index given to each view must agree with the layout that mapBindings scanned.
        super(bindingComponent, root, 27, (MaterialButton) bindings[9], (Guideline) bindings[14], (Guideline) bindings[13], (DalratiaInputTextView) bindings[7], (DalratiaInputTextView) bindings[6], (DalratiaInputTextView) bindings[5], (DalratiaInputTextView) bindings[4], (DalratiaInputTextView) bindings[3], (DalratiaInputTextView) bindings[2], (MotionLayout) bindings[0], (PaymentTemplateView) bindings[8], (NestedScrollView) bindings[12], (TextView) bindings[1], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[10]);
        // Marks everything dirty. invalidateAll at the end of the constructor replaces this with
        // bit 28 alone, which still reaches every block.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these ten views. The views found through
        // sViewsWithIds are not cleared here.
        this.mSubmitButton.setTag(null);
        this.mFieldOne.setTag(null);
        this.mFieldTwo.setTag(null);
        this.mFieldThree.setTag(null);
        this.mFieldFour.setTag(null);
        this.mFieldFive.setTag(null);
        this.mFieldSix.setTag(null);
        this.mMotionLayout.setTag(null);
        this.mPaymentTemplate.setTag(null);
        this.mLabelOne.setTag(null);
        // Associates this binding with the root view so that the binding can later be found from
        // its root.
        setRootTag(root);
        // The three handlers are final fields and must exist before the first executeBindings
        // pass, because that pass installs them on mPaymentTemplate, mSubmitButton and mLabelOne.
        this.mSaveTemplateListener = new CheckChangeHandler(this, 2);
        this.mPrimaryClickListener = new ClickHandler(this, 3);
        this.mSecondaryClickListener = new ClickHandler(this, 1);
        // Starts the first full pass: bit 28 fetches and registers every LiveData and runs the
        // one-time view setup.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBit1((MutableLiveData) object, fieldId);
            case 1:
                return onChangeBit2((LiveData) object, fieldId);
            case 2:
                return onChangeBit4((LiveData) object, fieldId);
            case 3:
                return onChangeBit8((LiveData) object, fieldId);
            case 4:
                return onChangeBit10((LiveData) object, fieldId);
            case 5:
                return onChangeBit20((LiveData) object, fieldId);
            case 6:
                return onChangeBit40((MutableLiveData) object, fieldId);
            case 7:
                return onChangeBit80((LiveData) object, fieldId);
            case 8:
                return onChangeBit100((MediatorLiveData) object, fieldId);
            case 9:
                return onChangeBit200((MutableLiveData) object, fieldId);
            case 10:
                return onChangeBit400((LiveData) object, fieldId);
            case 11:
                return onChangeBit800((LiveData) object, fieldId);
            case 12:
                return onChangeBit1000((LiveData) object, fieldId);
            case 13:
                return onChangeBit2000((LiveData) object, fieldId);
            case 14:
                return onChangeBit4000((LiveData) object, fieldId);
            case 15:
                return onChangeBit8000((MutableLiveData) object, fieldId);
            case 16:
                return onChangeBit10000((MutableLiveData) object, fieldId);
            case 17:
                return onChangeBit20000((LiveData) object, fieldId);
            case 18:
                return onChangeBit40000((MutableLiveData) object, fieldId);
            case 19:
                return onChangeBit80000((LiveData) object, fieldId);
            case 20:
                return onChangeBit100000((LiveData) object, fieldId);
            case 21:
                return onChangeBit200000((LiveData) object, fieldId);
            case 22:
                return onChangeBit400000((MutableLiveData) object, fieldId);
            case 23:
                return onChangeBit800000((LiveData) object, fieldId);
            case 24:
                return onChangeBit1000000((LiveData) object, fieldId);
            case 25:
                return onChangeBit2000000((LiveData) object, fieldId);
            case 26:
                return onChangeBit4000000((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the bit, meaning the LiveData value itself changed. Any other fieldId
     * returns false, so no rebind follows. Bit 0x1 makes the next pass re-fetch getOtherPersonName
     * and hand it to mFieldThree.
     */
    private boolean onChangeBit1(MutableLiveData viewModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 reruns the getIdentifierError block, which resolves the resource id and updates
     * mFieldSix's error text.
     */
    private boolean onChangeBit2(LiveData<Integer> viewModelIdentifierError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 reruns the getEmailError block and updates mFieldFour's error text.
     */
    private boolean onChangeBit4(LiveData<Integer> viewModelEmailError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 reruns the getIdentifierHint block and updates mFieldSix's hint.
     */
    private boolean onChangeBit8(LiveData<Integer> viewModelIdentifierHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 0x10 re-reads getAddressValid and passes the boxed value, possibly null, to
     * mFieldOne.setInputTextValid.
     */
    private boolean onChangeBit10(LiveData<Boolean> viewModelAddressValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x20 re-reads getSaveAsTemplate and pushes it into mPaymentTemplate's switch state.
     */
    private boolean onChangeBit20(LiveData<Boolean> viewModelSaveAsTemplate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x40 re-fetches getTemplateName and hands that LiveData to mPaymentTemplate.
     */
    private boolean onChangeBit40(MutableLiveData viewModelTemplateName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 0x80 re-reads getEmailValid for mFieldFour's valid state.
     */
    private boolean onChangeBit80(LiveData<Boolean> viewModelEmailValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 0x100 re-reads getTemplatesEnabled, which decides the visibility flag passed for
     * mPaymentTemplate.
     */
    private boolean onChangeBit100(MediatorLiveData viewModelTemplateVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 0x200 re-fetches getIdentifier and hands it to mFieldSix.
     */
    private boolean onChangeBit200(MutableLiveData viewModelIdentifier, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x400 re-reads getOtherIdentifierValid for mFieldTwo's valid state.
     */
    private boolean onChangeBit400(LiveData<Boolean> viewModelOtherIdentifierValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 0x800 reruns the getOtherPersonLabel block, which supplies mFieldThree's hint resource.
     */
    private boolean onChangeBit800(LiveData<Integer> viewModelNameHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 0x1000 reruns the getOtherAddressError block and updates mFieldOne's error text.
     */
    private boolean onChangeBit1000(LiveData<Integer> viewModelAddressError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 0x2000 reruns the getOtherIdentifierError block and updates mFieldTwo's error text.
     */
    private boolean onChangeBit2000(LiveData<Integer> viewModelOtherIdentifierError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Bit 0x4000 re-reads getVariablePayer, which decides the visibility flag passed for
     * mFieldOne.
     */
    private boolean onChangeBit4000(LiveData<Boolean> viewModelAddressVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Bit 0x8000 re-fetches getOtherPersonIdentifier and hands it to mFieldTwo.
     */
    private boolean onChangeBit8000(MutableLiveData viewModelOtherIdentifier, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Bit 0x10000 re-fetches getConfirmEmail and hands it to mFieldFive.
     */
    private boolean onChangeBit10000(MutableLiveData viewModelConfirmEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Bit 0x20000 reruns the getOtherPersonEnabled block, whose integer value is used as
     * mFieldTwo's hint resource.
     */
    private boolean onChangeBit20000(LiveData<Integer> viewModelOtherIdentifierHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Bit 0x40000 re-fetches getOtherPersonAddress and hands it to mFieldOne.
     */
    private boolean onChangeBit40000(MutableLiveData viewModelAddress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Bit 0x80000 re-reads getSubmitError and passes the string unchanged to mPaymentTemplate's
     * error text.
     */
    private boolean onChangeBit80000(LiveData<String> viewModelTemplateError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * Bit 0x100000 re-reads getFixedPayer, which decides the visibility flag passed for
     * mFieldFour.
     */
    private boolean onChangeBit100000(LiveData<Boolean> viewModelEmailVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        return true;
    }

    /**
     * Bit 0x200000 re-reads getIdentifierValid for mFieldSix's valid state.
     */
    private boolean onChangeBit200000(LiveData<Boolean> viewModelIdentifierValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        return true;
    }

    /**
     * Bit 0x400000 re-fetches getEmail and hands it to mFieldFour.
     */
    private boolean onChangeBit400000(MutableLiveData viewModelEmail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Bit 0x800000 re-reads getConfirmEmailValid for mFieldFive's valid state.
     */
    private boolean onChangeBit800000(LiveData<Boolean> viewModelConfirmEmailValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608;
        }
        return true;
    }

    /**
     * Bit 0x1000000 reruns the getConfirmEmailError block and updates mFieldFive's error text.
     */
    private boolean onChangeBit1000000(LiveData<Integer> viewModelConfirmEmailError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        return true;
    }

    /**
     * Bit 0x2000000 re-reads getNameValid for mFieldThree's valid state.
     */
    private boolean onChangeBit2000000(LiveData<Boolean> viewModelNameValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 33554432;
        }
        return true;
    }

    /**
     * Bit 0x4000000, the highest observed slot, reruns the getNameError block and updates
     * mFieldThree's error text.
     */
    private boolean onChangeBit4000000(LiveData<Integer> viewModelNameError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 67108864;
        }
        return true;
    }

    public void setViewModel(PaymentFormViewModel viewModel) {
        // The field is written before bit 27 is set, so the pass that sees the bit reads the new
        // model. Bit 27 is in every block's mask, so all 27 LiveData are fetched from the new
        // model and re-registered, which replaces the observations on the old model's objects.
        // Null is accepted: every getter is skipped, the values fall back to null, 0 or false, and
        // each slot is registered with null.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 134217728;
        }
        // Reports the change under variable id 34, the same id that setVariable accepts.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // app.handler.ClickHandler.ClickCallback
    public final void onClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            CoroutineViewModel coroutineViewModel = this.mViewModel;
            if (coroutineViewModel != null) {
                coroutineViewModel.emitUnitEvent();
            }
        } else if (sourceId == 3) {
            PaymentFormViewModel paymentFormViewModel = this.mViewModel;
            if (paymentFormViewModel != null) {
                paymentFormViewModel.submit();
            }
        }
    }

    @Override // app.handler.CheckChangeHandler.CheckChangeCallback
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Forwards the switch's new checked state to setSaveAsTemplate whatever the source id. If
        // the view model then updates getSaveAsTemplate, bit 0x20 brings that value back into
        // mPaymentTemplate on the next pass.
        PaymentFormViewModel paymentFormViewModel = this.mViewModel;
        if (paymentFormViewModel != null) {
            paymentFormViewModel.setSaveAsTemplate(callbackArg_1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen together under the lock. A change that arrives
            // mid-pass sets a fresh bit in mDirtyFlags and schedules another pass instead of being
            // lost by this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so every block in this pass uses the same view model, even if setViewModel
        // runs concurrently.
        PaymentFormViewModel viewModel = this.mViewModel;
        InputFilter[] numericFilters;
        InputFilter[] nameFilters;
        // Filters are fetched only on the bit 28 pass, the only pass that applies them at the
        // one-time setup below.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            InputFilters inputFilters = InputFilters.INSTANCE;
            numericFilters = inputFilters.getCnpFilter();
            nameFilters = inputFilters.getLastNameFilters();
        } else {
            nameFilters = null;
            numericFilters = null;
        }
        int identifierErrorRes;
        Boolean emailValid;
        Boolean otherIdentifierValid;
        int hasAddressError;
        MutableLiveData otherIdentifier;
        int hasOtherIdentifierError;
        int hasOtherIdentifierHint;
        MutableLiveData name;
        Boolean addressValid;
        MutableLiveData identifier;
        Boolean saveAsTemplate;
        boolean templateVisible;
        MutableLiveData templateName;
        int emailErrorRes;
        int nameHintRes;
        int addressErrorRes;
        MutableLiveData confirmEmail;
        int otherIdentifierHintRes;
        boolean emailVisible;
        Boolean identifierValid;
        MutableLiveData email;
        int confirmEmailErrorRes;
        int hasNameError;
        int hasEmailError;
        int hasNameHint;
        String templateError;
        Boolean confirmEmailValid;
        int hasIdentifierError;
        int nameErrorRes;
        int identifierHintRes;
        int otherIdentifierErrorRes;
        int hasConfirmEmailError;
        int hasIdentifierHint;
        boolean addressVisible;
        Boolean nameValid;
        MutableLiveData address;
        // 0x1fffffff covers bits 0 through 28. When none of them is set, no LiveData needs
        // re-reading, and the else branch at the end gives every local its default.
        if ((0x1fffffffL & dirtyFlags) != 0L) {
            // Each block's mask is its own bit plus bits 27 and 28, here 0x1 | 0x8000000 |
            // 0x10000000. A new view model or a full invalidation therefore reruns every block.
            if ((dirtyFlags & 0x18000001L) != 0L) {
                if (viewModel != null) {
                    name = viewModel.getOtherPersonName();
                } else {
                    name = null;
                }
                // Registers this LiveData in slot 0, so its changes return through onFieldChange
                // as bit 0x1. The call happens even when the value is null, so a missing view
                // model leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, name);
                if (name != null) {
                    String nameValue = (String) name.getValue();
                }
            } else {
                name = null;
            }
            long dirtyIdentifierError = dirtyFlags & 0x18000002L;
            if (dirtyIdentifierError != 0L) {
                LiveData<Integer> identifierErrorData;
                if (viewModel != null) {
                    identifierErrorData = viewModel.getIdentifierError();
                } else {
                    identifierErrorData = null;
                }
                updateLiveDataRegistration(1, identifierErrorData);
                // safeUnbox turns a null LiveData or a null value into 0, which counts as no
                // error. For example, an unset error value gives identifierErrorRes 0 and
                // hasIdentifierError 0.
                identifierErrorRes = ViewDataBinding.safeUnbox(identifierErrorData != null ? identifierErrorData.getValue() : null);
                if (identifierErrorRes != 0) {
                    hasIdentifierError = 1;
                } else {
                    hasIdentifierError = 0;
                }
                if (dirtyIdentifierError != 0L) {
                    if (hasIdentifierError != 0) {
                        // Sets one of two derived bits in the local copy only. Bit 36
                        // (0x1000000000) means a resource to look up and bit 35 means none. Only
                        // bit 36 is tested later, where it gates the getString call, so a zero id
                        // is never passed to getString.
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                identifierErrorRes = 0;
                hasIdentifierError = 0;
            }
            long dirtyEmailError = dirtyFlags & 0x18000004L;
            if (dirtyEmailError != 0L) {
                LiveData<Integer> emailErrorData;
                if (viewModel != null) {
                    emailErrorData = viewModel.getEmailError();
                } else {
                    emailErrorData = null;
                }
                updateLiveDataRegistration(2, emailErrorData);
                emailErrorRes = ViewDataBinding.safeUnbox(emailErrorData != null ? emailErrorData.getValue() : null);
                if (emailErrorRes != 0) {
                    hasEmailError = 1;
                } else {
                    hasEmailError = 0;
                }
                if (dirtyEmailError != 0L) {
                    if (hasEmailError != 0) {
                        // Bit 32 (0x100000000) enables the email error lookup, and bit 31 records
                        // that there is none.
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                emailErrorRes = 0;
                hasEmailError = 0;
            }
            long dirtyIdentifierHint = dirtyFlags & 0x18000008L;
            if (dirtyIdentifierHint != 0L) {
                LiveData<Integer> identifierHintData;
                if (viewModel != null) {
                    identifierHintData = viewModel.getIdentifierHint();
                } else {
                    identifierHintData = null;
                }
                updateLiveDataRegistration(3, identifierHintData);
                identifierHintRes = ViewDataBinding.safeUnbox(identifierHintData != null ? identifierHintData.getValue() : null);
                if (identifierHintRes != 0) {
                    hasIdentifierHint = 1;
                } else {
                    hasIdentifierHint = 0;
                }
                if (dirtyIdentifierHint != 0L) {
                    if (hasIdentifierHint != 0) {
                        // Bit 46 (0x400000000000) enables the identifier hint lookup, and bit 45
                        // records that there is none.
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                identifierHintRes = 0;
                hasIdentifierHint = 0;
            }
            if ((dirtyFlags & 0x18000010L) != 0L) {
                LiveData<Boolean> addressValidData;
                if (viewModel != null) {
                    addressValidData = viewModel.getAddressValid();
                } else {
                    addressValidData = null;
                }
                updateLiveDataRegistration(4, addressValidData);
                if (addressValidData != null) {
                    // Boolean states stay boxed here, so null is passed on to setInputTextValid
                    // unchanged instead of being turned into false.
                    addressValid = addressValidData.getValue();
                } else {
                    addressValid = null;
                }
            } else {
                addressValid = null;
            }
            if ((dirtyFlags & 0x18000020L) != 0L) {
                LiveData<Boolean> saveAsTemplateData;
                if (viewModel != null) {
                    saveAsTemplateData = viewModel.getSaveAsTemplate();
                } else {
                    saveAsTemplateData = null;
                }
                updateLiveDataRegistration(5, saveAsTemplateData);
                if (saveAsTemplateData != null) {
                    saveAsTemplate = saveAsTemplateData.getValue();
                } else {
                    saveAsTemplate = null;
                }
            } else {
                saveAsTemplate = null;
            }
            if ((dirtyFlags & 0x18000040L) != 0L) {
                if (viewModel != null) {
                    templateName = viewModel.getTemplateName();
                } else {
                    templateName = null;
                }
                updateLiveDataRegistration(6, templateName);
                if (templateName != null) {
                    String templateNameValue = (String) templateName.getValue();
                }
            } else {
                templateName = null;
            }
            if ((dirtyFlags & 0x18000080L) != 0L) {
                LiveData<Boolean> emailValidData;
                if (viewModel != null) {
                    emailValidData = viewModel.getEmailValid();
                } else {
                    emailValidData = null;
                }
                updateLiveDataRegistration(7, emailValidData);
                if (emailValidData != null) {
                    emailValid = emailValidData.getValue();
                } else {
                    emailValid = null;
                }
            } else {
                emailValid = null;
            }
            if ((dirtyFlags & 0x18000100L) != 0L) {
                LiveData<Boolean> templateVisibleData;
                if (viewModel != null) {
                    templateVisibleData = viewModel.getTemplatesEnabled();
                } else {
                    templateVisibleData = null;
                }
                updateLiveDataRegistration(8, templateVisibleData);
                // Visibility values are unboxed, so a null LiveData or a null value becomes false
                // before it reaches BindingAdapters.setVisible.
                templateVisible = ViewDataBinding.safeUnbox(templateVisibleData != null ? templateVisibleData.getValue() : null);
            } else {
                templateVisible = false;
            }
            if ((dirtyFlags & 0x18000200L) != 0L) {
                if (viewModel != null) {
                    identifier = viewModel.getIdentifier();
                } else {
                    identifier = null;
                }
                updateLiveDataRegistration(9, identifier);
                if (identifier != null) {
                    String identifierValue = (String) identifier.getValue();
                }
            } else {
                identifier = null;
            }
            if ((dirtyFlags & 0x18000400L) != 0L) {
                LiveData<Boolean> otherIdentifierValidData;
                if (viewModel != null) {
                    otherIdentifierValidData = viewModel.getOtherIdentifierValid();
                } else {
                    otherIdentifierValidData = null;
                }
                updateLiveDataRegistration(10, otherIdentifierValidData);
                if (otherIdentifierValidData != null) {
                    otherIdentifierValid = otherIdentifierValidData.getValue();
                } else {
                    otherIdentifierValid = null;
                }
            } else {
                otherIdentifierValid = null;
            }
            long dirtyNameHint = dirtyFlags & 0x18000800L;
            if (dirtyNameHint != 0L) {
                LiveData<Integer> nameHintData;
                if (viewModel != null) {
                    nameHintData = viewModel.getOtherPersonLabel();
                } else {
                    nameHintData = null;
                }
                updateLiveDataRegistration(11, nameHintData);
                nameHintRes = ViewDataBinding.safeUnbox(nameHintData != null ? nameHintData.getValue() : null);
                if (nameHintRes != 0) {
                    hasNameHint = 1;
                } else {
                    hasNameHint = 0;
                }
                if (dirtyNameHint != 0L) {
                    if (hasNameHint != 0) {
                        // Bit 42 (0x40000000000) enables the name hint lookup, and bit 41 records
                        // that there is none.
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            } else {
                nameHintRes = 0;
                hasNameHint = 0;
            }
            long dirtyAddressError = dirtyFlags & 0x18001000L;
            if (dirtyAddressError != 0L) {
                LiveData<Integer> addressErrorData;
                if (viewModel != null) {
                    addressErrorData = viewModel.getOtherAddressError();
                } else {
                    addressErrorData = null;
                }
                updateLiveDataRegistration(12, addressErrorData);
                addressErrorRes = ViewDataBinding.safeUnbox(addressErrorData != null ? addressErrorData.getValue() : null);
                if (addressErrorRes != 0) {
                    hasAddressError = 1;
                } else {
                    hasAddressError = 0;
                }
                if (dirtyAddressError != 0L) {
                    // Bit 40 (1099511627776, which is 0x10000000000) enables the address error
                    // lookup, and bit 39 (549755813888) records that there is none.
                    dirtyFlags |= hasAddressError != 0 ? 1099511627776L : 549755813888L;
                }
            } else {
                addressErrorRes = 0;
                hasAddressError = 0;
            }
            long dirtyOtherIdentifierError = dirtyFlags & 0x18002000L;
            if (dirtyOtherIdentifierError != 0L) {
                LiveData<Integer> otherIdentifierErrorData;
                if (viewModel != null) {
                    otherIdentifierErrorData = viewModel.getOtherIdentifierError();
                } else {
                    otherIdentifierErrorData = null;
                }
                updateLiveDataRegistration(13, otherIdentifierErrorData);
                otherIdentifierErrorRes = ViewDataBinding.safeUnbox(otherIdentifierErrorData != null ? otherIdentifierErrorData.getValue() : null);
                if (otherIdentifierErrorRes != 0) {
                    hasOtherIdentifierError = 1;
                } else {
                    hasOtherIdentifierError = 0;
                }
                if (dirtyOtherIdentifierError != 0L) {
                    // Bit 38 (274877906944, which is 0x4000000000) enables the other identifier
                    // error lookup, and bit 37 records that there is none.
                    dirtyFlags |= hasOtherIdentifierError != 0 ? 274877906944L : 137438953472L;
                }
            } else {
                otherIdentifierErrorRes = 0;
                hasOtherIdentifierError = 0;
            }
            if ((dirtyFlags & 0x18004000L) != 0L) {
                LiveData<Boolean> addressVisibleData;
                if (viewModel != null) {
                    addressVisibleData = viewModel.getVariablePayer();
                } else {
                    addressVisibleData = null;
                }
                updateLiveDataRegistration(14, addressVisibleData);
                // getVariablePayer decides this value, and it is passed only to mFieldOne's
                // visibility.
                addressVisible = ViewDataBinding.safeUnbox(addressVisibleData != null ? addressVisibleData.getValue() : null);
            } else {
                addressVisible = false;
            }
            if ((dirtyFlags & 0x18008000L) != 0L) {
                if (viewModel != null) {
                    otherIdentifier = viewModel.getOtherPersonIdentifier();
                } else {
                    otherIdentifier = null;
                }
                updateLiveDataRegistration(15, otherIdentifier);
                if (otherIdentifier != null) {
                    String otherIdentifierValue = (String) otherIdentifier.getValue();
                }
            } else {
                otherIdentifier = null;
            }
            if ((dirtyFlags & 0x18010000L) != 0L) {
                if (viewModel != null) {
                    confirmEmail = viewModel.getConfirmEmail();
                } else {
                    confirmEmail = null;
                }
                updateLiveDataRegistration(16, confirmEmail);
                if (confirmEmail != null) {
                    String confirmEmailValue = (String) confirmEmail.getValue();
                }
            } else {
                confirmEmail = null;
            }
            long dirtyOtherIdentifierHint = dirtyFlags & 0x18020000L;
            if (dirtyOtherIdentifierHint != 0L) {
                LiveData<Integer> otherIdentifierHintData;
                if (viewModel != null) {
                    otherIdentifierHintData = viewModel.getOtherPersonEnabled();
                } else {
                    otherIdentifierHintData = null;
                }
                updateLiveDataRegistration(17, otherIdentifierHintData);
                // The integer from getOtherPersonEnabled is used as mFieldTwo's hint resource id,
                // and zero means no hint.
                otherIdentifierHintRes = ViewDataBinding.safeUnbox(otherIdentifierHintData != null ? otherIdentifierHintData.getValue() : null);
                if (otherIdentifierHintRes != 0) {
                    hasOtherIdentifierHint = 1;
                } else {
                    hasOtherIdentifierHint = 0;
                }
                if (dirtyOtherIdentifierHint != 0L) {
                    // Bit 30 (1073741824, which is 0x40000000) enables the hint lookup, and bit 29
                    // (536870912) records that there is none.
                    dirtyFlags |= hasOtherIdentifierHint != 0 ? 1073741824L : 536870912L;
                }
            } else {
                otherIdentifierHintRes = 0;
                hasOtherIdentifierHint = 0;
            }
            if ((dirtyFlags & 0x18040000L) != 0L) {
                if (viewModel != null) {
                    address = viewModel.getOtherPersonAddress();
                } else {
                    address = null;
                }
                updateLiveDataRegistration(18, address);
                if (address != null) {
                    String addressValue = (String) address.getValue();
                }
            } else {
                address = null;
            }
            if ((dirtyFlags & 0x18080000L) != 0L) {
                LiveData<String> templateErrorData;
                if (viewModel != null) {
                    templateErrorData = viewModel.getSubmitError();
                } else {
                    templateErrorData = null;
                }
                updateLiveDataRegistration(19, templateErrorData);
                if (templateErrorData != null) {
                    // This string is passed through with no resource lookup and no null check, so
                    // a null value reaches setTemplateErrorText as null.
                    templateError = templateErrorData.getValue();
                } else {
                    templateError = null;
                }
            } else {
                templateError = null;
            }
            if ((dirtyFlags & 0x18100000L) != 0L) {
                LiveData<Boolean> emailVisibleData;
                if (viewModel != null) {
                    emailVisibleData = viewModel.getFixedPayer();
                } else {
                    emailVisibleData = null;
                }
                updateLiveDataRegistration(20, emailVisibleData);
                // getFixedPayer decides this value, and it is passed only to mFieldFour's
                // visibility.
                emailVisible = ViewDataBinding.safeUnbox(emailVisibleData != null ? emailVisibleData.getValue() : null);
            } else {
                emailVisible = false;
            }
            if ((dirtyFlags & 0x18200000L) != 0L) {
                LiveData<Boolean> identifierValidData;
                if (viewModel != null) {
                    identifierValidData = viewModel.getIdentifierValid();
                } else {
                    identifierValidData = null;
                }
                updateLiveDataRegistration(21, identifierValidData);
                if (identifierValidData != null) {
                    identifierValid = identifierValidData.getValue();
                } else {
                    identifierValid = null;
                }
            } else {
                identifierValid = null;
            }
            if ((dirtyFlags & 0x18400000L) != 0L) {
                if (viewModel != null) {
                    email = viewModel.getEmail();
                } else {
                    email = null;
                }
                updateLiveDataRegistration(22, email);
                if (email != null) {
                    String emailValue = (String) email.getValue();
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0x18800000L) != 0L) {
                LiveData<Boolean> confirmEmailValidData;
                if (viewModel != null) {
                    confirmEmailValidData = viewModel.getConfirmEmailValid();
                } else {
                    confirmEmailValidData = null;
                }
                updateLiveDataRegistration(23, confirmEmailValidData);
                if (confirmEmailValidData != null) {
                    confirmEmailValid = confirmEmailValidData.getValue();
                } else {
                    confirmEmailValid = null;
                }
            } else {
                confirmEmailValid = null;
            }
            long dirtyConfirmEmailError = dirtyFlags & 0x19000000L;
            if (dirtyConfirmEmailError != 0L) {
                LiveData<Integer> confirmEmailErrorData;
                if (viewModel != null) {
                    confirmEmailErrorData = viewModel.getConfirmEmailError();
                } else {
                    confirmEmailErrorData = null;
                }
                updateLiveDataRegistration(24, confirmEmailErrorData);
                confirmEmailErrorRes = ViewDataBinding.safeUnbox(confirmEmailErrorData != null ? confirmEmailErrorData.getValue() : null);
                if (confirmEmailErrorRes != 0) {
                    hasConfirmEmailError = 1;
                } else {
                    hasConfirmEmailError = 0;
                }
                if (dirtyConfirmEmailError != 0L) {
                    // Bit 44 (17592186044416, which is 0x100000000000) enables the confirm-email
                    // error lookup, and bit 43 records that there is none.
                    dirtyFlags |= hasConfirmEmailError != 0 ? 17592186044416L : 8796093022208L;
                }
            } else {
                confirmEmailErrorRes = 0;
                hasConfirmEmailError = 0;
            }
            if ((dirtyFlags & 0x1a000000L) != 0L) {
                LiveData<Boolean> nameValidData;
                if (viewModel != null) {
                    nameValidData = viewModel.getNameValid();
                } else {
                    nameValidData = null;
                }
                updateLiveDataRegistration(25, nameValidData);
                if (nameValidData != null) {
                    nameValid = nameValidData.getValue();
                } else {
                    nameValid = null;
                }
            } else {
                nameValid = null;
            }
            long dirtyNameError = dirtyFlags & 0x1c000000L;
            if (dirtyNameError != 0L) {
                LiveData<Integer> nameErrorData;
                if (viewModel != null) {
                    nameErrorData = viewModel.getNameError();
                } else {
                    nameErrorData = null;
                }
                updateLiveDataRegistration(26, nameErrorData);
                nameErrorRes = ViewDataBinding.safeUnbox(nameErrorData != null ? nameErrorData.getValue() : null);
                if (nameErrorRes != 0) {
                    hasNameError = 1;
                } else {
                    hasNameError = 0;
                }
                if (dirtyNameError != 0L) {
                    // Bit 34 (17179869184, which is 0x400000000) enables the name error lookup,
                    // and bit 33 records that there is none.
                    dirtyFlags |= hasNameError != 0 ? 17179869184L : 8589934592L;
                }
            } else {
                hasNameError = 0;
                nameErrorRes = 0;
            }
        } else {
            // No bit from 0 to 28 is dirty, so every local gets its default. No derived bits are
            // set in this case, so every lookup and setter below is skipped.
            identifierHintRes = 0;
            confirmEmailErrorRes = 0;
            addressErrorRes = 0;
            nameErrorRes = 0;
            otherIdentifierHintRes = 0;
            otherIdentifierErrorRes = 0;
            nameHintRes = 0;
            identifierErrorRes = 0;
            address = null;
            addressVisible = false;
            emailErrorRes = 0;
            templateError = null;
            saveAsTemplate = null;
            templateName = null;
            identifierValid = null;
            confirmEmailValid = null;
            confirmEmail = null;
            emailValid = null;
            email = null;
            nameValid = null;
            otherIdentifierValid = null;
            hasEmailError = 0;
            hasNameError = 0;
            hasIdentifierError = 0;
            hasNameHint = 0;
            hasAddressError = 0;
            hasConfirmEmailError = 0;
            hasIdentifierHint = 0;
            otherIdentifier = null;
            hasOtherIdentifierError = 0;
            hasOtherIdentifierHint = 0;
            emailVisible = false;
            templateVisible = false;
            name = null;
            addressValid = null;
            identifier = null;
        }
        String nameHint;
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            // getString runs only when the derived bit for a nonzero resource id was set in this
            // pass. That bit cannot be set unless its block ran, so a stale or zero id is never
            // resolved.
            nameHint = getRoot().getContext().getString(nameHintRes);
        } else {
            nameHint = null;
        }
        String identifierError;
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            identifierError = getRoot().getContext().getString(identifierErrorRes);
        } else {
            identifierError = null;
        }
        // These single-line lookups follow the same rule, each gated by its own derived bit:
        // 0x4000000000 for other identifier error, 0x40000000 for other identifier hint,
        // 0x400000000 for name error, 0x10000000000 for address error and 0x100000000 for email
        // error.
        String otherIdentifierError = (dirtyFlags & 0x4000000000L) != 0L ? getRoot().getContext().getString(otherIdentifierErrorRes) : null;
        String otherIdentifierHint = (dirtyFlags & 0x40000000L) != 0L ? getRoot().getContext().getString(otherIdentifierHintRes) : null;
        String nameError = (dirtyFlags & 0x400000000L) != 0L ? getRoot().getContext().getString(nameErrorRes) : null;
        String addressError = (dirtyFlags & 0x10000000000L) != 0L ? getRoot().getContext().getString(addressErrorRes) : null;
        String emailError = (dirtyFlags & 0x100000000L) != 0L ? getRoot().getContext().getString(emailErrorRes) : null;
        String identifierHint;
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            identifierHint = getRoot().getContext().getString(identifierHintRes);
        } else {
            identifierHint = null;
        }
        String confirmEmailError;
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            confirmEmailError = getRoot().getContext().getString(confirmEmailErrorRes);
        } else {
            confirmEmailError = null;
        }
        // A zero resource id means no text, so the view gets an empty string.
        long otherIdentifierHintFlags = dirtyFlags & 0x18020000L;
        // When the block ran and found a nonzero id, the resolved string from above is kept. When
        // its mask is clear the value becomes null, but the matching setter is skipped anyway.
        if (otherIdentifierHintFlags != 0L) {
            if (hasOtherIdentifierHint == 0) {
                otherIdentifierHint = "";
            }
        } else {
            otherIdentifierHint = null;
        }
        long emailErrorFlags = dirtyFlags & 0x18000004L;
        if (emailErrorFlags != 0L) {
            if (hasEmailError == 0) {
                emailError = "";
            }
        } else {
            emailError = null;
        }
        // Uses the name error mask 0x1c000000, which includes bit 26, instead of the 0x18000000
        // family pattern with a low bit.
        long nameErrorFlags = dirtyFlags & 0x1c000000L;
        if (nameErrorFlags != 0L) {
            if (hasNameError == 0) {
                nameError = "";
            }
        } else {
            nameError = null;
        }
        long identifierErrorFlags = dirtyFlags & 0x18000002L;
        if (identifierErrorFlags != 0L) {
            if (hasIdentifierError == 0) {
                identifierError = "";
            }
        } else {
            identifierError = null;
        }
        long otherIdentifierErrorFlags = dirtyFlags & 0x18002000L;
        if (otherIdentifierErrorFlags != 0L) {
            if (hasOtherIdentifierError == 0) {
                otherIdentifierError = "";
            }
        } else {
            otherIdentifierError = null;
        }
        long addressErrorFlags = dirtyFlags & 0x18001000L;
        if (addressErrorFlags != 0L) {
            if (hasAddressError == 0) {
                addressError = "";
            }
        } else {
            addressError = null;
        }
        long nameHintFlags = dirtyFlags & 0x18000800L;
        if (nameHintFlags != 0L) {
            if (hasNameHint == 0) {
                nameHint = "";
            }
        } else {
            nameHint = null;
        }
        // Uses 0x19000000, which includes bit 24 for the confirm-email error.
        long confirmEmailErrorFlags = dirtyFlags & 0x19000000L;
        if (confirmEmailErrorFlags != 0L) {
            if (hasConfirmEmailError == 0) {
                confirmEmailError = "";
            }
        } else {
            confirmEmailError = null;
        }
        long identifierHintFlags = dirtyFlags & 0x18000008L;
        if (identifierHintFlags != 0L) {
            if (hasIdentifierHint == 0) {
                identifierHint = "";
            }
        } else {
            identifierHint = null;
        }
        if ((dirtyFlags & 0x10000000L) != 0L) {
            // One-time setup that runs only when bit 28 is set, meaning the constructor or a later
            // invalidateAll. The submit button's clicks go through DebouncedClickListener to the
            // id 3 branch of onClick.
            DebouncedClickListener.install(this.mSubmitButton, this.mPrimaryClickListener);
            DalratiaInputTextView fieldOne = this.mFieldOne;
            // mFieldOne, mFieldFour and mFieldFive get fixed string resources as hints here. Of
            // those, only mFieldOne's hint is never replaced, since none of the three has a hint
            // LiveData.
            fieldOne.setInputTextHint(fieldOne.getResources().getString(2131952131));
            // mFieldTwo and mFieldSix share an input type and the same numeric filter array
            // fetched at the top of this pass. mFieldThree gets its own input type and the name
            // filters.
            this.mFieldTwo.setInputType(2);
            InputFilterBindingsKt.setDalratiaInputFilters(this.mFieldTwo, numericFilters);
            this.mFieldThree.setInputType(97);
            InputFilterBindingsKt.setDalratiaInputFilters(this.mFieldThree, nameFilters);
            DalratiaInputTextView fieldFour = this.mFieldFour;
            fieldFour.setInputTextHint(fieldFour.getResources().getString(2131952132));
            this.mFieldFour.setInputType(33);
            DalratiaInputTextView fieldFive = this.mFieldFive;
            fieldFive.setInputTextHint(fieldFive.getResources().getString(2131952133));
            this.mFieldFive.setInputType(33);
            this.mFieldSix.setInputType(2);
            InputFilterBindingsKt.setDalratiaInputFilters(this.mFieldSix, numericFilters);
            // Attaches the handler with id 2, so switch changes reach onCheckedChanged and then
            // setSaveAsTemplate.
            CheckedChangeBindingsKt.onCheckedChange(this.mPaymentTemplate, this.mSaveTemplateListener);
            // Always passes TRUE, so the template view is asked to show its save switch. Whether
            // the whole panel shows is decided separately by getTemplatesEnabled further down.
            this.mPaymentTemplate.setShouldDisplaySaveTemplatesSwitch(Boolean.TRUE);
            // mLabelOne's clicks go through the debounced installer to the id 1 branch of onClick.
            DebouncedClickListener.install(this.mLabelOne, this.mSecondaryClickListener);
        }
        if ((dirtyFlags & 0x18004000L) != 0L) {
            // Each setter below uses the same mask as the block that produced its value, so a view
            // is touched only when its own LiveData, the view model or a full invalidation marked
            // it dirty.
            BindingAdapters.setVisible(this.mFieldOne, addressVisible);
        }
        if (addressErrorFlags != 0L) {
            // The error text is either a resolved string or an empty string, never null, because
            // the empty-string step above replaced the zero-id case.
            this.mFieldOne.setInputTextError(addressError);
        }
        if ((0x18040000L & dirtyFlags) != 0L) {
            // Passes the MutableLiveData holder itself, not its current value, so a null view
            // model hands the field null.
            this.mFieldOne.setInputTextLiveData(address);
        }
        if ((dirtyFlags & 0x18000010L) != 0L) {
            // A null Boolean reaches the view as null, because the value block kept it boxed.
            this.mFieldOne.setInputTextValid(addressValid);
        }
        if (otherIdentifierErrorFlags != 0L) {
            this.mFieldTwo.setInputTextError(otherIdentifierError);
        }
        if (otherIdentifierHintFlags != 0L) {
            this.mFieldTwo.setInputTextHint(otherIdentifierHint);
        }
        if ((0x18008000L & dirtyFlags) != 0L) {
            this.mFieldTwo.setInputTextLiveData(otherIdentifier);
        }
        if ((dirtyFlags & 0x18000400L) != 0L) {
            this.mFieldTwo.setInputTextValid(otherIdentifierValid);
        }
        if (nameErrorFlags != 0L) {
            this.mFieldThree.setInputTextError(nameError);
        }
        if (nameHintFlags != 0L) {
            this.mFieldThree.setInputTextHint(nameHint);
        }
        if ((dirtyFlags & 0x18000001L) != 0L) {
            this.mFieldThree.setInputTextLiveData(name);
        }
        if ((0x1a000000L & dirtyFlags) != 0L) {
            this.mFieldThree.setInputTextValid(nameValid);
        }
        if ((0x18100000L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.mFieldFour, emailVisible);
        }
        if (emailErrorFlags != 0L) {
            this.mFieldFour.setInputTextError(emailError);
        }
        if ((0x18400000L & dirtyFlags) != 0L) {
            this.mFieldFour.setInputTextLiveData(email);
        }
        if ((dirtyFlags & 0x18000080L) != 0L) {
            this.mFieldFour.setInputTextValid(emailValid);
        }
        if (confirmEmailErrorFlags != 0L) {
            this.mFieldFive.setInputTextError(confirmEmailError);
        }
        if ((0x18010000L & dirtyFlags) != 0L) {
            this.mFieldFive.setInputTextLiveData(confirmEmail);
        }
        if ((0x18800000L & dirtyFlags) != 0L) {
            this.mFieldFive.setInputTextValid(confirmEmailValid);
        }
        if (identifierErrorFlags != 0L) {
            this.mFieldSix.setInputTextError(identifierError);
        }
        if (identifierHintFlags != 0L) {
            this.mFieldSix.setInputTextHint(identifierHint);
        }
        if ((dirtyFlags & 0x18000200L) != 0L) {
            this.mFieldSix.setInputTextLiveData(identifier);
        }
        if ((0x18200000L & dirtyFlags) != 0L) {
            this.mFieldSix.setInputTextValid(identifierValid);
        }
        if ((dirtyFlags & 0x18000100L) != 0L) {
            // templateVisible comes from getTemplatesEnabled and is false when there is no view
            // model or no value.
            BindingAdapters.setVisible(this.mPaymentTemplate, templateVisible);
        }
        if ((dirtyFlags & 0x18000040L) != 0L) {
            this.mPaymentTemplate.setInputTextLiveData(templateName);
        }
        if ((dirtyFlags & 0x18000020L) != 0L) {
            // saveAsTemplate may be null, and it is passed through boxed.
            this.mPaymentTemplate.setSaveTemplateChecked(saveAsTemplate);
        }
        if ((dirtyFlags & 0x18080000L) != 0L) {
            // The last setter. Derived bits 29 and up only ever live in the local copy and are
            // never written back to mDirtyFlags.
            this.mPaymentTemplate.setTemplateErrorText(templateError);
        }
    }

    static {
        // Keys are view ids and values are slot indexes into the 17-entry bindings array. Slots 10
        // to 16 are the guidelines, the scroll view and text views that the private constructor
        // casts but this class never updates.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362853, 10);
        sViewsWithIds.put(2131362844, 11);
        sViewsWithIds.put(2131362678, 12);
        sViewsWithIds.put(2131362270, 13);
        sViewsWithIds.put(2131362269, 14);
        sViewsWithIds.put(2131362836, 15);
        sViewsWithIds.put(2131362835, 16);
    }
}
