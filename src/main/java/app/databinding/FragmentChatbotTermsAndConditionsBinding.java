/*
 * Data binding for a chatbot terms layout whose root is a ConstraintLayout and which has ten
 * id-carrying child views. The static table maps each id to a slot from 1 to 10. mapBindings fills
 * an 11-slot array with slot 0 as the root, and the private constructor casts each slot to its
 * view type for the ChatBinding2 fields. Its single variable, id 34, stores a
 * ChatbotTermsViewModel. executeBindings only clears the dirty flags, so setting the variable
 * writes to no view.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.ui.chat.ChatbotTermsViewModel;
import com.evdavel.dalratia.R;

/**
 * Binding of fragment_chatbot_terms_and_conditions: the chatbot terms screen and its view model.
 */
public class FragmentChatbotTermsAndConditionsBinding extends ChatBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the bindings[] index cast in the private constructor;
        // changing one without the other breaks the casts.
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.send_button, 2);
        sViewsWithIds.put(R.id.attach_button, 3);
        sViewsWithIds.put(R.id.mic_button, 4);
        sViewsWithIds.put(R.id.top_guideline, 5);
        sViewsWithIds.put(R.id.bottom_guideline, 6);
        sViewsWithIds.put(R.id.avatar_image, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.status_image, 9);
        sViewsWithIds.put(R.id.title_text, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentChatbotTermsAndConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentChatbotTermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (MaterialButton) bindings[2]
            , (ImageButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag marks the root, so DataBindingUtil.getBinding
        // can find this binding from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces every flag with 0x2 under the lock, then schedules a rebind. executeBindings runs
     * later, not inside this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 34 is app.BR.viewModel. Any other id returns false to say the variable is not in this
        // layout, and a value of another type throws ClassCastException.
        if (34 == variableId) {
            setChatViewModel((ChatbotTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited field and ORs in bit 0x1 under the same lock that
     * executeBindings uses. notifyPropertyChanged(34) then tells callbacks registered on this
     * binding.
     */
    public void setChatViewModel(@Nullable ChatbotTermsViewModel chatViewModel) {
        this.chatViewModel = chatViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Binds no expression, only clears the flags, so hasPendingBindings turns false once a
     * scheduled rebind has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
