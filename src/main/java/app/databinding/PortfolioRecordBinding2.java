/*
 * Wires a debounced click on the title text to the PdfPreviewViewModel's emitUnitEvent. The
 * constructor builds a ClickHandler that calls back into onClick, and invalidateAll then sets flag
 * 1 so the first executeBindings installs it through DebouncedClickListener. setPortfolioRecord
 * only stores the view model and sets flag 0; onClick reads the field at tap time, so swapping the
 * view model needs no new listener. mDirtyFlags is read and written only under the instance lock.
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
import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel;

import app.input.BindingAdapters;
import callback.ClickHandler;
import app.viewmodel.CoroutineViewModel;

public class PortfolioRecordBinding2 extends PortfolioRecordBaseBinding implements ClickHandler.ClickCallback {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 5 are found by view id; slot 0 is the root layout and slot 1 the title text,
    // which is why mapBindings gets an array size of 6.
    sViewsWithIds.put(R.id.start_guideline, 2);
    sViewsWithIds.put(R.id.end_guideline, 3);
    sViewsWithIds.put(R.id.photo_view, 4);
    sViewsWithIds.put(R.id.action_button, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // listeners
  private final View.OnClickListener mCallback9;

  public PortfolioRecordBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private PortfolioRecordBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.Button) bindings[5]
        , (com.evdavel.dalratia.common.views.ZoomableImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 alone is what makes executeBindings install the listener; flag 0 never does.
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
    // Variable id 34 is the only one accepted; any other id returns false.
    if (34 == variableId) {
      setPortfolioRecord((com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPortfolioRecord(@Nullable PdfPreviewViewModel portfolioRecord) {
    this.mPortfolioRecord = portfolioRecord;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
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

    // The listener goes on titleText, not actionButton, and only when flag 1 is set, so a view
    // model change by itself does not reinstall it.
    if ((dirtyFlags & 0x2L) != 0) {
      DebouncedClickListener.install(this.titleText, this.mCallback9);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // portfolioRecord != null
    boolean portfolioRecordJavaLangObjectNull = false;
    // portfolioRecord
    CoroutineViewModel portfolioRecord = mPortfolioRecord;

    // The view model is used through its CoroutineViewModel type; a null field turns the tap into
    // a no-op.
    portfolioRecordJavaLangObjectNull = (portfolioRecord) != (null);
    if (portfolioRecordJavaLangObjectNull) {

      portfolioRecord.emitUnitEvent();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): portfolioRecord
      flag 1 (0x2L): null
    flag mapping end*/
}
