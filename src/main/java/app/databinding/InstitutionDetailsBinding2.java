/*
 * Shows one InstitutionDetails in three text views and sends taps on the row and on the phone text
 * to an InstitutionListeners. Bit 1 marks new details, 2 a new listener and 4 a full rebind.
 * executeBindings redraws the text under mask 5 and installs the click listeners only under bit 4.
 * No LiveData is observed, so the views change only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.institutions.InstitutionListeners;
import com.evdavel.dalratia.domain.models.InstitutionDetails;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class InstitutionDetailsBinding2 extends InstitutionBaseBinding implements ClickHandler.ClickCallback {

    // No views are bound by id only
    private static final SparseIntArray viewIdMap = null;
    /**
     * Node 1: a tap on the row calls onInfoClicked with the current details, which may be null.
     */
    private final View.OnClickListener onRootClickListener;
    /**
     * Node 2: a tap on the phone text calls onPhoneClicked only when both the listener and the
     * details are set.
     */
    private final View.OnClickListener onPhoneClickListener;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public InstitutionDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private InstitutionDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        this.onRootClickListener = new ClickHandler(this, 1);
        this.onPhoneClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is set, but it is in mask 5 as well, so a full rebind also redraws the
            // text.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 23 sets the details and 5 sets the listener. Any other id returns false.
        if (23 == variableId) {
            setInstitutionDetails((InstitutionDetails) variable);
            return true;
        } else if (5 != variableId) {
            return false;
        } else {
            setViewModel((InstitutionListeners) variable);
            return true;
        }
    }

    @Override // app.databinding.InstitutionBaseBinding
    public void setViewModel(InstitutionListeners viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No redraw mask contains bit 2. A new listener needs no redraw because onClick reads
            // the field at tap time.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // app.databinding.InstitutionBaseBinding
    public void setInstitutionDetails(InstitutionDetails institutionDetails) {
        this.institutionDetails = institutionDetails;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void onClick(int nodeId, View clickedView) {
        if (nodeId == 1) {
            InstitutionListeners institutionListeners = this.viewModel;
            InstitutionDetails institutionDetails = this.institutionDetails;
            if (institutionListeners != null) {
                institutionListeners.onInfoClicked(institutionDetails);
            }
        } else if (nodeId == 2) {
            InstitutionListeners institutionListeners = this.viewModel;
            InstitutionDetails institutionDetails = this.institutionDetails;
            if (institutionListeners != null && institutionDetails != null) {
                institutionListeners.onPhoneClicked(institutionDetails.getPhone());
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InstitutionDetails institutionDetails = this.institutionDetails;
        String categoryValue = null;
        boolean hasCategory = false;
        String phone;
        String category;
        boolean hasPhone;
        boolean clickable;
        // Mask 5 = 4|1, meaning new details or a full rebind.
        if ((5 & dirty) != 0) {
            String url;
            if (institutionDetails != null) {
                phone = institutionDetails.getPhone();
                url = institutionDetails.getUrl();
                category = institutionDetails.getCategory();
            } else {
                phone = null;
                url = null;
                category = null;
            }
            if (phone != null) {
                hasPhone = true;
            } else {
                hasPhone = false;
            }
            boolean urlIsNull;
            if (url == null) {
                urlIsNull = true;
            } else {
                urlIsNull = false;
            }
            if (category != null) {
                hasCategory = true;
            }
            if ((dirty & 5) != 0) {
                if (hasPhone) {
                    // Bits 8 to 256 only record branches in this local copy, and no later mask
                    // tests them.
                    dirty |= 256;
                } else {
                    dirty |= 128;
                }
            }
            if ((dirty & 5) != 0) {
                if (urlIsNull) {
                    dirty |= 64;
                } else {
                    dirty |= 32;
                }
            }
            if ((dirty & 5) != 0) {
                if (hasCategory) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
            // The row is clickable only when the details carry a URL. With null details or a null
            // URL, clickable is false.
            clickable = !urlIsNull;
        } else {
            phone = null;
            category = null;
            clickable = false;
            hasPhone = false;
        }
        String phoneValue;
        if ((5 & dirty) != 0) {
            // Null values are shown as empty text. For example, a null phone becomes "", so the
            // phone text clears instead of keeping the previous institution's number.
            categoryValue = hasCategory ? category : "";
            phoneValue = hasPhone ? phone : "";
        } else {
            phoneValue = null;
        }
        if ((dirty & 5) != 0) {
            // The whole details object, which may be null, is handed to setInstitutionName.
            BindingAdapters.setInstitutionName(this.nameText, institutionDetails);
            this.rootLayout.setClickable(clickable);
            // The category goes into addressText.
            TextViewBindingAdapter.setText(this.addressText, categoryValue);
            TextViewBindingAdapter.setText(this.phoneText, phoneValue);
        }
        if ((dirty & 4) != 0) {
            // The listeners are final fields, so they are installed only on a full rebind.
            DebouncedClickListener.install(this.rootLayout, this.onRootClickListener);
            DebouncedClickListener.install(this.phoneText, this.onPhoneClickListener);
        }
    }
}
