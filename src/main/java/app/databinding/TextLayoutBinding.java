/*
 * Binds a layout whose only bound child is a title text view and which has no observed fields.
 * invalidateAll sets flag 0 and asks for a rebind, and executeBindings just clears the flags under
 * the lock without touching any view, so hasPendingBindings stays true from an invalidateAll until
 * the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

public class TextLayoutBinding extends SimpleTextBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 holds the title text and slot 0 the root layout, which is why mapBindings gets an
    // array size of 2.
    sViewsWithIds.put(R.id.title_text, 1);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public TextLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private TextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable slot exists, matching the empty onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slot is ever registered, so this always returns false and never schedules a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the whole effect; no view is updated here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
