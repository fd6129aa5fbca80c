/*
 * Binds a scrolling detail layout to an InfoViewModel. Eight LiveData values drive the header,
 * body and footer texts, an icon, a divider, and the texts and visibility of three buttons. The
 * buttons' debounced clicks call the view model's positive, negative and neutral handlers. Each
 * LiveData owns one dirty bit, 0x1 to 0x80, in the order of onFieldChange's slots; 0x100 marks a
 * new view model and 0x200 a full rebind. executeBindings reads a value only when its bit or a
 * shared bit is set, and applies the values to views after all reads.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import infocontent.InfoViewModel;

public class ItemDetailBindingImpl extends ListScreenBinding implements ClickHandler.ClickCallback {

    /**
     * Maps four ids without binding expressions to slots 9 to 12, which become the two guidelines,
     * the barrier and the list passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 9);
        sViewsWithIds.put(2131362269, 10);
        sViewsWithIds.put(2131362273, 11);
        sViewsWithIds.put(2131362583, 12);
    }
    private final NestedScrollView mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one per LiveData, numbered as in onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 8
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[6]
            , (View) bindings[4]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (Barrier) bindings[11]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.divider.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.headerText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x200 alone is in every mask below, including 0x3ff, so
                // every value is reread and every listener installed.
                mDirtyFlags = 0x200L;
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
        // 34 is also the id setViewModel notifies; other ids leave the binding unchanged and
        // return false.
        if (34 == variableId) {
            setViewModel((InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InfoViewModel ViewModel) {
        // The view model is kept in listModel, the field that executeBindings and onClick read.
        this.listModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every per-value mask (0x301 to 0x380), so a new view model rereads all
            // eight LiveData values and moves each observer.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; the casts
        // are unchecked, so each slot must keep the LiveData type declared here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImportantMessage((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentEmpty((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPaymentPurpose((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelNeutralButtonText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPositiveButtonText((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelMessage((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNegativeButtonText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIconDrawable((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImportantMessage(LiveData<String> ViewModelImportantMessage, int fieldId) {
        // Only field id 0, the id LiveData changes use, sets the bit and asks for a rebind; the
        // other seven handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentEmpty(LiveData<Boolean> ViewModelContentEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentPurpose(LiveData<String> ViewModelPaymentPurpose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeutralButtonText(LiveData<String> ViewModelNeutralButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositiveButtonText(LiveData<String> ViewModelPositiveButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeButtonText(LiveData<String> ViewModelNegativeButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconDrawable(LiveData<Integer> ViewModelIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads come first and view updates second. Each read also re-registers its observer, so a
     * value whose bit is set always moves to the view model's current LiveData.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap under the lock so values that change during this pass set fresh bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoViewModel viewModel = listModel;
        String viewModelImportantMessageGetValue = null;
        boolean viewModelImportantMessageIsVisible = false;
        boolean viewModelContentEmptyIsNotEmpty = false;
        String viewModelPaymentPurposeGetValue = null;
        boolean viewModelPaymentPurposeIsVisible = false;
        String viewModelNeutralButtonTextGetValue = null;
        String viewModelPositiveButtonTextGetValue = null;
        boolean viewModelPositiveButtonTextIsVisible = false;
        String viewModelMessageGetValue = null;
        boolean viewModelMessageIsVisible = false;
        String viewModelNegativeButtonTextGetValue = null;
        boolean viewModelNegativeButtonTextIsVisible = false;
        Integer viewModelIconDrawableGetValue = null;
        boolean viewModelIconDrawableIsVisible = false;

        // 0x3ff covers every bit from 0x1 to 0x200; if none is set, nothing below runs.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example mask: 0x301 is 0x1 (this value) plus 0x100 (view model) plus 0x200 (full
            // rebind); each block below follows the same pattern.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<String> viewModelImportantMessage = null;
                if (viewModel != null) {
                    viewModelImportantMessage = viewModel.getImportantMessage();
                }
                // Registering before reading moves slot 0's observer to this LiveData, or removes
                // it when there is no view model.
                updateLiveDataRegistration(0, viewModelImportantMessage);
                if (viewModelImportantMessage != null) {
                    viewModelImportantMessageGetValue = viewModelImportantMessage.getValue();
                }
                // Only null hides the header; an empty string still counts as visible, unlike the
                // button texts, which use TextUtils.isEmpty.
                viewModelImportantMessageIsVisible = viewModelImportantMessageGetValue != null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> viewModelContentEmpty = null;
                if (viewModel != null) {
                    viewModelContentEmpty = viewModel.getContentEmpty();
                }
                updateLiveDataRegistration(1, viewModelContentEmpty);
                // safeUnbox maps a null view model, LiveData or value to false, so the divider
                // shows unless contentEmpty holds true.
                viewModelContentEmptyIsNotEmpty = !safeUnbox(viewModelContentEmpty != null ? viewModelContentEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> viewModelPaymentPurpose = null;
                if (viewModel != null) {
                    viewModelPaymentPurpose = viewModel.getPaymentPurpose();
                }
                updateLiveDataRegistration(2, viewModelPaymentPurpose);
                if (viewModelPaymentPurpose != null) {
                    viewModelPaymentPurposeGetValue = viewModelPaymentPurpose.getValue();
                }
                // A null purpose hides the footer; an empty one keeps it visible with no text.
                viewModelPaymentPurposeIsVisible = viewModelPaymentPurposeGetValue != null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> viewModelNeutralButtonText = null;
                if (viewModel != null) {
                    viewModelNeutralButtonText = viewModel.getNeutralButtonText();
                }
                updateLiveDataRegistration(3, viewModelNeutralButtonText);
                if (viewModelNeutralButtonText != null) {
                    viewModelNeutralButtonTextGetValue = viewModelNeutralButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<String> viewModelPositiveButtonText = null;
                if (viewModel != null) {
                    viewModelPositiveButtonText = viewModel.getPositiveButtonText();
                }
                updateLiveDataRegistration(4, viewModelPositiveButtonText);
                if (viewModelPositiveButtonText != null) {
                    viewModelPositiveButtonTextGetValue = viewModelPositiveButtonText.getValue();
                }
                // Example: null or "" gives false and hides the primary button, while "OK" gives
                // true and shows it.
                viewModelPositiveButtonTextIsVisible = !TextUtils.isEmpty(viewModelPositiveButtonTextGetValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(5, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
                viewModelMessageIsVisible = viewModelMessageGetValue != null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> viewModelNegativeButtonText = null;
                if (viewModel != null) {
                    viewModelNegativeButtonText = viewModel.getNegativeButtonText();
                }
                updateLiveDataRegistration(6, viewModelNegativeButtonText);
                if (viewModelNegativeButtonText != null) {
                    viewModelNegativeButtonTextGetValue = viewModelNegativeButtonText.getValue();
                }
                // Same rule as the positive text: null or empty hides secondaryButton.
                viewModelNegativeButtonTextIsVisible = !TextUtils.isEmpty(viewModelNegativeButtonTextGetValue);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<Integer> viewModelIconDrawable = null;
                if (viewModel != null) {
                    viewModelIconDrawable = viewModel.getIconDrawable();
                }
                updateLiveDataRegistration(7, viewModelIconDrawable);
                // The value stays boxed, so setImageRes receives it as is, null included.
                if (viewModelIconDrawable != null) {
                    viewModelIconDrawableGetValue = viewModelIconDrawable.getValue();
                }
                // The icon is shown only for a non-null resource.
                viewModelIconDrawableIsVisible = viewModelIconDrawableGetValue != null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x310L) != 0) {
            // Visibility and text for a view come from the same read in this pass, so they cannot
            // disagree.
            BindingAdapters.setVisible(this.primaryButton, viewModelPositiveButtonTextIsVisible);
            TextViewBindingAdapter.setText(this.primaryButton, viewModelPositiveButtonTextGetValue);
        }
        // Listeners are set only on a full rebind. The callbacks read listModel at click time, so
        // a new view model needs no re-wiring.
        if ((dirtyFlags & 0x200L) != 0) {
            DebouncedClickListener.install(this.primaryButton, mCallback3);
            DebouncedClickListener.install(this.secondaryButton, mCallback1);
            DebouncedClickListener.install(this.tertiaryButton, mCallback2);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdapters.setVisible(this.secondaryButton, viewModelNegativeButtonTextIsVisible);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelNegativeButtonTextGetValue);
        }
        // Text only: this binding never sets tertiaryButton's visibility.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tertiaryButton, viewModelNeutralButtonTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The divider follows contentEmpty inverted: it is shown when content is present or
            // its state is unknown.
            BindingAdapters.setVisible(this.divider, viewModelContentEmptyIsNotEmpty);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            BindingAdapters.setVisible(this.image, viewModelIconDrawableIsVisible);
            BindingAdapters.setImageRes(this.image, viewModelIconDrawableGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setVisible(this.headerText, viewModelImportantMessageIsVisible);
            TextViewBindingAdapter.setText(this.headerText, viewModelImportantMessageGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.setVisible(this.bodyText, viewModelMessageIsVisible);
            TextViewBindingAdapter.setText(this.bodyText, viewModelMessageGetValue);
        }
        // The footer, like the header and body, is hidden only for a null value.
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setVisible(this.footerText, viewModelPaymentPurposeIsVisible);
            TextViewBindingAdapter.setText(this.footerText, viewModelPaymentPurposeGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads listModel at click time; with no view model the click does nothing.
        switch(sourceId) {
            case 2: {
                InfoViewModel viewModel = listModel;
                if (viewModel != null) {
                    viewModel.onPositiveButtonClick();
                }
                break;
            }
            case 3: {
                InfoViewModel viewModel = listModel;
                if (viewModel != null) {
                    viewModel.onNegativeButtonClick();
                }
                break;
            }
            case 1: {
                InfoViewModel viewModel = listModel;
                if (viewModel != null) {
                    viewModel.onNeutralButtonClick();
                }
                break;
            }
        }
    }
}
