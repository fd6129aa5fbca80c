/*
 * Concrete binding for one tax line: it shows a TaxType's name and formats its partial amount with
 * a Locale. setTaxType sets bit 0x1, setLocale bit 0x2 and invalidateAll bit 0x4. executeBindings
 * copies and clears the mask, rebinds the name when the tax type changed or everything is
 * invalidated, and rebinds the amount on any change. It observes no LiveData, so the local field
 * count is 0 and onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class TaxDetailsBinding2 extends BaseTaxDetailsBinding {
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362352, 3);
    sViewsWithIds.put(2131362734, 4);
    sViewsWithIds.put(2131362031, 5);
  }

  public TaxDetailsBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root ConstraintLayout at 0, the name and amount TextViews at 1 and 2 through
    // binding tags, and the guideline and two barriers at 3 to 5 through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private TaxDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag((Object) null);
    this.nameText.setTag((Object) null);
    this.amountText.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
    // Two variable ids are recognised: 23 for the tax type and 25 for the locale. Any other id
    // returns false.
    if (23 == variableId) {
      setTaxType((com.evdavel.dalratia.domain.models.TaxType) variable);
    }
    else if (25 == variableId) {
      setLocale((java.util.Locale) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTaxType(com.evdavel.dalratia.domain.models.TaxType TaxType) {
    this.taxType = TaxType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  public void setLocale(java.util.Locale Locale) {
    this.locale = Locale;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evdavel.dalratia.domain.models.TaxType taxType = this.taxType;
    java.util.Locale locale = this.locale;
    java.lang.String name = null;
    java.lang.Double partialAmount = null;

    if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is the tax type bit 0x1 plus full invalidation 0x4, so a locale-only change
            // leaves the name untouched.
            if ((dirtyFlags & 0x5L) != 0) {
                if (taxType != null) {
                    // read taxType.getName()
                    name = taxType.getName();
                }
            }

            // The partial amount is read under the wider mask 0x7 because the amount text depends
            // on both the tax type and the locale. For example, setLocale alone gives dirtyFlags
            // 0x2: the name is skipped, but the amount is re-read from the current tax type and
            // reformatted with the new locale.
            if (taxType != null) {
                // read taxType.getPartialAmount()
                partialAmount = taxType.getPartialAmount();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null tax type sends a null amount, and a null locale is passed as is;
        // setFormattedAmount decides how either is shown.
        app.input.BindingAdapters.setFormattedAmount(this.amountText, partialAmount, null, locale);
    }
  }
}
