/*
 * Binds a card layout to an Alarm and an AlarmListener. The title text shows the alarm's tax name,
 * joined with its institution name when that name is not empty. Three debounced clicks pass the
 * current alarm to the listener's delete, payNow or edit. Bits 0x1 (card) and 0x2 (details) come
 * from the setters and 0x4 from invalidateAll; executeBindings adds 0x8 or 0x10 to its own copy to
 * pick which text to build. Nothing is observed, so the text changes only when setCard or
 * invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.alarms2.AlarmListener;
import callback.ClickHandler;
import app.input.DebouncedClickListener;
import app.model.Alarm;

public class CardActionBindingImpl extends ProfileCardBinding implements ClickHandler.ClickCallback {

    /**
     * Maps three ids without binding expressions to slots 5, 6 and 7, which become the two text
     * views and the view passed last to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362479, 5);
        sViewsWithIds.put(2131362477, 6);
        sViewsWithIds.put(2131362880, 7);
    }
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public CardActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CardActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (CardView) bindings[0]
            , (View) bindings[7]
            );
        this.titleText.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.avatar.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x4 masks, so a full rebind rebuilds the title and
                // installs all three listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setCard((Alarm) variable);
        }
        else if (5 == variableId) {
            setDetails((AlarmListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(Alarm Card) {
        this.card = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setDetails(AlarmListener Details) {
        // Changes no view: bit 0x2 is in no mask in executeBindings, and clicks read details when
        // they happen.
        this.details = Details;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
        Alarm card = this.card;
        // Only the card bit or a full rebind (0x1 | 0x4) recomputes the text; a details-only
        // change (0x2) skips everything below.
        long cardDirtyFlags = dirtyFlags & 0x5L;
        boolean showCardTypeName = false;
        String cardText = null;
        String cardTypeName = null;

        if (cardDirtyFlags != 0) {
            if (card != null) {
                cardTypeName = card.getInstitutionName();
            }
            boolean cardTypeNameIsEmpty = false;
            if (cardTypeName != null) {
                cardTypeNameIsEmpty = cardTypeName.isEmpty();
            }
            // selects which of the two texts gets built below
            if (!cardTypeNameIsEmpty) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
            showCardTypeName = !cardTypeNameIsEmpty;
        }
        String corporationName = null;
        String corporationNameAndCardTypeName = null;
        // Either branch needs the tax name, and only 0x10 also builds the joined text. Example:
        // tax name "B" and institution name "A" give "B - A", while an empty institution name
        // gives just "B".
        if ((dirtyFlags & 0x18L) != 0) {
            if (card != null) {
                corporationName = card.getTaxName();
            }
            if ((dirtyFlags & 0x10L) != 0) {
                corporationNameAndCardTypeName = corporationName + " - " + cardTypeName;
            }
        }
        // Same mask as cardDirtyFlags, so showCardTypeName and both names above are fresh whenever
        // the text is set.
        if ((dirtyFlags & 0x5L) != 0) {
            cardText = showCardTypeName ? corporationNameAndCardTypeName : corporationName;
            TextViewBindingAdapter.setText(this.titleText, cardText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback2 (id 2) goes on edit, mCallback3 (id 3) on delete and mCallback1 (id 1) on
            // the avatar; onClick relies on these pairings.
            DebouncedClickListener.install(this.editButton, mCallback2);
            DebouncedClickListener.install(this.deleteButton, mCallback3);
            DebouncedClickListener.install(this.avatar, mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads card and details at click time, so it uses whatever setCard and
        // setDetails last stored. With no listener the click is dropped, but a null card is still
        // passed on.
        switch(sourceId) {
            case 3: {
                AlarmListener detailsVar = this.details;
                Alarm cardVar = this.card;
                if (detailsVar != null) {
                    detailsVar.delete(cardVar);
                }
                break;
            }
            case 1: {
                AlarmListener detailsVar = this.details;
                Alarm cardVar = this.card;
                if (detailsVar != null) {
                    detailsVar.payNow(cardVar);
                }
                break;
            }
            case 2: {
                AlarmListener detailsVar = this.details;
                Alarm cardVar = this.card;
                if (detailsVar != null) {
                    detailsVar.edit(cardVar);
                }
                break;
            }
        }
    }
}
