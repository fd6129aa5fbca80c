/*
 * Concrete binding whose setViewModel stores a SplashViewModel and requests a rebind.
 * executeBindings then observes the view model's loading-state LiveData to drive the progress bar.
 * On a full bind it also starts the animation with a callback that calls checkVersion on the view
 * model. Changes to the observed LiveData come back through onFieldChange, which sets a dirty bit
 * so the next rebind refreshes the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.evdavel.dalratia.ui.splash.SplashViewModel;

import callback.ActionHandler;
import kotlin.jvm.functions.Function0;
import app.input.BindingAdapters;
import app.telrivio.UnitValue;
import app.resource.Resource;

public class SplashBindingImpl extends SplashBinding implements ActionHandler.ActionCallback {

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private static final SparseIntArray sparseIds = null;
    private final Function0 clickListener;
    private long dirtyFlags = -1;

    public SplashBindingImpl(DataBindingComponent p, View root) {
        this(p, root, mapBindings(p, root, 3, null, sparseIds));
    }
    private SplashBindingImpl(DataBindingComponent p, View root,
                              Object[] b) {
        // localFieldCount is 1, matching the single LiveData registered in slot 0. With a null id
        // table, the root, animation view and progress bar are found by tag at indices 0, 1 and 2.
        super(p, root, 1, (LottieAnimationView) b[1],
                (ProgressBar) b[2]);
        animationView.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) b[0];
        rootLayout.setTag(null);
        loadingBar.setTag(null);
        setRootTag(root);
        clickListener = new ActionHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 means the loading LiveData changed, 0x2 means the view model was
            // set, and 0x4 means a full invalidation.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean done = true;
        if (34 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else done = false;
        return done;
    }

    public void setViewModel(SplashViewModel ViewModel) {
        this.splashViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final UnitValue onItemAction(int sourceId) {
        final SplashViewModel vm = splashViewModel;
        if (vm != null) {
            vm.checkVersion();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        LiveData loader = null;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        SplashViewModel vm = splashViewModel;
        // Any of the three bits re-reads the LiveData, so a new view model swaps the observed
        // object. Registering null unregisters the previous observer.
        if ((dirtyFlags2 & 0x7L) != 0) {
            if (vm != null) loader = vm.getLoadingState();
            updateLiveDataRegistration(0, loader);
            if (loader != null) {
                Resource loaderCtrl = (Resource) loader.getValue();
            }
        }
        // Only a full invalidation starts the animation, so a later setViewModel does not replay
        // it; clickListener is the ActionHandler built on this object with id 1.
        if ((dirtyFlags2 & 0x4L) != 0) BindingAdapters.playAnimation(animationView, 2131886081, clickListener);
        if ((dirtyFlags2 & 0x7L) != 0) BindingAdapters.bindLoadingVisibility(loadingBar, loader);
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        switch (i) {
            case 0 : return onChangeSplashData((LiveData) o, j);
        }
        return false;
    }

    private boolean onChangeSplashData(LiveData Data, int i) {
        // Only a change to the LiveData itself (field id 0) counts; returning true lets
        // ViewDataBinding schedule the rebind.
        if (i != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
}
