/*
 * Binds a card layout whose only dynamic behavior is a debounced click. The root card gets a click
 * listener on a full binding pass, and each click forwards to notifyInsurance on the current
 * TaxScreenListeners handler. The handler is set through setActionHandler or through setVariable
 * with id 5. Setting it marks a dirty bit but changes no view, because onClick reads the handler
 * at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.input.DebouncedClickListener;
import app.tax.TaxScreenListeners;

import com.evdavel.dalratia.R;

public class CardItemBinding2 extends ActionBaseBinding implements ClickHandler.ClickCallback {
  /**
   * Maps layout ids to their indices in the array that mapBindings fills. Index 0 is the root
   * card; indices 1 to 3 are the two guidelines and the title label.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.end_guideline, 1);
    sViewsWithIds.put(R.id.start_guideline, 2);
    sViewsWithIds.put(R.id.title_label, 3);
  }

  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 means the handler changed and 0x2 means a full rebind. The starting value of -1 is
   * overwritten by invalidateAll at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public CardItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CardItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (5 == variableId) {
        setActionHandler((TaxScreenListeners) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setActionHandler(@Nullable TaxScreenListeners ActionHandler) {
    this.actionHandler = ActionHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // actionHandler
    TaxScreenListeners actionHandler = this.actionHandler;
    // actionHandler != null
    boolean actionHandlerJavaLangObjectNull = false;



    // A null handler makes the click a no-op, which is what happens before setActionHandler is
    // first called.
    actionHandlerJavaLangObjectNull = (actionHandler) != (null);
    if (actionHandlerJavaLangObjectNull) {




      actionHandler.notifyInsurance();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full rebind (0x2) installs the listener. A handler change sets only 0x1, so flags of
    // 0x1 skip this block entirely.
    if ((dirtyFlags & 0x2L) != 0) {

        DebouncedClickListener.install(this.mboundView0, this.mCallback1);
    }
  }
}
