/*
 * Binds one institution tax entry into a card: the institution message, a description, the
 * institution name or a fallback label, and the formatted amount. It also shows or hides the
 * action button, the tax-type views, the mandatory icon and an inner card. setUiState,
 * setUserInfo, setLocale and invalidateAll set dirty bits and request a rebind. executeBindings
 * turns the entry's nulls into extra case bits in a local copy of the flags, then updates only the
 * views whose bits are set. The listener from setUserInfo is read only when onClick passes the
 * entry's tax to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.model.TaxEntry;
import app.model.TaxKind;
import app.tax.TaxScreenListeners;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.domain.models.Tax;
import com.evdavel.dalratia.domain.models.TaxInstitution;
import com.evdavel.dalratia.domain.models.TaxType;

import java.util.List;
import java.util.Locale;

public class TaxDetailsBindingImpl extends ActionPanelBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to a bindings slot (10 to 13) for views that carry no binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 10);
        sViewsWithIds.put(2131362269, 11);
        sViewsWithIds.put(2131362405, 12);
        sViewsWithIds.put(2131362701, 13);
    }

    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag bits: 0x1 uiState, 0x2 userInfo, 0x4 locale, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public TaxDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array size, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TaxDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the base constructor by slot; for example, iconView comes from slot
        // 4, cardView from slot 2 and divider from slot 6. Local field count 0 means no observable
        // is registered.
        super(bindingComponent, root, 0, (MaterialButton) bindings[9], (Guideline) bindings[11]
                , (Guideline) bindings[10], (TextView) bindings[3], (ImageView) bindings[4]
                , (TextView) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[5]
                , (TextView) bindings[8], (TextView) bindings[7], (CardView) bindings[2]
                , (TextView) bindings[1], (View) bindings[6]);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.valueText.setTag(null);
        this.cardView.setTag(null);
        this.footerText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // The ClickHandler ids route clicks in onClick: 2 is installed on actionButton and 1 on
        // iconView.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 23, 5 and 25 route to setUiState, setUserInfo and setLocale; any other id returns
        // false.
        if (23 == variableId) {
            setUiState((TaxEntry.InstitutionTaxEntry) variable);
        } else if (5 == variableId) {
            setUserInfo((TaxScreenListeners) variable);
        } else if (25 == variableId) {
            setLocale((Locale) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable TaxScreenListeners UserInfo) {
        // Bit 0x2 is tested by no block in executeBindings, so a new listener changes no view; it
        // only matters when onClick reads it.
        this.userInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setUiState(@Nullable TaxEntry.InstitutionTaxEntry UiState) {
        this.uiState = UiState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLocale(@Nullable Locale Locale) {
        this.locale = Locale;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaxEntry.InstitutionTaxEntry uiState = this.uiState;
        Locale locale = this.locale;
        boolean labelHighlighted = true;
        Tax uiStateTax;
        boolean uiStateFixed;
        boolean hasDescription;
        boolean hasTax;
        TaxInstitution uiStateTaxInstitution;
        List<TaxType> uiStateTaxTaxTypes;
        boolean hasTaxTypes;
        boolean missingTaxTypes;
        double uiStateAmount;
        boolean amountIsPositive;
        boolean uiStateMandatory;
        String institutionMessage;
        String uiStateDescription;
        // Mask 0xd is uiState, locale or full refresh, the causes that need the amount. The inner
        // 0x9 test limits the entry fields to uiState or full refresh, so a locale change alone
        // skips them.
        if ((dirtyFlags & 0xdL) != 0L) {
            long uiStateDirtyFlags = dirtyFlags & 0x9L;
            if (uiStateDirtyFlags != 0L) {
                if (uiState != null) {
                    uiStateMandatory = uiState.isMandatory();
                    uiStateDescription = uiState.getDescription();
                    uiStateTax = uiState.getTax();
                    uiStateFixed = uiState.isFixed();
                } else {
                    uiStateMandatory = false;
                    uiStateDescription = null;
                    uiStateTax = null;
                    uiStateFixed = false;
                }
                // From here the local flags gain case bits. A present or missing description adds
                // 0x200200 or 0x100100, a present or missing tax adds 0x2020 or 0x1010, present or
                // absent tax types add 0x20000 or 0x10000, and missing or present tax types add
                // 0x80000 or 0x40000.
                hasDescription = uiStateDescription != null;
                hasTax = uiStateTax != null;
                if (uiStateDirtyFlags != 0L) {
                    if (hasDescription) {
                        dirtyFlags |= 0x200200L;
                    } else {
                        dirtyFlags |= 0x100100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    dirtyFlags |= hasTax ? 0x2020L : 0x1010L;
                }
                if (uiStateTax != null) {
                    uiStateTaxInstitution = uiStateTax.getInstitution();
                    uiStateTaxTaxTypes = uiStateTax.getTaxTypes();
                } else {
                    uiStateTaxInstitution = null;
                    uiStateTaxTaxTypes = null;
                }
                if (uiStateTaxInstitution != null) {
                    institutionMessage = uiStateTaxInstitution.getInstitutionMessage();
                } else {
                    institutionMessage = null;
                }
                hasTaxTypes = uiStateTaxTaxTypes != null;
                missingTaxTypes = uiStateTaxTaxTypes == null;
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (hasTaxTypes) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    dirtyFlags |= missingTaxTypes ? 0x80000L : 0x40000L;
                }
            } else {
                uiStateTaxInstitution = null;
                uiStateMandatory = false;
                uiStateDescription = null;
                uiStateTax = null;
                uiStateFixed = false;
                hasDescription = false;
                hasTax = false;
                uiStateTaxTaxTypes = null;
                institutionMessage = null;
                hasTaxTypes = false;
                missingTaxTypes = false;
            }
            if (uiState != null) {
                uiStateAmount = uiState.getAmount();
            } else {
                uiStateAmount = 0.0;
            }
            // amountIsPositive is only computed for uiState or full refresh. On a locale-only pass
            // it stays false, but the button block that uses it does not run either.
            if ((dirtyFlags & 0x9L) != 0L) {
                amountIsPositive = uiStateAmount > 0.0;
            } else {
                amountIsPositive = false;
            }
        } else {
            uiStateAmount = 0.0;
            institutionMessage = null;
            uiStateTaxInstitution = null;
            amountIsPositive = false;
            uiStateMandatory = false;
            uiStateDescription = null;
            uiStateTax = null;
            uiStateFixed = false;
            hasDescription = false;
            hasTax = false;
            uiStateTaxTaxTypes = null;
            hasTaxTypes = false;
            missingTaxTypes = false;
        }
        // The institution name is read only when bit 0x2000 says a tax is present; with no tax the
        // name is null and a fallback is chosen further down.
        String tertiaryLabel = (dirtyFlags & 0x2000L) != 0L && uiStateTaxInstitution != null
                ? uiStateTaxInstitution.getName() : null;
        boolean taxTypesNotEmpty;
        boolean taxTypesEmpty;
        // 0x60000 holds only when tax types are present, because 0x20000 and 0x40000 are set
        // together, so isEmpty runs only on a non-null list.
        if ((dirtyFlags & 0x60000L) != 0L) {
            if (uiStateTaxTaxTypes != null) {
                taxTypesEmpty = uiStateTaxTaxTypes.isEmpty();
            } else {
                taxTypesEmpty = false;
            }
            taxTypesNotEmpty = (dirtyFlags & 0x20000L) != 0L ? !taxTypesEmpty : false;
        } else {
            taxTypesNotEmpty = false;
            taxTypesEmpty = false;
        }
        boolean noTax;
        String fallbackDescription;
        // With no description, the fallback text picks one of two string resources by whether the
        // tax is null; with a description, this block does nothing.
        if ((dirtyFlags & 0x100100L) != 0L) {
            noTax = uiStateTax == null;
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= noTax ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                fallbackDescription = labelText.getResources().getString(noTax ? 2131952211 : 2131952210);
            } else {
                fallbackDescription = null;
            }
        } else {
            noTax = false;
            fallbackDescription = null;
        }
        String fallbackTertiaryLabel;
        boolean isCustomKind;
        // 0x1020 holds on every uiState or full pass (0x20 with a tax, 0x1000 without), so the
        // kind is always checked. The fallback footer label is built only when there is no tax,
        // choosing between two strings by whether the type is a TaxKind.ProfessionTaxKind.
        if ((dirtyFlags & 0x1020L) != 0L) {
            isCustomKind = (uiState != null ? uiState.getType() : null) instanceof TaxKind.ProfessionTaxKind;
            if ((dirtyFlags & 0x1000L) != 0L) {
                dirtyFlags |= isCustomKind ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x1000L) != 0L) {
                fallbackTertiaryLabel = isCustomKind
                        ? footerText.getResources().getString(2131952214)
                        : footerText.getResources().getString(2131952203);
            } else {
                fallbackTertiaryLabel = null;
            }
        } else {
            isCustomKind = false;
            fallbackTertiaryLabel = null;
        }
        long bindingDirtyFlags = dirtyFlags & 0x9L;
        boolean showTaxTypes;
        int labelTextColor;
        if (bindingDirtyFlags != 0L) {
            // With no tax, the inner card stays hidden even for a ProfessionTaxKind, so cardView
            // shows only when both hold.
            if (!hasTax) {
                isCustomKind = false;
            }
            if (!hasDescription) {
                uiStateDescription = fallbackDescription;
            }
            if (!hasTax) {
                tertiaryLabel = fallbackTertiaryLabel;
            }
            // Example: a list with one type gives showTaxTypes true and taxTypesEmpty false, which
            // shows the button, detail, value and divider and hides labelText. An empty or null
            // list does the reverse, since a null list forces taxTypesEmpty to true.
            showTaxTypes = hasTaxTypes ? taxTypesNotEmpty : false;
            if (missingTaxTypes) {
                taxTypesEmpty = true;
            }
            // labelHighlighted stays true when a description exists; otherwise it is true only
            // when the tax is null, and it chooses between two color resources for labelText.
            if (!hasDescription) {
                labelHighlighted = noTax;
            }
            if (bindingDirtyFlags != 0L) {
                dirtyFlags |= labelHighlighted ? 0x800L : 0x400L;
            }
            labelTextColor = ViewDataBinding.getColorFromResource(labelText, labelHighlighted ? 2131099738 : 2131099747);
        } else {
            showTaxTypes = false;
            taxTypesEmpty = false;
            labelTextColor = 0;
            isCustomKind = false;
            tertiaryLabel = null;
            uiStateDescription = null;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            BindingAdapters.setVisible(this.actionButton, showTaxTypes);
            // The action button is enabled only for an amount above zero, so 0.0, which is also
            // the value used when uiState is null, leaves it disabled.
            this.actionButton.setEnabled(amountIsPositive);
            TextViewBindingAdapter.setText(this.titleText, institutionMessage);
            BindingAdapters.setVisible(this.iconView, uiStateMandatory);
            BindingAdapters.setVisible(this.labelText, taxTypesEmpty);
            TextViewBindingAdapter.setText(this.labelText, uiStateDescription);
            this.labelText.setTextColor(labelTextColor);
            BindingAdapters.setVisible(this.detailText, showTaxTypes);
            BindingAdapters.setVisible(this.valueText, showTaxTypes);
            BindingAdapters.setVisible(this.cardView, isCustomKind);
            TextViewBindingAdapter.setText(this.footerText, tertiaryLabel);
            BindingAdapters.setCheckIcon(this.footerText, uiStateFixed, Boolean.FALSE);
            BindingAdapters.setVisible(this.divider, showTaxTypes);
        }
        // Click listeners are installed only on a full refresh, which the constructor's
        // invalidateAll provides.
        if ((dirtyFlags & 0x8L) != 0L) {
            DebouncedClickListener.install(this.actionButton, mCallback2);
            DebouncedClickListener.install(this.iconView, mCallback1);
        }
        // The amount is reformatted with the current locale whenever uiState, locale or a full
        // refresh is pending, which lets setLocale update valueText alone.
        if ((dirtyFlags & 0xdL) != 0L) {
            BindingAdapters.setFormattedAmount(this.valueText, uiStateAmount, null, locale);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                TaxEntry.InstitutionTaxEntry uiState = this.uiState;
                TaxScreenListeners userInfo = this.userInfo;
                // A click does nothing unless both the listener and the entry are set; the entry's
                // tax is passed as returned, without a null check.
                if (userInfo != null && uiState != null) {
                    userInfo.notifyInfo(uiState.getTax());
                }
                break;
            }
            case 2: {
                TaxScreenListeners userInfo = this.userInfo;
                TaxEntry.InstitutionTaxEntry uiState = this.uiState;
                if (userInfo != null && uiState != null) {
                    userInfo.notifyPayTax(uiState.getTax());
                }
                break;
            }
        }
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
        return false;
    }
}
