/*
 * Keeps a license plate payment form's views in step with LicensePlatePaymentViewModel and sends
 * user actions back to it. Each of 23 observed LiveData slots owns one bit of dirtyFlags.
 * onFieldChange sets that bit when its LiveData changes, while setViewModel and invalidateAll set
 * shared bits. A rebind request leads the data binding framework to call executeBindings, which
 * snapshots and clears the flags, re-reads only the values whose bits are set, and pushes them
 * into the pickers, cards and text views. Two InverseBindingListeners copy the plate text and the
 * chosen beneficiary from the views back into view-model LiveData. Eight ClickHandler ids route
 * clicks through onClick to view-model methods.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.domain.models.choose.Choice;
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary;
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payment.viewmodel.ChoiceRequestViewModel;
import app.resource.Resource;
import app.ui.BaseViewModel;

public class LicensePlatePaymentBinding extends LicencePlateFormBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to slots in the bindings array for views that carry no binding
     * expressions; slots 14 to 27 are filled this way, and slots below 14 are found by mapBindings
     * through the views' tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362372, 14);
        sViewsWithIds.put(2131362853, 15);
        sViewsWithIds.put(2131362844, 16);
        sViewsWithIds.put(2131362678, 17);
        sViewsWithIds.put(2131362270, 18);
        sViewsWithIds.put(2131362269, 19);
        sViewsWithIds.put(2131362755, 20);
        sViewsWithIds.put(2131362564, 21);
        sViewsWithIds.put(2131362563, 22);
        sViewsWithIds.put(2131362651, 23);
        sViewsWithIds.put(2131362018, 24);
        sViewsWithIds.put(2131362752, 25);
        sViewsWithIds.put(2131362165, 26);
        sViewsWithIds.put(2131362767, 27);
    }

    /**
     * Two-way path for plateInput: when the view's text changes, its current string is written
     * into the view model's search-text LiveData, which registration slot 20 also observes, so the
     * value comes back through executeBindings. Does nothing while no view model is set or its
     * LiveData is null.
     */
    private InverseBindingListener nameChangeCallback =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    String netNameResolved = TextViewBindingAdapter.getTextString(plateInput);
                    LicensePlatePaymentViewModel viewModel = licencePlateViewModel;
                    if (viewModel != null) {

                        androidx.lifecycle.MutableLiveData note = viewModel.getSearchText();
                        if (note != null) {
                            note.setValue(netNameResolved);
                        }
                    }
                }
            };

    /**
     * Two-way path for radioGroup: reads the selection through
     * BindingAdapters.getSelectedBeneficiary and stores it in the view model's beneficiary
     * MutableLiveData, the same object that slot 8 later hands to bindBeneficiary. Skipped when
     * the view model or the LiveData is null.
     */
    private InverseBindingListener beneficiaryChangeCallback =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    PaymentBeneficiary getBeneficiary = BindingAdapters.getSelectedBeneficiary(radioGroup);
                    LicensePlatePaymentViewModel viewModel = licencePlateViewModel;
                    if (viewModel != null) {

                        androidx.lifecycle.MutableLiveData liveData = viewModel.getBeneficiary();
                        if (liveData != null) {
                            liveData.setValue(getBeneficiary);
                        }
                    }
                }
            };

    /**
     * Bits 0x1 to 0x400000 follow the 23 LiveData slots, 0x800000 marks a new view model and
     * 0x1000000 marks invalidateAll; executeBindings adds higher bits to its local copy only, to
     * record which branch a value took. Starts as all ones until the constructor's invalidateAll
     * narrows it to 0x1000000. Every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * One listener per ClickHandler id, built in the constructor; the id picks the case in
     * onClick, and executeBindings installs each one on its view through DebouncedClickListener.
     */
    private final android.view.View.OnClickListener callback2;

    private final android.view.View.OnClickListener callback1;

    private final android.view.View.OnClickListener callback8;

    private final android.view.View.OnClickListener callback7;

    private final android.view.View.OnClickListener callback6;

    private final android.view.View.OnClickListener callback5;

    private final android.view.View.OnClickListener callback4;

    private final android.view.View.OnClickListener callback3;

    /**
     * mapBindings walks root and collects 28 views into an array indexed the way the private
     * constructor expects, using sViewsWithIds for the untagged ones.
     */
    public LicensePlatePaymentBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 28, null, sViewsWithIds));
    }

    /**
     * Hands the views to the superclass by array index, with 23 as the number of LiveData slots
     * tracked. It then clears layout tags, builds the click handlers and calls invalidateAll, so
     * the first executeBindings pass also runs the one-time listener setup.
     */
    private LicensePlatePaymentBinding(
            DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(
                _bindingComponent,
                root,
                23,
                (androidx.constraintlayout.widget.Barrier) bindings[24],
                (com.google.android.material.button.MaterialButton) bindings[13],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[10],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[8],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[6],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[9],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[5],
                (com.evdavel.dalratia.common.views.DalratiaInputPickerView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[26],
                (android.widget.EditText) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[19],
                (androidx.constraintlayout.widget.Guideline) bindings[18],
                (android.view.View) bindings[14],
                (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0],
                (androidx.cardview.widget.CardView) bindings[3],
                (com.google.android.material.radiobutton.MaterialRadioButton) bindings[22],
                (com.google.android.material.radiobutton.MaterialRadioButton) bindings[21],
                (android.widget.RadioGroup) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.Spinner) bindings[23],
                (androidx.core.widget.NestedScrollView) bindings[17],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[15]);
        // These tags were only needed to locate views during mapBindings.
        this.submitButton.setTag(null);
        this.firstPicker.setTag(null);
        this.secondPicker.setTag(null);
        this.thirdPicker.setTag(null);
        this.fourthPicker.setTag(null);
        this.fifthPicker.setTag(null);
        this.sixthPicker.setTag(null);
        this.plateInput.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.radioGroup.setTag(null);
        this.labelView.setTag(null);
        this.errorText.setTag(null);
        this.subtitleText.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        callback2 = new ClickHandler(this, 2);
        callback1 = new ClickHandler(this, 1);
        callback8 = new ClickHandler(this, 8);
        callback7 = new ClickHandler(this, 7);
        callback6 = new ClickHandler(this, 6);
        callback5 = new ClickHandler(this, 5);
        callback4 = new ClickHandler(this, 4);
        callback3 = new ClickHandler(this, 3);
        // Sets only the one-time setup bit; every recompute block in executeBindings also tests
        // it, so the first pass computes all values.
        invalidateAll();
    }

    /**
     * Called when the LiveData in slot localFieldId changes, and dispatches to the handler that
     * sets that slot's bit. A true return asks the framework to schedule a rebind; a slot outside
     * 0 to 22 returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateTitleFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return updateSubtitleFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return updateChoiceFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return updateCityFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return updateInputFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return updateCountyFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return updateDescriptionFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 7:
                return updateHintFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 8:
                return updateNameFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return updateSelectedFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 10:
                return updateFeeFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 11:
                return updateCountFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return updateVisibleFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 13:
                return updateCheckedFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 14:
                return updateAmountFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15:
                return updateTypeFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 16:
                return updateBeneficiaryFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 17:
                return updateProgressFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 18:
                return updateErrorFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 19:
                return updateGeometryFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 20:
                return updateLoadingFlag((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 21:
                return updateEnabledFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 22:
                return updateRequiredFlag((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1 only for field id 0, the id a LiveData change arrives with; any other id
     * returns false. In executeBindings this bit re-reads the extra plate count picker's selected
     * choice and refreshes secondPicker's text.
     */
    private boolean updateTitleFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2: plate-selection visibility, which drives firstPicker's visibility and
     * fourthPicker's hint.
     */
    private boolean updateSubtitleFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4: the plate number picker's selected choice, shown as thirdPicker's text.
     */
    private boolean updateChoiceFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8: the tax type choice, which fills fifthPicker's text and enables thirdPicker
     * and sixthPicker.
     */
    private boolean updateCityFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10: the tax type submitted value, passed to fifthPicker's input-enabled state.
     */
    private boolean updateInputFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20: the vehicle type choice, which fills sixthPicker's text and gates the
     * input-enabled state of firstPicker, secondPicker and fourthPicker.
     */
    private boolean updateCountyFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40: the resource state LiveData bound to dividerView's loading visibility.
     */
    private boolean updateDescriptionFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80: extra plate count visibility for secondPicker.
     */
    private boolean updateHintFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100: the beneficiary LiveData bound to radioGroup.
     */
    private boolean updateNameFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200: plate number validation, shown as thirdPicker's error.
     */
    private boolean updateSelectedFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 0x400: payment-allowed, which sets secondCard's visibility and also feeds
     * labelView's visibility.
     */
    private boolean updateFeeFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 sets 0x800: back plate geometry type, whose label becomes fourthPicker's text.
     */
    private boolean updateCountFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 sets 0x1000: submit-enabled, which feeds labelView's visibility.
     */
    private boolean updateVisibleFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 sets 0x2000: back plate visibility for fourthPicker.
     */
    private boolean updateCheckedFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 sets 0x4000: front plate geometry type, whose label becomes firstPicker's text.
     */
    private boolean updateAmountFlag(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 sets 0x8000: the amount error resource shown in errorText.
     */
    private boolean updateTypeFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 sets 0x10000: plate number visibility for thirdPicker.
     */
    private boolean updateBeneficiaryFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 sets 0x20000: vehicle type validation for sixthPicker.
     */
    private boolean updateProgressFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 sets 0x40000: extra plate count validation for secondPicker.
     */
    private boolean updateErrorFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 sets 0x80000: the error message shown on fifthPicker.
     */
    private boolean updateGeometryFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 sets 0x100000: the search text shown in plateInput.
     */
    private boolean updateLoadingFlag(androidx.lifecycle.MediatorLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 sets 0x200000: plate type validation for firstPicker.
     */
    private boolean updateEnabledFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 sets 0x400000: back plate validation for fourthPicker.
     */
    private boolean updateRequiredFlag(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each recompute block also calls updateLiveDataRegistration, so its slot observes the
     * LiveData of the current view model. With no view model, every value falls back to null or
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copy and clear under the lock, so a change arriving mid-pass sets a fresh bit for the
        // next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local so every block in this pass sees the same instance.
        LicensePlatePaymentViewModel viewModel = this.licencePlateViewModel;
        boolean thirdHasError;
        Boolean secondCardVisibleValue;
        LiveData secondCardVisibleLiveData;
        boolean fourthGeometryMissing;
        LicensePlateGeometryType fourthGeometryType;
        boolean labelAllowed;
        LicensePlateGeometryType firstGeometryType;
        boolean sixthHasError;
        boolean secondHasError;
        boolean fifthHasError;
        boolean firstGeometryMissing;
        LiveData stateLiveData;
        androidx.lifecycle.MutableLiveData beneficiaryLiveData;
        String fourthHint;
        boolean hasMessage;
        boolean fifthChoiceSelected;
        ChoiceRequestViewModel secondChoiceViewModel;
        boolean alternateMode;
        boolean thirdVisible;
        Boolean fifthInputEnabled;
        Integer firstError;
        boolean secondVisible;
        int messageRes;
        Integer sixthError;
        Integer fifthError;
        Integer fourthError;
        String sixthChoiceName;
        Integer secondError;
        boolean fourthHasError;
        boolean firstHasError;
        String secondChoiceName;
        String plateNumber;
        boolean sixthChoiceSelected;
        Integer thirdError;
        boolean fourthVisible;
        String thirdChoiceName;
        boolean secondCardVisible;
        String fifthChoiceName;

        // 0x1ffffff covers the 23 slot bits plus the view-model and invalidate bits. Each block
        // below tests 0x1800000 plus its own slot bit, so a new view model or invalidateAll
        // recomputes everything. A single LiveData change recomputes one value; for example, slot
        // 20 alone gives 0x100000, and only the plate text block and its write run.
        if ((dirtyFlagsLocal & 0x1ffffffL) != 0) {
            // A null plate-selection value unboxes to false, which hides firstPicker and selects
            // the second of the two hint resources for fourthPicker.
            long alternateModeFlags = dirtyFlagsLocal & 0x1800002L;
            if (alternateModeFlags != 0) {
                LiveData alternateModeLiveData = null;
                if (viewModel != null) {
                    alternateModeLiveData = viewModel.getPlateSelectionVisible();
                }
                updateLiveDataRegistration(1, alternateModeLiveData);
                alternateMode = ViewDataBinding.safeUnbox(alternateModeLiveData != null ? (Boolean) alternateModeLiveData.getValue() : null);
                if (alternateModeFlags != 0) {
                    // Branch bits above 0x1ffffff stay in the local copy and never reach
                    // dirtyFlags.
                    dirtyFlagsLocal |= alternateMode ? 0x100000000L : 0x80000000L;
                }
                fourthHint = fourthPicker.getResources().getString(alternateMode ? 2131952100 : 2131952107);
            } else {
                alternateMode = false;
                fourthHint = null;
            }

            // A null choice, meaning nothing picked yet, gives a null name, which clears
            // secondPicker's text.
            if ((dirtyFlagsLocal & 0x1800001L) != 0) {
                secondChoiceViewModel = null;
                if (viewModel != null) {
                    secondChoiceViewModel = viewModel.getExtraPlateCountPicker();
                }
                LiveData choiceLiveData = null;
                if (secondChoiceViewModel != null) {
                    choiceLiveData = secondChoiceViewModel.getSelectedChoice();
                }
                updateLiveDataRegistration(0, choiceLiveData);
                Choice choice = null;
                if (choiceLiveData != null) {
                    choice = (Choice) choiceLiveData.getValue();
                }
                secondChoiceName = choice != null ? choice.getName() : null;
            } else {
                secondChoiceViewModel = null;
                secondChoiceName = null;
            }

            // Only the LiveData reference matters downstream; it is handed to
            // bindLoadingVisibility further down.
            if ((dirtyFlagsLocal & 0x1800040L) != 0) {
                stateLiveData = null;
                if (viewModel != null) {
                    stateLiveData = viewModel.getResourceStateSource();
                }
                updateLiveDataRegistration(6, stateLiveData);
                if (stateLiveData != null) {
                    Resource state = (Resource) stateLiveData.getValue();
                }
            } else {
                stateLiveData = null;
            }

            if ((dirtyFlagsLocal & 0x1800004L) != 0) {
                ChoiceRequestViewModel thirdChoiceViewModel = null;
                if (viewModel != null) {
                    thirdChoiceViewModel = viewModel.getPlateNumberPicker();
                }
                LiveData choiceLiveData = null;
                if (thirdChoiceViewModel != null) {
                    choiceLiveData = thirdChoiceViewModel.getSelectedChoice();
                }
                updateLiveDataRegistration(2, choiceLiveData);
                Choice choice = null;
                if (choiceLiveData != null) {
                    choice = (Choice) choiceLiveData.getValue();
                }
                thirdChoiceName = choice != null ? choice.getName() : null;
            } else {
                thirdChoiceName = null;
            }

            // A missing value counts as hidden.
            if ((dirtyFlagsLocal & 0x1800080L) != 0) {
                LiveData visibleLiveData = null;
                if (viewModel != null) {
                    visibleLiveData = viewModel.getExtraPlateCountVisible();
                }
                updateLiveDataRegistration(7, visibleLiveData);
                secondVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? (Boolean) visibleLiveData.getValue() : null);
            } else {
                secondVisible = false;
            }

            // Besides sixthPicker's text, the outcome is recorded as 0x40000000 (chosen) or
            // 0x20000000 (not chosen) for the firstInputEnabled step after this block.
            long sixthChoiceFlagsCheck = dirtyFlagsLocal & 0x1800020L;
            if (sixthChoiceFlagsCheck != 0) {
                ChoiceRequestViewModel sixthChoiceViewModel = null;
                if (viewModel != null) {
                    sixthChoiceViewModel = viewModel.getVehicleTypePicker();
                }
                LiveData choiceLiveData = null;
                if (sixthChoiceViewModel != null) {
                    choiceLiveData = sixthChoiceViewModel.getSelectedChoice();
                }
                updateLiveDataRegistration(5, choiceLiveData);
                Choice choice = null;
                if (choiceLiveData != null) {
                    choice = (Choice) choiceLiveData.getValue();
                }
                sixthChoiceSelected = choice != null;
                if (sixthChoiceFlagsCheck != 0) {
                    if (sixthChoiceSelected) {
                        dirtyFlagsLocal |= 0x40000000L;
                    } else {
                        dirtyFlagsLocal |= 0x20000000L;
                    }
                }
                sixthChoiceName = choice != null ? choice.getName() : null;
            } else {
                sixthChoiceName = null;
                sixthChoiceSelected = false;
            }

            // The MutableLiveData itself is kept because bindBeneficiary receives it, so
            // radioGroup and beneficiaryChangeCallback work on one object.
            if ((dirtyFlagsLocal & 0x1800100L) != 0) {
                beneficiaryLiveData = null;
                if (viewModel != null) {
                    beneficiaryLiveData = viewModel.getBeneficiary();
                }
                updateLiveDataRegistration(8, beneficiaryLiveData);
                if (beneficiaryLiveData != null) {
                    PaymentBeneficiary beneficiary = (PaymentBeneficiary) beneficiaryLiveData.getValue();
                }
            } else {
                beneficiaryLiveData = null;
            }

            // An Integer resource id means an error and null means none; the error blocks for
            // slots 17, 18, 19, 21 and 22 use the same rule.
            if ((dirtyFlagsLocal & 0x1800200L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getPlateNumberValidation();
                }
                updateLiveDataRegistration(9, errorLiveData);
                thirdError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                thirdHasError = thirdError != null;
            } else {
                thirdError = null;
                thirdHasError = false;
            }

            // Both the LiveData and its boxed value are kept for the second read of
            // payment-allowed at bit 0x400000000.
            if ((dirtyFlagsLocal & 0x1800400L) != 0) {
                secondCardVisibleLiveData = null;
                if (viewModel != null) {
                    secondCardVisibleLiveData = viewModel.getPaymentAllowed();
                }
                updateLiveDataRegistration(10, secondCardVisibleLiveData);
                secondCardVisibleValue = secondCardVisibleLiveData != null ? (Boolean) secondCardVisibleLiveData.getValue() : null;
                secondCardVisible = ViewDataBinding.safeUnbox(secondCardVisibleValue);
            } else {
                secondCardVisibleLiveData = null;
                secondCardVisibleValue = null;
                secondCardVisible = false;
            }

            // When the back plate type is present, bit 0x2000000 later resolves its label string;
            // when it is absent, 0x4000000 is set and fourthPicker's text is cleared.
            long fourthTypeFlagsCheck = dirtyFlagsLocal & 0x1800800L;
            if (fourthTypeFlagsCheck != 0) {
                LiveData typeLiveData = null;
                if (viewModel != null) {
                    typeLiveData = viewModel.getBackPlateType();
                }
                updateLiveDataRegistration(11, typeLiveData);
                fourthGeometryType = typeLiveData != null ? (LicensePlateGeometryType) typeLiveData.getValue() : null;
                fourthGeometryMissing = fourthGeometryType == null;
                if (fourthTypeFlagsCheck != 0) {
                    if (fourthGeometryMissing) {
                        dirtyFlagsLocal |= 0x4000000L;
                    } else {
                        dirtyFlagsLocal |= 0x2000000L;
                    }
                }
            } else {
                fourthGeometryType = null;
                fourthGeometryMissing = false;
            }

            // This block also runs on slot 10's bit because labelView depends on both values.
            // labelAllowed is the inverse of submit-enabled; when it is true, bit 0x400000000
            // triggers a fresh read of payment-allowed below.
            long labelFlagsCheck = dirtyFlagsLocal & 0x1801400L;
            if (labelFlagsCheck != 0) {
                LiveData hiddenLiveData = null;
                if (viewModel != null) {
                    hiddenLiveData = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(12, hiddenLiveData);
                boolean labelHidden = ViewDataBinding.safeUnbox(hiddenLiveData != null ? (Boolean) hiddenLiveData.getValue() : null);
                labelAllowed = !labelHidden;
                if (labelFlagsCheck != 0) {
                    if (!labelHidden) {
                        dirtyFlagsLocal |= 0x400000000L;
                    } else {
                        dirtyFlagsLocal |= 0x200000000L;
                    }
                }
            } else {
                labelAllowed = false;
            }

            if ((dirtyFlagsLocal & 0x1802000L) != 0) {
                LiveData visibleLiveData = null;
                if (viewModel != null) {
                    visibleLiveData = viewModel.getBackPlateVisible();
                }
                updateLiveDataRegistration(13, visibleLiveData);
                fourthVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? (Boolean) visibleLiveData.getValue() : null);
            } else {
                fourthVisible = false;
            }

            // Handled like slot 11, with 0x8000000 for a present type and 0x10000000 for a missing
            // one; the label goes to firstPicker.
            long firstTypeFlagsCheck = dirtyFlagsLocal & 0x1804000L;
            if (firstTypeFlagsCheck != 0) {
                LiveData typeLiveData = null;
                if (viewModel != null) {
                    typeLiveData = viewModel.getPlateType();
                }
                updateLiveDataRegistration(14, typeLiveData);
                firstGeometryType = typeLiveData != null ? (LicensePlateGeometryType) typeLiveData.getValue() : null;
                firstGeometryMissing = firstGeometryType == null;
                if (firstTypeFlagsCheck != 0) {
                    if (firstGeometryMissing) {
                        dirtyFlagsLocal |= 0x10000000L;
                    } else {
                        dirtyFlagsLocal |= 0x8000000L;
                    }
                }
            } else {
                firstGeometryType = null;
                firstGeometryMissing = false;
            }

            // Example: a null value gives hasMessage false and messageRes 0, which hides
            // errorText; a non-null id shows errorText with that string.
            if ((dirtyFlagsLocal & 0x1808000L) != 0) {
                LiveData messageLiveData = null;
                if (viewModel != null) {
                    messageLiveData = viewModel.getAmountErrorSource();
                }
                updateLiveDataRegistration(15, messageLiveData);
                Integer message = messageLiveData != null ? (Integer) messageLiveData.getValue() : null;
                hasMessage = message != null;
                messageRes = ViewDataBinding.safeUnbox(message);
            } else {
                messageRes = 0;
                hasMessage = false;
            }

            if ((dirtyFlagsLocal & 0x1810000L) != 0) {
                LiveData visibleLiveData = null;
                if (viewModel != null) {
                    visibleLiveData = viewModel.getPlateNumberVisible();
                }
                updateLiveDataRegistration(16, visibleLiveData);
                thirdVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? (Boolean) visibleLiveData.getValue() : null);
            } else {
                thirdVisible = false;
            }

            if ((dirtyFlagsLocal & 0x1820000L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getVehicleTypeValidation();
                }
                updateLiveDataRegistration(17, errorLiveData);
                sixthError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                sixthHasError = sixthError != null;
            } else {
                sixthError = null;
                sixthHasError = false;
            }

            if ((dirtyFlagsLocal & 0x1840000L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getExtraPlateCountValidation();
                }
                updateLiveDataRegistration(18, errorLiveData);
                secondError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                secondHasError = secondError != null;
            } else {
                secondError = null;
                secondHasError = false;
            }

            if ((dirtyFlagsLocal & 0x1880000L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(19, errorLiveData);
                fifthError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                fifthHasError = fifthError != null;
            } else {
                fifthError = null;
                fifthHasError = false;
            }

            // This is the LiveData that nameChangeCallback writes, so text entered in plateInput
            // comes back here as plateNumber.
            if ((dirtyFlagsLocal & 0x1900000L) != 0) {
                LiveData plateLiveData = null;
                if (viewModel != null) {
                    plateLiveData = viewModel.getSearchText();
                }
                updateLiveDataRegistration(20, plateLiveData);
                plateNumber = plateLiveData != null ? (String) plateLiveData.getValue() : null;
            } else {
                plateNumber = null;
            }

            // Slots 3 and 4 both come from the tax type ChoiceRequestViewModel, so the outer check
            // uses the union of their bits (0x18) and each inner check reads only the part whose
            // bit is set.
            if ((dirtyFlagsLocal & 0x1800018L) != 0) {
                ChoiceRequestViewModel fifthChoiceViewModel = null;
                if (viewModel != null) {
                    fifthChoiceViewModel = viewModel.getTaxTypeSelection();
                }
                if ((dirtyFlagsLocal & 0x1800008L) != 0) {
                    LiveData choiceLiveData = null;
                    if (fifthChoiceViewModel != null) {
                        choiceLiveData = fifthChoiceViewModel.getSelectedChoice();
                    }
                    updateLiveDataRegistration(3, choiceLiveData);
                    Choice choice = null;
                    if (choiceLiveData != null) {
                        choice = (Choice) choiceLiveData.getValue();
                    }
                    fifthChoiceSelected = choice != null;
                    fifthChoiceName = choice != null ? choice.getName() : null;
                } else {
                    fifthChoiceName = null;
                    fifthChoiceSelected = false;
                }
                if ((dirtyFlagsLocal & 0x1800010L) != 0) {
                    LiveData enabledLiveData = null;
                    if (fifthChoiceViewModel != null) {
                        enabledLiveData = fifthChoiceViewModel.getSubmitted();
                    }
                    updateLiveDataRegistration(4, enabledLiveData);
                    // Kept as a nullable Boolean and passed to fifthPicker unchanged.
                    fifthInputEnabled = enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null;
                } else {
                    fifthInputEnabled = null;
                }
            } else {
                fifthChoiceName = null;
                fifthInputEnabled = null;
                fifthChoiceSelected = false;
            }

            if ((dirtyFlagsLocal & 0x1a00000L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getPlateTypeValidation();
                }
                updateLiveDataRegistration(21, errorLiveData);
                firstError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                firstHasError = firstError != null;
            } else {
                firstError = null;
                firstHasError = false;
            }

            if ((dirtyFlagsLocal & 0x1c00000L) != 0) {
                LiveData errorLiveData = null;
                if (viewModel != null) {
                    errorLiveData = viewModel.getBackPlateValidation();
                }
                updateLiveDataRegistration(22, errorLiveData);
                fourthError = errorLiveData != null ? (Integer) errorLiveData.getValue() : null;
                fourthHasError = fourthError != null;
            } else {
                fourthError = null;
                fourthHasError = false;
            }
        } else {
            // No relevant bit is set, so every value takes its default. No view is written below,
            // since each write is guarded by bits this pass lacks.
            secondVisible = false;
            secondChoiceName = null;
            firstError = null;
            secondError = null;
            thirdVisible = false;
            thirdError = null;
            fifthChoiceName = null;
            fourthVisible = false;
            alternateMode = false;
            sixthChoiceName = null;
            fourthHint = null;
            thirdChoiceName = null;
            firstHasError = false;
            thirdHasError = false;
            messageRes = 0;
            labelAllowed = false;
            secondCardVisibleLiveData = null;
            secondCardVisibleValue = null;
            fourthGeometryType = null;
            fourthGeometryMissing = false;
            plateNumber = null;
            fifthChoiceSelected = false;
            firstGeometryType = null;
            sixthError = null;
            secondChoiceViewModel = null;
            fifthInputEnabled = null;
            fifthError = null;
            sixthHasError = false;
            fourthHasError = false;
            secondHasError = false;
            fourthError = null;
            fifthHasError = false;
            sixthChoiceSelected = false;
            firstGeometryMissing = false;
            secondCardVisible = false;
            hasMessage = false;
            stateLiveData = null;
            beneficiaryLiveData = null;
        }

        // Starts true only when no vehicle type is chosen (0x20000000) and the view model offers
        // an extra plate count picker; the slot 5 step below forces it true once a vehicle type is
        // chosen. Example: type chosen gives true; no type but picker present gives true; no type
        // and no view model gives false.
        boolean firstInputEnabled;
        if ((dirtyFlagsLocal & 0x20000000L) != 0
                && (viewModel != null ? viewModel.getExtraPlateCountPicker() : secondChoiceViewModel) != null) {
            firstInputEnabled = true;
        } else {
            firstInputEnabled = false;
        }

        String fourthGeometryLabel;
        // Resolved only when the back plate type is present, so the string id comes from
        // getLabelRes.
        if ((dirtyFlagsLocal & 0x2000000L) != 0) {
            int labelRes;
            if (fourthGeometryType != null) {
                labelRes = fourthGeometryType.getLabelRes();
            } else {
                labelRes = 0;
            }
            fourthGeometryLabel = getRoot().getContext().getString(labelRes);
        } else {
            fourthGeometryLabel = null;
        }

        String firstGeometryLabel;
        if ((dirtyFlagsLocal & 0x8000000L) != 0) {
            int labelRes = firstGeometryType != null ? firstGeometryType.getLabelRes() : 0;
            firstGeometryLabel = getRoot().getContext().getString(labelRes);
        } else {
            firstGeometryLabel = null;
        }

        // Set only when submit-enabled is false. It re-reads payment-allowed and re-registers slot
        // 10, so labelView uses the current value even when slot 10's own block did not run, as
        // when only slot 12 changed.
        if ((dirtyFlagsLocal & 0x400000000L) != 0) {
            LiveData visibleLiveData = viewModel != null ? viewModel.getPaymentAllowed() : secondCardVisibleLiveData;
            updateLiveDataRegistration(10, visibleLiveData);
            secondCardVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? (Boolean) visibleLiveData.getValue() : secondCardVisibleValue);
        }

        long fourthTypeFlags = dirtyFlagsLocal & 0x1800800L;
        String fourthText;
        if (fourthTypeFlags != 0) {
            // A missing type clears fourthPicker's text instead of showing a label.
            fourthText = fourthGeometryMissing ? null : fourthGeometryLabel;
        } else {
            fourthText = null;
        }

        long firstTypeFlags = dirtyFlagsLocal & 0x1804000L;
        String firstText;
        if (firstTypeFlags != 0) {
            firstText = firstGeometryMissing ? null : firstGeometryLabel;
        } else {
            firstText = null;
        }

        long sixthChoiceFlags = dirtyFlagsLocal & 0x1800020L;
        if (sixthChoiceFlags != 0) {
            if (sixthChoiceSelected) {
                firstInputEnabled = true;
            }
        } else {
            firstInputEnabled = false;
        }

        long labelFlags = dirtyFlagsLocal & 0x1801400L;
        // labelView is shown only when this pass touched slot 10 or 12 (or all values),
        // submit-enabled is false and payment is allowed. Example: with submit-enabled true the
        // result is false whatever payment-allowed holds.
        boolean labelVisible = labelFlags != 0 ? labelAllowed ? secondCardVisible : false : false;

        // one-time setup after invalidateAll()
        if ((dirtyFlagsLocal & 0x1000000L) != 0) {
            // The pairing of view and callback decides which onClick case runs; for example,
            // callback8 on submitButton reaches onNextClicked.
            DebouncedClickListener.install(this.submitButton, callback8);
            DebouncedClickListener.install(this.firstPicker, callback7);
            // Fixed hints come from string resources here; fourthPicker's hint varies and is set
            // in the slot 1 step.
            this.firstPicker.setInputHint(this.firstPicker.getResources().getString(2131952080));
            DebouncedClickListener.install(this.secondPicker, callback5);
            this.secondPicker.setInputHint(this.secondPicker.getResources().getString(2131952086));
            DebouncedClickListener.install(this.thirdPicker, callback3);
            this.thirdPicker.setInputHint(this.thirdPicker.getResources().getString(2131952104));
            DebouncedClickListener.install(this.fourthPicker, callback6);
            DebouncedClickListener.install(this.fifthPicker, callback2);
            this.fifthPicker.setInputHint(this.fifthPicker.getResources().getString(2131952110));
            DebouncedClickListener.install(this.sixthPicker, callback4);
            this.sixthPicker.setInputHint(this.sixthPicker.getResources().getString(2131952113));
            // plateInput is disabled, and its text is set from slot 20; the watcher reports every
            // text change to nameChangeCallback.
            this.plateInput.setEnabled(false);
            TextViewBindingAdapter.setTextWatcher(this.plateInput, null, null, null, nameChangeCallback);
            BindingAdapters.setFormattedAmount(this.plateInput, null, java.lang.Boolean.FALSE, null);
            // Radio selection changes go to beneficiaryChangeCallback and from there into the view
            // model.
            BindingAdapters.bindRadioListener(this.radioGroup, beneficiaryChangeCallback);
            DebouncedClickListener.install(this.subtitleText, callback1);
        }
        if ((dirtyFlagsLocal & 0x1800002L) != 0) {
            BindingAdapters.setVisible(this.firstPicker, alternateMode);
            this.fourthPicker.setInputHint(fourthHint);
        }
        if ((dirtyFlagsLocal & 0x1a00000L) != 0) {
            this.firstPicker.setErrorTextRes(firstError);
            this.firstPicker.setHasError(firstHasError);
        }
        // secondPicker is enabled only once a vehicle type is chosen, while firstPicker and
        // fourthPicker follow firstInputEnabled.
        if (sixthChoiceFlags != 0) {
            this.firstPicker.setInputEnabled(firstInputEnabled);
            this.secondPicker.setInputEnabled(sixthChoiceSelected);
            this.fourthPicker.setInputEnabled(firstInputEnabled);
            this.sixthPicker.setInputText(sixthChoiceName);
        }
        if (firstTypeFlags != 0) {
            this.firstPicker.setInputText(firstText);
        }
        if ((dirtyFlagsLocal & 0x1800080L) != 0) {
            BindingAdapters.setVisible(this.secondPicker, secondVisible);
        }
        if ((dirtyFlagsLocal & 0x1840000L) != 0) {
            this.secondPicker.setErrorTextRes(secondError);
            this.secondPicker.setHasError(secondHasError);
        }
        if ((dirtyFlagsLocal & 0x1800001L) != 0) {
            this.secondPicker.setInputText(secondChoiceName);
        }
        if ((dirtyFlagsLocal & 0x1810000L) != 0) {
            BindingAdapters.setVisible(this.thirdPicker, thirdVisible);
        }
        if ((dirtyFlagsLocal & 0x1800200L) != 0) {
            this.thirdPicker.setErrorTextRes(thirdError);
            this.thirdPicker.setHasError(thirdHasError);
        }
        // A chosen tax type enables thirdPicker and sixthPicker; with no choice both are disabled.
        if ((dirtyFlagsLocal & 0x1800008L) != 0) {
            this.thirdPicker.setInputEnabled(fifthChoiceSelected);
            this.fifthPicker.setInputText(fifthChoiceName);
            this.sixthPicker.setInputEnabled(fifthChoiceSelected);
        }
        if ((dirtyFlagsLocal & 0x1800004L) != 0) {
            this.thirdPicker.setInputText(thirdChoiceName);
        }
        if ((dirtyFlagsLocal & 0x1802000L) != 0) {
            BindingAdapters.setVisible(this.fourthPicker, fourthVisible);
        }
        if ((dirtyFlagsLocal & 0x1c00000L) != 0) {
            this.fourthPicker.setErrorTextRes(fourthError);
            this.fourthPicker.setHasError(fourthHasError);
        }
        if (fourthTypeFlags != 0) {
            this.fourthPicker.setInputText(fourthText);
        }
        if ((dirtyFlagsLocal & 0x1880000L) != 0) {
            this.fifthPicker.setErrorTextRes(fifthError);
            this.fifthPicker.setHasError(fifthHasError);
        }
        if ((dirtyFlagsLocal & 0x1800010L) != 0) {
            this.fifthPicker.setInputEnabled(fifthInputEnabled);
        }
        if ((dirtyFlagsLocal & 0x1820000L) != 0) {
            this.sixthPicker.setErrorTextRes(sixthError);
            this.sixthPicker.setHasError(sixthHasError);
        }
        if ((dirtyFlagsLocal & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.plateInput, plateNumber);
        }
        if ((dirtyFlagsLocal & 0x1800040L) != 0) {
            // dividerView receives the LiveData itself, not its current value.
            BindingAdapters.bindLoadingVisibility(this.dividerView, stateLiveData);
        }
        if ((dirtyFlagsLocal & 0x1800400L) != 0) {
            BindingAdapters.setVisible(this.secondCard, secondCardVisible);
        }
        if ((dirtyFlagsLocal & 0x1800100L) != 0) {
            BindingAdapters.bindBeneficiary(this.radioGroup, beneficiaryLiveData);
        }
        if (labelFlags != 0) {
            BindingAdapters.setVisible(this.labelView, labelVisible);
        }
        // setTextResource receives 0 when there is no message; the line before hides errorText in
        // that case.
        if ((dirtyFlagsLocal & 0x1808000L) != 0) {
            BindingAdapters.setVisible(this.errorText, hasMessage);
            BindingAdapters.setTextResource(this.errorText, messageRes);
        }
    }

    /**
     * Only variable id 34, the view model, is accepted; any other id returns false to tell the
     * caller it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 0x800000, which every recompute block tests, then notifies observers of property 34
     * and asks for a rebind. Passing null makes the next pass register null in each slot and show
     * default values.
     */
    public void setViewModel(com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel ViewModel) {
        this.licencePlateViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * True while any bit from a LiveData change, setViewModel or invalidateAll is waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the pending bits with 0x1000000 instead of adding to them; since every block tests
     * that bit, no pending update is lost, and the one-time setup runs again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * sourceId is the id given to the ClickHandler at construction. Every case reads the view
     * model once and does nothing when none is set, so clicks before setViewModel are dropped.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Id 1 comes from subtitleText and needs only the BaseViewModel method emitUnitEvent.
            case 1: {
                // localize variables for thread safety
                BaseViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.emitUnitEvent();
                }
                break;
            }
            // Id 2 comes from fifthPicker.
            case 2: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.openTaxTypePicker();
                }
                break;
            }
            // Id 3 comes from thirdPicker.
            case 3: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.showPlateNumberPicker();
                }
                break;
            }
            // Id 4 comes from sixthPicker.
            case 4: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.openVehicleTypePicker();
                }
                break;
            }
            // Id 5 comes from secondPicker.
            case 5: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.showPlateCountPicker();
                }
                break;
            }
            // Id 6 comes from fourthPicker.
            case 6: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.showBackPlatePicker();
                }
                break;
            }
            // Id 7 comes from firstPicker.
            case 7: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.showPlateSummary();
                }
                break;
            }
            // Id 8 comes from submitButton.
            case 8: {
                // localize variables for thread safety
                com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel licensePlateViewModel = this.licencePlateViewModel;
                boolean licensePlateViewModelJavaLangObjectNull = false;

                licensePlateViewModelJavaLangObjectNull = (licensePlateViewModel) != (null);
                if (licensePlateViewModelJavaLangObjectNull) {
                    licensePlateViewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
