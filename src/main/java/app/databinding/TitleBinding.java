/*
 * Concrete header binding. It locates the root by tag and the title view by its header_title id,
 * and accepts a PersonalDataEditViewModel as variable 34. setModel only stores the model, and
 * executeBindings only clears the pending flags, so no view is written from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;
import personaldataedit.PersonalDataEditViewModel;

public class TitleBinding extends TextHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by id, so the title view's tag is left as is; only the root's tag is
        // cleared.
        sViewsWithIds.put(R.id.header_title, 1);
    }

    // views
    private final ConstraintLayout root;
    // runtime
    private long dirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 and requests a rebind; the resulting executeBindings pass clears the bit
            // again.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a value of the wrong type throws ClassCastException
        // from the cast.
        if (34 == variableId) {
            setModel((PersonalDataEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(PersonalDataEditViewModel model) {
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
