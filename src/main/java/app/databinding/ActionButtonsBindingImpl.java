/*
 * Connects the action-buttons layout to an ActionButtonsPresenter. The constructor maps the root's
 * views into an array, passes them to the base class, creates two click callbacks and requests a
 * full rebind. setPresenter only stores the presenter and flags it, and each click reaches
 * onClick, which reads whatever presenter is set at that moment. executeBindings attaches the two
 * click listeners only after invalidateAll, because the callback objects never change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import actions.ActionButtonsPresenter;
import callback.ClickHandler;
import app.input.DebouncedClickListener;

public class ActionButtonsBindingImpl extends ActionButtonsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    // invalidate flag
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(2131362270, 3);
        viewIdMap.put(2131362269, 4);
        viewIdMap.put(2131362853, 5);
        viewIdMap.put(2131362844, 6);
        viewIdMap.put(2131362295, 7);
    }

    public ActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are eight slots: 0 is the root ConstraintLayout, 1 the cancel button, 2 the
        // confirm button, and 3 to 7 the views listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new ClickHandler(this, 1);
        // The second argument is the source id that onClick switches on. executeBindings gives id
        // 2 to confirmButton, which calls onSecondaryClick, and id 1 to cancelButton, which calls
        // onPrimaryClick.
        mCallback33 = new ClickHandler(this, 2);
        // This leaves bit 0x2 set, so the first executeBindings installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, which loses nothing because
                // executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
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
        // Any id other than 34 changes nothing and returns false.
        if (34 == variableId) {
            setPresenter((ActionButtonsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ActionButtonsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 triggers no view update. A new presenter takes effect on the next click
            // because onClick reads mPresenter at that time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so there are no observed fields to
        // react to.
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A source id with no matching case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ActionButtonsPresenter presenter = mPresenter;


                // With no presenter set, the click is dropped without error.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPrimaryClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                ActionButtonsPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSecondaryClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter called during this pass then
            // raises a bit for the next pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when 0x2 is set, and only invalidateAll sets it.
        if ((dirtyFlags & 0x2L) != 0) {

            DebouncedClickListener.install(this.confirmButton, (View.OnClickListener)mCallback33);
            DebouncedClickListener.install(this.cancelButton, (View.OnClickListener)mCallback34);
        }
    }
}
