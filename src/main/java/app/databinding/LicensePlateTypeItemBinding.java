/*
 * Binds one license-plate geometry option, made of an icon, a radio button and a root layout, to
 * two variables, selected and geometryType. Each setter sets its bit in mDirtyFlags and requests a
 * rebind; executeBindings takes the bits, picks the icon resource from geometryType by selection
 * state and sets the radio button's label resource. No LiveData is observed, so changes arrive
 * only through the setters and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;

import app.input.BindingAdapters;

/**
 * Bits: 0x1 is selected, 0x2 is geometryType and 0x4 is a full invalidate; 0x8 (not selected) and
 * 0x10 (selected) are set only on the local copy in executeBindings.
 */
public class LicensePlateTypeItemBinding extends LicensePlateBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // Null because all three views are found through tags, so there are no untagged views to
        // map.
        sViewsWithIds = null;
    }

    public LicensePlateTypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LicensePlateTypeItemBinding(DataBindingComponent component, View root,
            Object[] boundObjects) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(component, root, 0, (ImageView) boundObjects[2],
                (ConstraintLayout) boundObjects[0],
                (MaterialRadioButton) boundObjects[1]);

        mDirtyFlags = -1L;
        iconView.setTag(null);
        rootLayout.setTag(null);
        radioButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x00000004L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object observable, int bindingFieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 22 and 23 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (22 == variableId) {
            setSelected((Boolean) value);
        } else if (23 == variableId) {
            setGeometryType((LicensePlateGeometryType) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSelected(Boolean value) {
        this.selected = value;
        synchronized(this) {
            mDirtyFlags |= 0x00000001L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setGeometryType(LicensePlateGeometryType value) {
        this.geometryType = value;
        synchronized(this) {
            mDirtyFlags |= 0x00000002L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyLocal = 0;
        synchronized(this) {
            dirtyLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean selected = this.selected;
        boolean isSelected = false;
        int radioLabelRes = 0;
        int iconRes = 0;
        LicensePlateGeometryType geometryType = this.geometryType;

        // Mask 0x7 covers both variables and the invalidate bit because the icon depends on both;
        // a null selected unboxes to false.
        if ((dirtyLocal & 0x00000007L) != 0) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            if ((dirtyLocal & 0x00000007L) != 0) {
                dirtyLocal |= isSelected ? 0x00000010L : 0x00000008L;
            }
        }

        if ((dirtyLocal & 0x00000006L) != 0) {
            if (geometryType != null) {
                radioLabelRes = geometryType.getLabelRes();
            }
        }

        int permanentPlateRes = 0;
        int temporaryPlateRes = 0;
        // Only the resource for the current state is fetched. Example: selected true sets 0x10, so
        // getTemporaryPlateRes is read while permanentPlateRes stays 0, and iconRes becomes the
        // temporary id; with a null geometryType both stay 0 and setImageRes gets 0.
        if ((dirtyLocal & 0x00000018L) != 0) {
            if ((dirtyLocal & 0x00000008L) != 0) {
                if (geometryType != null) {
                    permanentPlateRes = geometryType.getPermanentPlateRes();
                }
            }
            if ((dirtyLocal & 0x00000010L) != 0) {
                if (geometryType != null) {
                    temporaryPlateRes = geometryType.getTemporaryPlateRes();
                }
            }
        }

        if ((dirtyLocal & 0x00000007L) != 0) {
            iconRes = isSelected ? temporaryPlateRes : permanentPlateRes;
        }

        if ((dirtyLocal & 0x00000007L) != 0) {
            BindingAdapters.setImageRes(iconView, iconRes);
        }

        // The label depends only on geometryType, so mask 0x6 skips it when just selected changes.
        if ((dirtyLocal & 0x00000006L) != 0) {
            BindingAdapters.setTextResource(radioButton, radioLabelRes);
        }
    }
}
