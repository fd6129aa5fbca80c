/*
 * Binds an AlarmsViewModel to the alarms layout. The view model's hasAlarms LiveData decides
 * whether the list or the empty-state group is shown, and a tap on the action text calls the view
 * model's emitUnitEvent. All state lives in one dirty mask: 0x1 means the LiveData changed, 0x2 a
 * new view model and 0x4 a full invalidate. Setters and the LiveData observer set bits and request
 * a rebind; executeBindings takes and clears the mask, re-registers the LiveData and applies only
 * the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.dalratia.R;

import app.alarms2.AlarmsViewModel;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.viewmodel.CoroutineViewModel;

public class ImageListBindingImpl extends ImageListBinding implements ClickHandler.ClickCallback {

    // views
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final Group groupContainer;

    // Listeners
    private final View.OnClickListener clickCallback;

    // data binding
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleGuidelineStart, 4);
        sViewsWithIds.put(R.id.middleGuidelineEnd, 5);
        sViewsWithIds.put(R.id.seventhStatusSeparator, 6);
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.linear, 8);
    }

    public ImageListBindingImpl(final DataBindingComponent component,
                                final View root) {
        // Nine slots: slot 0 is the root and slots 4 to 8 come from sViewsWithIds. The constructor
        // casts by these indices, so the two places must stay in step.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ImageListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component,
                root,
                1,
                (Guideline) bindings[5],
                (Guideline) bindings[4],
                (ImageView) bindings[7],
                (RecyclerView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[6]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupContainer = (Group) bindings[3];
        this.groupContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.actionText.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {

        switch (localFieldId) {
            case 0:
                // Local field 0 is the hasAlarms LiveData registered in executeBindings. A true
                // result from onListChanged makes the base class schedule a rebind.
                return onListChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            this.setViewModel((AlarmsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onListChanged(final LiveData viewModelHasAlarms, int fieldId) {
        if (fieldId == 0L) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(AlarmsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View ignored) {
        // Reads the field into a local once, so the null check and the call use the same instance.
        // A tap with no view model does nothing.
        final CoroutineViewModel viewModel = this.viewModel;
        if (viewModel != null)
            viewModel.emitUnitEvent();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AlarmsViewModel viewModel = this.viewModel;
        LiveData modelHasAlarms = null;
        Boolean modelHasAlarmsValue = null;
        // 0x7 covers all three bits, so the visibility pass runs on a LiveData change, a new view
        // model or invalidateAll.
        final long dirtyToShow = 0x7L & dirtyFlags;

        boolean shouldShowCards = false;
        boolean shouldShowEmpty = false;

        if (dirtyToShow != 0L) {

            if (viewModel != null)
                modelHasAlarms = viewModel.getHasAlarms();

            // Registering again on every pass moves the observer to the current view model's
            // LiveData, or drops it when the view model or its LiveData is null.
            this.updateLiveDataRegistration(0, modelHasAlarms);
            modelHasAlarmsValue = modelHasAlarms != null ? (Boolean) modelHasAlarms.getValue() : null;

            // safeUnbox turns null into false, so a missing view model or an unset value selects
            // the empty group. For example, a null value gives shouldShowCards false and
            // shouldShowEmpty true.
            shouldShowCards = ViewDataBinding.safeUnbox(modelHasAlarmsValue);
            shouldShowEmpty = ViewDataBinding.safeUnbox(!shouldShowCards);
        }

        if (dirtyToShow != 0L) {
            BindingAdapters.setVisible(this.groupContainer, shouldShowEmpty);
            BindingAdapters.setVisible(this.recyclerView, shouldShowCards);
        }

        // Only invalidateAll sets 0x4, so the click listener is installed on the first pass after
        // construction and after each invalidateAll, but not when the view model changes.
        if ((0x4L & dirtyFlags) != 0L) {
            DebouncedClickListener.install(this.actionText, this.clickCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

}
