/*
 * Binds a MotionLayout list screen to a PortfolioListViewModel. Two LiveData<Integer> values hold
 * string resource ids, which executeBindings resolves into the texts of emptyView and countView,
 * and one ClickHandler routes clicks on titleView to emitUnitEvent. The observed LiveData sit in
 * local field slots 0 and 1, so their changes come back through onFieldChange and set bits 0x1 and
 * 0x2. setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings snapshots and clears
 * these under synchronized(this), then recomputes only the affected side.
 */
package app.databinding;

import app.input.DebouncedClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.R;

import app.viewmodel.CoroutineViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel;
import callback.ClickHandler;

public class PortfolioListBinding2 extends PortfolioListBinding implements ClickHandler.ClickCallback {
  private static final SparseIntArray viewIdIndices = new SparseIntArray();

  private long dirtyFlags = -1;

  private final View.OnClickListener clickListener;

  static {
      // Slots 4 to 7 are found by id. Slots 0 to 3 are the root MotionLayout and three text views,
      // whose tags are cleared in the constructor.
      viewIdIndices.put(R.id.empty_list_placeholder, 4);
      viewIdIndices.put(R.id.empty_list_image, 5);
      viewIdIndices.put(2131362273, 6);
      viewIdIndices.put(R.id.portfolio_recyclerview, 7);
  }

  public PortfolioListBinding2(DataBindingComponent bindingComponent, View rootView) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIdIndices));
  }

  private PortfolioListBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
    // The 2 is the number of LiveData slots this binding observes. Slot 0 is the MotionLayout and
    // slot 7 the RecyclerView; the two guidelines come from slots 5 and 4 and the barrier from
    // slot 6.
    super(bindingComponent, rootView, 2, (androidx.constraintlayout.widget.Guideline) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[4], (androidx.constraintlayout.widget.Barrier) bindings[6], (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    this.motionLayout.setTag(null);
    this.titleView.setTag(null);
    this.countView.setTag(null);
    this.emptyView.setTag(null);
    setRootTag(rootView);
    // There is only one source id, so onClick does not switch on sourceId.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the title LiveData and slot 1 the subtitle LiveData, matching the
    // updateLiveDataRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  // LiveData changes arrive with field id 0
  private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle, int fieldId) {
    // Any other field id is ignored and reports no change, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> viewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x2 is the subtitle side in executeBindings, which feeds countView.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (34 == variableId) {
      setViewModel((PortfolioListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(PortfolioListViewModel ViewModel) {
    // Bit 0x4 makes both sides re-read, because a new view model brings new LiveData to register.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel::emitUnitEvent
    CoroutineViewModel vm = viewModel;
    // viewModel is read at click time; a click before any view model is set does nothing.
    if (vm != null) {
      vm.emitUnitEvent();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PortfolioListViewModel viewModel = this.viewModel;
    int viewModelTitleValue = 0;
    int viewModelSubtitleValue = 0;
    boolean hasTitle = false;
    boolean hasSubtitle = false;

    // 0xd is 0x1|0x4|0x8 (title changed, view model set, or full invalidate), and 0xe is
    // 0x2|0x4|0x8 for the subtitle. 0xf covers every input bit.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        LiveData<Integer> viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
        // Re-registering slot 0 drops the observer on the old LiveData and watches the new one, or
        // nothing when the view model is null.
        updateLiveDataRegistration(0, viewModelTitle);
        // safeUnbox turns a null or unset value into 0. The result bits 0x80 (nonzero id) and 0x40
        // (zero) are added only to the local flags, so they steer the lookups below and do not
        // carry over to the next pass.
        viewModelTitleValue = ViewDataBinding.safeUnbox((viewModelTitle != null) ? viewModelTitle.getValue() : null);
        hasTitle = viewModelTitleValue != 0;
        if (hasTitle) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData<Integer> viewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
        updateLiveDataRegistration(1, viewModelSubtitle);
        viewModelSubtitleValue = ViewDataBinding.safeUnbox((viewModelSubtitle != null) ? viewModelSubtitle.getValue() : null);
        hasSubtitle = viewModelSubtitleValue != 0;
        if (hasSubtitle) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    }
    // Example: a nonzero title id sets 0x80, so the id is looked up through the root view's
    // Context and emptyView shows that string. A zero id skips getString entirely.
    String viewModelTitleString = ((dirtyFlags & 0x80L) != 0) ? getRoot().getContext().getString(viewModelTitleValue) : null;
    String viewModelSubtitleString = ((dirtyFlags & 0x20L) != 0) ? getRoot().getContext().getString(viewModelSubtitleValue) : null;
    // a resource id of 0 shows an empty text
    String countText = null;
    if ((dirtyFlags & 0xeL) != 0) {
      countText = hasSubtitle ? viewModelSubtitleString : "";
    }
    String emptyText = null;
    if ((dirtyFlags & 0xdL) != 0) {
      emptyText = hasTitle ? viewModelTitleString : "";
    }
    // The click listener is installed only on a full invalidate, not when the view model changes,
    // because onClick reads viewModel itself.
    if ((dirtyFlags & 0x8L) != 0) {
      DebouncedClickListener.install(this.titleView, clickListener);
    }
    // Each text view is written only when its own side was recomputed, so a subtitle change leaves
    // emptyView untouched.
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countText);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, emptyText);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
