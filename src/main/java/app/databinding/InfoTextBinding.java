/*
 * Binds one TextView inside a ConstraintLayout to the value of an InfoContentItem.SimpleText.
 * setSimpleText stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. On either bit,
 * executeBindings reads getValue and writes the result to the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

public class InfoTextBinding extends SimpleTextBinding2 {
  /**
   * No views are looked up by id, so the table is null and mapBindings fills only the two tagged
   * slots: slot 0 is the root and slot 1 is the text view.
   */
  private static final SparseIntArray viewIdIndices = null;

  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public InfoTextBinding(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, viewIdIndices));
  }

  private InfoTextBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    super(bindingComponent, rootView, 0, (android.widget.TextView) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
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
    // 23 is this binding's variable id for the SimpleText; any other id is refused with false.
    if (23 == variableId) {
      setSimpleText((com.evdavel.dalratia.domain.models.info.InfoContentItem.SimpleText) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSimpleText(com.evdavel.dalratia.domain.models.info.InfoContentItem.SimpleText SimpleText) {
    this.text = SimpleText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The field is read once into a local, so the value used stays the same for the whole pass
    // even if setSimpleText runs meanwhile.
    InfoContentItem.SimpleText simpleText = this.text;
    String simpleTextValue = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With no item set, the value stays null and the text view is given null, so clearing the
      // item blanks the text.
      if (simpleText != null) {
        simpleTextValue = simpleText.getValue();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, simpleTextValue);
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
      // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the
      // first pass sets the text even before any item has arrived.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
