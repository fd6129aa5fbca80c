/*
 * Drives a three-field password form from a ChangeCurrentPasswordViewModel. setViewModel stores
 * the model and marks 0x400. executeBindings then fetches each LiveData from the model, registers
 * it in its local slot, and pushes text, validity, error and loading state into the views. Later
 * value changes come back through onFieldChange and its per-slot handlers. Taps on submitButton
 * and errorText pass through ClickHandler to onClick, which forwards them to the view model. Error
 * resource ids are turned into strings only when they are nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import com.evdavel.dalratia.ui.password.changecurrent.ChangeCurrentPasswordViewModel;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

/**
 * Binds the change-password form to a ChangeCurrentPasswordViewModel. Each of ten LiveData slots has its
 * own dirty bit, so a change to one field rebinds only the views that read it. Setting the view
 * model or invalidating all reruns every block.
 */
public class CredentialsInputBinding extends FormInputBinding implements ClickHandler.ClickCallback {
    /**
     * Maps three layout ids to bindings indices 7, 8 and 9, the views that are reached by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0x1-0x200 track the view model's LiveData fields, 0x400 the view model, 0x800 a full rebind.
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final ConstraintLayout mboundView1;
    /**
     * Both handlers are built once in the constructor and attached to their views only when the
     * full-rebind bit 0x800 is set.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds.put(2131362518, 7);
        sViewsWithIds.put(2131362853, 8);
        sViewsWithIds.put(2131362017, 9);
    }

    public CredentialsInputBinding(DataBindingComponent bindingComponent, View root) {
        // Ten entries, indices 0–9. Index 0 is the ScrollView root and index 1 the
        // ConstraintLayout inside it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CredentialsInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 10 reserves slots 0–9, which executeBindings fills with
        // updateLiveDataRegistration and onFieldChange switches on.
        super(bindingComponent, root, 10, (Barrier) bindings[9], (MaterialButton) bindings[6],
                (DalratiaInputTextView) bindings[5], (DalratiaInputTextView) bindings[3],
                (DalratiaInputTextView) bindings[4], (View) bindings[7], (TextView) bindings[2],
                (TextView) bindings[8]);
        // Clears the binding tags on the views that were located through them, now that the
        // references are held.
        submitButton.setTag(null);
        idInput.setTag(null);
        phoneInput.setTag(null);
        nameInput.setTag(null);
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        // Click ids 1 and 2 are what onClick switches on. Id 1 is attached to errorText and id 2 to
        // submitButton.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Marks 0x800 and schedules the first pass, which sets the hints, input types and click
        // handlers.
        invalidateAll();
    }

    private boolean onChangeViewModelRequestState(LiveData requestState, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed. Returning true asks the base class
        // for a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPasswordError(LiveData currentPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPassword(MutableLiveData currentPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPasswordValid(LiveData currentPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNewPasswordError(LiveData newPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNewPassword(MutableLiveData newPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelNewPasswordValid(LiveData newPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPasswordError(LiveData confirmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPassword(MutableLiveData confirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPasswordValid(LiveData confirmPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n's handler sets bit 1<<n: slot 0 sets 0x1, slot 7 (request state) sets 0x80, and
        // slot 9 (new password) sets 0x200. These slot numbers must match the ones passed to
        // updateLiveDataRegistration in executeBindings, or a change would mark the wrong views
        // dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmPassword((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCurrentPassword((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelNewPasswordError((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelNewPasswordValid((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelCurrentPasswordValid((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelConfirmPasswordValid((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelConfirmPasswordError((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelRequestState((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelCurrentPasswordError((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelNewPassword((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 34 is the one accepted variable. Any other id returns false and changes nothing.
        if (34 == variableId) {
            setViewModel((ChangeCurrentPasswordViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChangeCurrentPasswordViewModel viewModel) {
        // The model is stored before 0x400 is marked. Every slot mask in executeBindings includes
        // 0x400, so all ten LiveData are fetched again from the new model and their registrations
        // move to it.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 2 submits through onSubmitClick, and id 1 emits the unit event through the
        // CoroutineViewModel supertype. If no view model is set, or the id is unknown, the tap
        // does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ChangeCurrentPasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubmitClick();
                }
            }
        } else {
            CoroutineViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitUnitEvent();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock. A LiveData change during this pass sets new
        // bits for the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangeCurrentPasswordViewModel viewModel = this.viewModel;
        MutableLiveData confirmPassword;
        int newPasswordErrorRes;
        int hasNewPasswordError;
        int currentPasswordErrorRes;
        int hasCurrentPasswordError;
        MutableLiveData newPassword;
        Boolean confirmPasswordValid;
        Boolean currentPasswordValid;
        Boolean newPasswordValid;
        MutableLiveData currentPassword;
        int hasConfirmPasswordError;
        int confirmPasswordErrorRes;
        LiveData requestState;
        // 0xfff covers the ten slot bits plus 0x400 and 0x800. When none is set, every fetch is
        // skipped and the locals take null or 0.
        if ((0xfffL & dirtyFlags) != 0L) {
            // Each block's mask is its slot bit plus 0x400 | 0x800, here 0xc01 for slot 0.
            // Registering the current model's LiveData in slot 0 makes later changes to that
            // object arrive at onFieldChange.
            if ((dirtyFlags & 0xc01L) != 0L) {
                if (viewModel != null) {
                    confirmPassword = viewModel.getConfirmPassword();
                } else {
                    confirmPassword = null;
                }
                updateLiveDataRegistration(0, confirmPassword);
                if (confirmPassword != null) {
                    String value = (String) confirmPassword.getValue();
                }
            } else {
                confirmPassword = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                if (viewModel != null) {
                    currentPassword = viewModel.getCurrentPassword();
                } else {
                    currentPassword = null;
                }
                updateLiveDataRegistration(1, currentPassword);
                if (currentPassword != null) {
                    String value = (String) currentPassword.getValue();
                }
            } else {
                currentPassword = null;
            }
            // The error LiveData holds a string resource id, and safeUnbox turns null into 0,
            // meaning no error. A nonzero id sets bit 0x8000 and zero sets 0x4000; these bits
            // exist only in this pass's local copy. Example: a nonzero id gives
            // hasNewPasswordError 1, then bit 0x8000, so the string lookup further down runs.
            long newPasswordErrorFlags = dirtyFlags & 0xc04L;
            if (newPasswordErrorFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNewPasswordError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                newPasswordErrorRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                if (newPasswordErrorRes != 0) {
                    hasNewPasswordError = 1;
                } else {
                    hasNewPasswordError = 0;
                }
                if (newPasswordErrorFlags != 0L) {
                    if (hasNewPasswordError != 0) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                newPasswordErrorRes = 0;
                hasNewPasswordError = 0;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNewPasswordValid();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    newPasswordValid = (Boolean) liveData.getValue();
                } else {
                    newPasswordValid = null;
                }
            } else {
                newPasswordValid = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCurrentPasswordValid();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    currentPasswordValid = (Boolean) liveData.getValue();
                } else {
                    currentPasswordValid = null;
                }
            } else {
                currentPasswordValid = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getConfirmPasswordValid();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    confirmPasswordValid = (Boolean) liveData.getValue();
                } else {
                    confirmPasswordValid = null;
                }
            } else {
                confirmPasswordValid = null;
            }
            // Same derivation for the confirm field, using mask 0xc40 and local bits 0x20000
            // (error) and 0x10000 (none).
            long confirmPasswordErrorFlags = dirtyFlags & 0xc40L;
            if (confirmPasswordErrorFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getConfirmPasswordError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                confirmPasswordErrorRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                if (confirmPasswordErrorRes != 0) {
                    hasConfirmPasswordError = 1;
                } else {
                    hasConfirmPasswordError = 0;
                }
                if (confirmPasswordErrorFlags != 0L) {
                    if (hasConfirmPasswordError != 0) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                confirmPasswordErrorRes = 0;
                hasConfirmPasswordError = 0;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                if (viewModel != null) {
                    requestState = viewModel.getRequestState();
                } else {
                    requestState = null;
                }
                updateLiveDataRegistration(7, requestState);
                if (requestState != null) {
                    Resource resource = (Resource) requestState.getValue();
                }
            } else {
                requestState = null;
            }
            // Mask 0xd00 is slot bit 0x100 plus 0x400 | 0x800. The local bits are 0x2000 (8192,
            // error) and 0x1000 (4096, no error).
            long currentPasswordErrorFlags = dirtyFlags & 0xd00L;
            if (currentPasswordErrorFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCurrentPasswordError();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                currentPasswordErrorRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                if (currentPasswordErrorRes != 0) {
                    hasCurrentPasswordError = 1;
                } else {
                    hasCurrentPasswordError = 0;
                }
                if (currentPasswordErrorFlags != 0L) {
                    dirtyFlags |= hasCurrentPasswordError != 0 ? 8192L : 4096L;
                }
            } else {
                currentPasswordErrorRes = 0;
                hasCurrentPasswordError = 0;
            }
            // 0xe00 is the new-password slot bit 0x200 plus 0x400 | 0x800.
            if ((dirtyFlags & 0xe00L) != 0L) {
                if (viewModel != null) {
                    newPassword = viewModel.getNewPassword();
                } else {
                    newPassword = null;
                }
                updateLiveDataRegistration(9, newPassword);
                if (newPassword != null) {
                    String value = (String) newPassword.getValue();
                }
            } else {
                newPassword = null;
            }
        } else {
            newPassword = null;
            currentPasswordErrorRes = 0;
            confirmPasswordErrorRes = 0;
            confirmPassword = null;
            newPasswordErrorRes = 0;
            hasConfirmPasswordError = 0;
            hasNewPasswordError = 0;
            currentPassword = null;
            newPasswordValid = null;
            currentPasswordValid = null;
            confirmPasswordValid = null;
            requestState = null;
            hasCurrentPasswordError = 0;
        }
        // A string is looked up only when the matching "has error" bit was set, so an id of 0
        // never reaches getString.
        String newPasswordError = (dirtyFlags & 0x8000L) != 0L ? getRoot().getContext().getString(newPasswordErrorRes) : null;
        String currentPasswordError = (0x2000L & dirtyFlags) != 0L ? getRoot().getContext().getString(currentPasswordErrorRes) : null;
        String confirmPasswordErrorText = (0x20000L & dirtyFlags) != 0L ? getRoot().getContext().getString(confirmPasswordErrorRes) : null;
        // When a field's error block ran and the id was zero, the text becomes "" so
        // setInputTextError receives an empty string rather than null. When the block did not run,
        // the value is null and that setter is skipped. Example: the current-password error drops
        // to 0, which sets 0x1000 and leads to idInput.setInputTextError("").
        long currentPasswordErrorFlags = 0xd00L & dirtyFlags;
        if (currentPasswordErrorFlags != 0L) {
            if (hasCurrentPasswordError == 0) {
                currentPasswordError = "";
            }
        } else {
            currentPasswordError = null;
        }
        long newPasswordErrorFlags = dirtyFlags & 0xc04L;
        if (newPasswordErrorFlags != 0L) {
            if (hasNewPasswordError == 0) {
                newPasswordError = "";
            }
        } else {
            newPasswordError = null;
        }
        long confirmPasswordErrorFlags = dirtyFlags & 0xc40L;
        String confirmPasswordError;
        if (confirmPasswordErrorFlags != 0L) {
            confirmPasswordError = hasConfirmPasswordError == 0 ? "" : confirmPasswordErrorText;
        } else {
            confirmPasswordError = null;
        }
        // 0x800 is set only by invalidateAll, so hints, input types and click handlers are applied
        // then and not on every LiveData change.
        if ((dirtyFlags & 0x800L) != 0L) {
            DebouncedClickListener.install(submitButton, mCallback2);
            DalratiaInputTextView currentInput = idInput;
            currentInput.setInputTextHint(currentInput.getResources().getString(2131951716));
            idInput.setInputType(129);
            DalratiaInputTextView newInput = phoneInput;
            newInput.setInputTextHint(newInput.getResources().getString(2131951717));
            phoneInput.setInputType(129);
            DalratiaInputTextView confirmInput = nameInput;
            confirmInput.setInputTextHint(confirmInput.getResources().getString(2131951718));
            nameInput.setInputType(129);
            DebouncedClickListener.install(errorText, mCallback1);
        }
        // Passes the view the MutableLiveData object itself, not its current value, and only when
        // slot 1 or the model changed.
        if ((dirtyFlags & 0xc02L) != 0L) {
            idInput.setInputTextLiveData(currentPassword);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            idInput.setInputTextValid(currentPasswordValid);
        }
        if (currentPasswordErrorFlags != 0L) {
            idInput.setInputTextError(currentPasswordError);
        }
        if ((0xe00L & dirtyFlags) != 0L) {
            // This uses mask 0xe00, not a 0xc00-based one, because new password lives in slot 9
            // with bit 0x200.
            phoneInput.setInputTextLiveData(newPassword);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            phoneInput.setInputTextValid(newPasswordValid);
        }
        if (newPasswordErrorFlags != 0L) {
            phoneInput.setInputTextError(newPasswordError);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            nameInput.setInputTextLiveData(confirmPassword);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            nameInput.setInputTextValid(confirmPasswordValid);
        }
        if (confirmPasswordErrorFlags != 0L) {
            nameInput.setInputTextError(confirmPasswordError);
        }
        // Runs when the request state (0x80), the model or a full rebind is marked.
        // BindingAdapters.bindLoadingVisibility receives the divider and the requestState
        // LiveData.
        if ((dirtyFlags & 0xc80L) != 0L) {
            BindingAdapters.bindLoadingVisibility(divider, requestState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800. Assigning it drops other pending bits without loss, because every
            // slot mask contains 0x800, so all ten blocks and the one-time setup run.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }
}
