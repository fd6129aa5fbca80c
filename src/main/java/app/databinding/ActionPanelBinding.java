/*
 * Holds typed references to the views of the item_inflated_portfolio_single_tax layout and three
 * bindable variables: an InstitutionTaxEntry, a TaxScreenListeners and a Locale. Callers create it
 * through inflate, which returns a concrete subclass instance cast to this type. They then supply
 * the variables through the abstract setters, whose subclass implementation decides how the views
 * are refreshed. The getters only return the stored fields, so each returns null until its setter
 * has run.
 */
package app.databinding;

import com.evdavel.dalratia.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import app.model.TaxEntry.InstitutionTaxEntry;
import app.tax.TaxScreenListeners;

public abstract class ActionPanelBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;

    /**
     * The bindable fields are protected so that the subclass setters can assign them; the getters
     * below only read them.
     */
    @Bindable
    protected InstitutionTaxEntry uiState;

    @Bindable
    protected TaxScreenListeners userInfo;

    @Bindable
    protected Locale locale;

    /**
     * Stores each view handed over by the subclass, which locates them in the inflated hierarchy.
     * localfieldCount tells ViewDataBinding how many observable slots to track for change
     * notifications.
     */
    protected ActionPanelBinding(
            Object localbindingComponent,
            View localroot,
            int localfieldCount,
            MaterialButton actionButton,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            TextView titleText,
            ImageView iconView,
            TextView subtitleText,
            LinearLayout containerLayout,
            TextView labelText,
            TextView detailText,
            TextView valueText,
            CardView cardView,
            TextView footerText,
            View divider) {
        super(localbindingComponent, localroot, localfieldCount);
        this.actionButton = actionButton;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.cardView = cardView;
        this.footerText = footerText;
        this.divider = divider;
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component held by DataBindingUtil, which is null unless one was
        // set there.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the root view comes back detached and
        // the caller must add it to a container. The cast assumes the binding created for this
        // layout extends ActionPanelBinding.
        return (ActionPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inflated_portfolio_single_tax, null, false, bindingComponent);
    }

    @Nullable
    public InstitutionTaxEntry getUiState() {
        return uiState;
    }

    public abstract void setUserInfo(@Nullable TaxScreenListeners userInfo);

    public abstract void setUiState(@Nullable InstitutionTaxEntry uiState);

    public abstract void setLocale(@Nullable Locale locale);

    @Nullable
    public TaxScreenListeners getUserInfo() {
        return userInfo;
    }

    @Nullable
    public Locale getLocale() {
        return locale;
    }
}
