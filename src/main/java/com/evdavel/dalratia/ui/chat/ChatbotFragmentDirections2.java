/*
 * Builds Jetpack Navigation NavDirections objects, one nested class per destination, each created
 * through a static factory on the outer class. Every action keeps its arguments in a private map
 * keyed by argument name, filled once by its private constructor. The getters, getArguments,
 * equals, hashCode and toString all read that same map, so a key's spelling must match across all
 * of them. getArguments copies the map into a fresh Bundle under the same keys, picking
 * putBoolean, putString, putParcelableArray, putParcelable or putSerializable by type, and
 * getActionId returns a fixed resource id. No shown code writes to a map after construction, so
 * each action behaves as a value object whose equality covers its arguments and its id.
 */
package com.evdavel.dalratia.ui.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavDirections;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.domain.models.DebtTaxResponse;
import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;
import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Declared abstract and holding only static members, it acts as a namespace for the factories and
 * does not itself implement NavDirections.
 */
public abstract class ChatbotFragmentDirections2 {
  /**
   * Takes no parameters because the action's only argument, shouldShowBackButton, falls back to
   * true in both its getter and its bundle.
   */
  public static ToPaymentsHistoryFragmentAction actionChatbotFragmentToPaymentsHistoryFragment() {
    return new ToPaymentsHistoryFragmentAction();
  }

  /**
   * Passes all three values through without checks: unlike the payment factories, neither
   * localInstitutions nor anafTaxes is tested for null, so a null array or response is stored and
   * later written into the Bundle as a null entry.
   */
  @SuppressWarnings("unchecked")
  public static ToPortfolioListFragmentAction actionChatbotFragmentToPortfolioListFragment(
      Institution[] localInstitutions, DebtTaxResponse anafTaxes,
      @Nullable PaymentSummarySource paymentSource) {
    return new ToPortfolioListFragmentAction(localInstitutions, anafTaxes, paymentSource);
  }

  /**
   * Like the payments-history factory it takes nothing, and the returned action's bundle carries
   * shouldShowBackButton defaulted to true.
   */
  @SuppressWarnings("unchecked")
  public static ToNavProfileAction actionChatbotFragmentToNavProfile() {
    return new ToNavProfileAction();
  }

