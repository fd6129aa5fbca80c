/*
 * Binds an icon-and-text item to a layout made of a root container, an image and a title text
 * view. setVariable routes variable id 23 to setIconText, which stores the item, raises dirty bit
 * 0x1, notifies listeners and requests a rebind. executeBindings then takes and clears the dirty
 * bits under the lock, reads the item's text and drawable id, and pushes them to the image, as
 * drawable and content description, and to the title. The initial-binding bit 0x2 makes the first
 * pass bind even before any item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;

public class IconTextBinding2 extends IconTextBinding {

    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public IconTextBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * Per the casts, slot 0 is the root container, slot 1 the icon and slot 2 the title.
     * invalidateAll runs last so the first rebind sees every view field assigned.
     */
    private IconTextBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 23 leaves the binding untouched and returns false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        // 23 is the id of the icon text variable
        if (23 == variableId) {
            setIconText((InfoContentItem.IconText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconText(@Nullable InfoContentItem.IconText IconText) {
        // The item is stored before the bit is raised and the rebind requested, so the next
        // executeBindings reads the new item.
        this.mIconText = IconText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a setter called during this pass
        // raises a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoContentItem.IconText iconText = mIconText;
        String iconTextGetValue = null;
        // Stays 0 when no item is set, and that 0 is what setImageRes receives.
        int iconTextGetIconDrawable = 0;

        // Mask 0x3 joins the item bit and the initial bit. Right after construction the flags are
        // 0x2, and 0x2 & 0x3 = 2 is not zero, so the views are bound even with no item: a null
        // text and drawable id 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (iconText != null) {
                    // read iconText.value
                    iconTextGetValue = iconText.getValue();
                    // read iconText.iconDrawable
                    iconTextGetIconDrawable = iconText.getIconDrawable();
                }


            if ((dirtyFlags & 0x3L) != 0) {
                // The content description is only set when the build reports API level 4 or
                // higher.
                if (getBuildSdkInt() >= 4) {
                    icon.setContentDescription(iconTextGetValue);
                }
                BindingAdapters.setImageRes(this.icon, iconTextGetIconDrawable);
                // The same value string feeds both the title and the icon's content description.
                TextViewBindingAdapter.setText(this.title, iconTextGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iconText
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
