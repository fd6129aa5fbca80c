/*
 * Shows one numbered text item: its index as a string in labelNumber and its value in labelText.
 * Setting the item sets bit 0x1 and full invalidation sets 0x2; either one makes executeBindings
 * read the item and set both labels. Nothing is observed, so only setNumberedText or invalidateAll
 * brings new values.
 */
package app.databinding;

import android.view.View;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemInfoContentNumberedTextBinding extends app.databinding.NumberedTextBinding {

    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInfoContentNumberedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemInfoContentNumberedTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the item is a plain object and no LiveData is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelNumber.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so full invalidation rebinds both labels.
                mDirtyFlags = 0x2L;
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
            // Only variable id 23 is accepted; any other id returns false.
            if (23 == variableId) {
                setNumberedText((InfoContentItem.NumberedText) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setNumberedText(InfoContentItem.NumberedText NumberedText) {
        this.mNumberedText = NumberedText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so no change ever requests a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoContentItem.NumberedText numberedText = mNumberedText;
        long numberedTextDirty = dirtyFlags & 0x3L;
        java.lang.String numberedTextValue = null;
        java.lang.String numberedTextIndexString = null;

        if (numberedTextDirty != 0) {
                // Example: a null item leaves the index at 0, so labelNumber shows "0" and
                // labelText gets null.
                int numberedTextIndex = 0;
                if (numberedText != null) {
                    // read numberedText.value
                    numberedTextValue = numberedText.getValue();
                    // read numberedText.index
                    numberedTextIndex = numberedText.getIndex();
                }
                // Integer.toString gives the plain decimal form, so an index of 3 becomes "3".
                numberedTextIndexString = java.lang.Integer.toString(numberedTextIndex);
        }
        // batch finished
        if (numberedTextDirty != 0) {
            TextViewBindingAdapter.setText(this.labelNumber, numberedTextIndexString);
            TextViewBindingAdapter.setText(this.labelText, numberedTextValue);
        }
    }
}
