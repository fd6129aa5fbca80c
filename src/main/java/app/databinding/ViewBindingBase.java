/*
 * Declares the views and four binding variables of the item_portfolio_debt layout: a TaxType, a
 * TaxScreenListeners presenter, a TaxTypeCallbacks listener and a Locale. A concrete subclass
 * passes the mapped views to the protected constructor and implements the four setters. Each
 * setter must store its value in the matching protected field that its getter returns. The static
 * inflate methods build an unattached instance of the layout, using the default binding component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.tax.TaxScreenListeners;
import app.tax.TaxTypeCallbacks;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.TaxType;
import com.google.android.material.checkbox.MaterialCheckBox;
import java.util.Locale;

/**
 * Base binding of item_portfolio_debt: one tax row with its check box, amount field, alarm button and details list.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton mAlarmButton;

    @NonNull
    public final MaterialCheckBox mCheckBox;

    @NonNull
    public final AppCompatEditText mAmountEdit;

    @NonNull
    public final Guideline mGuidelineStart;

    @NonNull
    public final Guideline mGuidelineEnd;

    @NonNull
    public final RecyclerView mDetailsList;

    @NonNull
    public final TextView mNameText;

    @NonNull
    public final TextView mProcessingText;

    @NonNull
    public final TextView mRestText;

    @NonNull
    public final TextView mExpandText;

    @NonNull
    public final View mDivider;

    /**
     * Each variable field stays null until its setter runs; the getters return it as is.
     */
    protected TaxType mTaxType;

    protected TaxScreenListeners mPresenter;

    protected TaxTypeCallbacks mListener;

    protected Locale mLocale;

    /**
     * Views are stored in parameter order. Two Guidelines and four TextViews share a type, so
     * swapped arguments compile but bind the wrong views.
     */
    protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton mAlarmButton
        , MaterialCheckBox mCheckBox
        , AppCompatEditText mAmountEdit
        , Guideline mGuidelineStart
        , Guideline mGuidelineEnd
        , RecyclerView mDetailsList
        , TextView mNameText
        , TextView mProcessingText
        , TextView mRestText
        , TextView mExpandText
        , View mDivider
    ) {
        // The superclass must be built first; it keeps the root and prepares tracking for
        // _localFieldCount observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.mAlarmButton = mAlarmButton;
        this.mCheckBox = mCheckBox;
        this.mAmountEdit = mAmountEdit;
        this.mGuidelineStart = mGuidelineStart;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mDetailsList = mDetailsList;
        this.mNameText = mNameText;
        this.mProcessingText = mProcessingText;
        this.mRestText = mRestText;
        this.mExpandText = mExpandText;
        this.mDivider = mDivider;
    }

    public abstract void setTaxType(@Nullable TaxType TaxType);

    @Nullable
    public TaxType getTaxType() {
        return mTaxType;
    }

    public abstract void setPresenter(@Nullable TaxScreenListeners Presenter);

    @Nullable
    public TaxScreenListeners getPresenter() {
        return mPresenter;
    }

    public abstract void setListener(@Nullable TaxTypeCallbacks Listener);

    @Nullable
    public TaxTypeCallbacks getListener() {
        return mListener;
    }

    public abstract void setLocale(@Nullable Locale Locale);

    @Nullable
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set with
     * setDefaultComponent.
     */
    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a container itself. The cast holds only if the layout's binding class extends
        // this one.
        return ViewDataBinding.<ViewBindingBase>inflateInternal(inflater, R.layout.item_portfolio_debt, null, false, component);
    }
}
