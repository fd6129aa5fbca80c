/*
 * Binds a TextInputLayout and its TextInputEditText to separate variables: an Integer applied as
 * the edit text's input type, a text string set as the layout hint, hint and required values
 * passed to setErrorText, an enabled flag, input filters and a MutableLiveData of String that
 * feeds the edit text. Each setter sets one bit and requests a rebind. executeBindings derives
 * extra bits on its local copy and updates only the views whose masks match. The text watcher
 * installed on full invalidation writes each edit back into the same MutableLiveData, which is
 * observed as local field 0, so the change marks bit 0x1 and triggers a rebind of the edit text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.text.InputFilterBindingsKt;

public class InputFieldBinding extends app.databinding.FormFieldBinding {

    /**
     * Null: mapBindings gets no id-to-slot table for this layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String unwrappedValue = TextViewBindingAdapter.getTextString(inputEditText);
            MutableLiveData error = mError;
            if (error != null) {
                error.setValue(unwrappedValue);
            }
        }
    };
    /**
     * Bits: 0x1 error LiveData, 0x2 maxLength, 0x4 hint, 0x8 enabled, 0x10 text, 0x20 required,
     * 0x40 filters, 0x100 full invalidation. Bits 0x200 to 0x4000 are only set on the local copy
     * in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, sViewsWithIds));
    }
    private InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed as the base root; 1 local field holds the error LiveData.
        super(bindingComponent, roots[0], 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask used in executeBindings, so it refreshes all views
                // and is the only bit that installs the text watcher.
                mDirtyFlags = 0x100L;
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
            // Ids other than the eight listed return false.
            if (17 == variableId) {
                setMaxLength((java.lang.Integer) variable);
            }
            else if (13 == variableId) {
                setHint((java.lang.String) variable);
            }
            else if (9 == variableId) {
                setEnabled((java.lang.Boolean) variable);
            }
            else if (14 == variableId) {
                setText((java.lang.String) variable);
            }
            else if (15 == variableId) {
                setError((MutableLiveData) variable);
            }
            else if (16 == variableId) {
                setRequired((java.lang.Boolean) variable);
            }
            else if (10 == variableId) {
                setFilters((android.text.InputFilter[]) variable);
            }
            else if (33 == variableId) {
                setUnused((app.text.TextWatcherAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setHint(java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setError(MutableLiveData Error) {
        // Registers the new LiveData before storing it, replacing whatever was observed in slot 0;
        // with a null argument nothing stays observed there.
        updateLiveDataRegistration(0, Error);
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setRequired(java.lang.Boolean Required) {
        this.mRequired = Required;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(java.lang.Integer MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setFilters(android.text.InputFilter[] Filters) {
        this.mFilters = Filters;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setUnused(app.text.TextWatcherAdapter Unused) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHelperData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHelperData(MutableLiveData ViewModelHelperData, int fieldId) {
        // Only fieldId 0 counts; any other id returns false and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer maxLength = mMaxLength;
        java.lang.String hint = mHint;
        java.lang.Boolean enabled = mEnabled;
        java.lang.String text = mText;
        LiveData error = mError;
        java.lang.Boolean required = mRequired;
        android.text.InputFilter[] filters = mFilters;
        // 0x102: maxLength changed or full invalidation.
        long maxLengthDirty = dirtyFlags & 0x102L;
        boolean endIconEnabled = false;
        int maxLengthInt;
        boolean maxLengthIsNull;
        boolean maxLengthIs128;

        if (maxLengthDirty != 0) {
            // A null maxLength unboxes to 0.
            maxLengthInt = ViewDataBinding.safeUnbox(maxLength);
            maxLengthIsNull = maxLength == null;
            if (maxLengthDirty != 0) {
                if (maxLengthIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x400 or 0x200 records whether the type is a text password (variation 128, with or
            // without the text class). The 16 check below only counts on the 0x200 branch.
            maxLengthIs128 = (maxLengthInt & android.text.InputType.TYPE_MASK_VARIATION) == 128;
            if ((dirtyFlags & 0x102L) != 0) {
                if (maxLengthIs128) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            maxLengthIs128 = false;
            maxLengthInt = 0;
            maxLengthIsNull = false;
        }
        long enabledDirty = dirtyFlags & 0x108L;
        boolean enabledIsNotNull;
        if (enabledDirty != 0) {
            enabledIsNotNull = enabled != null;
            if (enabledDirty != 0) {
                if (enabledIsNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            enabledIsNotNull = false;
        }
        long textDirty = dirtyFlags & 0x110L;
        long errorDirty = dirtyFlags & 0x101L;
        // Read only when the error bit or full invalidation is set and a LiveData exists;
        // otherwise null, which is applied only when errorDirty is set, so an unset LiveData
        // clears the edit text.
        java.lang.String errorValue = errorDirty != 0 && error != null ? (java.lang.String) error.getValue() : null;
        long filtersDirty = dirtyFlags & 0x140L;
        // True only on the 0x200 branch with a value of exactly 16. Example: 16 &
        // TYPE_MASK_VARIATION is 16, not 128, so 0x200 is set and this is true; 0 from a null
        // value gives false.
        boolean maxLengthIs16 = (dirtyFlags & 0x200L) != 0 && maxLengthInt == 16;
        // a missing value falls back to input type 1
        int inputType = maxLengthDirty != 0 ? (maxLengthIsNull ? 1 : maxLength.intValue()) : 0;
        // a missing value leaves the field enabled
        boolean isEnabled = enabledDirty != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(enabledIsNotNull ? enabled.booleanValue() : true))
                : false;
        // Example: 129 masks to 128, so the end icon is enabled; 16 enables it through the 0x200
        // branch; null gives input type 1, unboxes to 0 and leaves it disabled.
        if (maxLengthDirty != 0) {
            endIconEnabled = maxLengthIs128 ? true : maxLengthIs16;
        }
        // batch finished
        if (maxLengthDirty != 0) {
            // setInputType is called only when the SDK level is at least 3.
            if (getBuildSdkInt() >= 3) {
                this.inputEditText.setInputType(inputType);
            }
            BindingAdapters.bindEndIconMode(this.inputLayout, endIconEnabled);
        }
        // The edit text shows the current error LiveData value, which the text watcher keeps
        // updating from user edits.
        if (errorDirty != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, errorValue);
        }
        if (filtersDirty != 0) {
            InputFilterBindingsKt.setInputFilters(this.inputEditText, filters);
        }
        if (enabledDirty != 0) {
            this.inputEditText.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The three null arguments leave no before, on or after text hooks; only the inverse
            // listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textWatcher);
        }
        if (textDirty != 0) {
            // The text variable is set as the layout's hint.
            this.inputLayout.setHint(text);
        }
        // 0x124: required, hint or full invalidation; both values go to setErrorText together, so
        // a change to either passes both.
        if ((dirtyFlags & 0x124L) != 0) {
            BindingAdapters.setErrorText(this.inputLayout, required, hint);
        }
    }
}
