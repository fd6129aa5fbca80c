/*
 * Binds a result screen to ResultViewModel's resultData, a LiveData of ResultData, and sends the
 * action button's clicks to routeResult. resultData is registered as local field 0, so each new
 * value comes back through onFieldChange and onChangeData, which raise bit 0x1 and lead to a
 * rebind. executeBindings reads the current ResultData once. From it, the pass derives the button
 * text, the icon and animation visibility and resources, the message resource and the detail text.
 * Bit 0x2 marks a new view model and 0x4 a full invalidation; the listener is installed only on
 * the 0x4 pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.models.ResultData;
import com.evdavel.dalratia.ui.result.ResultViewModel;

import com.evdavel.dalratia.R;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;

public class ResultStatusBinding extends LottieBaseBinding implements ClickHandler.ClickCallback {

    private static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        // Slots 6 and 7 of the 8-slot array are the views found by id; mapBindings fills slots 0
        // to 5 itself.
        idIndexMap.put(R.id.result_status_barrier, 6);
        idIndexMap.put(R.id.status_message_title, 7);
    }

    private final ConstraintLayout constraintRoot;

    private final android.view.View.OnClickListener actionListener;

    private long dirtyFlags = -1L;

    public ResultStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, idIndexMap));
    }

    private ResultStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single slot used for the resultData registration.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[5],
                (Barrier) bindings[6],
                (ImageView) bindings[1],
                (LottieAnimationView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.animationView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.messageView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        actionListener = new ClickHandler(this, 1);
        // Replaces the -1 start value with 0x4; that bit alone passes the 0x7 mask, so the first
        // pass both installs the listener and binds whatever resultData holds.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<ResultData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(LiveData<ResultData> ResultData, int fieldId) {
        // Only fieldId 0 marks the data dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 34 is the view model; other ids return false as unhandled.
        if (34 == variableId) {
            setViewModel((ResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ResultViewModel viewModel) {
        // Bit 0x2 makes the next pass call getResultData again, so a view model with a different
        // LiveData is registered in slot 0 in place of the old one.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads mViewModel at click time; with no view model set, the click does nothing.
        ResultViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.routeResult();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits raised during the pass are kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String actionButtonText = null;
        LiveData<ResultData> viewModelGetResultData = null;
        String dataButtonText = null;
        boolean dataButtonTextIsNull = false;
        int dataAnimationFileRes = 0;
        boolean animationViewVisible = false;
        int dataMessageResourceId = 0;
        String dataTitleString = null;
        int dataIconResourceId = 0;
        boolean iconViewVisible = false;
        ResultData data = null;
        ResultViewModel viewModel = this.mViewModel;


        // A data change (0x1), a new view model (0x2) or an invalidation (0x4) each recompute
        // every derived value together.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.resultData
                viewModelGetResultData = viewModel.getResultData();
            }
            // Called even with a null LiveData, so slot 0 always follows the current view model's
            // resultData.
            updateLiveDataRegistration(0, viewModelGetResultData);


            if (viewModelGetResultData != null) {
                        // read viewModel.resultData.getValue()
                        data = viewModelGetResultData.getValue();
            }

            // With no view model, no LiveData or no value yet, data stays null and every read
            // below keeps its default: null strings and zero resource ids.
            if (data != null) {
                // read data.buttonText
                dataButtonText = data.getButtonText();
                // read data.titleString
                dataTitleString = data.getTitleString();
                // read data.animationFileRes
                dataAnimationFileRes = data.getAnimationFileRes();
                // read data.messageResourceId
                dataMessageResourceId = data.getMessageResourceId();
                // read data.iconResourceId
                dataIconResourceId = data.getIconResourceId();
            }


            // read data.buttonText == null
            dataButtonTextIsNull = (dataButtonText) == (null);
            // read data.animationFileRes != 0
            animationViewVisible = (dataAnimationFileRes) != (0);
            // read data.iconResourceId != 0
            iconViewVisible = (dataIconResourceId) != (0);
            // A null buttonText falls back to the dashboard_action_next string from the button's
            // resources; e.g. null data gives that string, while data whose buttonText is "Retry"
            // gives "Retry".
            if ((dirtyFlags & 0x7L) != 0) {
                if(dataButtonTextIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.buttonText == null ? @string/dashboard_action_next : data.buttonText
                actionButtonText = ((dataButtonTextIsNull) ? (actionButton.getResources().getString(R.string.dashboard_action_next)) : (dataButtonText));
        }
        // The listener is installed once for each invalidation; data or view-model changes leave
        // it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            DebouncedClickListener.install(this.actionButton, this.actionListener);
        }
        // The icon's visibility follows its resource id: an iconResourceId of 0 passes false to
        // setVisible and 0 to setImageRes. The animation view follows animationFileRes the same
        // way. messageView gets a resource id and detailView a plain string.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            BindingAdapters.setVisible(this.iconView, iconViewVisible);
            BindingAdapters.setImageRes(this.iconView, dataIconResourceId);
            BindingAdapters.setVisible(this.animationView, animationViewVisible);
            BindingAdapters.playAnimation(this.animationView, dataAnimationFileRes, null);
            BindingAdapters.setTextResource(this.messageView, dataMessageResourceId);
            TextViewBindingAdapter.setText(this.detailView, dataTitleString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, but 0x4 alone still passes the 0x7 mask, so the pass it
                // requests rebinds everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
