/*
 * Binds a ChatbotViewModel to a panel holding two switches, a top card, a loading view and three
 * clickable labels, and redraws only the parts whose data changed. The setter and four LiveData
 * observers each set a bit in dirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits, re-reads the LiveData its masks select and
 * pushes the values to the views. Clicks and the switch toggle come back through ClickHandler and
 * CheckChangeHandler with a node id, and each one is sent to the current view model when one is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.chatbot.ChatbotViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;
import com.evdavel.dalratia.common.views.ClickOnlySwitch;
import callback.CheckChangeHandler;
import callback.ClickHandler;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class FilterPanelBinding extends FormBaseBinding implements CheckChangeHandler.CheckChangeCallback, ClickHandler.ClickCallback {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Sends check changes on switchControl to onCheckedChanged; it is installed only on a full
     * rebind.
     */
    private final CompoundButton.OnCheckedChangeListener onSwitchCheckedListener;
    private final View.OnClickListener onRetryClickListener;
    private final View.OnClickListener onFilterClickListener;
    private final View.OnClickListener onBackClickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is termsAccepted (slot 0), 2 is the resource LiveData (slot 1), 4 is loggingEnabled
     * (slot 2), 8 is chatbotAvailable (slot 3), 16 is a new view model and 32 is a full rebind. So
     * mask 49 = 32|16|1, 50 = 32|16|2, 52 = 32|16|4, 56 = 32|16|8 and 63 covers them all.
     */
    private long dirtyFlags;

    static {
        viewIdMap.put(2131362372, 7);
        viewIdMap.put(2131362270, 8);
        viewIdMap.put(2131362269, 9);
        viewIdMap.put(2131362853, 10);
        viewIdMap.put(2131362257, 11);
        viewIdMap.put(2131362892, 12);
        viewIdMap.put(2131362885, 13);
        viewIdMap.put(2131362824, 14);
        viewIdMap.put(2131362106, 15);
        viewIdMap.put(2131362104, 16);
        viewIdMap.put(2131362105, 17);
        viewIdMap.put(2131362761, 18);
        // Index 19 of the bindings array becomes loadingView in the super call below.
        viewIdMap.put(com.evdavel.dalratia.R.id.loading_view, 19);
    }

    public FilterPanelBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds 20 views. Indices 7 to 19 are found through viewIdMap, so any index
        // added there must stay below 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks one view out of the array that mapBindings filled. Index 0 is the root,
        // 1 to 6 are views tagged in the layout, and 7 to 19 come from viewIdMap. The order of
        // these arguments must match the base class constructor.
        super(bindingComponent, root, 4, (CardView) bindings[5], (TextView) bindings[16], (View) bindings[17], (TextView) bindings[15], (CardView) bindings[11], (Guideline) bindings[9], (Guideline) bindings[8], (View) bindings[7], (ClickOnlySwitch) bindings[6], (SwitchCompat) bindings[4], (TextView) bindings[1], (TextView) bindings[18], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[10], (View) bindings[13], (View) bindings[12], (View) bindings[19]);
        // -1 marks every bit as pending until invalidateAll, called at the end, narrows it to 32.
        this.dirtyFlags = -1L;
        // Tags are cleared only on the views this class binds by tag. Views reached through
        // viewIdMap keep their tags.
        this.topCard.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.enabledSwitch.setTag(null);
        this.switchControl.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fifthLabel.setTag(null);
        setRootTag(root);
        // Node ids route to the view model: 1 calls emitUnitEvent, 2 onCloseTermsClicked, 3
        // onOpenTermsClicked, and 4 setLoggingEnabled.
        this.onSwitchCheckedListener = new CheckChangeHandler(this, 4);
        this.onRetryClickListener = new ClickHandler(this, 2);
        this.onFilterClickListener = new ClickHandler(this, 3);
        this.onBackClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so every view is refreshed. It is
            // also the only bit that installs the listeners.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each slot maps to its own dirty bit.
        if (localFieldId == 0) {
            return onFilterChanged((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onItemsChanged((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onTotalsChanged((LiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onStatusChanged((LiveData) object, fieldId);
    }

    private boolean onStatusChanged(LiveData<Boolean> liveData, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id returns false, and no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onFilterChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTotalsChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onItemsChanged(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 34 is the only variable id this binding accepts. Any other id returns false and leaves
        // the state unchanged.
        if (34 != variableId) {
            return false;
        }
        setViewModel((ChatbotViewModel) variable);
        return true;
    }

    public void setViewModel(ChatbotViewModel viewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model. Bit 16 sits in all four data masks, so every LiveData is re-fetched from the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void onClick(int nodeId, View clickedView) {
        if (nodeId == 1) {
            // The field is copied into a local, so the null check and the call use the same
            // reference. A click with no view model set does nothing.
            CoroutineViewModel coroutineViewModel = this.viewModel;
            if (coroutineViewModel != null) {
                coroutineViewModel.emitUnitEvent();
            }
        } else if (nodeId == 2) {
            ChatbotViewModel chatbotViewModel = this.viewModel;
            if (chatbotViewModel != null) {
                chatbotViewModel.onCloseTermsClicked();
            }
        } else if (nodeId == 3) {
            ChatbotViewModel chatbotViewModel = this.viewModel;
            if (chatbotViewModel != null) {
                chatbotViewModel.onOpenTermsClicked();
            }
        }
    }

    @Override // callback.CheckChangeHandler.CheckChangeCallback
    public final void onCheckedChanged(int nodeId, CompoundButton clickedView, boolean isChecked) {
        // Only one CheckChangeHandler exists, so nodeId is not checked.
        ChatbotViewModel chatbotViewModel = this.viewModel;
        if (chatbotViewModel != null) {
            chatbotViewModel.setLoggingEnabled(isChecked);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // The bits are taken and reset under the lock. A change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatbotViewModel chatbotViewModel = this.viewModel;
        Boolean enabledValue;
        boolean enabledIsNull;
        LiveData itemsData;
        Boolean controlValue;
        boolean controlIsNull;
        boolean topCardVisible;
        if ((63 & dirty) != 0) {
            if ((dirty & 49) != 0) {
                LiveData enabledData;
                if (chatbotViewModel != null) {
                    enabledData = chatbotViewModel.getTermsAccepted();
                } else {
                    enabledData = null;
                }
                // Slot 0 is re-registered on every pass that touches bit 1, so the observer
                // follows whichever LiveData the current model returns. A null model gives null
                // here.
                updateLiveDataRegistration(0, enabledData);
                if (enabledData != null) {
                    enabledValue = (Boolean) enabledData.getValue();
                } else {
                    enabledValue = null;
                }
                if (enabledValue == null) {
                    enabledIsNull = true;
                } else {
                    enabledIsNull = false;
                }
                // Bits 256 and 512, like 64 and 128 below, change only this local copy, and no
                // later mask in this method tests them.
                if ((dirty & 49) != 0) {
                    if (enabledIsNull) {
                        dirty |= 512;
                    } else {
                        dirty |= 256;
                    }
                }
            } else {
                enabledIsNull = false;
                enabledValue = null;
            }
            if ((dirty & 50) != 0) {
                if (chatbotViewModel != null) {
                    itemsData = chatbotViewModel.getResourceLiveData();
                } else {
                    itemsData = null;
                }
                updateLiveDataRegistration(1, itemsData);
                if (itemsData != null) {
                    // The value is only read and cast, not bound
                    Resource resource = (Resource) itemsData.getValue();
                }
            } else {
                itemsData = null;
            }
            if ((dirty & 52) != 0) {
                LiveData controlData;
                if (chatbotViewModel != null) {
                    controlData = chatbotViewModel.getLoggingEnabled();
                } else {
                    controlData = null;
                }
                updateLiveDataRegistration(2, controlData);
                if (controlData != null) {
                    controlValue = (Boolean) controlData.getValue();
                } else {
                    controlValue = null;
                }
                if (controlValue == null) {
                    controlIsNull = true;
                } else {
                    controlIsNull = false;
                }
                if ((dirty & 52) != 0) {
                    if (controlIsNull) {
                        dirty |= 128;
                    } else {
                        dirty |= 64;
                    }
                }
            } else {
                controlValue = null;
                controlIsNull = false;
            }
            if ((dirty & 56) != 0) {
                LiveData topCardData = chatbotViewModel != null ? chatbotViewModel.getChatbotAvailable() : null;
                updateLiveDataRegistration(3, topCardData);
                // safeUnbox turns a null model, a null LiveData or a null value into false, so the
                // top card is hidden in each of those cases.
                topCardVisible = ViewDataBinding.safeUnbox(topCardData != null ? (Boolean) topCardData.getValue() : null);
            } else {
                topCardVisible = false;
            }
        } else {
            topCardVisible = false;
            itemsData = null;
            controlValue = null;
            enabledValue = null;
            enabledIsNull = false;
            controlIsNull = false;
        }
        boolean controlChecked;
        // A switch whose LiveData holds null shows unchecked. For example, if termsAccepted holds
        // null, enabledIsNull is true and enabledChecked stays false.
        if ((52 & dirty) != 0 && !controlIsNull) {
            controlChecked = controlValue.booleanValue();
        } else {
            controlChecked = false;
        }
        boolean enabledChecked;
        if ((49 & dirty) != 0 && !enabledIsNull) {
            enabledChecked = enabledValue.booleanValue();
        } else {
            enabledChecked = false;
        }
        if ((56 & dirty) != 0) {
            BindingAdapters.setVisible(this.topCard, topCardVisible);
        }
        if ((50 & dirty) != 0) {
            // The resource LiveData itself, not its value, is passed on, and it may be null when
            // no model is set.
            BindingAdapters.bindLoadingVisibility(this.loadingView, itemsData);
        }
        if ((49 & dirty) != 0) {
            // enabledSwitch mirrors termsAccepted but has no listener, while switchControl mirrors
            // loggingEnabled and writes changes back through onCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, enabledChecked);
        }
        if ((52 & dirty) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchControl, controlChecked);
        }
        // The listeners are final fields, so installing them once per full rebind is enough.
        if ((dirty & 32) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchControl, this.onSwitchCheckedListener, null);
            DebouncedClickListener.install(this.firstLabel, this.onBackClickListener);
            DebouncedClickListener.install(this.thirdLabel, this.onFilterClickListener);
            DebouncedClickListener.install(this.fifthLabel, this.onRetryClickListener);
        }
    }
}
