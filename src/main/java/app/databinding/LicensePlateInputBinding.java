/*
 * Binds a PaymentViewModel to a five-field input form with a submit button and a clickable label,
 * so each field's text, error, hint, validity and visibility follow the model's LiveData. Nineteen
 * LiveData getters are each registered under a field index, and a change on that index sets the
 * matching bit in mDirtyFlags; setViewModel and invalidateAll set two higher bits. executeBindings
 * takes and clears those bits, reads only the dirty LiveData, adds local branch bits that say
 * which error or title text to resolve, then pushes the values into the views. Clicks come back
 * through ClickHandler as onClick with id 1 or 2 and are forwarded to the current model.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.input.InputFilters;
import app.text.InputFilterBindingsKt;
import app.viewmodel.CoroutineViewModel;

/**
 * Bit layout of mDirtyFlags: bits 0–18 (0x1 to 0x40000) mirror observable field indices 0–18, bit
 * 19 (0x80000) marks a new view model, and bit 20 (0x100000) marks a full invalidate. Bits from
 * 0x200000 upward are set only on the local copy inside executeBindings to record which branch a
 * resource value took. Each per-LiveData mask is that field's bit OR'd with bits 19 and 20, for
 * example 0x00180004 for index 2, so a new model or a full invalidate refreshes every field.
 */
public class LicensePlateInputBinding extends PinDetailBinding implements ClickHandler.ClickCallback {

    /**
     * Maps the layout ids of views without binding expressions to their slots in the bound-object
     * array, here slots 8–13; slots 0–7 are the views that mapBindings finds through tags.
     */
    private static final SparseIntArray sViewIndexMap;

    static {
        sViewIndexMap = new SparseIntArray();
        sViewIndexMap.put(R.id.payment_method_input_layout_end, 8);
        sViewIndexMap.put(R.id.payment_method_input_fifth_guideline, 9);
        sViewIndexMap.put(R.id.payment_method_input_layout_top, 10);
        sViewIndexMap.put(R.id.payment_method_input_end_guideline, 11);
        sViewIndexMap.put(R.id.payment_method_input_start_guideline, 12);
        sViewIndexMap.put(R.id.payment_method_input_forth_guideline, 13);
    }

    /**
     * Created once in the constructor; mCallback1 (id 1) is installed on labelOne and mCallback2
     * (id 2) on submitButton, and both route back to onClick with their id.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Pending-change bits, read and written only inside synchronized(this); see the class comment
     * for which bit means what.
     */
    private long mDirtyFlags;

