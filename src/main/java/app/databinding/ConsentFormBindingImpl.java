/*
 * Concrete binding for the consent form. It places the inflated views into the base class fields
 * and accepts three variables through setVariable: a consent listener, a terms model and a locale.
 * Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits and runs each block whose mask overlaps them. invalidateAll replaces the bits
 * with the full-rebind bit 0x8, which every block's mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payment.TermsModel;
import app.tax2.ConsentController;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Locale;

public class ConsentFormBindingImpl extends ConsentFormBinding implements ClickHandler.ClickCallback {
    /**
     * Maps layout view ids to bindings indices 5–12 for views that are located by id. mapBindings
     * uses this table to place them in the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0x1 tracks the consent listener, 0x2 the terms model, 0x4 the locale, 0x8 a full rebind.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Click source id 1. It is installed on confirmButton during a full rebind and dispatched back
     * to onClick.
     */
    private final View.OnClickListener mCallback6;

    static {
        sViewsWithIds.put(2131362270, 5);
        sViewsWithIds.put(2131362271, 6);
        sViewsWithIds.put(2131362269, 7);
        sViewsWithIds.put(2131362734, 8);
        sViewsWithIds.put(2131362031, 9);
        sViewsWithIds.put(2131362809, 10);
        sViewsWithIds.put(2131362797, 11);
        sViewsWithIds.put(2131362798, 12);
    }

    public ConsentFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, indices 0–12, which covers the highest index read
        // in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ConsentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array index must match the view type cast here. The root ConstraintLayout sits at
        // index 0 and is kept in mboundView0 rather than passed up.
        super(bindingComponent, root, 0, (Barrier) bindings[9], (MaterialButton) bindings[4],
                (MaterialCheckBox) bindings[2], (Guideline) bindings[7], (Guideline) bindings[5],
                (Guideline) bindings[6], (Barrier) bindings[8], (TextView) bindings[3], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[1]);
        // Views found through binding tags have their tag cleared here once their references are
        // held.
        confirmButton.setTag(null);
        termsCheckBox.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        titleLabel.setTag(null);
        bodyText.setTag(null);
        setRootTag(root);
        mCallback6 = new ClickHandler(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings, so the views get their
        // initial state even if no variable is ever set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is nothing to mark
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 23, 5 and 25 are the accepted variables. Any other id returns false, which tells the
        // caller the variable was not handled.
        if (23 == variableId) {
            setConsentListener((ConsentController.ConsentListener) variable);
        } else if (5 == variableId) {
            setTermsModel((TermsModel) variable);
        } else {
            if (25 != variableId) {
                return false;
            }
            setLocale((Locale) variable);
        }
        return true;
    }

    public void setTermsModel(TermsModel termsModel) {
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // When 0x2 is the only bit set, the next pass reruns just the title link block, since 0x2
        // lies in mask 0xa and not in 0x8, 0x9 or 0xd.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setConsentListener(ConsentController.ConsentListener consentListener) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setLocale(Locale locale) {
        // The field is written before the dirty bit, so executeBindings, which reads mLocale after
        // taking the bits, sees the new locale.
        mLocale = locale;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {}

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock. A setter running during binding sets fresh
        // bits that the next pass picks up, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Locale locale = mLocale;
        // 0xd is the listener, locale or full-rebind bit, and 0xa is the terms-model or
        // full-rebind bit. Example: setLocale alone leaves 0x4, which hits 0xd, so the amount is
        // reformatted and the title is skipped.
        long amountFlags = 0xdL & dirtyFlags;
        long termsFlags = 0xaL & dirtyFlags;
        if ((8L & dirtyFlags) != 0L) {
            // Installed on full rebind only, because mCallback6 never changes after construction.
            DebouncedClickListener.install(confirmButton, mCallback6);
        }
        // Mask 9 is the consent-listener bit or a full rebind. Either one resets the button to
        // disabled and the checkbox to unchecked.
        if ((dirtyFlags & 9L) != 0L) {
            confirmButton.setEnabled(false);
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, false);
        }
        if (termsFlags != 0L) {
            BindingAdapters.setLinkText(titleLabel, 2131952166, 2131952165, null);
        }
        if (amountFlags != 0L) {
            BindingAdapters.setFormattedAmount(bodyText, 0.0, null, locale);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are discarded. That loses nothing,
            // because 8 lies in every block mask and every block reruns.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
