/*
 * Drives a code-entry screen whose eleven clickable views act as keys feeding a TextInputCallback,
 * plus a resend button whose look depends on the entered code. setOtp, setViewModel and
 * setResendEnabled store their values in base-class fields and raise bits 0x1, 0x2 and 0x4, while
 * invalidateAll raises 0x8. executeBindings derives the resend button's visibility and drawable
 * from resendEnabled and the code length. It installs the key listeners on a full refresh and
 * pushes the code into otpInput. Each click arrives in onClick with a source id that becomes a
 * number or a clear request.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.text.TextInputCallback;

public class PhoneVerificationBindingImpl extends OtpVerificationBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    // invalidate flag
    private long mDirtyFlags = -1L;

    public PhoneVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // The layout has several root views, and mapBindings scans all of them into one array of
        // 12 slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, null, sViewIds));
    }

    private PhoneVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base-class root, while setRootTag below tags every root in the
        // array.
        super(bindingComponent, roots[0], 0
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (in.aabhasjindal.otptextview.OtpTextView) bindings[0]
                );
        this.resendButton.setTag(null);
        this.timerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.phoneText.setTag(null);
        this.messageText.setTag(null);
        this.helpText.setTag(null);
        this.contactText.setTag(null);
        this.descriptionText.setTag(null);
        this.infoText.setTag(null);
        this.footerText.setTag(null);
        this.otpInput.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback28 = new ClickHandler(this, 2);
        // The second argument is the source id onClick switches on. Ids 1 to 9 send that same
        // number to onCountChanged, id 10 sends 0, and id 11 calls onClear.
        mCallback33 = new ClickHandler(this, 10);
        mCallback30 = new ClickHandler(this, 8);
        mCallback26 = new ClickHandler(this, 6);
        mCallback24 = new ClickHandler(this, 4);
        mCallback22 = new ClickHandler(this, 3);
        mCallback20 = new ClickHandler(this, 1);
        mCallback32 = new ClickHandler(this, 11);
        mCallback31 = new ClickHandler(this, 9);
        mCallback29 = new ClickHandler(this, 7);
        mCallback27 = new ClickHandler(this, 5);
        // Only 0x8 is set, and it lies in masks 0xd, 0x8 and 0x9. The first pass therefore
        // computes the resend state, installs all eleven listeners and pushes the code.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, 0x2 or 0x4, which loses
                // nothing: 0x8 triggers every update 0x1 or 0x4 would, and 0x2 triggers none.
                mDirtyFlags = 0x8L;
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
        // Ids 27, 24 and 2 match those the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (27 == variableId) {
            setOtp((String) variable);
        }
        else if (24 == variableId) {
            setViewModel((TextInputCallback) variable);
        }
        else if (2 == variableId) {
            setResendEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResendEnabled(@Nullable java.lang.Boolean ResendEnabled) {
        // Bit 0x4 is in mask 0xd but not 0x9, so toggling resend recomputes the resend button's
        // visibility and drawable without touching otpInput.
        this.mResendEnabled = ResendEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TextInputCallback ViewModel) {
        // Bit 0x2 is in no mask executeBindings tests, so a new view model refreshes no view.
        // Clicks still reach it because onClick reads mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setOtp(@Nullable String Otp) {
        // Bit 0x1 is in masks 0xd and 0x9, so a new code updates both the resend button and
        // otpInput.
        this.mOtp = Otp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local, skips the call when it is null, and breaks. A
        // source id with no case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(2);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 10 is the only counting case whose argument differs from its id:
                    // it sends 0.
                    viewModel.onCountChanged(0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(8);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(6);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(4);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(3);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(1);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 11 clears instead of sending a number.
                    viewModel.onClear();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(9);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(7);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                TextInputCallback viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountChanged(5);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A setter running during this pass then
            // raises a bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // otp.length()
        int otpLength = 0;
        // otp
        java.lang.String otp = mOtp;
        // resendEnabled
        java.lang.Boolean resendEnabled = mResendEnabled;
        // androidx.databinding.ViewDataBinding.safeUnbox(resendEnabled)
        boolean androidxDatabindingViewDataBindingSafeUnboxResendEnabled = false;
        // otp.length() > 0
        boolean otpLengthInt0InvIntOtpLength0 = false;
        // safeUnbox(resendEnabled) ? true : otp.length() > 0
        boolean keyElevenVisible = false;
        android.graphics.drawable.Drawable resendDrawable = null;
        android.graphics.drawable.Drawable keyElevenDrawable = null;

        if ((dirtyFlags & 0xdL) != 0) {


                // A null code leaves otpLength at 0, so it is treated the same as a code with no
                // characters.
                if (otp != null) {
                    // read otp.length()
                    otpLength = otp.length();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(resendEnabled)
                androidxDatabindingViewDataBindingSafeUnboxResendEnabled = androidx.databinding.ViewDataBinding.safeUnbox(resendEnabled);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxResendEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxResendEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read otp.length() > 0
                otpLengthInt0InvIntOtpLength0 = otpLength > 0;
            // Bit 0x10 is set here when the code has no characters. It is the only one of the bits
            // 0x10 to 0x200 read again below. All of these bits stay on the local copy and never
            // reach mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(otpLengthInt0InvIntOtpLength0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The button shows when resend is enabled or at least one character has been
                // entered. Only an empty code with resend disabled gives false.
                keyElevenVisible = ((androidxDatabindingViewDataBindingSafeUnboxResendEnabled) ? (true) : (otpLengthInt0InvIntOtpLength0));
        }
        // The resend drawable is loaded only for an empty code with resend enabled. In every other
        // case it stays null.
        if ((dirtyFlags & 0x10L) != 0 && androidxDatabindingViewDataBindingSafeUnboxResendEnabled) {

                resendDrawable = AppCompatResources.getDrawable(this.resendButton.getContext(), 2131230941);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Worked cases: code "12" shows the other drawable whatever resendEnabled is. No
                // code with resend enabled shows the resend drawable. No code with resend disabled
                // sets a null drawable on a button whose visible flag is false.
                keyElevenDrawable = ((otpLengthInt0InvIntOtpLength0) ? (AppCompatResources.getDrawable(this.resendButton.getContext(), 2131230884)) : (resendDrawable));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisible(this.resendButton, keyElevenVisible);
            ImageViewBindingAdapter.setImageDrawable(this.resendButton, keyElevenDrawable);
        }
        // Listeners are attached only on a full refresh, since they read mViewModel at click time
        // and never need rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            // Numbers sent per view: messageText 1, infoText 2, descriptionText 3, subtitleText 4,
            // titleText 5, contactText 6, helpText 7, timerText 8, phoneText 9, footerText 0.
            // resendButton calls onClear.
            this.resendButton.setOnClickListener(mCallback32);
            this.timerText.setOnClickListener(mCallback30);
            this.titleText.setOnClickListener(mCallback27);
            this.subtitleText.setOnClickListener(mCallback24);
            this.phoneText.setOnClickListener(mCallback31);
            this.messageText.setOnClickListener(mCallback20);
            this.helpText.setOnClickListener(mCallback29);
            this.contactText.setOnClickListener(mCallback26);
            this.descriptionText.setOnClickListener(mCallback22);
            this.infoText.setOnClickListener(mCallback28);
            this.footerText.setOnClickListener(mCallback33);
        }
        // Mask 0x9 means a new code or a full refresh. A resendEnabled change alone does not push
        // the code into otpInput.
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.bindOtp(this.otpInput, otp);
        }
    }
}
