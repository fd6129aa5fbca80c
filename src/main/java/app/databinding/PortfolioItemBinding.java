/*
 * Binds a card item with two text labels from five variables: two flags and three texts. Each
 * setter stores its value, raises its own dirty bit and requests a rebind. executeBindings
 * snapshots the bits and derives four results: whether the root is clickable and focusable (from
 * the second flag), whether the first label is visible (from the first flag and a non-empty first
 * text), the second label's text, and the second label's colour, picked from two colour resources
 * by whether the third text is null. Bit 0x20 is the initial binding; bits 0x40 to 0x800 are set
 * only on the local copy inside executeBindings to record which branch was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;

public class PortfolioItemBinding extends CardInfoBinding  {

    /**
     * Slot 3 is found by its view id; mapBindings fills four slots in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierPortfolioText, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PortfolioItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * invalidateAll runs last so the first pass sees every view field assigned.
     */
    private PortfolioItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x21, 0x32, 0x2c, 0x28, 0x30), so
                // the first pass sets every view property.
                mDirtyFlags = 0x20L;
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
        // The ids match the ones each setter passes to notifyPropertyChanged: 9 second flag, 8
        // first flag, 11 second text, 12 third text, 6 first text. Any other id returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setSecondFlag((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setFirstFlag((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setSecondText((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setThirdText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setFirstText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 feeds mask 0x30 (first label text) and mask 0x32 (first label visibility).
     */
    @Override
    public void setFirstText(@Nullable java.lang.String FirstText) {
        this.mFirstText = FirstText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only mask 0x32, so the flag changes the label's visibility without resetting
     * its text.
     */
    @Override
    public void setFirstFlag(@Nullable java.lang.Boolean FirstFlag) {
        this.mFirstFlag = FirstFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x1 feeds only mask 0x21, the root's clickable and focusable state.
     */
    @Override
    public void setSecondFlag(@Nullable java.lang.Boolean SecondFlag) {
        this.mSecondFlag = SecondFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in 0x2c but not 0x28, so a new second text can change the second label's text but
     * never re-resolves its colour.
     */
    @Override
    public void setSecondText(@Nullable java.lang.String SecondText) {
        this.mSecondText = SecondText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both 0x2c and 0x28, so the third text affects both the second label's text and
     * its colour.
     */
    @Override
    public void setThirdText(@Nullable java.lang.String ThirdText) {
        this.mThirdText = ThirdText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The local copy gains branch bits during the pass; those never go back into mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean secondFlag = mSecondFlag;
        java.lang.Boolean firstFlag = mFirstFlag;
        java.lang.String secondText = mSecondText;
        java.lang.String thirdText = mThirdText;
        java.lang.String firstText = mFirstText;
        boolean notSecondFlag = false;
        boolean firstFlagValue = false;
        boolean thirdTextNull = false;
        int secondLabelTextColor = 0;
        boolean firstTextNotEmpty = false;
        java.lang.String thirdTextNullSecondTextThirdText = null;
        boolean firstFlagFirstTextNotEmpty = false;

        // A null second flag unboxes to false and its negation to true, so the root stays
        // clickable and focusable. A flag of true makes both false.
        if ((dirtyFlags & 0x21L) != 0) {
                // read !safeUnbox(secondFlag)
                notSecondFlag = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(secondFlag));
        }
        // Mask 0x32 covers the first flag, the first text and the initial bit. The branch bit
        // 0x800 gates the empty check below, so the first text is inspected only when the flag is
        // true.
        if ((dirtyFlags & 0x32L) != 0) {
                // read safeUnbox(firstFlag)
                firstFlagValue = ViewDataBinding.safeUnbox(firstFlag);
            if (firstFlagValue) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // Mask 0x2c covers the second text, the third text and the initial bit.
        if ((dirtyFlags & 0x2cL) != 0) {
                // read thirdText == null
                thirdTextNull = (thirdText) == (null);
            if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= thirdTextNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    dirtyFlags |= thirdTextNull ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                    // The colour is resolved against the label's resources only under mask 0x28,
                    // so a change to the second text alone skips this lookup.
                    secondLabelTextColor = thirdTextNull
                            ? getColorFromResource(secondLabel, 2131099747)
                            : getColorFromResource(secondLabel, 2131099752);
            }
        }
        // A null first text counts as not empty: the isEmpty call is skipped and yields false,
        // which negates to true. So a true flag with a null text makes the label visible.
        if ((dirtyFlags & 0x800L) != 0) {
                // read !firstText.isEmpty()
                firstTextNotEmpty = !(firstText != null ? firstText.isEmpty() : false);
        }
        // Example: with a null third text and a second text of "A", the label shows "A". With a
        // third text of "B", it shows "B" whatever the second text is.
        if ((dirtyFlags & 0x2cL) != 0) {
                // read thirdTextNull ? secondText : thirdText
                thirdTextNullSecondTextThirdText = thirdTextNull ? secondText : thirdText;
        }
        // With the flag false the result is false and the first text is never read.
        if ((dirtyFlags & 0x32L) != 0) {
                // read firstFlag ? !firstText.isEmpty() : false
                firstFlagFirstTextNotEmpty = firstFlagValue ? firstTextNotEmpty : false;
        }

        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisible(this.firstLabel, firstFlagFirstTextNotEmpty);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, firstText);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, thirdTextNullSecondTextThirdText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.secondLabel.setTextColor(secondLabelTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Clickable and focusable always change together, from the same value.
            this.mboundView0.setClickable(notSecondFlag);
            this.mboundView0.setFocusable(notSecondFlag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondFlag
        flag 1 (0x2L): firstFlag
        flag 2 (0x4L): secondText
        flag 3 (0x8L): thirdText
        flag 4 (0x10L): firstText
        flag 5 (0x20L): initial binding
        flag 6 (0x40L): thirdText == null ? text colour : text colour
        flag 7 (0x80L): thirdText == null ? text colour : text colour
        flag 8 (0x100L): thirdText == null ? secondText : thirdText
        flag 9 (0x200L): thirdText == null ? secondText : thirdText
        flag 10 (0x400L): firstFlag ? !firstText.isEmpty() : false
        flag 11 (0x800L): firstFlag ? !firstText.isEmpty() : false
    flag mapping end*/
}
