/*
 * Binds a layout holding a title, a progress bar and a web view to a LoginViewModel. Two LiveData
 * sources are observed: a Resource that drives the progress bar (bit 0x1) and a Boolean that shows
 * or hides the web view (bit 0x2). Setting the view model sets 0x4, and the one-time click setup
 * is 0x8. Change callbacks only mark bits, and executeBindings takes and clears them under the
 * lock and updates only the affected views; title taps go through one ClickHandler to
 * emitUnitEvent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.login3.LoginViewModel;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public class WebStatusBinding extends WebContentBinding2 implements ClickHandler.ClickCallback {

    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, mapBindings finds all four views through their layout tags.
        sViewsWithIds = null;
    }

    private final ConstraintLayout mContainer;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;

    public WebStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WebStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields (local ids 0 and 1). Slot 0, the root container, is
        // kept in this class instead of being passed up.
        super(bindingComponent, root, 2,
                (TextView) bindings[1],
                (ProgressBar) bindings[3],
                (ScrollAwareWebView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.loadingBar.setTag(null);
        this.contentWeb.setTag(null);
        setRootTag(root);
        // The only handler, so onClick has no need to check its id.
        this.mCallback = new ClickHandler(this, 1);
        // Replaces the -1 above with 0x8, so the first pass only installs the click listener until
        // a view model is set.
        invalidateAll();
    }



    /**
     * Local field 1 holds getLoginState4; bit 0x2 is tested by the mask 0xe.
     */
    private boolean onChangeUrlLiveData(LiveData<Boolean> urlLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds getResourceLiveData; bit 0x1 is tested by the mask 0xd.
     */
    private boolean onChangeStatusLiveData(LiveData<Resource<Boolean>> statusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeUrlLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in both masks 0xd and 0xe, so both sources are re-fetched and re-registered on the
     * next pass.
     */
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, and a null view model makes the tap do nothing.
        CoroutineViewModel coroutineViewModel = viewModel;
        if (coroutineViewModel != null) {
            coroutineViewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<Boolean> loginStateLiveData3 = null;
        boolean showWeb = false;
        LoginViewModel viewModel = this.viewModel;
        LiveData<Resource<Object>> statusLiveData = null;

        // 0xd is 0x1 | 0x4 | 0x8 and 0xe is 0x2 | 0x4 | 0x8. If only 0x2 is set, the status block
        // is skipped and statusLiveData stays null, but the progress bar is left alone because its
        // update uses the same 0xd mask.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    statusLiveData = viewModel.getResourceLiveData();
                }
                updateLiveDataRegistration(0, statusLiveData);
                Resource<Object> isLoggedIn = (statusLiveData != null) ? statusLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    loginStateLiveData3 = viewModel.getLoginState4();
                }
                updateLiveDataRegistration(1, loginStateLiveData3);
                Boolean urlx = (loginStateLiveData3 != null) ? loginStateLiveData3.getValue() : null;
                // safeUnbox maps null to false, so the web view stays hidden until the source
                // holds true.
                showWeb = ViewDataBinding.safeUnbox(urlx);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            DebouncedClickListener.install(this.titleText, this.mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The LiveData itself is passed, not its current value.
            BindingAdapters.bindLoadingVisibility(this.loadingBar, statusLiveData);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setVisible(contentWeb, showWeb);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // only the one-time click binding is pending until a view model is set
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The rebind runs the setup pass that installs the title's click listener.
        requestRebind();
    }

}
