/*
 * Binds a LinearLayout of three divider views that have no bound variables. The constructor maps
 * four views, clears the container's tag and requests one rebind, and executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

public class DividerPanelBinding extends ViewGroupBinding {
  private static final SparseIntArray viewIdIndices = new SparseIntArray();

  private long dirtyFlags = -1;

  static {
      // The three dividers are found by id into slots 1 to 3; slot 0 is the root container.
      viewIdIndices.put(R.id.divider_top, 1);
      viewIdIndices.put(R.id.divider_bottom, 2);
      viewIdIndices.put(R.id.divider, 3);
  }

  public DividerPanelBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIdIndices));
  }

  private DividerPanelBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // Passes slots 1, 2 and 3 as the top, bottom and middle dividers and slot 0 as the container,
    // with zero observed local fields.
    super(bindingComponent, rootView, 0, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.widget.LinearLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a rebind only marks the binding clean, after which hasPendingBindings
    // returns false until invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
