/*
 * Provides the navigation requests that leave the payments screen. Five of them share one shape: a
 * flag for whether the user is authenticated, a required PaymentType and an optional
 * PaymentSummarySource. All three are stored in a per-instance map at construction and turned into
 * a Bundle when the navigation library asks for arguments. Those five differ only in their action
 * id and their toString label. The other three factories carry no arguments and wrap a literal
 * integer action id in ActionOnlyNavDirections.
 */
package com.evdavel.dalratia.ui.dashboard.payments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PaymentsFragmentDirections {
  @NonNull
  public static ActionPaymentsToPaymentForm actionPaymentsFragmentToPaymentFormFragment(boolean isAuthenticated,
      @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
    return new ActionPaymentsToPaymentForm(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Same arguments and null rules as the payment form action; only the action id in the returned
   * object differs.
   */
  @NonNull
  public static ActionPaymentsToOtherPaymentsForm actionPaymentsFragmentToOtherPaymentsFormFragment(
      boolean isAuthenticated, @NonNull PaymentType paymentType,
      PaymentSummarySource paymentSource) {
    return new ActionPaymentsToOtherPaymentsForm(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Takes the same three arguments as the other flow actions, under the same Bundle keys, for the
   * passport payment flow id.
   */
  @NonNull
  public static ActionPaymentsToNavPassportPayment actionPaymentsFragmentToNavPassportPaymentFlow(
      boolean isAuthenticated, @NonNull PaymentType paymentType,
      PaymentSummarySource paymentSource) {
    return new ActionPaymentsToNavPassportPayment(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Takes the same three arguments under the same keys; the returned object differs from the
   * others only by action id and class.
   */
  @NonNull
  public static ActionPaymentsToNavLicensePlatePayment actionPaymentsFragmentToNavLicensePlatePaymentFlow(
      boolean isAuthenticated, @NonNull PaymentType paymentType,
      PaymentSummarySource paymentSource) {
    return new ActionPaymentsToNavLicensePlatePayment(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Takes the same three arguments. The class it builds returns
   * action_payments_to_nav_auto_tax_payment as its id.
   */
  @NonNull
  public static ActionPaymentsToNavQuavaDorPayment actionPaymentsFragmentToNavQuavaDorPaymentFlow(
      boolean isAuthenticated, @NonNull PaymentType paymentType,
      PaymentSummarySource paymentSource) {
    return new ActionPaymentsToNavQuavaDorPayment(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Carries no arguments. The integer is a literal action id passed straight to
   * ActionOnlyNavDirections, whose argument Bundle is empty.
   */
  public static NavDirections actionPaymentsFragmentToNavInsurance() {
    return new ActionOnlyNavDirections(2131361926);
  }

  /**
   * Argument-free like the insurance action; only the literal id differs.
   */
  public static NavDirections actionPaymentsFragmentToPublicParkingPayments() {
    return new ActionOnlyNavDirections(2131361929);
  }

  /**
   * Argument-free, built from a literal id, and it gives an empty Bundle, so the destination
   * receives no payment type or flag from here.
   */
  public static NavDirections actionPaymentsFragmentToNavRovinietaPaymentFlow() {
    return new ActionOnlyNavDirections(2131361932);
  }

  /**
   * Bundles the flag, the payment type and the optional source for the payment form. Instances are
   * built only through the factory above.
   */
  @SuppressWarnings("unused")
  public static class ActionPaymentsToPaymentForm implements NavDirections {
    /**
     * Maps each Bundle key to its value. The boolean is autoboxed when stored and unboxed when
     * read back by the getter and getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentsToPaymentForm(boolean isAuthenticated, @NonNull PaymentType paymentType,
        PaymentSummarySource paymentSource) {
      // The flag is stored before the null check on paymentType. A throw discards the half-built
      // object, so that order has no visible effect.
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      // A null paymentSource is still put, so the key exists and getArguments later writes an
      // explicit null entry for it.
      this.arguments.put("paymentSource", paymentSource);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts all three keys, so every containsKey branch runs and the Bundle
      // always ends up with three entries.
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // A Parcelable PaymentType is written with putParcelable. Otherwise a Serializable one is
        // written with putSerializable; every Java enum is Serializable.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // For the source the null test matters. A null value takes the putParcelable branch
        // whatever its class; Parcelable.class.cast(null) returns null, so the key maps to null in
        // the Bundle.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          // Reached only for a non-null source whose class is neither Parcelable nor Serializable.
          // The failure then shows when navigation asks for arguments, not when the action is
          // built.
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_payments_to_paymentFormFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      // Unboxes the stored Boolean. The constructor always puts this key, so the cast never meets
      // a missing value.
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
      return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToPaymentForm that = (ActionPaymentsToPaymentForm) object;
      // Key-presence checks come before value checks. Both maps are filled by the same
      // constructor, so they always agree, and equality rests on the three values and the action
      // id.
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
        return false;
      }
      if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      // This comparison is null-aware: two null sources count as equal, and a null source against
      // a non-null one counts as different.
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Worked example with flag true, type hash t, null source and action id a: the steps give
      // 32, then 992 + t, then 30752 + 31t, then 953312 + 961t + a, wrapping on int overflow.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label is fixed text. Values print through their own toString, and a null source shows
      // as the word null.
      return "ActionPaymentsFragmentToPaymentFormFragment(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Same three arguments and the same Bundle layout as the payment form action, for the
   * other-payments form.
   */
  @SuppressWarnings("unused")
  public static class ActionPaymentsToOtherPaymentsForm implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Same rules as the payment form constructor: paymentType must be non-null and paymentSource
     * may be null.
     */
    private ActionPaymentsToOtherPaymentsForm(boolean isAuthenticated,
        @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // The test uses the declared PaymentType class, not the runtime value, so a subclass that
        // implements Parcelable does not change which branch runs.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // As in the other actions, a null source always goes through putParcelable as a null
        // entry.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Besides the class itself, this id is what separates this action from the other payment
      // actions.
      return R.id.action_payments_to_otherPaymentsFormFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
      return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass equality means an instance of a different action class never equals this one,
      // even with identical arguments.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToOtherPaymentsForm that = (ActionPaymentsToOtherPaymentsForm) object;
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      // The flags are compared with !=, so an authenticated and an unauthenticated request with
      // the same type and source are different actions.
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
        return false;
      }
      if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // At the first step false adds 0 and true adds 1. That 1 is then multiplied by 31 three more
      // times, so the flag alone shifts the final hash by 29791.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text starts with the action id, then the three arguments in the order they are hashed.
      return "ActionPaymentsFragmentToOtherPaymentsFormFragment(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Carries the payment arguments into the passport payment flow, with the same keys and
   * serialization rules as the other flow actions.
   */
  @SuppressWarnings("unused")
  public static class ActionPaymentsToNavPassportPayment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPaymentsToNavPassportPayment(boolean isAuthenticated,
        @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
      // A primitive boolean cannot be null, so only paymentType needs a guard.
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        // Written with putBoolean, so a reader gets a primitive back under isAuthenticated.
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // The Parcelable-or-null test runs first, so a Serializable class is only considered for a
        // non-null source.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation follows this id to the passport payment flow; equals and hashCode include it
      // too.
      return R.id.action_payments_to_nav_passport_payment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
      return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToNavPassportPayment that = (ActionPaymentsToNavPassportPayment) object;
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
        return false;
      }
      if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      // A null source equals only another null source.
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      // The type hash is multiplied by 31 twice more after this step, giving the 961 factor seen
      // in the worked example.
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first, then each argument value.
      return "ActionPaymentsFragmentToNavPassportPaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Carries the payment arguments into the license plate payment flow. Construction, Bundle layout
   * and equality work as in the other flow actions.
   */
  @SuppressWarnings("unused")
  public static class ActionPaymentsToNavLicensePlatePayment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPaymentsToNavLicensePlatePayment(boolean isAuthenticated,
        @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
      this.arguments.put("isAuthenticated", isAuthenticated);
      // A null paymentType throws here before the map gets that key, and the exception leaves no
      // usable object behind.
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // Same branch order as the other actions: Parcelable class or null value, then
        // Serializable, then failure.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          // Reached only for a non-null source of a class that is neither Parcelable nor
          // Serializable, and only when arguments are requested.
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is the only behavioural difference from the passport flow action besides the
      // class.
      return R.id.action_payments_to_nav_licensePlate_payment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
      // May return null, because the constructor accepts a null source.
      return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentsToNavLicensePlatePayment that = (ActionPaymentsToNavLicensePlatePayment) object;
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      // paymentType is never null after construction, so the non-null branch always runs and the
      // other object's type decides the result.
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
        return false;
      }
      if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      // A null source adds 0 here, the same as a source whose hashCode is 0.
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names the license plate flow; values are printed through their own toString.
      return "ActionPaymentsFragmentToNavLicensePlatePaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Carries the same payment arguments as the other flow actions. Its action id is
   * action_payments_to_nav_auto_tax_payment.
   */
  @SuppressWarnings("unused")
  public static class ActionPaymentsToNavQuavaDorPayment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPaymentsToNavQuavaDorPayment(boolean isAuthenticated,
        @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
      // The flag is stored first, but a throw on a null type discards the object, so the order of
      // puts does not matter.
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // The same class-based test as the other actions: Parcelable first, then Serializable,
        // otherwise an exception when arguments are requested.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation uses this id to choose the destination; equals and hashCode include it.
      return R.id.action_payments_to_nav_auto_tax_payment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
      return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast is safe because the getClass comparison above already matched.
      ActionPaymentsToNavQuavaDorPayment that = (ActionPaymentsToNavQuavaDorPayment) object;
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
        return false;
      }
      if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      // Null-aware, like the other source comparisons: two nulls are equal, and a null against a
      // value is not.
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      // The action id is added last without a multiplier, so two actions with equal arguments but
      // different ids differ in hash by exactly the difference of their ids.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label names the QuavaDor flow; the arguments follow in hash order.
      return "ActionPaymentsFragmentToNavQuavaDorPaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }
}
