/*
 * Binds one institution tax entry to a card. From the entry's description, tax, tax types, fixed
 * and mandatory flags and amounts, it decides which buttons, texts, list and divider are shown,
 * what the subtitle and status say, and the subtitle color. The setters for the entry, the
 * listeners object and the locale each set one dirty bit and request a rebind; executeBindings
 * later consumes the bits, derives the values and writes the views. Three click listeners are
 * created once; on click they read the current listeners and entry to report an info or pay
 * request for the entry's tax.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.domain.models.Tax;
import com.evdavel.dalratia.domain.models.TaxInstitution;
import com.evdavel.dalratia.domain.models.TaxType;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.model.TaxEntry;
import app.model.TaxKind;
import app.tax.TaxScreenListeners;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import java.util.List;
import java.util.Locale;

public class TaxDetailBindingImpl extends ItemDetailBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 12 and 13 of the views array come from these id mappings and become the two
     * guidelines; the other slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 12);
        sViewsWithIds.put(2131362269, 13);
    }

    /**
     * The setters and invalidateAll set bits 1, 2, 4 and 8. executeBindings also ORs higher bits
     * into its local copy to record which derived values it must compute.
     */
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public TaxDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TaxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The views array index decides which view each base field gets, so changing the layout's
        // tags or the id map shifts these casts.
        super(bindingComponent, root, 0, (MaterialButton) views[11], (MaterialButton) views[5], (Guideline) views[13], (Guideline) views[12], (ImageView) views[2], (RecyclerView) views[7], (TextView) views[4], (TextView) views[6], (TextView) views[10], (TextView) views[9], (TextView) views[1], (TextView) views[3], (View) views[8]);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        icon.setTag(null);
        mboundView0 = (CardView) views[0];
        mboundView0.setTag(null);
        recyclerView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        dateText.setTag(null);
        amountText.setTag(null);
        statusText.setTag(null);
        footerText.setTag(null);
        divider.setTag(null);
        setRootTag(root);

        // Each ClickHandler is built with this binding and the id that onClick switches on. Id 1
        // is installed on the icon, id 2 on the negative button and id 3 on the positive button.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        // The first pass has only bit 8 set, which matches every mask executeBindings tests (9, 13
        // and 8). All views are therefore written with the null-entry defaults even before an
        // entry is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes id 23 to the entry, id 5 to the listeners and id 25 to the locale; any other id
     * returns false to signal it is not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 == variableId) {
            setViewState((TaxEntry.InstitutionTaxEntry) variable);
        } else if (5 == variableId) {
            setItem((TaxScreenListeners) variable);
        } else {
            if (25 != variableId) {
                return false;
            }
            setLocale((Locale) variable);
        }
        return true;
    }

    /**
     * Sets bit 2, which executeBindings never tests, because the listeners object is only read
     * inside onClick at click time.
     */
    @Override
    public void setItem(@Nullable TaxScreenListeners item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable TaxEntry.InstitutionTaxEntry viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLocale(@Nullable Locale locale) {
        this.mLocale = locale;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Id 1 reports the tax through notifyInfo, and ids 2 and 3 both report it through
     * notifyPayTax. Nothing happens unless both the listeners and the entry are set at click time,
     * and the tax passed may still be null.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    TaxScreenListeners itemListeners = this.mItem;
                    TaxEntry.InstitutionTaxEntry viewStateInstitutionTaxEntry = this.mViewState;
                    if (!(itemListeners == null || viewStateInstitutionTaxEntry == null)) {
                        itemListeners.notifyPayTax(viewStateInstitutionTaxEntry.getTax());
                    }
                }
            } else {
                TaxScreenListeners itemListeners = this.mItem;
                TaxEntry.InstitutionTaxEntry viewStateInstitutionTaxEntry = this.mViewState;
                if (!(itemListeners == null || viewStateInstitutionTaxEntry == null)) {
                    itemListeners.notifyPayTax(viewStateInstitutionTaxEntry.getTax());
                }
            }
        } else {
            TaxScreenListeners itemListeners = this.mItem;
            TaxEntry.InstitutionTaxEntry viewStateInstitutionTaxEntry = this.mViewState;
            if (!(itemListeners == null || viewStateInstitutionTaxEntry == null)) {
                itemListeners.notifyInfo(viewStateInstitutionTaxEntry.getTax());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 1 viewState, 2 item, 4 locale, 8 full rebind
        TaxEntry.InstitutionTaxEntry viewState = this.mViewState;
        Locale locale = this.mLocale;
        double totalAmount = 0.0;
        boolean primarySubtitleColor = true;
        boolean hasDescription;
        boolean hasTax;
        List<TaxType> taxTypes;
        boolean hasTaxTypes;
        boolean taxTypesMissing;
        double amount;
        boolean payEnabled;
        boolean mandatory;
        Tax tax;
        String description;
        boolean fixed;
        // Mask 13 runs this block when the entry, the locale or a full rebind is pending. The
        // amounts are read in all three cases because the locale-formatted texts need them, while
        // the entry-derived fields use mask 9.
        if ((j & 13L) != 0L) {
            long viewStateDirty = j & 9L;
            if (viewStateDirty != 0L) {
                if (viewState != null) {
                    mandatory = viewState.isMandatory();
                    description = viewState.getDescription();
                    tax = viewState.getTax();
                    fixed = viewState.isFixed();
                } else {
                    mandatory = false;
                    description = null;
                    tax = null;
                    fixed = false;
                }
                hasDescription = description != null;
                hasTax = tax != null;
                if (viewStateDirty != 0L) {
                    // With a description, bits 0x200000 and 0x80 are set; without one, 0x100000
                    // and 0x40 are set, and these later select the fallback-description path.
                    j |= hasDescription ? 0x200080L : 0x100040L;
                }
                if ((j & 9L) != 0L) {
                    j |= hasTax ? 0x2000L : 0x1000L;
                }
                taxTypes = tax != null ? tax.getTaxTypes() : null;
                hasTaxTypes = taxTypes != null;
                taxTypesMissing = taxTypes == null;
                if ((j & 9L) != 0L) {
                    // A non-null type list sets both 0x20000 and 0x40000, so the emptiness check
                    // under mask 0x60000 runs. A null list sets neither, and both flags stay false
                    // there.
                    j |= hasTaxTypes ? 0x20000L : 0x10000L;
                }
                if ((j & 9L) != 0L) {
                    j |= taxTypesMissing ? 0x80000L : 0x40000L;
                }
            } else {
                taxTypes = null;
                mandatory = false;
                description = null;
                tax = null;
                fixed = false;
                hasDescription = false;
                hasTax = false;
                hasTaxTypes = false;
                taxTypesMissing = false;
            }
            if (viewState != null) {
                totalAmount = viewState.getTotalAmount();
                amount = viewState.getAmount();
            } else {
                totalAmount = 0.0;
                amount = 0.0;
            }
            // The pay action is enabled only for a positive amount: for example, 0.0 or -5.0
            // disables it, and a null entry gives 0.0.
            payEnabled = (j & 9L) != 0L && amount > 0.0;
        } else {
            amount = 0.0;
            mandatory = false;
            payEnabled = false;
            taxTypes = null;
            description = null;
            tax = null;
            hasDescription = false;
            hasTax = false;
            hasTaxTypes = false;
            taxTypesMissing = false;
            fixed = false;
        }
        String institutionName;
        if ((j & 0x2000L) != 0L) {
            TaxInstitution institution = tax != null ? tax.getInstitution() : null;
            institutionName = institution != null ? institution.getName() : null;
        } else {
            institutionName = null;
        }
        boolean taxTypesEmpty;
        boolean taxTypesNotEmpty;
        if ((j & 0x60000L) != 0L) {
            // Empty means a non-null list with no elements; taxTypesNotEmpty requires the list to
            // be present and non-empty.
            taxTypesEmpty = taxTypes != null && taxTypes.isEmpty();
            taxTypesNotEmpty = (j & 0x20000L) != 0L && !taxTypesEmpty;
        } else {
            taxTypesEmpty = false;
            taxTypesNotEmpty = false;
        }
        boolean taxMissing;
        String fallbackDescription;
        // Computed only when the description is null. taxMissing then picks between two fallback
        // strings and later also decides the subtitle color.
        if ((j & 0x100040L) != 0L) {
            taxMissing = tax == null;
            if ((j & 0x40L) != 0L) {
                j |= taxMissing ? 0x8000L : 0x4000L;
            }
            fallbackDescription = (j & 0x40L) != 0L
                    ? taxMissing ? this.subtitleText.getResources().getString(2131952211) : this.subtitleText.getResources().getString(2131952210)
                    : null;
        } else {
            fallbackDescription = null;
            taxMissing = false;
        }
        long noTaxDirty = j & 0x1000L;
        String fallbackInstitutionName;
        if (noTaxDirty != 0L) {
            // With no tax, the status falls back to one of two strings, chosen by whether the
            // entry's type is a profession kind; a null entry or type picks the second.
            boolean professionKind = (viewState != null ? viewState.getType() : null) instanceof TaxKind.ProfessionTaxKind;
            if (noTaxDirty != 0L) {
                j |= professionKind ? 32L : 16L;
            }
            Resources resources;
            int stringId;
            if (professionKind) {
                resources = this.statusText.getResources();
                stringId = 2131952214;
            } else {
                resources = this.statusText.getResources();
                stringId = 2131952203;
            }
            fallbackInstitutionName = resources.getString(stringId);
        } else {
            fallbackInstitutionName = null;
        }
        long contentDirty = j & 9L;
        int subtitleColor;
        if (contentDirty != 0L) {
            // Description and institution name are replaced by their fallbacks only when the
            // original value was null.
            if (!hasDescription) {
                description = fallbackDescription;
            }
            if (!hasTax) {
                institutionName = fallbackInstitutionName;
            }
            if (!hasTaxTypes) {
                taxTypesNotEmpty = false;
            }
            // A null type list counts as empty, so the subtitle is shown both for a missing list
            // and for an empty one.
            if (taxTypesMissing) {
                taxTypesEmpty = true;
            }
            // The primary color is kept when a description exists; otherwise the color is primary
            // only when the tax is also missing.
            if (!hasDescription) {
                primarySubtitleColor = taxMissing;
            }
            if (contentDirty != 0L) {
                j |= taxTypesNotEmpty ? 0x200L : 0x100L;
            }
            if ((j & 9L) != 0L) {
                j |= primarySubtitleColor ? 2048L : 1024L;
            }
            // Worked case: an entry with no description, no tax and a null type list gets the
            // first fallback description and the fallback status string. It shows the subtitle in
            // the primary color and hides the pay options.
            subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleText, primarySubtitleColor ? 2131099738 : 2131099747);
        } else {
            subtitleColor = 0;
            description = null;
            taxTypesEmpty = false;
            taxTypesNotEmpty = false;
            institutionName = null;
        }
        boolean notFixed = (j & 0x200L) != 0L && !fixed;
        long bindDirty = j & 9L;
        // The negative button, title and footer show only when the type list is non-empty and the
        // entry is not fixed. The positive button, list, date, amount and divider show only for
        // fixed entries.
        boolean showPayOptions = bindDirty != 0L && taxTypesNotEmpty && notFixed;
        // Mask 9 writes the content views for an entry change or a full rebind, but not for a
        // change of only the locale or only the listeners.
        if (bindDirty != 0L) {
            BindingAdapters.setVisible(this.positiveButton, fixed);
            this.positiveButton.setEnabled(payEnabled);
            BindingAdapters.setVisible(this.negativeButton, showPayOptions);
            BindingAdapters.setVisible(this.icon, mandatory);
            BindingAdapters.setVisible(this.recyclerView, fixed);
            BindingAdapters.setVisible(this.titleText, showPayOptions);
            BindingAdapters.setVisible(this.subtitleText, taxTypesEmpty);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.subtitleText.setTextColor(subtitleColor);
            BindingAdapters.setVisible(this.dateText, fixed);
            BindingAdapters.setVisible(this.amountText, fixed);
            TextViewBindingAdapter.setText(this.statusText, institutionName);
            BindingAdapters.setCheckIcon(this.statusText, fixed, Boolean.FALSE);
            BindingAdapters.setVisible(this.footerText, showPayOptions);
            BindingAdapters.setVisible(this.divider, fixed);
        }
        // The listener objects are final, so they are installed on a full rebind rather than on
        // every entry change.
        if ((j & 8L) != 0L) {
            DebouncedClickListener.install(this.positiveButton, mCallback3);
            DebouncedClickListener.install(this.negativeButton, mCallback2);
            DebouncedClickListener.install(this.icon, mCallback1);
        }
        // Amounts are reformatted when either the locale or the entry changes; a null entry
        // formats 0.0.
        if ((j & 13L) != 0L) {
            BindingAdapters.setFormattedAmount(this.titleText, totalAmount, null, locale);
            BindingAdapters.setFormattedAmount(this.amountText, amount, null, locale);
        }
    }

    /**
     * Returns true from any setter or invalidateAll until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags rather than ORing into them, because bit 8 matches every mask
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
