/*
 * Connects a chat input layout to a ChatViewModel. The view model's uiState LiveData drives the
 * divider's loading visibility, and taps on the send button go to emitHasMessages through a
 * debounced click handler. One long of dirty bits records what changed: 0x1 means uiState changed,
 * 0x2 means a new view model and 0x4 means a full rebind. setViewModel and the LiveData callback
 * set bits and request a rebind. executeBindings later takes and clears them and refreshes only
 * the views those bits gate. The constructor ends with invalidateAll so that the first pass
 * installs the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import callback.ClickHandler;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.chat.ChatViewModel;
import com.evdavel.dalratia.ui.chat.widget.ChatView;

public class ChatInputBinding extends BaseChatBinding implements ClickHandler.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views found by id get indices 2 to 6 in the array that mapBindings fills. Index 0 is
        // the root and index 1 is the send button; both are absent here and have their tags reset
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.camera_button, 3);
        sViewsWithIds.put(R.id.message_input, 4);
        sViewsWithIds.put(R.id.recording_icon, 5);
        sViewsWithIds.put(R.id.recording_time, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ChatInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root, one tagged view and the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings uses for uiState. The
        // array positions passed here must match the indices set in the static block.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[3]
                , (ChatView) bindings[6]
                , (ImageButton) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (View) bindings[2]
        );
        // mapBindings needed the tag only to find this view, so the tag is reset once the view is
        // held.
        this.sendButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones starting flags with 0x4 and schedules the first executeBindings,
        // which installs the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means executeBindings still has a view to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed, because 0x4 already hits every mask that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeLiveData(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // fieldId 0 is how a LiveData observer reports a new value. Setting 0x1 makes
                    // the next pass re-read uiState and rebind the divider.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot this binding registers. For any other slot it returns
                // false, meaning nothing was marked.
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable belongs elsewhere.
        if (34 == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask but outside 0x4. A new view model therefore re-reads
            // uiState and the divider but does not reinstall the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelUiState = null;
        ChatViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                // The slot is registered on every pass, even with null. This moves the observer
                // from the old view model's uiState to the current one, or drops it when no view
                // model is set.
                updateLiveDataRegistration(0, viewModelUiState);

                if (viewModelUiState != null) {
                    // read viewModel.uiState.getValue()
                    Resource uiStateGet = (Resource) viewModelUiState.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full rebind, so the listener is attached once rather than after
            // each LiveData change.
            DebouncedClickListener.install(this.sendButton, mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The LiveData itself goes to the adapter, not its current value. It is null when no
            // view model is set.
            BindingAdapters.bindLoadingVisibility(this.divider, viewModelUiState);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        ChatViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Taps are dropped while no view model is set. sourceId is not checked because this
        // binding creates only callback 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitHasMessages();
        }
    }
}
