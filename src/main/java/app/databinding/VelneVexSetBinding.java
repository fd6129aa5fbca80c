/*
 * Binds the alarm setup screen to a VelneVexSetViewModel. label1 shows the formatted date of the
 * view model's form item, and label2's visibility follows isEditFlow; both are observed as
 * LiveData in slots 0 and 1. Seven listeners, installed only on a full rebind, pass taps and
 * spinner selections to the view model. Each listener checks for a null view model when it fires.
 * LiveData callbacks and setViewModel set dirty bits and request a rebind. executeBindings then
 * reads and clears the bits, re-reads the affected sources and writes only the views whose masks
 * match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.model.Alarm;
import app.viewmodel.CoroutineViewModel;
import callback.BindingItemSelectedListener;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel;

/**
 * Binds the tax alarm screen to a VelneVexSetViewModel. Dirty bits: 0x1 is alarm (slot 0), 0x2 is
 * remindVisible (slot 1), 0x4 is a new view model and 0x8 is a full rebind. Only 0x8 installs
 * listeners.
 */
public class VelneVexSetBinding extends BaseVelneVexSetBinding implements ClickHandler.ClickCallback, BindingItemSelectedListener.BindingItemSelectedHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views found by id get indices 9 to 14. Indices 0 to 8 are the root and the tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.end_guideline, 9);
        sViewsWithIds.put(R.id.bottom_guideline, 10);
        sViewsWithIds.put(R.id.top_guideline, 11);
        sViewsWithIds.put(R.id.add_text, 12);
        sViewsWithIds.put(R.id.remove_card, 13);
        sViewsWithIds.put(R.id.add_card, 14);
    }
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected mOnItemSelectedA;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final AdapterViewBindingAdapter.OnItemSelected mOnItemSelectedB;
    @NonNull
    private final ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public VelneVexSetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: nine tagged views and six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VelneVexSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[8]
                , (CardView) bindings[2]
                , (CardView) bindings[14]
                , (CardView) bindings[13]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (TextView) bindings[3]
                , (Spinner) bindings[5]
                , (Spinner) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
        );
        this.confirmButton.setTag(null);
        this.card2.setTag(null);
        this.card1.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.label2.setTag(null);
        this.label1.setTag(null);
        this.spinner2.setTag(null);
        this.spinner1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 6);
        // Each number is the sourceId that onClick or onItemSelected switches on. 3 and 4 are the
        // spinner listeners; the rest are click handlers.
        mCallback2 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 7);
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        mOnItemSelectedA = new BindingItemSelectedListener(this, 3);
        mOnItemSelectedB = new BindingItemSelectedListener(this, 4);
        // Sets 0x8, which starts the first pass. That pass installs every listener and reads both
        // sources.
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
            // 0x8 hits both the 0xd and 0xe masks, so assigning it alone is enough for a complete
            // pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangeSummary(LiveData summary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 0 holds the form item LiveData. 0x1 refreshes label1.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBusy(LiveData busy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 1 holds the isEditFlow LiveData. 0x2 refreshes label2's visibility.
                    mDirtyFlags |= 0x2L;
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
                return onChangeSummary((LiveData) object, fieldId);
            case 1 :
                return onChangeBusy((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 34, the id that setViewModel reports, is handled. Any other id returns false.
        if (34 == variableId) {
            setViewModel((VelneVexSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VelneVexSetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe. A new view model therefore re-reads and re-registers
            // both sources, but the listeners are not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Changes that arrive during this pass
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Alarm> viewModelAlarm = null;
        Alarm viewModelAlarmGet = null;
        String viewModelAlarmGetSummary = null;
        LiveData<Boolean> viewModelRemindVisible = null;
        VelneVexSetViewModel viewModel = this.viewModel;
        Boolean viewModelRemindVisibleGet = null;

        boolean viewModelRemindVisibleBooleanFalse = false;
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after setViewModel the flags are 0x4. Both 0x4 & 0xd and 0x4 & 0xe are
            // non-zero, so label1 and label2 are both refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alarm
                        viewModelAlarm = viewModel.getFormItem();
                    }
                    // Registering null when no view model is set drops the observer on the
                    // previous form item.
                    updateLiveDataRegistration(0, viewModelAlarm);

                    if (viewModelAlarm != null) {
                        // read viewModel.alarm.getValue()
                        viewModelAlarmGet = viewModelAlarm.getValue();
                    }

                    // A missing LiveData, a null value or a null date leaves label1 with null
                    // text.
                    if (viewModelAlarmGet != null) {
                        // read viewModel.alarm.getValue().getSummary()
                        viewModelAlarmGetSummary = viewModelAlarmGet.getFormattedDate();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remindVisible
                        viewModelRemindVisible = viewModel.isEditFlow();
                    }
                    // Registering the slot means a later isEditFlow change sets 0x2 and reruns
                    // only this step.
                    updateLiveDataRegistration(1, viewModelRemindVisible);

                    if (viewModelRemindVisible != null) {
                        // read viewModel.remindVisible.getValue()
                        viewModelRemindVisibleGet = viewModelRemindVisible.getValue();
                    }

                    // read safeUnbox(viewModel.remindVisible.getValue())
                    viewModelRemindVisibleBooleanFalse = safeUnbox(viewModelRemindVisibleGet);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Click ids: confirmButton is 7 (saveAlarm), card2 is 6 (onCloseIconClicked),
                // card1 is 2 (openDatePicker), titleText is 1 (emitUnitEvent) and label2 is 5
                // (deleteAlarm).
                DebouncedClickListener.install(this.confirmButton, mCallback7);
                DebouncedClickListener.install(this.card2, mCallback6);
                DebouncedClickListener.install(this.card1, mCallback2);
                // Only the selection callback is supplied; the nothing-selected and
                // attribute-change callbacks are null. spinner2 reports as id 4 and spinner1 as id
                // 3.
                AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner2, mOnItemSelectedB, null, null);
                AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner1, mOnItemSelectedA, null, null);
                DebouncedClickListener.install(this.titleText, mCallback1);
                DebouncedClickListener.install(this.label2, mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.label1, viewModelAlarmGetSummary);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // safeUnbox turns a null isEditFlow value into false. label2 is also the view that
                // callback 5 sends to deleteAlarm.
                BindingAdapters.setVisible(this.label2, viewModelRemindVisibleBooleanFalse);
        }
    }

    @Override
    public final void onItemSelected(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // callbackArg_2 sits in the position slot of AdapterView's selection callback. It is
        // passed to the view model unchanged.
        switch(sourceId) {
            // Id 3 is spinner1, which sets the time.
            case 3: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectTime(callbackArg_2);
                }
                break;
            }
            // Id 4 is spinner2, which sets the frequency.
            case 4: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectFrequency(callbackArg_2);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model at tap time and does nothing while it is null. Ids
        // without a case are ignored.
        switch(sourceId) {
            // Id 1 is titleText.
            case 1: {
                // viewModel
                CoroutineViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            // Id 2 is card1.
            case 2: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openDatePicker();
                }
                break;
            }
            // Id 5 is label2.
            case 5: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.deleteAlarm();
                }
                break;
            }
            // Id 6 is card2.
            case 6: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCloseIconClicked();
                }
                break;
            }
            // Id 7 is confirmButton.
            case 7: {
                // viewModel
                VelneVexSetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveAlarm();
                }
                break;
            }
        }
    }
}
