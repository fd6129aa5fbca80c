/*
 * Binds a search input screen to a ChoiceSearchViewModel. The view model's two LiveData values, a
 * search hint and a title, are observed through local fields 0 and 1. A change to either marks its
 * dirty bit, and executeBindings then recomputes only the parts whose mask overlaps the dirty
 * bits. User actions flow the other way: typing reaches onEditTextChanged and then
 * onSearchTextChanged, a click on the amount text reaches emitUnitEvent, and the input layout's
 * end icon runs a ClearCallback that calls clearFilter.
 */
package app.databinding;

import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import callback.TextWatcherHandler;
import app.choice.ChoiceSearchViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.telrivio.UnitValue;
import app.ui.BaseViewModel;

public class TaxInputBinding extends TaxListBaseBinding implements TextWatcherHandler.TextWatcherCallback, ClickHandler.ClickCallback {

    /**
     * Keys are view ids and values are slots in the views array, so slots 6 to 10 are found by id.
     * Slots 0 to 5 come from binding tags, and those are the views whose tags the constructor
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362270, 6);
        sViewsWithIds.put(2131362269, 7);
        sViewsWithIds.put(2131362677, 8);
        sViewsWithIds.put(2131362169, 9);
        sViewsWithIds.put(2131362586, 10);
    }
    // variables
    private ClearCallback mClearCallback;
    // 0x1 live data of field 0, 0x2 live data of field 1, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final com.google.android.material.textfield.TextInputEditText mAmountEdit;
    // listeners
    private final TextViewBindingAdapter.AfterTextChanged mAmountWatcher;
    private final View.OnClickListener mOnClickListener;

    public TaxInputBinding(
            DataBindingComponent bindingComponent, View root) {
        // 11 slots, matching the highest index, 10, used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, sViewsWithIds));
    }
    private TaxInputBinding(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        // 2 is the number of observed fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) views[9]
            , (androidx.cardview.widget.CardView) views[3]
            , (androidx.constraintlayout.widget.Guideline) views[7]
            , (androidx.constraintlayout.widget.Guideline) views[6]
            , (androidx.constraintlayout.motion.widget.MotionLayout) views[0]
            , (androidx.recyclerview.widget.RecyclerView) views[10]
            , (androidx.core.widget.NestedScrollView) views[8]
            , (com.google.android.material.textfield.TextInputLayout) views[4]
            , (android.widget.TextView) views[1]
            , (android.widget.TextView) views[2]
            );
        this.mCardView2.setTag(null);
        this.mAmountEdit = (com.google.android.material.textfield.TextInputEditText) views[5];
        this.mAmountEdit.setTag(null);
        this.mMotionLayout.setTag(null);
        this.mInputLayout.setTag(null);
        this.mAmountText.setTag(null);
        this.mTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mAmountWatcher = new TextWatcherHandler(this, 2);
        mOnClickListener = new ClickHandler(this, 1);
        invalidateAll();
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search hint LiveData and 1 the title LiveData, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeNameData(((LiveData) object), fieldId);
            case 1 :
                return onChangeHintData(((LiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeNameData(LiveData NameData, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintData(LiveData HintData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 selects the view model; other ids return false.
        if (34 == variableId) {

            setViewModel((ChoiceSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ChoiceSearchViewModel ViewModel) {

        // Bit 0x4 overlaps the masks 0xd, 0xc and 0xe, so a new view model recomputes the hint,
        // the listeners and the title on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onEditTextChanged(int sourceId, Editable editable) {

        // The view model is read at event time, so the latest one is used, and with none set,
        // typing does nothing.
        ChoiceSearchViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = false;


        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.onSearchTextChanged(editable);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Held as BaseViewModel because emitUnitEvent is called through that type; a null view
        // model makes the click a no-op.
        BaseViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = false;


        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets fresh bits for a later pass instead of having them wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // variable values
        ChoiceSearchViewModel viewModel = this.mViewModel;

        boolean hasSearchHint = false;
        java.lang.String searchHint;
        ClearCallback clearCallback;
        java.lang.String title;
        Function1 queryListener;

        // All the view update masks below (0xd, 0xc, 0x8, 0xe) fall inside 0xf, so when none of
        // these bits is set, every local stays null and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the hint LiveData (0x1), the view model (0x4) and a full rebind (0x8). A
            // title change alone gives 0x2 & 0xd = 0, so the hint is left untouched.
            long hintFlags = dirtyFlags & 0xdL;
            if (hintFlags != 0) {
                LiveData nameData;
                if (viewModel != null) {
                    nameData = viewModel.getSearchHint2();
                }
                else {
                    nameData = null;
                }
                // Observes the current hint LiveData in slot 0 in place of any previous one, so a
                // later hint change calls onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, nameData);
                if (nameData != null) {
                    searchHint = (java.lang.String) nameData.getValue();
                }
                else {
                    searchHint = null;
                }
                if (searchHint != null) {
                    hasSearchHint = true;
                }
                if (hintFlags != 0) {
                    dirtyFlags |= hasSearchHint ? 0x20L : 0x10L;
                }
            }
            else {
                searchHint = null;
            }
            // 0xc covers the view model and a full rebind; the listeners depend only on the view
            // model, so LiveData changes never reach this branch.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                ClearCallback cachedClearCallback = mClearCallback;
                if (cachedClearCallback == null) {
                    cachedClearCallback = new ClearCallback();
                    mClearCallback = cachedClearCallback;
                }
                // Points the cached callback at the current view model; the same ClearCallback
                // instance is handed to the input layout on each pass.
                clearCallback = cachedClearCallback.setValue(viewModel);
                queryListener = viewModel.getQueryListener2();
            }
            else {
                clearCallback = null;
                queryListener = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData hintData;
                if (viewModel != null) {
                    hintData = viewModel.getTitle2();
                }
                else {
                    hintData = null;
                }
                // Slot 1 observes the title LiveData, so a title change sets 0x2 and the next pass
                // reruns only this branch and the title update below.
                updateLiveDataRegistration(1, hintData);
                if (hintData != null) {
                    title = (java.lang.String) hintData.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
        }
        else {
            title = null;
            clearCallback = null;
            searchHint = null;
            queryListener = null;
        }
        // When the hint is dirty but the LiveData gave no value, for example because the view
        // model is null, the hint falls back to a fixed string resource and the card below is
        // hidden.
        long hintDirtyFlags = 0xdL & dirtyFlags;
        if (hintDirtyFlags != 0) {
            if (!hasSearchHint) {
                searchHint = mAmountEdit.getResources().getString(2131951766);
            }
        }
        else {
            searchHint = null;
        }
        if (hintDirtyFlags != 0) {
            // The second card view is visible only when the LiveData supplied a non-null hint.
            BindingAdapters.setVisible(this.mCardView2, hasSearchHint);
            this.mAmountEdit.setHint(searchHint);
        }
        if ((0xcL & dirtyFlags) != 0) {
            // Both adapters get null when there is no view model.
            BindingAdapters.setEditorActionListener(this.mAmountEdit, queryListener);
            BindingAdapters.setEndIconClick(this.mInputLayout, clearCallback);
        }
        // Only a full rebind attaches the text watcher and the click handler. Both hold the
        // binding rather than the view model, so a new view model does not require reattaching
        // them.
        if ((0x8L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mAmountEdit, null, null, mAmountWatcher, null);
            DebouncedClickListener.install(this.mAmountText, mOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, title);
        }
    }

    /**
     * Wraps the view model's clearFilter as a Kotlin Function0, which is handed to
     * BindingAdapters.setEndIconClick.
     */
    public static class ClearCallback implements Function0  {

        private ChoiceSearchViewModel value;

        @Override
        public UnitValue invoke() {

            // Calls the view model stored by the last setValue. This code only hands out an
            // instance after setValue was given a non-null view model, because setValue returns
            // null otherwise.
            this.value.clearFilter();
            return null;
        }

        public ClearCallback setValue(ChoiceSearchViewModel object) {
            this.value = object;
            return object == null? null : this;
        }
    }
}
