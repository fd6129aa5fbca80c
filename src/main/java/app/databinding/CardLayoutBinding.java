/*
 * Routes a tap on the card view to notifyRovinieta on the current TaxScreenListeners. mapBindings
 * fills a view array from the layout, the constructor hands the guidelines and title to the parent
 * binding, and invalidateAll marks the binding dirty so the first executeBindings installs the
 * click handler through DebouncedClickListener. mDirtyFlags is the shared state: setters and
 * invalidateAll set bits under the instance lock, and executeBindings takes and clears them in one
 * locked step.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;

import app.input.BindingAdapters;
import callback.ClickHandler;
import app.tax.TaxScreenListeners;

public class CardLayoutBinding extends DetailBinding implements ClickHandler.ClickCallback {

  /**
   * Maps layout view ids to slots in the array built by mapBindings; slot 0 holds the card itself,
   * so the array size of 4 covers it plus the three mapped ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.start_guideline, 1);
    sViewsWithIds.put(R.id.end_guideline, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView cardView;

  // listeners
  private final View.OnClickListener mCallback3;

  public CardLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every bit with flag 1, the only bit that makes executeBindings install the
      // listener; dropping a pending viewModel bit loses nothing because executeBindings never
      // reads it.
      mDirtyFlags = 2L;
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
    // Variable id 5 is the only one accepted; any other id returns false, so the caller knows the
    // value was not stored.
    if (5 == variableId) {
      setViewModel((TaxScreenListeners) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TaxScreenListeners viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Example: after construction the flags are 0x2, so the listener is installed once; a later
    // setViewModel leaves only 0x1, and 0x1 & 0x2 is 0, so nothing is reinstalled, since onClick
    // reads the view model at tap time.
    if ((dirtyFlags & 0x2L) != 0) {
      DebouncedClickListener.install(this.cardView, this.mCallback3);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    TaxScreenListeners viewModel = this.viewModel;

    // With no view model set, the tap is dropped without any effect.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.notifyRovinieta();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
