/*
 * Shows one InstitutionDetails in a row and forwards row clicks to an InstitutionListeners
 * handler. setDetails and setClickHandler store their values in base-class fields and raise bits
 * 0x1 and 0x2, while invalidateAll raises 0x4. executeBindings reads details when 0x1 or 0x4 is
 * set. It writes the name through BindingAdapters and the category and phone into two text views,
 * using an empty string for null. It makes the root clickable only when a url exists. The root
 * listener is installed only on 0x4, and onClick looks up the handler and details at click time.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import com.evdavel.dalratia.domain.models.InstitutionDetails;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.institutions.InstitutionListeners;

public class InstitutionDetailsBindingImpl2 extends InstitutionDetailsBinding3 implements ClickHandler.ClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // invalidate flag
    private long mDirtyFlags = -1L;

    public InstitutionDetailsBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private InstitutionDetailsBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.nameText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Bit 0x4 lies in both masks executeBindings tests, so the first pass fills the texts and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 23 and 5 are the ones setDetails and setClickHandler pass to notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        if (23 == variableId) {
            setDetails((InstitutionDetails) variable);
        }
        else if (5 == variableId) {
            setClickHandler((InstitutionListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable InstitutionListeners ClickHandler) {
        // The handler is kept in the base field mViewModel, which is what onClick reads.
        this.mViewModel = ClickHandler;
        synchronized(this) {
            // Bit 0x2 is in neither mask executeBindings tests, so a new handler refreshes no
            // view. It is picked up on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDetails(@Nullable InstitutionDetails Details) {
        this.mDetails = Details;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5, so new details rewrite the name, both texts and the
            // root's clickability.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        InstitutionListeners clickHandler = mViewModel;
        // details
        InstitutionDetails details = mDetails;

        // A null handler drops the click. details is passed as is, even when null. sourceId is not
        // checked because id 1 is the only callback.
        if (clickHandler != null) {
            clickHandler.onInfoClicked(details);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change made during this pass raises a fresh
            // bit rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // details
        InstitutionDetails details = mDetails;
        // These defaults are what the views receive when details is null: null strings that fall
        // back to empty text, and a root that is not clickable.
        java.lang.String detailsPhone = null;
        java.lang.String detailsUrl = null;
        java.lang.String detailsCategory = null;
        boolean detailsPhoneNotNull = false;
        boolean detailsUrlNull = false;
        boolean detailsCategoryNotNull = false;
        boolean detailsUrlNotNull = false;
        java.lang.String detailsCategoryText = null;
        java.lang.String detailsPhoneText = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // With details null, the three getters are skipped, so phone, url and category all
                // count as null below.
                if (details != null) {
                    // read details.phone
                    detailsPhone = details.getPhone();
                    // read details.url
                    detailsUrl = details.getUrl();
                    // read details.category
                    detailsCategory = details.getCategory();
                }


                // read details.phone != null
                detailsPhoneNotNull = (detailsPhone) != null;
                // read details.url == null
                detailsUrlNull = (detailsUrl) == null;
                // read details.category != null
                detailsCategoryNotNull = (detailsCategory) != null;
            // The bits 0x8 to 0x100 set here stay on the local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsPhoneNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsUrlNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailsCategoryNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !(details.url == null)
                detailsUrlNotNull = !detailsUrlNull;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read details.category != null ? details.category : ""
                detailsCategoryText = ((detailsCategoryNotNull) ? (detailsCategory) : (""));
                // read details.phone != null ? details.phone : ""
                detailsPhoneText = ((detailsPhoneNotNull) ? (detailsPhone) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setInstitutionName(this.nameText, details);
            // A url of null, or details of null, makes the root not clickable. Any non-null url
            // makes it clickable.
            this.mboundView0.setClickable(detailsUrlNotNull);
            // addressText is filled from the category, not from any address value.
            TextViewBindingAdapter.setText(this.addressText, detailsCategoryText);
            TextViewBindingAdapter.setText(this.phoneText, detailsPhoneText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object is fixed for the binding's life, so attaching it once per full
            // refresh is enough.
            DebouncedClickListener.install(this.mboundView0, mCallback1);
        }
    }
}
