/*
 * Binds the PinLoginLayoutBinding views to a ProfileViewModel. Eight LiveData sources drive the
 * text, validity, error and hint of two DalratiaInputTextView fields plus a loading indicator, and
 * two click targets call emitUnitEvent and submit. Observers and setDetailViewModel set bits in
 * the shared mDirtyFlags mask and request a rebind. executeBindings later takes and clears that
 * mask and updates only the views whose bits are set, while clicks travel the other way through
 * two ClickHandler listeners into onClick. The constructor ends with invalidateAll so that the
 * first pass runs the one-time setup.
 */
package app.databinding;

import com.evdavel.dalratia.R;
import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.profile2.ProfileViewModel;

import callback.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

@SuppressWarnings("unchecked")
public class InputFormBindingImpl extends PinLoginLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * Maps view IDs to their slots in the array filled by mapBindings. It covers the five views
     * reached by ID rather than by binding tag, at indices 6 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362522, 6);
        sViewsWithIds.put(2131362853, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.guideline_start, 9);
        sViewsWithIds.put(R.id.guideline_end, 10);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;
    /**
     * Both listeners are built once in the constructor and reused on each setup pass. The number
     * given to each ClickHandler is the sourceId that onClick receives.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Bits 0x1 to 0x80 mark the eight LiveData slots by registration index, 0x100 marks the view
     * model variable and 0x200 a full invalidate. Bits 0x400 to 0x8000 appear only in the local
     * copy inside executeBindings, where they record whether hint and error resources are present.
     */
    private long mDirtyFlags;

    public InputFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy and returns 11 views, indexed either by binding
        // tag or through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private InputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots and matches registration indices 0 to 7 in
        // executeBindings.
        super(bindingComponent, root, 8
                , (MaterialButton) bindings[5]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (DalratiaInputTextView) bindings[4]
                , (DalratiaInputTextView) bindings[3]
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x200.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.confirmButton.setTag(null);
        this.pinInput.setTag(null);
        this.confirmInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickHandler(this, 2);
        firstClickListener = new ClickHandler(this, 1);
        // invalidate all the data bindings.
        invalidateAll();
    }

    /**
     * Each onChangeObservable handler accepts only whole-object notifications (BR._all). It sets
     * the bit for its slot and returns true so that the base class schedules a rebind, and it
     * ignores any other field id. This one covers slot 6, the CNP error resource.
     */
    private boolean onChangeObservable6(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeObservable7(MutableLiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeObservable4(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeObservable2(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeObservable3(MutableLiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeObservable5(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 0 is the validity LiveData, so a change here refreshes only confirmInput's valid state.
     */
    private boolean onChangeObservable0(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeObservable1(LiveData iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * index is the slot passed to updateLiveDataRegistration, so these cases must stay in step
     * with the registration order in executeBindings. An unknown slot yields false and no rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeObservable0((LiveData) observable, fieldId);
            }
            case 1: {
                return onChangeObservable1((LiveData) observable, fieldId);
            }
            case 2: {
                return onChangeObservable2((LiveData) observable, fieldId);
            }
            case 3: {
                return onChangeObservable3((MutableLiveData) observable, fieldId);
            }
            case 4: {
                return onChangeObservable4((LiveData) observable, fieldId);
            }
            case 5: {
                return onChangeObservable5((LiveData) observable, fieldId);
            }
            case 6: {
                return onChangeObservable6((LiveData) observable, fieldId);
            }
            case 7: {
                return onChangeObservable7((MutableLiveData) observable, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false to tell the caller this
        // binding has no such variable.
        if (34 == variableId) {
            setDetailViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model in the superclass field and sets 0x100, so that every LiveData block
     * in executeBindings re-reads and re-registers against the new instance. It then notifies
     * listeners of property 34 and schedules a rebind. Passing null unregisters all eight
     * observers on the next pass.
     */
    public void setDetailViewModel(@Nullable ProfileViewModel DetailViewModel) {
        this.mViewModelHolder = DetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * sourceId 1 comes from the title text listener and calls emitUnitEvent; sourceId 2 comes from
     * the confirm button and calls submit. With no view model set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ProfileViewModel viewModel = mViewModelHolder;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ProfileViewModel viewModel = mViewModelHolder;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        ProfileViewModel viewModel = mViewModelHolder;
        Boolean confirmInputValid = null;
        Boolean pinInputValid = null;
        LiveData loadingState = null;
        MutableLiveData confirmInputText = null;
        MutableLiveData pinInputText = null;
        int confirmInputErrorRes = 0;
        boolean hasConfirmInputError = false;
        int confirmInputHintRes = 0;
        boolean hasConfirmInputHint = false;
        int pinInputErrorRes = 0;
        boolean hasPinInputError = false;

        // 0x3ff covers all external bits. Each block below tests its own slot bit together with
        // 0x300, so a new view model or a full invalidate re-reads every source.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.getValidity()
                LiveData confirmInputValidData = (viewModel != null) ? viewModel.getValidity() : null;
                // Registering null drops any previous observer for slot 0.
                updateLiveDataRegistration(0, confirmInputValidData);

                if (confirmInputValidData != null) {
                    // read viewModel.getValidity().getValue()
                    confirmInputValid = (Boolean) confirmInputValidData.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.getResourceLiveData()
                loadingState = (viewModel != null) ? viewModel.getResourceLiveData() : null;
                // The value read here is not kept; the LiveData object itself is handed to
                // bindLoadingVisibility at the end.
                updateLiveDataRegistration(1, loadingState);

                if (loadingState != null) {
                    // read viewModel.getResourceLiveData().getValue()
                    loadingState.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.getErrorResource()
                LiveData confirmInputErrorData = (viewModel != null) ? viewModel.getErrorResource() : null;
                updateLiveDataRegistration(2, confirmInputErrorData);

                // read the error string resource, 0 when there is no error
                confirmInputErrorRes = ViewDataBinding.safeUnbox(confirmInputErrorData != null ? (Integer) confirmInputErrorData.getValue() : null);
                // A null value unboxes to 0, so a missing value and a zero id both count as no
                // error. For example, an emitted 0 sets 0x1000 and the message becomes an empty
                // string, while a nonzero id sets 0x2000 and is looked up with getString.
                hasConfirmInputError = confirmInputErrorRes != 0;
                if ((dirtyFlags & 0x304L) != 0) {
                    if (hasConfirmInputError) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.getNameInput()
                confirmInputText = (viewModel != null) ? viewModel.getNameInput() : null;
                // As with the loading state, confirmInput receives the LiveData holder rather than
                // a snapshot of its value.
                updateLiveDataRegistration(3, confirmInputText);

                if (confirmInputText != null) {
                    // read viewModel.getNameInput().getValue()
                    confirmInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.getCnpValidity()
                LiveData pinInputValidData = (viewModel != null) ? viewModel.getCnpValidity() : null;
                updateLiveDataRegistration(4, pinInputValidData);

                if (pinInputValidData != null) {
                    // read viewModel.getCnpValidity().getValue()
                    pinInputValid = (Boolean) pinInputValidData.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.getUserTypeMessage()
                LiveData confirmInputHintData = (viewModel != null) ? viewModel.getUserTypeMessage() : null;
                updateLiveDataRegistration(5, confirmInputHintData);

                // read the hint string resource, 0 when there is no hint
                confirmInputHintRes = ViewDataBinding.safeUnbox(confirmInputHintData != null ? (Integer) confirmInputHintData.getValue() : null);
                // The hint follows the same rule: 0x800 means a hint string must be looked up, and
                // 0x400 means the hint becomes empty.
                hasConfirmInputHint = confirmInputHintRes != 0;
                if ((dirtyFlags & 0x320L) != 0) {
                    if (hasConfirmInputHint) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.getCnpErrorResource()
                LiveData pinInputErrorData = (viewModel != null) ? viewModel.getCnpErrorResource() : null;
                updateLiveDataRegistration(6, pinInputErrorData);

                // read the error string resource, 0 when there is no error
                pinInputErrorRes = ViewDataBinding.safeUnbox(pinInputErrorData != null ? (Integer) pinInputErrorData.getValue() : null);
                // 0x8000 and 0x4000 record a present or absent pin error in the same way.
                hasPinInputError = pinInputErrorRes != 0;
                if ((dirtyFlags & 0x340L) != 0) {
                    if (hasPinInputError) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.getCnpInput()
                pinInputText = (viewModel != null) ? viewModel.getCnpInput() : null;
                updateLiveDataRegistration(7, pinInputText);

                if (pinInputText != null) {
                    // read viewModel.getCnpInput().getValue()
                    pinInputText.getValue();
                }
            }
        }
        // batch finished

        String confirmInputHint = (dirtyFlags & 0x800L) != 0 ? getRoot().getContext().getString(confirmInputHintRes) : null;
        // getString runs only when the matching present bit was set above, so a resource id of 0
        // is never looked up.
        String confirmInputError = (dirtyFlags & 0x2000L) != 0 ? getRoot().getContext().getString(confirmInputErrorRes) : null;
        String pinInputError = (dirtyFlags & 0x8000L) != 0 ? getRoot().getContext().getString(pinInputErrorRes) : null;

        // When the source was processed and had no resource, the text becomes empty so the view
        // clears its previous hint. When the source was not processed, the value stays null and
        // the setter below is skipped anyway.
        if ((dirtyFlags & 0x320L) != 0) {
            if (!hasConfirmInputHint) {
                confirmInputHint = "";
            }
        } else {
            confirmInputHint = null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            if (!hasConfirmInputError) {
                confirmInputError = "";
            }
        } else {
            confirmInputError = null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            if (!hasPinInputError) {
                pinInputError = "";
            }
        } else {
            pinInputError = null;
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full invalidate, not when the view model changes. It installs the
            // debounced click listeners, the pin hint and both input types.
            DebouncedClickListener.install(this.confirmButton, this.secondClickListener);
            this.pinInput.setInputTextHint(this.pinInput.getResources().getString(R.string.pin_login_submit_input));
            this.pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            this.confirmInput.setInputType(2);
            DebouncedClickListener.install(this.titleText, this.firstClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Each setter runs only when its source bit, the view model bit or the invalidate bit
            // is set, so a change in one LiveData leaves the other views untouched.
            this.pinInput.setInputTextError(pinInputError);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.pinInput.setInputTextLiveData(pinInputText);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.pinInput.setInputTextValid(pinInputValid);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.confirmInput.setInputTextError(confirmInputError);
        }

        if ((dirtyFlags & 0x320L) != 0) {
            this.confirmInput.setInputTextHint(confirmInputHint);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.confirmInput.setInputTextLiveData(confirmInputText);
        }

        if ((dirtyFlags & 0x301L) != 0) {
            this.confirmInput.setInputTextValid(confirmInputValid);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Receives the LiveData rather than its value, so it gets null when no view model is
            // set.
            BindingAdapters.bindLoadingVisibility(this.keypadView, loadingState);
        }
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
            // Overwrites the mask rather than adding to it; 0x200 alone is enough because every
            // block in executeBindings tests it.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
