/*
 * Binds a layout to an AlarmDialogViewModel. The view model's title and message LiveData fill two
 * text views with string resources, and a debounced click on the button calls validate. Setters
 * and LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and touches only the views whose bits are set. Bit 0x1 is
 * the message, 0x2 the title, 0x4 the view model and 0x8 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import alarm.bottomsheet.AlarmDialogViewModel;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;

public class ButtonBindingImpl extends ActionBaseBinding2 implements ClickHandler.ClickCallback {

    /**
     * Maps one view id that has no binding expression to slot 4 of the bindings array, which
     * becomes iconView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362299, 4);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the message LiveData and slot 1 the title LiveData,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone passes every mask in executeBindings (0xf,
                // 0xd, 0xe and 0x8), so both texts and the listener are rebuilt.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 is the same id that setViewModel reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (34 == variableId) {
            setViewModel((AlarmDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AlarmDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model rereads both LiveData values and
            // moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(LiveData<Integer> ViewModelMessage, int fieldId) {
        // LiveData changes arrive with field id 0; any other id returns false and asks for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<Integer> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so a change that arrives during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int safeUnboxViewModelTitleGetValue = 0;
        int safeUnboxViewModelMessageGetValue = 0;
        AlarmDialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Integer> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getMessage();
                }
                // Registering before reading moves slot 0's observer to the current LiveData, or
                // drops it when there is no view model.
                updateLiveDataRegistration(0, viewModelMessage);
                // safeUnbox turns a null view model, null LiveData or null value into 0, so in
                // those cases setTextResource receives resource 0.
                safeUnboxViewModelMessageGetValue = safeUnbox(viewModelMessage != null ? viewModelMessage.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Integer> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                safeUnboxViewModelTitleGetValue = safeUnbox(viewModelTitle != null ? viewModelTitle.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full rebind installs the listener; onClick reads mViewModel at click time, so
            // a new view model needs no re-wiring.
            DebouncedClickListener.install(this.actionButton, mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setTextResource(this.titleView, safeUnboxViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setTextResource(this.subtitleView, safeUnboxViewModelMessageGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Copied to a local so the null check and the call see the same view model; with none set,
        // the click does nothing.
        AlarmDialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.validate();
        }
    }
}
