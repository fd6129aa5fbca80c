/*
 * Holds the views of a one-time-code verification screen: a resend button, several text views and
 * an OTP input. It also holds three bindable variables that a subclass sets through the abstract
 * setters. The getters only return the stored m fields. A subclass's setters must therefore write
 * those fields for getOtp, getResendEnabled and getViewModel to reflect what was bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.text.TextInputCallback;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton resendButton;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final OtpTextView otpInput;

  /**
   * A boxed Boolean, so it can be null; getResendEnabled then returns null rather than false.
   */
  protected Boolean mResendEnabled;

  protected TextInputCallback mViewModel;

  /**
   * Stays null unless a subclass assigns it, and getOtp returns it as is.
   */
  protected String mOtp;

  /**
   * Views are stored exactly as passed; none is checked for null here.
   */
  protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton resendButton, TextView timerText, TextView titleText, TextView subtitleText,
      TextView phoneText, TextView messageText, TextView helpText, TextView contactText,
      TextView descriptionText, TextView infoText, TextView footerText, OtpTextView otpInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resendButton = resendButton;
    this.timerText = timerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.phoneText = phoneText;
    this.messageText = messageText;
    this.helpText = helpText;
    this.contactText = contactText;
    this.descriptionText = descriptionText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.otpInput = otpInput;
  }

  public abstract void setResendEnabled(Boolean resendEnabled);

  public abstract void setViewModel(TextInputCallback viewModel);

  public abstract void setOtp(String otp);

  @Nullable
  public String getOtp() {
    return mOtp;
  }

  @Nullable
  public Boolean getResendEnabled() {
      return mResendEnabled;
  }

  @Nullable
  public TextInputCallback getViewModel() {
      return mViewModel;
  }
}
