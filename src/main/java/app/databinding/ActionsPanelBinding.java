/*
 * Binds an action panel layout to a MoreViewModel and wires four clickable views to its back,
 * submit, decline and cancel handlers. The constructor maps the layout's views into an 11-slot
 * array and hands most of them to GuidedBaseBinding. It then creates one ClickHandler per action,
 * each given the id that onClick switches on. invalidateAll sets the only bit that executeBindings
 * acts on, so the listeners are installed on the first binding pass. Setting a view model only
 * marks its own bit and requests a rebind, because each click reads mViewModel at the moment it
 * happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;
import callback.ClickHandler;
import app.input.DebouncedClickListener;
import I3.MoreViewModel;

public class ActionsPanelBinding extends GuidedBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Assigns views found by id to slots 5 to 10 of the array that mapBindings fills; mapBindings
     * finds slots 0 to 4 itself.
     */
    private static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.guideline_start, 5);
        idIndexMap.put(R.id.guideline_end, 6);
        idIndexMap.put(R.id.action_panel_title, 7);
        idIndexMap.put(R.id.action_panel_option_accept, 8);
        idIndexMap.put(R.id.action_panel_subtitle, 9);
        idIndexMap.put(R.id.action_panel_option_decline, 10);
    }

    private final ScrollView scrollRoot;

    private final android.view.View.OnClickListener cancelListener;

    private final android.view.View.OnClickListener submitListener;

    private final android.view.View.OnClickListener declineListener;

    private final android.view.View.OnClickListener backListener;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the -1 start value is
     * overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ActionsPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, one slot for each index from 0 to 10 that the private constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, idIndexMap));
    }

    private ActionsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match GuidedBaseBinding's constructor parameters; the local field count
        // is 0 because this layout watches no LiveData or observable, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0,
                (Guideline) bindings[6],
                (Guideline) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (View) bindings[10],
                (View) bindings[8],
                (View) bindings[9]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the tags on the root and the four clickable views once they are bound.
        this.scrollRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        cancelListener = new ClickHandler(this, 4);
        // The ids 1 to 4 must match the cases in onClick: 1 back, 2 submit, 3 decline, 4 cancel
        // (the cancel listener above uses 4).
        submitListener = new ClickHandler(this, 2);
        declineListener = new ClickHandler(this, 3);
        backListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, because the binding pass it requests installs them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 34 is routed to setViewModel; any other id returns false so the caller knows
        // it was not handled.
        if (34 == variableId) {
            setViewModel((MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MoreViewModel viewModel) {
        // The model is stored before bit 0x1 is raised under the lock; executeBindings has no work
        // for 0x1 alone, so a new model takes effect only through onClick reading mViewModel.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case re-reads mViewModel and skips the call when it is null, so a click before
        // setViewModel does nothing; an unknown sourceId matches no case and has no effect.
        switch (sourceId) {
            case 1: {
                MoreViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                MoreViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
            case 3: {
                MoreViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDeclineClick();
                }
                break;
            }
            case 4: {
                MoreViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set by another thread during
            // this pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so a view-model change alone reinstalls nothing; e.g. 0x2
        // from the constructor plus 0x1 from setViewModel gives 0x3, and the listeners are
        // installed once.
        if ((dirtyFlags & 0x2L) != 0) {
            // Pairings: titleView gets decline, subtitleView back, valueView cancel, labelView
            // submit.
            DebouncedClickListener.install(this.titleView, this.declineListener);
            DebouncedClickListener.install(this.subtitleView, this.backListener);
            DebouncedClickListener.install(this.valueView, this.cancelListener);
            DebouncedClickListener.install(this.labelView, this.submitListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1, even though executeBindings does
            // nothing for it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; no binding reads that bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
