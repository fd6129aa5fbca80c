/*
 * Binds an Alarm item to a card layout. The formatted date goes to nameView, a tax and institution
 * label goes to statusView, the free text variable goes to dateView, and a click on the root hands
 * the item to an AlarmClickDispatcher. Each setter stores its value, sets one dirty bit (0x1 item,
 * 0x2 text, 0x4 listener) and requests a rebind. executeBindings later snapshots and clears those
 * bits under the object lock and updates only the views whose inputs changed. The listener is read
 * at click time, so replacing it never touches a view, and the root click listener is installed
 * only on the 0x8 full-refresh pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evdavel.dalratia.R;
import ui.alarm.AlarmClickDispatcher;
import callback.ClickHandler;
import app.input.DebouncedClickListener;
import app.model.Alarm;

public class CardItemBinding3 extends ItemDetailBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // container and icon_view have ids but no expressions, so mapBindings finds them by id and
        // puts them in slots 5 and 6; their tags are never touched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.icon_view, 6);
    }

    // views
    private final CardView cardView;
    // listeners
    private final View.OnClickListener mRootClickListener;
    // runtime
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills an array of 7 slots, with tagged views at 0 to 4 and the id-only views at
     * 5 and 6.
     */
    public CardItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the CardView root, and slot 1 is handed to the base as its root ConstraintLayout;
     * nameView, dateView and statusView come from slots 3, 4 and 2 in that order.
     */
    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                );
        // mapBindings located these views by their tags, and clearing the tags afterwards frees
        // them for other use.
        this.root.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // setRootTag ties the root view back to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mRootClickListener = new ClickHandler(this, 1);
        // Comes after the listener is assigned, so the full pass it schedules sees a non-null
        // mRootClickListener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call until the next executeBindings clears the bits, for
        // example right after setText.
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because every mask executeBindings tests (0x9, 0xa and
            // 0x8) includes 0x8, so earlier bits are covered.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never anything to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        if (23 == variableId) {
            setItemModel((Alarm) variable);
        }
        else if (7 == variableId) {
            setText((String) variable);
        }
        else if (5 == variableId) {
            setListener((AlarmClickDispatcher) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(Alarm itemModel) {
        // The field write sits outside the lock; only the dirty bit is guarded.
        this.itemModel = itemModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // This uses the same id that setVariable accepts for the item, 23.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setListener(AlarmClickDispatcher listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerNotNull = false;
        Alarm itemModel = this.itemModel;
        AlarmClickDispatcher listener = this.listener;

        // listener != null
        listenerNotNull = (listener) != (null);
        // sourceId is not checked, so any handler wired to this callback triggers the dispatch;
        // with no listener set, the click does nothing.
        if (listenerNotNull) {
            // itemModel is passed exactly as read and may be null.
            listener.dispatch(itemModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Alarm itemModel = this.itemModel;
        String text = this.text;
        boolean ItemModelInstitutionNameNotEmpty = false;
        String ItemModelInstitutionName = null;
        String ItemModelFormattedDate = null;
        String ItemModelTaxName = null;
        String ItemModelTaxNameWithInstitutionName = null;
        String statusText = null;

        // 0x9 means the item changed or a full refresh is in progress; a null item leaves the name
        // and date null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (itemModel != null) {
                    // read itemModel.institutionName
                    ItemModelInstitutionName = itemModel.getInstitutionName();
                    // read itemModel.formattedDate
                    ItemModelFormattedDate = itemModel.getFormattedDate();
                }

                // read itemModel.institutionName.isEmpty()
                boolean ItemModelInstitutionNameIsEmpty = false;
                if (ItemModelInstitutionName != null) {
                    ItemModelInstitutionNameIsEmpty = ItemModelInstitutionName.isEmpty();
                }
                // read !itemModel.institutionName.isEmpty()
                ItemModelInstitutionNameNotEmpty = !ItemModelInstitutionNameIsEmpty;
                // The local-only bits record which label form statusText needs: 0x20 when the
                // institution name is present, 0x10 otherwise. Either bit makes the taxName read
                // below run.
                if (ItemModelInstitutionNameNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (itemModel != null) {
                    // read itemModel.taxName
                    ItemModelTaxName = itemModel.getTaxName();
                }
            // For example, taxName "A" and institutionName "B" give "A - B".
            if ((dirtyFlags & 0x20L) != 0) {
                    // read (itemModel.taxName) + (" - ")
                    String strItemModelTaxNameTmp0 = (ItemModelTaxName) + (" - ");
                    // read ((itemModel.taxName) + (" - ")) + (itemModel.institutionName)
                    ItemModelTaxNameWithInstitutionName = (strItemModelTaxNameTmp0) + (ItemModelInstitutionName);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With an empty institution name the status is the bare taxName, for example "A".
            statusText = (ItemModelInstitutionNameNotEmpty) ? (ItemModelTaxNameWithInstitutionName) : (ItemModelTaxName);
        }

        // Only a full refresh installs the click listener; later item or text changes leave it in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            DebouncedClickListener.install(this.root, this.mRootClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, ItemModelFormattedDate);
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        // 0xa means the text changed or a full refresh is in progress; an item-only change skips
        // dateView.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dateView, text);
        }
    }
}
