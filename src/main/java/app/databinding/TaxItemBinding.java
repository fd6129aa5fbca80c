/*
 * Binds one TaxType row: checkbox and name, amount field, alarm button, expand label, details
 * list, and the rest and processing texts. The tax type, presenter and locale setters set dirty
 * bits and request a rebind, while setListener only stores its value. executeBindings derives
 * display values from the tax type and locale and writes them out under bit masks, so that, for
 * example, a locale change leaves the checkbox alone. The presenter is read only when the alarm
 * button is clicked, and it receives the current tax type through notifyAddNotification.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.TaxType;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.tax.TaxScreenListeners;
import app.tax.TaxTypeCallbacks;

import java.util.List;
import java.util.Locale;

public class TaxItemBinding extends ViewBindingBase implements ClickHandler.ClickCallback {

    /**
     * Keys are view ids and values are slots 8 to 11 in the views array handed to the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362270, 8);
        sViewsWithIds.put(2131362269, 9);
        sViewsWithIds.put(2131362880, 10);
        sViewsWithIds.put(2131362767, 11);
    }
    // 0x1 tax type, 0x2 presenter, 0x8 locale, 0x10 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    private final View.OnClickListener mOnClickListener;

    public TaxItemBinding(
            DataBindingComponent bindingComponent, View root) {
        // 12 slots, indexes 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                null, sViewsWithIds));
    }
    private TaxItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) views[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) views[1]
            , (androidx.appcompat.widget.AppCompatEditText) views[4]
            , (androidx.constraintlayout.widget.Guideline) views[9]
            , (androidx.constraintlayout.widget.Guideline) views[8]
            , (androidx.recyclerview.widget.RecyclerView) views[7]
            , (android.widget.TextView) views[11]
            , (android.widget.TextView) views[3]
            , (android.widget.TextView) views[5]
            , (android.widget.TextView) views[6]
            , (android.view.View) views[10]
            );
        this.mAlarmButton.setTag(null);
        this.mCheckBox.setTag(null);
        this.mAmountEdit.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mRoot.setTag(null);
        this.mDetailsList.setTag(null);
        this.mProcessingText.setTag(null);
        this.mRestText.setTag(null);
        this.mExpandText.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener = new ClickHandler(this, 1);
        invalidateAll();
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 23, 28, 5 and 25 select the tax type, presenter, listener and locale; any other id
        // returns false.
        boolean variableSet = true;
        if (23 == variableId) {

            setTaxType((TaxType) variable);
        }
        else if (28 == variableId) {

            setPresenter((TaxScreenListeners) variable);
        }
        else if (5 == variableId) {

            setListener((TaxTypeCallbacks) variable);
        }
        else if (25 == variableId) {

            setLocale((Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(TaxTypeCallbacks Listener) {

        // Sets no dirty bit and requests no rebind; executeBindings never reads the listener.
        this.mListener = Listener;
    }
    @Override
    public void setTaxType(TaxType TaxType) {

        this.mTaxType = TaxType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLocale(Locale Locale) {

        this.mLocale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(TaxScreenListeners Presenter) {

        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 lies outside every mask in executeBindings, so a new presenter updates no view;
            // it is only read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Both values are read when the click happens; a null tax type is still passed on, and
        // only a null presenter skips the call.
        TaxType value = this.mTaxType;
        TaxScreenListeners presenter = this.mPresenter;
        boolean valuePresenterNotNull = false;


        valuePresenterNotNull = (presenter) != (null);
        if (valuePresenterNotNull) {



            presenter.notifyAddNotification(value);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // variable values
        TaxType taxType = this.mTaxType;
        Locale locale = this.mLocale;

        boolean isChecked = false;
        Drawable alarmDrawable;
        boolean isExpandedValue;
        String expandText;
        List restList;
        Boolean isExpanded;
        boolean hasProcessingAmount;
        String name;
        boolean hasRestToPay = false;

        // 0x19 covers the tax type (0x1), the locale (0x8) and a full rebind (0x10), since the
        // rest list depends on both the tax type and the locale.
        if ((dirtyFlags & 0x19L) != 0) {
            // 0x11 limits the tax type values to a new tax type or a full rebind. A locale change
            // alone gives 0x8 & 0x11 = 0, so these stay at their defaults, and the view block
            // guarded by 0x11 is skipped as well.
            long taxTypeFlags = dirtyFlags & 0x11L;
            if (taxTypeFlags != 0) {
                double restOfThePayment;
                boolean hasAlarmSet;
                Boolean checked;
                if (taxType != null) {
                    restOfThePayment = taxType.getRestOfThePayment();
                    hasAlarmSet = taxType.getHasAlarmSet();
                    isExpanded = taxType.isExpanded();
                    hasProcessingAmount = taxType.hasProcessingAmount();
                    name = taxType.getName();
                    checked = taxType.getChecked();
                }
                else {
                    hasAlarmSet = false;
                    hasProcessingAmount = false;
                    isExpanded = null;
                    name = null;
                    checked = null;
                    restOfThePayment = 0.0;
                }
                if (taxTypeFlags != 0) {
                    dirtyFlags |= hasAlarmSet ? 0x40L : 0x20L;
                }
                // Only a strictly positive rest counts: 12.5 shows the rest text, while 0.0 or a
                // negative value hides it.
                if (restOfThePayment > 0.0) {
                    hasRestToPay = true;
                }
                // hasAlarmSet picks one of two drawables for the alarm button.
                alarmDrawable = AppCompatResources.getDrawable(this.mAlarmButton.getContext(), hasAlarmSet ? 2131230887 : 2131230888);
                // safeUnbox turns a null Boolean into false, so a missing value reads as collapsed
                // or unchecked.
                isExpandedValue = ViewDataBinding.safeUnbox(isExpanded);
                isChecked = ViewDataBinding.safeUnbox(checked);
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= isExpandedValue ? 0x100L : 0x80L;
                }
                // The expand label switches between two string resources depending on the expanded
                // state.
                expandText = this.mExpandText.getResources().getString(isExpandedValue ? 2131951904 : 2131952314);
            }
            else {
                isExpandedValue = false;
                hasProcessingAmount = false;
                expandText = null;
                alarmDrawable = null;
                isExpanded = null;
                name = null;
            }
            // Recomputed on a tax type change, a locale change or a full rebind; a null tax type
            // gives a null list.
            restList = taxType != null ? taxType.getRestOfThePaymentAsList(locale) : null;
        }
        else {
            hasProcessingAmount = false;
            isExpandedValue = false;
            restList = null;
            expandText = null;
            alarmDrawable = null;
            isExpanded = null;
            name = null;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, so the click handler and the initial amount setup are
            // applied once per invalidateAll, starting with the constructor's call.
            DebouncedClickListener.install(this.mAlarmButton, mOnClickListener);
            BindingAdapters.setFormattedAmount(this.mAmountEdit, null, Boolean.FALSE, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mAlarmButton, alarmDrawable);
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, isChecked);
            TextViewBindingAdapter.setText(this.mCheckBox, name);
            // The amount field can be edited only while the row is checked.
            this.mAmountEdit.setEnabled(isChecked);
            BindingAdapters.setVisible(this.mDetailsList, isExpandedValue);
            BindingAdapters.setVisible(this.mProcessingText, hasProcessingAmount);
            BindingAdapters.setVisible(this.mRestText, hasRestToPay);
            TextViewBindingAdapter.setText(this.mExpandText, expandText);
            // Gets the boxed isExpanded, so a null tax type passes null here rather than false.
            BindingAdapters.setCheckIcon(this.mExpandText, isExpanded, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Reruns on a tax type change, a locale change or a full rebind, passing restList
            // along with a format string resource.
            BindingAdapters.setFormattedText(this.mRestText, this.mRestText.getResources().getString(2131952205), restList);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 covers a locale change or a full rebind; the current locale is handed on for
            // amount formatting.
            BindingAdapters.setFormattedAmount(this.mRestText, null, null, locale);
        }
    }
}
