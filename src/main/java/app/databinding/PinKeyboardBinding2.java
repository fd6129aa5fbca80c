/*
 * Binds a PIN keyboard to a PinViewModel. The model's onPinEntered function is handed to the
 * keyboard, biometric entry is switched off, and a debounced tap on the title calls emitUnitEvent
 * on the model. setPinViewModel and invalidateAll set dirty bits under the lock and request a
 * rebind. executeBindings redoes the keyboard binding when either bit is set, but runs the
 * one-time steps only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.login.BasePinViewModel;
import app.viewmodel.CoroutineViewModel;
import callback.ClickHandler;
import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;
import ui.pin.PinViewModel;

@SuppressWarnings({"unchecked","deprecation"})
public class PinKeyboardBinding2 extends PinKeyboardBaseBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131362853, 3);
    }

    private final View.OnClickListener clickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PinKeyboardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root layout, 1 title, 2 keyboard, and 3 the subtitle found through the id
        // in VIEW_INDEX_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }

    private PinKeyboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (DalratiaPinKeyboard) bindings[2]
, (TextView) bindings[1]
, (TextView) bindings[3]
);
        
        this.pinKeyboard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        
        // invalidate
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false and stores nothing.
        if (34 == variableId) {
            setPinViewModel((PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPinViewModel(@Nullable PinViewModel pinViewModel) {
        this.pinViewModel = pinViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View sourceView) {
        
        // The field is read once, at tap time; if no model is set, the tap is ignored.
        CoroutineViewModel pinViewModel = this.pinViewModel;
                    if (pinViewModel != null) {
                        pinViewModel.emitUnitEvent();
                    }
        
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BasePinViewModel pinViewModel = this.pinViewModel;
        // Mask 0x3 means a new model or a full invalidation. For example, flags 0x1 rebind only
        // the keyboard, while flags 0x2 rebind the keyboard and also run the one-time steps.
        long pinViewModelDirtyFlags = dirtyFlags & 0x3L;
                // Null when the model is null; the value is used only when the mask is nonzero, in
                // which case the keyboard receives a null callback.
                final Function1 pinViewModelOnPinEnteredGetValue = (pinViewModelDirtyFlags != 0 && pinViewModel != null) ? pinViewModel.getOnPinEntered() : null;

        if ((dirtyFlags & 0x2L) != 0) {
            
                    // Runs once per invalidateAll, so biometric is switched off and the title
                    // listener installed again only on a full rebind.
                    this.pinKeyboard.setBiometricEnabled(false);
                    DebouncedClickListener.install(this.titleView, this.clickListener);
        }
        if (pinViewModelDirtyFlags != 0) {
            
                    // The third argument is always null here.
                    BindingAdapters.bindPinKeyboard(this.pinKeyboard, pinViewModelOnPinEnteredGetValue, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 bit; because the 0x3 mask includes 0x2, the keyboard is
            // still rebound with the current model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 pinViewModel changed, 0x2 one-time bindings
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