  /**
   * This factory and the next three take the same three parameters and build actions with
   * identical argument handling; only the nested class, and so the action id and toString label,
   * differ. A null paymentType makes the constructor throw IllegalArgumentException before
   * anything is returned.
   */
  @SuppressWarnings("unchecked")
  public static ToNavQuavaDorPaymentFlowAction actionChatbotFragmentToNavQuavaDorPaymentFlow(boolean isAuthenticated,
      @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
    return new ToNavQuavaDorPaymentFlowAction(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Same contract as the factory above, but the returned action reports the id from
   * ToNavOtherPaymentsFlowAction.getActionId.
   */
  @SuppressWarnings("unchecked")
  public static ToNavOtherPaymentsFlowAction actionChatbotFragmentToNavOtherPaymentsFlow(boolean isAuthenticated,
      @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
    return new ToNavOtherPaymentsFlowAction(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Same contract again; choosing among these payment factories is the only thing that decides
   * which action id the caller navigates with.
   */
  @SuppressWarnings("unchecked")
  public static ToNavPaymentFlowAction actionChatbotFragmentToNavPaymentFlow(boolean isAuthenticated,
      @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
    return new ToNavPaymentFlowAction(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Takes the same values as the payment flows, with the same null rule on paymentType, but yields
   * its own action class and id.
   */
  @SuppressWarnings("unchecked")
  public static ToPassportFormFragmentAction actionChatbotFragmentToPassportFormFragment(boolean isAuthenticated,
      @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
    return new ToPassportFormFragmentAction(isAuthenticated, paymentType, paymentSource);
  }

  /**
   * Both flags are stored unconditionally, so the returned action writes both keys into every
   * bundle it produces.
   */
  @SuppressWarnings("unchecked")
  public static ToTermsAndConditionsAction actionChatbotFragmentToTermsAndConditions(boolean shouldAccept,
      boolean canBack) {
    return new ToTermsAndConditionsAction(shouldAccept, canBack);
  }

  /**
   * Wraps a single PortfolioNavigationArgs.ToPortfolioDetails value, later put in the bundle under
   * the key "args"; null is rejected by the constructor.
   */
  @SuppressWarnings("unchecked")
  public static ToPortfolioDetailsFragmentAction actionChatbotFragmentToPortfolioDetailsFragment(
      @NonNull PortfolioNavigationArgs.ToPortfolioDetails args) {
    return new ToPortfolioDetailsFragmentAction(args);
  }

  /**
   * A null url throws IllegalArgumentException in the constructor; an empty string is accepted as
   * given.
   */
  @SuppressWarnings("unchecked")
  public static ToChatbotWebviewFragmentAction actionChatbotFragmentToChatbotWebviewFragment(@NonNull String url) {
    return new ToChatbotWebviewFragmentAction(url);
  }

  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(
      InfoData info) {
    // Delegates to ActionToMessageBottomSheetDirectionsAlt with info unchanged. No null check is
    // made here, and the returned action is not one of the classes below.
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(info);
  }

  /**
   * Action with one optional boolean argument, shouldShowBackButton. The private constructor
   * stores nothing and the class has no setter, so for every instance the key is absent from the
   * map and each reader falls back to true.
   */
  public static class ToPaymentsHistoryFragmentAction implements NavDirections {
    /**
     * Raw map from argument name to boxed value; reads cast back to the declared type. Every
     * method of the class reads it, and only the constructor could write it.
     */
    private final HashMap arguments = new HashMap();

    private ToPaymentsHistoryFragmentAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that changes the returned bundle does not
      // affect this action or later calls.
      Bundle __result = new Bundle();
      // With the key missing, the else branch writes the default true, so the bundle always
      // carries the key rather than leaving it out.
      if (arguments.containsKey("shouldShowBackButton")) {
        boolean shouldShowBackButton = (boolean) arguments.get("shouldShowBackButton");
        __result.putBoolean("shouldShowBackButton", shouldShowBackButton);
      } else {
        __result.putBoolean("shouldShowBackButton", true);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed resource id of this action; it is the last value compared in equals and is mixed
      // into hashCode.
      return 2131361859;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldShowBackButton() {
      // Uses the same fallback as getArguments, so the getter and the bundle agree: with the key
      // absent both give true.
      return arguments.containsKey("shouldShowBackButton") ? (boolean) arguments.get("shouldShowBackButton") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Compares exact classes with getClass rather than instanceof, so only an instance of this
      // very class can be equal.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToPaymentsHistoryFragmentAction that = (ToPaymentsHistoryFragmentAction) object;
      // Key presence is compared before the value, so two actions count as equal only if both
      // either stored the flag or both rely on the default.
      if (arguments.containsKey("shouldShowBackButton") != that.arguments.containsKey("shouldShowBackButton")) {
        return false;
      }
      if (getShouldShowBackButton() != that.getShouldShowBackButton()) {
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
      // Worked example: result starts at 1; with shouldShowBackButton true it becomes 31 * 1 + 1 =
      // 32, then 31 * 32 = 992, plus the action id. Java int arithmetic wraps on overflow, which
      // is harmless for a hash.
      result = 31 * result + (getShouldShowBackButton() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text for logs and debugging; nothing in this class parses it back.
      return "ActionChatbotFragmentToPaymentsHistoryFragment(actionId=" + getActionId() + "){"
          + "shouldShowBackButton=" + getShouldShowBackButton()
          + "}";
    }
  }

  /**
   * Action carrying an Institution array, a DebtTaxResponse and an optional PaymentSummarySource.
   * The constructor puts all three keys even when a value is null, so containsKey is true for each
   * and getArguments writes all three.
   */
  public static class ToPortfolioListFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToPortfolioListFragmentAction(Institution[] localInstitutions,
        DebtTaxResponse anafTaxes, @Nullable PaymentSummarySource paymentSource) {
      // A put with a null value still records the key, which is what lets the containsKey checks
      // in getArguments and equals pass for null arguments.
      this.arguments.put("localInstitutions", localInstitutions);
      this.arguments.put("anafTaxes", anafTaxes);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("localInstitutions")) {
        // putParcelableArray accepts this array because Institution[] must be assignable to
        // Parcelable[] for the call to compile; a null array is stored as a null entry under the
        // key.
        Institution[] localInstitutions = (Institution[]) arguments.get("localInstitutions");
        __result.putParcelableArray("localInstitutions", localInstitutions);
      }
      if (arguments.containsKey("anafTaxes")) {
        DebtTaxResponse anafTaxes = (DebtTaxResponse) arguments.get("anafTaxes");
        // The branch is picked from the declared class, not the runtime value: if DebtTaxResponse
        // implements Parcelable the value goes in with putParcelable. A null value also takes this
        // branch, since Parcelable.class.cast(null) returns null without throwing.
        if (Parcelable.class.isAssignableFrom(DebtTaxResponse.class) || anafTaxes == null) {
          __result.putParcelable("anafTaxes", (Parcelable) Parcelable.class.cast(anafTaxes));
        } else if (Serializable.class.isAssignableFrom(DebtTaxResponse.class)) {
          // Reached only when DebtTaxResponse is not Parcelable but is Serializable; an enum would
          // land here too, since every Java enum is Serializable.
          __result.putSerializable("anafTaxes", (Serializable) Serializable.class.cast(anafTaxes));
        } else {
          // Thrown when the bundle is built, not at construction, and only for a non-null value
          // whose declared class is neither Parcelable nor Serializable; because the test is on
          // the class, such a type fails on every call.
          throw new UnsupportedOperationException(DebtTaxResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // Same selection as for anafTaxes; a null paymentSource, which the factory allows, is
        // written with putParcelable as a null entry, so the key is present in the bundle with no
        // value.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Each nested action in this outer class returns a different fixed id, which is what tells
      // the destinations apart.
      return 2131361861;
    }

    @SuppressWarnings("unchecked")
    public Institution[] getLocalInstitutions() {
      // Returns the array reference held in the map; no copy is made here.
      return (Institution[]) arguments.get("localInstitutions");
    }

    @SuppressWarnings("unchecked")
    public DebtTaxResponse getAnafTaxes() {
      // May return null, since neither the factory nor the constructor checks this argument.
      return (DebtTaxResponse) arguments.get("anafTaxes");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PaymentSummarySource getPaymentSource() {
      // Null when the factory was given no payment source; the key is still present in the map.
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
      ToPortfolioListFragmentAction that = (ToPortfolioListFragmentAction) object;
      // The key-presence checks always agree between two instances of this class, because each
      // constructor puts the same three keys; the value comparisons that follow decide the result.
      if (arguments.containsKey("localInstitutions") != that.arguments.containsKey("localInstitutions")) {
        return false;
      }
      // Each value comparison is null-aware: a null on one side matches only a null on the other,
      // and otherwise the left value's equals decides.
      if (getLocalInstitutions() != null ? !getLocalInstitutions().equals(that.getLocalInstitutions()) : that.getLocalInstitutions() != null) {
        return false;
      }
      if (arguments.containsKey("anafTaxes") != that.arguments.containsKey("anafTaxes")) {
        return false;
      }
      if (getAnafTaxes() != null ? !getAnafTaxes().equals(that.getAnafTaxes()) : that.getAnafTaxes() != null) {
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
      // Arrays.hashCode gives 0 for a null array and otherwise combines the elements' own hash
      // codes in order.
      result = 31 * result + Arrays.hashCode(getLocalInstitutions());
      // A null response contributes 0, matching the null handling in equals.
      result = 31 * result + (getAnafTaxes() != null ? getAnafTaxes().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenation prints each value through String.valueOf, so null arguments appear as the
      // text null.
      return "ActionChatbotFragmentToPortfolioListFragment(actionId=" + getActionId() + "){"
          + "localInstitutions=" + getLocalInstitutions()
          + ", anafTaxes=" + getAnafTaxes()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Same shape as ToPaymentsHistoryFragmentAction: one flag, shouldShowBackButton, never stored by
   * the empty constructor, so the bundle and the getter both report true; only the action id and
   * toString label differ.
   */
  public static class ToNavProfileAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToNavProfileAction() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("shouldShowBackButton")) {
        boolean shouldShowBackButton = (boolean) arguments.get("shouldShowBackButton");
        __result.putBoolean("shouldShowBackButton", shouldShowBackButton);
      } else {
        // Default used whenever the key was never stored, which for this class is every instance.
        __result.putBoolean("shouldShowBackButton", true);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id that distinguishes this action from the payments-history action with the same
      // argument shape.
      return 2131361858;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldShowBackButton() {
      // Falls back to true exactly as getArguments does, keeping getter and bundle consistent.
      return arguments.containsKey("shouldShowBackButton") ? (boolean) arguments.get("shouldShowBackButton") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToNavProfileAction that = (ToNavProfileAction) object;
      // Both sides always lack the key, so this check passes and the flag comparison reduces to
      // true against true.
      if (arguments.containsKey("shouldShowBackButton") != that.arguments.containsKey("shouldShowBackButton")) {
        return false;
      }
      if (getShouldShowBackButton() != that.getShouldShowBackButton()) {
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
      // With the flag always true this gives 32, then 992 plus the action id, the same arithmetic
      // as in the payments-history action.
      result = 31 * result + (getShouldShowBackButton() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatbotFragmentToNavProfile(actionId=" + getActionId() + "){"
          + "shouldShowBackButton=" + getShouldShowBackButton()
          + "}";
    }
  }

  /**
   * Action with a required boolean isAuthenticated, a required PaymentType and an optional
   * PaymentSummarySource. The constructor puts all three keys, so each getter finds its key and
   * the boolean getter can unbox without meeting a missing value.
   */
  public static class ToNavQuavaDorPaymentFlowAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNavQuavaDorPaymentFlowAction(boolean isAuthenticated,
        @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
      // isAuthenticated is stored before paymentType is checked; if the check throws, the
      // half-filled map is discarded together with the unfinished object.
      this.arguments.put("isAuthenticated", isAuthenticated);
      // Enforces @NonNull at run time, because the annotation alone does not stop a Java caller
      // from passing null.
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // PaymentType goes through putParcelable if its class is Parcelable, otherwise through
        // putSerializable, which also covers an enum; after the constructor's null check the null
        // half of this condition is never the reason the branch is taken.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // paymentSource may be null; as in the portfolio list action, null is written as a present
        // key with a null value.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this payment destination; equals compares it last.
      return 2131361854;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      // The cast unboxes a Boolean; it never meets a missing key because the constructor always
      // stores one.
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      // Declared @NonNull, which holds because the constructor rejects null before storing.
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PaymentSummarySource getPaymentSource() {
      // Returns null when the factory received none.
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
      ToNavQuavaDorPaymentFlowAction that = (ToNavQuavaDorPaymentFlowAction) object;
      // All three keys are present in every instance of this class, so these presence checks
      // always pass and the value checks decide.
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getIsAuthenticated() != that.getIsAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      // paymentType is never null here, so in practice this calls PaymentType.equals on the left
      // value.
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
      // Worked example with isAuthenticated false, paymentSource null and h as paymentType's hash:
      // result goes 1, then 31, then 961 + h, then 31 * (961 + h), and finally that times 31 plus
      // the action id.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Label names this action so that log lines for the payment actions can be told apart even
      // though their fields match.
      return "ActionChatbotFragmentToNavQuavaDorPaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Same arguments, null check and bundle layout as ToNavQuavaDorPaymentFlowAction; an instance of
   * one never equals an instance of the other, because equals compares classes before any field.
   */
  public static class ToNavOtherPaymentsFlowAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNavOtherPaymentsFlowAction(boolean isAuthenticated, @NonNull PaymentType paymentType,
        @Nullable PaymentSummarySource paymentSource) {
      // Stored before the paymentType check, so a thrown exception leaves only a discarded partial
      // map.
      this.arguments.put("isAuthenticated", isAuthenticated);
      // Runtime enforcement of @NonNull; a null paymentType ends construction with
      // IllegalArgumentException.
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // The Parcelable or Serializable choice depends only on PaymentType's declared class, so
        // every instance of this action takes the same branch.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // A null paymentSource takes the putParcelable branch and leaves a present key with a null
        // value.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this payment destination, different from the other two payment actions.
      return 2131361855;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      // Unboxes the stored Boolean; the constructor guarantees the key exists.
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ToNavOtherPaymentsFlowAction that = (ToNavOtherPaymentsFlowAction) object;
      // Presence checks always pass between two instances, since every constructor call puts the
      // same three keys.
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
      // Same hash recipe as the other payment actions; the action id at the end is what separates
      // equal arguments across these classes.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Printed values pass through String.valueOf, so a missing payment source shows as null.
      return "ActionChatbotFragmentToNavOtherPaymentsFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Third payment action, identical in arguments, null handling and bundle layout to the two
   * above; only its action id and label differ.
   */
  public static class ToNavPaymentFlowAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToNavPaymentFlowAction(boolean isAuthenticated, @NonNull PaymentType paymentType,
        @Nullable PaymentSummarySource paymentSource) {
      // isAuthenticated goes into the map first; the paymentType check then decides whether
      // construction completes.
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // Serialization route fixed by PaymentType's declared class, as in the other payment
        // actions.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // Null paymentSource is written as a present key without a value.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this payment destination.
      return 2131361857;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      // Direct unboxing with no fallback, relying on the constructor having stored the flag.
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ToNavPaymentFlowAction that = (ToNavPaymentFlowAction) object;
      // Presence checks always pass between two instances of this class; the value checks decide.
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
      // Each boolean contributes 1 or 0 before the next multiply by 31, so the flag's position in
      // the sequence affects the final value.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatbotFragmentToNavPaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Action with the same three arguments as the payment flows and the same null rule on
   * paymentType, but its own class, id and label, so it never equals a payment flow action.
   */
  public static class ToPassportFormFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToPassportFormFragmentAction(boolean isAuthenticated,
        @NonNull PaymentType paymentType, @Nullable PaymentSummarySource paymentSource) {
      // Stored before the paymentType check, matching the order used in the payment actions.
      this.arguments.put("isAuthenticated", isAuthenticated);
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // Serialization route fixed by PaymentType's declared class; the null half of the
        // condition does not apply after the constructor check.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // A null paymentSource becomes a present key with a null value in the bundle.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this destination.
      return 2131361852;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAuthenticated() {
      // Unboxes the Boolean stored by the constructor.
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ToPassportFormFragmentAction that = (ToPassportFormFragmentAction) object;
      // Presence checks always pass between two instances; values and the id decide equality.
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
      // Same hash recipe as the payment actions; equal arguments still hash differently here
      // because the action id differs.
      result = 31 * result + (getIsAuthenticated() ? 1 : 0);
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatbotFragmentToPassportFormFragment(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + getIsAuthenticated()
          + ", paymentType=" + getPaymentType()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }

  /**
   * Action with two required flags, shouldAccept and canBack. Both are always stored, and their
   * getters unbox directly without the true fallback used for shouldShowBackButton.
   */
  public static class ToTermsAndConditionsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToTermsAndConditionsAction(boolean shouldAccept, boolean canBack) {
      // Both puts run unconditionally, so neither key can be absent for any instance.
      this.arguments.put("shouldAccept", shouldAccept);
      this.arguments.put("canBack", canBack);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for instances built by the constructor, so both flags always reach the bundle.
      if (arguments.containsKey("shouldAccept")) {
        boolean shouldAccept = (boolean) arguments.get("shouldAccept");
        __result.putBoolean("shouldAccept", shouldAccept);
      }
      if (arguments.containsKey("canBack")) {
        boolean canBack = (boolean) arguments.get("canBack");
        __result.putBoolean("canBack", canBack);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this destination.
      return 2131361862;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldAccept() {
      // Unboxes directly; a missing key would fail here, which the constructor rules out.
      return (boolean) arguments.get("shouldAccept");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanBack() {
      return (boolean) arguments.get("canBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToTermsAndConditionsAction that = (ToTermsAndConditionsAction) object;
      // Presence always matches between two instances; the two flag comparisons and the id decide.
      if (arguments.containsKey("shouldAccept") != that.arguments.containsKey("shouldAccept")) {
        return false;
      }
      if (getShouldAccept() != that.getShouldAccept()) {
        return false;
      }
      if (arguments.containsKey("canBack") != that.arguments.containsKey("canBack")) {
        return false;
      }
      if (getCanBack() != that.getCanBack()) {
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
      // Worked example: shouldAccept true and canBack false give 1, then 32, then 992, then 992 *
      // 31 = 30752 plus the action id; swapping the flags gives 1, 31, 962, then 29822 plus the
      // id, so the two orders hash differently.
      result = 31 * result + (getShouldAccept() ? 1 : 0);
      result = 31 * result + (getCanBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists both flags in the same order they are hashed.
      return "ActionChatbotFragmentToTermsAndConditions(actionId=" + getActionId() + "){"
          + "shouldAccept=" + getShouldAccept()
          + ", canBack=" + getCanBack()
          + "}";
    }
  }

  public static class ToPortfolioDetailsFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToPortfolioDetailsFragmentAction(
        @NonNull PortfolioNavigationArgs.ToPortfolioDetails args) {
      // Runtime check for @NonNull; a null value ends construction with IllegalArgumentException.
      if (args == null) {
        throw new IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("args", args);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("args")) {
        PortfolioNavigationArgs.ToPortfolioDetails args = (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
        // The branch depends only on the declared class of ToPortfolioDetails; the null half of
        // the test never applies because the constructor refused null.
        if (Parcelable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class) || args == null) {
          __result.putParcelable("args", (Parcelable) Parcelable.class.cast(args));
        } else if (Serializable.class.isAssignableFrom(PortfolioNavigationArgs.ToPortfolioDetails.class)) {
          __result.putSerializable("args", (Serializable) Serializable.class.cast(args));
        } else {
          // Thrown from getArguments when the class is neither Parcelable nor Serializable;
          // construction itself still succeeds.
          throw new UnsupportedOperationException(PortfolioNavigationArgs.ToPortfolioDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this destination.
      return 2131361860;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PortfolioNavigationArgs.ToPortfolioDetails getArgs() {
      // Returns the stored reference, which the constructor guarantees is not null.
      return (PortfolioNavigationArgs.ToPortfolioDetails) arguments.get("args");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToPortfolioDetailsFragmentAction that = (ToPortfolioDetailsFragmentAction) object;
      // Always present in both instances, so equality rests on the args value and the id.
      if (arguments.containsKey("args") != that.arguments.containsKey("args")) {
        return false;
      }
      if (getArgs() != null ? !getArgs().equals(that.getArgs()) : that.getArgs() != null) {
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
      // The null branch yields 0, though the constructor ensures args is present; the result is 31
      // * 1 plus args's hash, then times 31 plus the action id.
      result = 31 * result + (getArgs() != null ? getArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChatbotFragmentToPortfolioDetailsFragment(actionId=" + getActionId() + "){"
          + "args=" + getArgs()
          + "}";
    }
  }

  /**
   * Action carrying one required String, url. Strings go straight into the Bundle with putString,
   * so no Parcelable or Serializable test is needed.
   */
  public static class ToChatbotWebviewFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToChatbotWebviewFragmentAction(@NonNull String url) {
      // Runtime enforcement of @NonNull; only null is rejected, any other string, empty included,
      // is stored.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NonNull Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        // putString stores the exact reference kept in the map.
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @IdRes int getActionId() {
      // Fixed id for this destination.
      return 2131361853;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // Never null, since the constructor refused null.
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ToChatbotWebviewFragmentAction that = (ToChatbotWebviewFragmentAction) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // String.equals compares contents, so two actions built from equal url text are equal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // String hashCode depends only on the characters, matching the content-based equals above.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The url is printed in full inside the label.
      return "ActionChatbotFragmentToChatbotWebviewFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
