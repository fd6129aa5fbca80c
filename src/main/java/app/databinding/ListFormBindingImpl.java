/*
 * Binds a BrowseViewModel to the search layout. The size of the searchResults list chooses between
 * the title text and the results list, the view model's text input handler becomes the input
 * field's editor action listener, and a tap on the amount text calls emitUnitEvent. Bits 0x1, 0x2
 * and 0x4 of one dirty mask mean results changed, new view model and full invalidate.
 * executeBindings takes and clears the mask, then updates only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.evdavel.dalratia.R;

import java.util.List;

import app.browse.BrowseViewModel;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.viewmodel.CoroutineViewModel;

public class ListFormBindingImpl extends ListFormBinding implements ClickHandler.ClickCallback {

    // views
    private static final SparseIntArray sViewsWithIds;

    // Listeners
    private final View.OnClickListener clickCallback;

    // data binding
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 5 to 10. The private constructor casts by the same numbers, so the
        // two must stay in step.
        sViewsWithIds.put(R.id.middleGuidelineStart, 5);
        sViewsWithIds.put(R.id.middleGuidelineEnd, 6);
        sViewsWithIds.put(R.id.seventhStatusSeparator, 7);
        sViewsWithIds.put(R.id.fourthStatusSeparator, 8);
        sViewsWithIds.put(R.id.statusLayout, 9);
        sViewsWithIds.put(R.id.cardTextView, 10);
    }

    public ListFormBindingImpl(final DataBindingComponent component,
                               final View root) {
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private ListFormBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component,
                root,
                1,
                (Guideline) bindings[6],
                (Guideline) bindings[5],
                (TextView) bindings[4],
                (RecyclerView) bindings[3],
                (TextView) bindings[10],
                (TextInputEditText) bindings[2],
                (CardView) bindings[9],
                (TextView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.inputField.setTag(null);
        this.amountText.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the searchResults LiveData; returning true lets the base class
                // schedule a rebind.
                return onListChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            this.setViewModel((BrowseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onListChanged(final LiveData viewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(BrowseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View ignored) {
        // A local copy keeps the null check and the call on the same instance; with no view model
        // the tap is dropped.
        final CoroutineViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final BrowseViewModel viewModel = this.viewModel;
        // dirtyListToShow covers all three bits. dirtyReturnToShow leaves out 0x1, because only a
        // new view model or invalidateAll changes the input handler, not a new result list.
        final long dirtyListToShow = 0x7L & dirtyFlags;
        final long dirtyReturnToShow = 0x6L & dirtyFlags;
        LiveData modelResponseLiveData = null;
        kotlin.jvm.functions.Function1<String, kotlin.Unit> searchInputHandler = null;

        int resultsSize = 0;
        boolean shouldShowResult = false;
        boolean shouldShowEmptyText = false;

        List list = null;

        if (dirtyListToShow != 0L) {
            // The handler is fetched only when 0x2 or 0x4 is set. On a results-only pass it stays
            // null, but it is not applied, because the editor listener call below is guarded by
            // the same mask.
            searchInputHandler = (dirtyReturnToShow != 0L && viewModel != null) ?
                    viewModel.getTextInputHandler() : null;

            modelResponseLiveData = viewModel != null ? viewModel.getSearchResults() : null;

            // Registering on each pass follows the current view model's LiveData and drops the
            // observer when that LiveData is null.
            this.updateLiveDataRegistration(0, modelResponseLiveData);
            list = modelResponseLiveData != null ? (List) modelResponseLiveData.getValue() : null;
            // A null list counts as empty. Null or size 0 passes true for titleText and false for
            // the list; size 3 gives shouldShowResult true and shouldShowEmptyText false.
            resultsSize = list != null ? list.size() : 0;

            shouldShowResult = resultsSize > 0;
            shouldShowEmptyText = resultsSize == 0;
        }

        if (dirtyListToShow != 0L) {
            BindingAdapters.setVisible(this.titleText, shouldShowEmptyText);
            BindingAdapters.setVisible(this.recyclerView, shouldShowResult);
        }

        if (dirtyReturnToShow != 0L) {
            BindingAdapters.setEditorActionListener(this.inputField, searchInputHandler);
        }

        // Bit 0x4 is set only by invalidateAll, so the click listener goes on once after
        // construction and again after each full invalidate.
        if ((0x4L & dirtyFlags) != 0L) {
            DebouncedClickListener.install(this.amountText, this.clickCallback);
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