    /**
     * Locates the 14 views under root and hands them to the private constructor in slot order.
     */
    public LicensePlateInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIndexMap));
    }

    private LicensePlateInputBinding(DataBindingComponent component, View root,
            Object[] boundObjects) {
        // 19 is the number of observable fields this binding tracks, matching cases 0–18 in
        // onFieldChange. Each cast reads a fixed slot, so the slot numbers must stay in line with
        // sViewIndexMap and with the tags in the layout.
        super(component, root, 19,
                (MaterialButton) boundObjects[7],
                (Guideline) boundObjects[12],
                (Guideline) boundObjects[11],
                (DalratiaInputTextView) boundObjects[4],
                (DalratiaInputTextView) boundObjects[2],
                (DalratiaInputTextView) boundObjects[3],
                (DalratiaInputTextView) boundObjects[6],
                (DalratiaInputTextView) boundObjects[5],
                (MotionLayout) boundObjects[0],
                (NestedScrollView) boundObjects[10],
                (TextView) boundObjects[1],
                (TextView) boundObjects[13],
                (TextView) boundObjects[9],
                (TextView) boundObjects[8]);

        // The all-ones value is overwritten by invalidateAll at the end of the constructor, so the
        // first pass sees only the full-invalidate bit 0x100000, which every per-field mask also
        // includes.
        mDirtyFlags = -1L;

        // Clears the tags on the eight views found by tag, slots 0–7, once they have been assigned
        // to their fields.
        submitButton.setTag(null);
        firstInput.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        fourthInput.setTag(null);
        fifthInput.setTag(null);
        motionLayout.setTag(null);
        labelOne.setTag(null);

        setRootTag(root);
        // The callbacks are built before the first rebind is requested, because the first
        // executeBindings pass installs them on submitButton and labelOne.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, leaving only bit 0x100000; since every dirty mask in
        // executeBindings includes that bit, the next pass refetches all LiveData, repeats static
        // setup and rebinds every view property.
        synchronized(this) {
            mDirtyFlags = 0x00100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including a bit set by a callback after executeBindings has
        // taken its snapshot.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object observable, int bindingFieldId) {
        // Called when a registered LiveData changes; fieldId is the index that was passed to
        // updateLiveDataRegistration and picks the bit to set. Returning true tells the base class
        // a rebind is needed, and an index outside 0–18 returns false.
        switch(fieldId) {
            case 0: return onField0Changed((MutableLiveData) observable, bindingFieldId);
            case 1: return onField1Changed((LiveData) observable, bindingFieldId);
            case 2: return onField2Changed((LiveData) observable, bindingFieldId);
            case 3: return onField3Changed((LiveData) observable, bindingFieldId);
            case 4: return onField4Changed((LiveData) observable, bindingFieldId);
            case 5: return onField5Changed((LiveData) observable, bindingFieldId);
            case 6: return onField6Changed((LiveData) observable, bindingFieldId);
            case 7: return onField7Changed((LiveData) observable, bindingFieldId);
            case 8: return onField8Changed((MutableLiveData) observable, bindingFieldId);
            case 9: return onField9Changed((MutableLiveData) observable, bindingFieldId);
            case 10: return onField10Changed((MutableLiveData) observable, bindingFieldId);
            case 11: return onField11Changed((LiveData) observable, bindingFieldId);
            case 12: return onField12Changed((LiveData) observable, bindingFieldId);
            case 13: return onField13Changed((LiveData) observable, bindingFieldId);
            case 14: return onField14Changed((MutableLiveData) observable, bindingFieldId);
            case 15: return onField15Changed((LiveData) observable, bindingFieldId);
            case 16: return onField16Changed((LiveData) observable, bindingFieldId);
            case 17: return onField17Changed((LiveData) observable, bindingFieldId);
            case 18: return onField18Changed((LiveData) observable, bindingFieldId);
        }
        return false;
    }

    /**
     * Every onFieldNChanged method below has this form with bit 1<<N: only binding field id 0
     * marks the field dirty, while any other id leaves the flags untouched and returns false so no
     * rebind is scheduled.
     */
    private boolean onField0Changed(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onField1Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onField2Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onField3Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onField4Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onField5Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onField6Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onField7Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 8 is taxpayerId, so bit 0x100 makes the next pass refetch it and hand it to thirdInput
     * again.
     */
    private boolean onField8Changed(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onField9Changed(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onField10Changed(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onField11Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onField12Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onField13Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 14 is confirmInput, whose bit 0x4000 feeds fourthInput's text LiveData.
     */
    private boolean onField14Changed(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onField15Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onField16Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onField17Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 18 is holderNameError; its bit 0x40000 is the highest field bit, directly below the
     * view-model bit 0x80000.
     */
    private boolean onField18Changed(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        // Only variable id 34 is accepted, and it is the same id setViewModel reports through
        // notifyPropertyChanged. The value is cast to PaymentViewModel, so a value of another type
        // throws ClassCastException; any other id returns false.
        if (34 == variableId) {
            setViewModel((app.ui.personaldata.PaymentViewModel) value);
            handled = true;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes mDirtyFlags under the lock, so changes arriving during this pass set
        // fresh bits and schedule another pass instead of being lost. The rest of the method works
        // only on the local copy: fetch dirty LiveData, resolve resource ids to text, run static
        // setup if needed, then apply values to views.
        long dirtyLocal = 0;
        synchronized(this) {
            dirtyLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so the whole pass uses a single model even if setViewModel runs meanwhile; a
        // null model leaves every LiveData null and every value at its default.
        app.ui.personaldata.PaymentViewModel model = viewModel;
        Boolean holderNameValid = null;
        Boolean primaryValid = null;
        Boolean confirmValid = null;
        Boolean additionalInfoValid = null;
        boolean authenticationRequired = false;
        Boolean taxpayerIdValid = null;
        MutableLiveData additionalInfoObservable = null;
        String firmTitleText = null;
        int firmTitleRes = 0;
        int additionalInfoErrorRes = 0;
        int taxpayerIdErrorRes = 0;
        Boolean showSubjectSelectorValid = null;
        String taxpayerIdErrorText = null;
        String fourthInputTitle = null;
        String holderNameErrorText = null;
        int primaryErrorRes = 0;
        String additionalInfoErrorText = null;
        MutableLiveData primaryInputObservable = null;
        int holderNameErrorRes = 0;
        String confirmErrorText = null;
        int continueEnabledRes = 0;
        MutableLiveData taxpayerIdObservable = null;
        MutableLiveData confirmInputObservable = null;
        MutableLiveData holderNameObservable = null;
        String primaryErrorText = null;
        // Both filter arrays stay null unless the full-invalidate bit is set, which is also the
        // only case in which they are passed to the views.
        InputFilter[] taxpayerInputFilter = null;
        boolean showSubjectSelector = false;
        int confirmErrorRes = 0;
        InputFilter[] holderNameInputFilter = null;

        // Filters come from the InputFilters singleton only on a full invalidate, so setViewModel
        // alone does not reapply them.
        if ((dirtyLocal & 0x00100000L) != 0) {
            InputFilters filtersInstance = InputFilters.INSTANCE;
            taxpayerInputFilter = filtersInstance.getCnpFilter();
            holderNameInputFilter = filtersInstance.getTitleFilters();
        }

        // 0x001FFFFF covers bits 0–20, that is every field bit, the view-model bit and the
        // invalidate bit, so all LiveData work is skipped when none of them is dirty.
        if ((dirtyLocal & 0x001FFFFFL) != 0) {
            // --- holderName observable ---
            if ((dirtyLocal & 0x00180001L) != 0) {
                if (model != null) {
                    holderNameObservable = model.getHolderName();
                }
                // Registering under index 0 ties this LiveData's changes to onField0Changed; it is
                // registered again from the current model each time its mask is dirty.
                updateLiveDataRegistration(0, holderNameObservable);
                if (holderNameObservable != null) {
                    String holderNameValue = (String) holderNameObservable.getValue();
                }
            }

            // --- authenticationRequired LiveData ---
            if ((dirtyLocal & 0x00180002L) != 0) {
                LiveData authReq = null;
                if (model != null) {
                    authReq = model.getAuthenticationRequired();
                }
                updateLiveDataRegistration(1, authReq);
                Boolean authReqValue = null;
                if (authReq != null) {
                    authReqValue = (Boolean) authReq.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value binds firstInput
                // as not visible.
                authenticationRequired = ViewDataBinding.safeUnbox(authReqValue);
            }

            // --- confirmError LiveData<Integer> ---
            if ((dirtyLocal & 0x00180004L) != 0) {
                LiveData errorLD = null;
                if (model != null) {
                    errorLD = model.getConfirmError();
                }
                updateLiveDataRegistration(2, errorLD);
                Object errorVal = null;
                if (errorLD != null) {
                    errorVal = errorLD.getValue();
                }
                // The value is used as a string resource id, and a null Integer unboxes to 0.
                // Example: a value of 0 or null gives confirmErrorRes 0, so bit 0x00800000 is set
                // instead of 0x01000000, the getString lookup is skipped, and confirmErrorText
                // becomes an empty string further down.
                confirmErrorRes = ViewDataBinding.safeUnbox((Integer) errorVal);
                boolean hasError = confirmErrorRes != 0;
                if ((dirtyLocal & 0x00180004L) != 0) {
                    // Branch bits above bit 20 live only in dirtyLocal, never in mDirtyFlags, and
                    // decide which text lookups run later in this same pass.
                    dirtyLocal |= hasError ? 0x01000000L : 0x00800000L;
                }
            }

            // --- additionalInfoValid LiveData<Boolean> ---
            if ((dirtyLocal & 0x00180008L) != 0) {
                LiveData validLD = null;
                if (model != null) {
                    validLD = model.getAdditionalInfoValid();
                }
                updateLiveDataRegistration(3, validLD);
                Object validVal = null;
                if (validLD != null) {
                    validVal = validLD.getValue();
                }
                // Kept as a nullable Boolean, not unboxed, so a null value reaches
                // setInputTextValid as null.
                additionalInfoValid = (Boolean) validVal;
            }

            // --- confirmValid LiveData<Boolean> ---
            if ((dirtyLocal & 0x00180010L) != 0) {
                LiveData validLD = null;
                if (model != null) {
                    validLD = model.getConfirmValid();
                }
                updateLiveDataRegistration(4, validLD);
                Object validVal = null;
                if (validLD != null) {
                    validVal = validLD.getValue();
                }
                confirmValid = (Boolean) validVal;
            }

            // --- taxpayerIdValid LiveData<Boolean> ---
            if ((dirtyLocal & 0x00180020L) != 0) {
                LiveData validLD = null;
                if (model != null) {
                    validLD = model.getTaxpayerIdValid();
                }
                updateLiveDataRegistration(5, validLD);
                Object validVal = null;
                if (validLD != null) {
                    validVal = validLD.getValue();
                }
                taxpayerIdValid = (Boolean) validVal;
            }

            // --- additionalInfoError LiveData<Integer> ---
            if ((dirtyLocal & 0x00180040L) != 0) {
                LiveData errorLD = null;
                if (model != null) {
                    errorLD = model.getAdditionalInfoError();
                }
                updateLiveDataRegistration(6, errorLD);
                Object errorVal = null;
                if (errorLD != null) {
                    errorVal = errorLD.getValue();
                }
                additionalInfoErrorRes = ViewDataBinding.safeUnbox((Integer) errorVal);
                boolean hasError = additionalInfoErrorRes != 0;
                if ((dirtyLocal & 0x00180040L) != 0) {
                    // Bits 0x80000000 and 0x100000000 go past 32 bits, which is why the flags and
                    // every mask are long values.
                    dirtyLocal |= hasError ? 0x100000000L : 0x80000000L;
                }
            }

            // --- taxpayerIdError LiveData<Integer> ---
            if ((dirtyLocal & 0x00180080L) != 0) {
                LiveData errorLD = null;
                if (model != null) {
                    errorLD = model.getTaxpayerIdError();
                }
                updateLiveDataRegistration(7, errorLD);
                Object errorVal = null;
                if (errorLD != null) {
                    errorVal = errorLD.getValue();
                }
                taxpayerIdErrorRes = ViewDataBinding.safeUnbox((Integer) errorVal);
                boolean hasError = taxpayerIdErrorRes != 0;
                if ((dirtyLocal & 0x00180080L) != 0) {
                    dirtyLocal |= hasError ? 0x40000000L : 0x20000000L;
                }
            }

            // --- taxpayerId observable ---
            if ((dirtyLocal & 0x00180100L) != 0) {
                if (model != null) {
                    taxpayerIdObservable = model.getTaxpayerId();
                }
                updateLiveDataRegistration(8, taxpayerIdObservable);
                if (taxpayerIdObservable != null) {
                    String taxpayerIdValue = (String) taxpayerIdObservable.getValue();
                }
            }

            // --- primaryInput observable ---
            if ((dirtyLocal & 0x00180200L) != 0) {
                if (model != null) {
                    primaryInputObservable = model.getPrimaryInput();
                }
                updateLiveDataRegistration(9, primaryInputObservable);
                if (primaryInputObservable != null) {
                    String primaryInputValue = (String) primaryInputObservable.getValue();
                }
            }

            // --- additionalInfo observable ---
            if ((dirtyLocal & 0x00180400L) != 0) {
                if (model != null) {
                    additionalInfoObservable = model.getAdditionalInfo();
                }
                updateLiveDataRegistration(10, additionalInfoObservable);
                if (additionalInfoObservable != null) {
                    String additionalInfoValue = (String) additionalInfoObservable.getValue();
                }
            }

            // --- continueEnabled LiveData<Integer> ---
            if ((dirtyLocal & 0x00180800L) != 0) {
                LiveData continueLD = null;
                if (model != null) {
                    continueLD = model.getContinueEnabled();
                }
                updateLiveDataRegistration(11, continueLD);
                Object continueVal = null;
                if (continueLD != null) {
                    continueVal = continueLD.getValue();
                }
                // continueEnabled is read as a string resource id; its text ends up in
                // fourthInputTitle and becomes thirdInput's hint.
                continueEnabledRes = ViewDataBinding.safeUnbox((Integer) continueVal);
                boolean hasError = continueEnabledRes != 0;
                if ((dirtyLocal & 0x00180800L) != 0) {
                    dirtyLocal |= hasError ? 0x00400000L : 0x00200000L;
                }
            }

            // --- showSubjectSelector LiveData<Boolean> ---
            if ((dirtyLocal & 0x00181000L) != 0) {
                LiveData selectorLD = null;
                if (model != null) {
                    selectorLD = model.getShowSubjectSelector();
                }
                updateLiveDataRegistration(12, selectorLD);
                Object selectorVal = null;
                if (selectorLD != null) {
                    selectorVal = selectorLD.getValue();
                }
                // The raw Boolean is kept, but only the unboxed showSubjectSelector, with null
                // read as false, drives fourthInput's visibility.
                showSubjectSelectorValid = (Boolean) selectorVal;
                showSubjectSelector = ViewDataBinding.safeUnbox(showSubjectSelectorValid);
            }

            // --- firmTitle LiveData<Integer> ---
            if ((dirtyLocal & 0x00182000L) != 0) {
                LiveData titleLD = null;
                if (model != null) {
                    titleLD = model.getFirmTitle();
                }
                updateLiveDataRegistration(13, titleLD);
                Object titleVal = null;
                if (titleLD != null) {
                    titleVal = titleLD.getValue();
                }
                // firmTitle supplies secondInput's hint; a nonzero id sets 0x10000000 so the text
                // is looked up, and zero sets 0x08000000 and leads to an empty hint.
                firmTitleRes = ViewDataBinding.safeUnbox((Integer) titleVal);
                boolean hasTitle = firmTitleRes != 0;
                if ((dirtyLocal & 0x00182000L) != 0) {
                    dirtyLocal |= hasTitle ? 0x10000000L : 0x08000000L;
                }
            }

            // --- confirmInput observable ---
            if ((dirtyLocal & 0x00184000L) != 0) {
                if (model != null) {
                    confirmInputObservable = model.getConfirmInput();
                }
                updateLiveDataRegistration(14, confirmInputObservable);
                if (confirmInputObservable != null) {
                    String confirmInputValue = (String) confirmInputObservable.getValue();
                }
            }

            // --- primaryValid LiveData<Boolean> ---
            if ((dirtyLocal & 0x00188000L) != 0) {
                LiveData validLD = null;
                if (model != null) {
                    validLD = model.getPrimaryValid();
                }
                updateLiveDataRegistration(15, validLD);
                Object validVal = null;
                if (validLD != null) {
                    validVal = validLD.getValue();
                }
                primaryValid = (Boolean) validVal;
            }

            // --- primaryError LiveData<Integer> ---
            if ((dirtyLocal & 0x00190000L) != 0) {
                LiveData errorLD = null;
                if (model != null) {
                    errorLD = model.getPrimaryError();
                }
                updateLiveDataRegistration(16, errorLD);
                Object errorVal = null;
                if (errorLD != null) {
                    errorVal = errorLD.getValue();
                }
                // primaryError uses branch bits 0x200000000 and 0x400000000, and its text goes to
                // fifthInput's error.
                primaryErrorRes = ViewDataBinding.safeUnbox((Integer) errorVal);
                boolean hasError = primaryErrorRes != 0;
                if ((dirtyLocal & 0x00190000L) != 0) {
                    dirtyLocal |= hasError ? 0x400000000L : 0x200000000L;
                }
            }

            // --- holderNameValid LiveData<Boolean> ---
            if ((dirtyLocal & 0x001A0000L) != 0) {
                LiveData validLD = null;
                if (model != null) {
                    validLD = model.getHolderNameValid();
                }
                updateLiveDataRegistration(17, validLD);
                Object validVal = null;
                if (validLD != null) {
                    validVal = validLD.getValue();
                }
                holderNameValid = (Boolean) validVal;
            }

            // --- holderNameError LiveData<Integer> ---
            if ((dirtyLocal & 0x001C0000L) != 0) {
                LiveData errorLD = null;
                if (model != null) {
                    errorLD = model.getHolderNameError();
                }
                updateLiveDataRegistration(18, errorLD);
                Object errorVal = null;
                if (errorLD != null) {
                    errorVal = errorLD.getValue();
                }
                // holderNameError's mask 0x001C0000 pairs bit 18 with the model and invalidate
                // bits; its text goes to secondInput's error.
                holderNameErrorRes = ViewDataBinding.safeUnbox((Integer) errorVal);
                boolean hasError = holderNameErrorRes != 0;
                if ((dirtyLocal & 0x001C0000L) != 0) {
                    dirtyLocal |= hasError ? 0x04000000L : 0x02000000L;
                }
            }
        }

        // Resolve string resources
        if ((dirtyLocal & 0x40000000L) != 0) {
            // Each lookup runs only when its has-value branch bit was set above, so getString is
            // called only with a nonzero id taken from the model in this pass.
            taxpayerIdErrorText = getRoot().getContext().getString(taxpayerIdErrorRes);
        }
        if ((dirtyLocal & 0x04000000L) != 0) {
            holderNameErrorText = getRoot().getContext().getString(holderNameErrorRes);
        }
        if ((dirtyLocal & 0x10000000L) != 0) {
            firmTitleText = getRoot().getContext().getString(firmTitleRes);
        }
        if ((dirtyLocal & 0x00400000L) != 0) {
            fourthInputTitle = getRoot().getContext().getString(continueEnabledRes);
        }
        if ((dirtyLocal & 0x100000000L) != 0) {
            additionalInfoErrorText = getRoot().getContext().getString(additionalInfoErrorRes);
        }
        if ((dirtyLocal & 0x01000000L) != 0) {
            confirmErrorText = getRoot().getContext().getString(confirmErrorRes);
        }
        if ((dirtyLocal & 0x400000000L) != 0) {
            primaryErrorText = getRoot().getContext().getString(primaryErrorRes);
        }

        // Use an empty string where no resource is set
        if ((dirtyLocal & 0x00180800L) != 0) {
            // Each fallback checks the source field's dirty mask rather than a branch bit and
            // assigns an empty string when the id is 0, so the later setter receives an empty
            // string instead of null.
            if (continueEnabledRes == 0) {
                fourthInputTitle = "";
            }
        }
        if ((dirtyLocal & 0x00180004L) != 0) {
            if (confirmErrorRes == 0) {
                confirmErrorText = "";
            }
        }
        if ((dirtyLocal & 0x001C0000L) != 0) {
            if (holderNameErrorRes == 0) {
                holderNameErrorText = "";
            }
        }
        if ((dirtyLocal & 0x00182000L) != 0) {
            if (firmTitleRes == 0) {
                firmTitleText = "";
            }
        }
        if ((dirtyLocal & 0x00180080L) != 0) {
            if (taxpayerIdErrorRes == 0) {
                taxpayerIdErrorText = "";
            }
        }
        if ((dirtyLocal & 0x00180040L) != 0) {
            if (additionalInfoErrorRes == 0) {
                additionalInfoErrorText = "";
            }
        }
        if ((dirtyLocal & 0x00190000L) != 0) {
            if (primaryErrorRes == 0) {
                primaryErrorText = "";
            }
        }

        // Static setup; runs when all bindings are invalidated
        if ((dirtyLocal & 0x00100000L) != 0) {
            // Static setup covers click handlers, hints from fixed string resources, input types
            // and filters. It runs only under the invalidate bit 0x100000, not after setViewModel,
            // so it is applied on the first pass and after each invalidateAll.
            DebouncedClickListener.install(submitButton, mCallback2);

            String firstHint = null;
            firstHint = firstInput.getResources().getString(R.string.dalratia_payment_method_first_field_title);
            firstInput.setInputTextHint(firstHint);

            secondInput.setInputType(97);

            // holderNameInputFilter is non-null here only because it was fetched under this same
            // bit at the top of the method; moving either block onto a different bit would break
            // that pairing.
            InputFilterBindingsKt.setDalratiaInputFilters(secondInput, holderNameInputFilter);

            thirdInput.setInputType(2);

            InputFilterBindingsKt.setDalratiaInputFilters(thirdInput, taxpayerInputFilter);

            String fourthHint = null;
            fourthHint = fourthInput.getResources().getString(R.string.dalratia_payment_method_forth_field_title);
            fourthInput.setInputTextHint(fourthHint);

            fourthInput.setInputType(33);

            String fifthHint = null;
            fifthHint = fifthInput.getResources().getString(R.string.dalratia_payment_method_fifth_field_title);
            fifthInput.setInputTextHint(fifthHint);

            fifthInput.setInputType(33);

            // labelOne gets mCallback1, so a click on it reaches onClick with id 1 and calls
            // emitUnitEvent on the model.
            DebouncedClickListener.install(labelOne, mCallback1);
        }

        // Apply bindings for each input view (only when relevant flags are dirty)
        if ((dirtyLocal & 0x00180002L) != 0) {
            BindingAdapters.setVisible(firstInput, authenticationRequired);
        }
        if ((dirtyLocal & 0x00180040L) != 0) {
            firstInput.setInputTextError(additionalInfoErrorText);
        }
        if ((dirtyLocal & 0x00180400L) != 0) {
            // The MutableLiveData itself is handed to the input view rather than its current
            // value.
            firstInput.setInputTextLiveData(additionalInfoObservable);
        }
        if ((dirtyLocal & 0x00180008L) != 0) {
            firstInput.setInputTextValid(additionalInfoValid);
        }
        if ((dirtyLocal & 0x001C0000L) != 0) {
            secondInput.setInputTextError(holderNameErrorText);
        }
        if ((dirtyLocal & 0x00182000L) != 0) {
            secondInput.setInputTextHint(firmTitleText);
        }
        if ((dirtyLocal & 0x00180001L) != 0) {
            secondInput.setInputTextLiveData(holderNameObservable);
        }
        if ((dirtyLocal & 0x001A0000L) != 0) {
            secondInput.setInputTextValid(holderNameValid);
        }
        if ((dirtyLocal & 0x00180080L) != 0) {
            thirdInput.setInputTextError(taxpayerIdErrorText);
        }
        if ((dirtyLocal & 0x00180800L) != 0) {
            // thirdInput's hint comes from continueEnabled, resolved above into fourthInputTitle.
            thirdInput.setInputTextHint(fourthInputTitle);
        }
        if ((dirtyLocal & 0x00180100L) != 0) {
            thirdInput.setInputTextLiveData(taxpayerIdObservable);
        }
        if ((dirtyLocal & 0x00180020L) != 0) {
            thirdInput.setInputTextValid(taxpayerIdValid);
        }
        if ((dirtyLocal & 0x00181000L) != 0) {
            BindingAdapters.setVisible(fourthInput, showSubjectSelector);
        }
        if ((dirtyLocal & 0x00180004L) != 0) {
            fourthInput.setInputTextError(confirmErrorText);
        }
        if ((dirtyLocal & 0x00184000L) != 0) {
            fourthInput.setInputTextLiveData(confirmInputObservable);
        }
        if ((dirtyLocal & 0x00180010L) != 0) {
            fourthInput.setInputTextValid(confirmValid);
        }
        if ((dirtyLocal & 0x00190000L) != 0) {
            fifthInput.setInputTextError(primaryErrorText);
        }
        if ((dirtyLocal & 0x00180200L) != 0) {
            fifthInput.setInputTextLiveData(primaryInputObservable);
        }
        if ((dirtyLocal & 0x00188000L) != 0) {
            fifthInput.setInputTextValid(primaryValid);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // callbackId is the id given to ClickHandler in the constructor. Both cases read viewModel
        // once and do nothing when no model is set; case 1 calls emitUnitEvent through the
        // CoroutineViewModel type, and case 2 calls onContinueClicked.
        switch (callbackId) {
            case 1: {
                CoroutineViewModel vm = viewModel;
                if (vm != null) {
                    vm.emitUnitEvent();
                }
                break;
            }
            case 2: {
                app.ui.personaldata.PaymentViewModel vm = viewModel;
                if (vm != null) {
                    vm.onContinueClicked();
                }
                break;
            }
        }
    }

    /**
     * Sets bit 0x80000, which every per-LiveData mask includes, so the next pass refetches and
     * re-registers all nineteen LiveData from the new model, while static setup is not repeated.
     */
    public void setViewModel(app.ui.personaldata.PaymentViewModel vm) {
        this.viewModel = vm;
        synchronized(this) {
            mDirtyFlags |= 0x00080000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
}
