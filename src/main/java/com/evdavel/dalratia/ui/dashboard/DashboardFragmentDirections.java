/*
 * Builds the navigation requests the dashboard screen can issue. Each static factory returns a
 * NavDirections that pairs an action id from R.id with the arguments its destination needs.
 * Actions without arguments use ActionOnlyNavDirections. Every other action gets a nested class
 * that keeps its arguments in a private HashMap keyed by argument name, and turns them into a
 * Bundle when getArguments is called. The nested constructors are private, so these factories are
 * the only way to create them, and non-null checks run at creation time, before any Bundle exists.
 */
package com.evdavel.dalratia.ui.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.InstitutionDetails;
import com.evdavel.dalratia.domain.models.PaymentType;
import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static members and is abstract, so callers reach the factories through the class name
 * rather than through an instance.
 */
public abstract class DashboardFragmentDirections {
  public static NavDirections openFirstDestination() {
    return new ActionOnlyNavDirections(R.id.openFirstDestination);
  }

  /**
   * The institution must be non-null; the constructor throws IllegalArgumentException otherwise,
   * so the failure appears at the call site, not when navigation runs.
   */
  public static ActionToInstitutionInfo actionDashboardFragmentToInstitutionDetailsBottomSheetDialogFragment(InstitutionDetails institution) {
    return new ActionToInstitutionInfo(institution);
  }

  public static NavDirections actionDashboardFragmentToNavInstitutions() {
    return new ActionOnlyNavDirections(R.id.action_to_nav_institutions);
  }

  public static NavDirections actionDashboardFragmentToPostNotificationDialog() {
    return new ActionOnlyNavDirections(R.id.action_to_post_notification_dialog);
  }

  public static NavDirections openSecondDestination() {
    return new ActionOnlyNavDirections(R.id.openSecondDestination);
  }

  /**
   * None of the three summary objects is null-checked, so any of them may be null, and a null one
   * reaches the Bundle as a null Parcelable entry.
   */
  public static ActionToNavPaymentBriefFlow actionDashboardFragmentToNavPaymentBriefFlow(boolean isAuthenticated,
      PaymentSummaryData data, TaxPaymentSummaryData taxData,
      FinePaymentSummaryData fineData) {
    return new ActionToNavPaymentBriefFlow(isAuthenticated, data, taxData, fineData);
  }

  public static ActionToNavPaymentFlow actionDashboardFragmentToNavPaymentFlow(boolean isAuthenticated,
      PaymentType paymentType) {
    return new ActionToNavPaymentFlow(isAuthenticated, paymentType);
  }

  /**
   * Takes no parameters; the destination still receives isNavigateFromBackground, which falls back
   * to true.
   */
  public static ActionToPinLoginFragment actionDashboardFragmentToPinLoginFragment() {
    return new ActionToPinLoginFragment();
  }

  /**
   * Both flags are primitives, so both are always stored and always written to the Bundle.
   */
  public static ActionToTermsAndConditionsFragment actionDashboardFragmentToTermsAndConditionsFragment(boolean shouldAccept,
      boolean canBack) {
    return new ActionToTermsAndConditionsFragment(shouldAccept, canBack);
  }

  /**
   * Only forwards to ActionToMessageBottomSheetDirectionsAlt, so that class decides the action id
   * and how the InfoData is packed.
   */
  public static ActionToMessageBottomSheetDirectionsAlt.ActionToMessageBottomSheetAlt actionToMessageBottomSheet(InfoData data) {
    return ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
  }

  public static class ActionToInstitutionInfo implements NavDirections {
    /**
     * Raw map from argument name to boxed value, and its keys double as the Bundle keys. The
     * constructor is the only writer, so the map always holds institution.
     */
    private final HashMap arguments = new HashMap();

    private ActionToInstitutionInfo(InstitutionDetails institution) {
      if (institution == null) {
        throw new IllegalArgumentException("Argument \"institution\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("institution", institution);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("institution")) {
        InstitutionDetails institution = (InstitutionDetails) arguments.get("institution");
        // The branch is chosen by the declared class, not the runtime object. If
        // InstitutionDetails implements Parcelable, putParcelable is used; otherwise, if it is
        // Serializable, putSerializable is used; otherwise building the Bundle throws. The null
        // test never succeeds here, because the constructor rejects null.
        if (Parcelable.class.isAssignableFrom(InstitutionDetails.class) || institution == null) {
          __result.putParcelable("institution", Parcelable.class.cast(institution));
        } else if (Serializable.class.isAssignableFrom(InstitutionDetails.class)) {
          __result.putSerializable("institution", Serializable.class.cast(institution));
        } else {
          throw new UnsupportedOperationException(InstitutionDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_institutionInfoBottomSheetDialogFragment;
    }

    @SuppressWarnings("unchecked")
    public InstitutionDetails getInstitution() {
      return (InstitutionDetails) arguments.get("institution");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToInstitutionInfo that = (ActionToInstitutionInfo) object;
      if (arguments.containsKey("institution") != that.arguments.containsKey("institution")) {
        return false;
      }
      // Null-safe comparison: two null values count as equal, and otherwise the check defers to
      // InstitutionDetails.equals.
      if (getInstitution() != null ? !getInstitution().equals(that.getInstitution()) : that.getInstitution() != null) {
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
      // Uses the usual 31-multiplier scheme, for example with a null institution: 31*1+0 = 31,
      // then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getInstitution() != null ? getInstitution().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label differs from the nested class name, so log searches must use this text, not
      // ActionToInstitutionInfo.
      return "ActionDashboardFragmentToInstitutionInfoBottomSheetDialogFragment(actionId=" + getActionId() + "){"
          + "institution=" + getInstitution()
          + "}";
    }
  }

  public static class ActionToNavPaymentBriefFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToNavPaymentBriefFlow(boolean isAuthenticated, PaymentSummaryData data,
        TaxPaymentSummaryData taxData, FinePaymentSummaryData fineData) {
      // The flag is autoboxed to Boolean and always stored, so the unboxing casts in getArguments
      // and isAuthenticated always find a value.
      this.arguments.put("isAuthenticated", isAuthenticated);
      this.arguments.put("data", data);
      this.arguments.put("taxData", taxData);
      this.arguments.put("fineData", fineData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        // Casting the Object to boolean unboxes the Boolean stored by the constructor.
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("data")) {
        PaymentSummaryData data = (PaymentSummaryData) arguments.get("data");
        // Same declared-type rule as for institution, but here a null is possible: a null data
        // takes the first branch and is stored through putParcelable, whichever interface
        // PaymentSummaryData implements.
        if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
          __result.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
          __result.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("taxData")) {
        TaxPaymentSummaryData taxData = (TaxPaymentSummaryData) arguments.get("taxData");
        // Same rule as for data; a null taxData is written as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) || taxData == null) {
          __result.putParcelable("taxData", Parcelable.class.cast(taxData));
        } else if (Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class)) {
          __result.putSerializable("taxData", Serializable.class.cast(taxData));
        } else {
          throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fineData")) {
        FinePaymentSummaryData fineData = (FinePaymentSummaryData) arguments.get("fineData");
        // Same rule again; the exception branch fires only if FinePaymentSummaryData is neither
        // Parcelable nor Serializable.
        if (Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) || fineData == null) {
          __result.putParcelable("fineData", Parcelable.class.cast(fineData));
        } else if (Serializable.class.isAssignableFrom(FinePaymentSummaryData.class)) {
          __result.putSerializable("fineData", Serializable.class.cast(fineData));
        } else {
          throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_navPaymentBriefFlow;
    }

    @SuppressWarnings("unchecked")
    public PaymentSummaryData getData() {
      return (PaymentSummaryData) arguments.get("data");
    }

    @SuppressWarnings("unchecked")
    public FinePaymentSummaryData getFineData() {
      return (FinePaymentSummaryData) arguments.get("fineData");
    }

    /**
     * Unboxes the value the constructor stored for isAuthenticated.
     */
    public boolean isAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToNavPaymentBriefFlow that = (ActionToNavPaymentBriefFlow) object;
      // Key presence is compared before values, so the instances must carry the same set of keys;
      // here all four keys are always present.
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (isAuthenticated() != that.isAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Null-safe: equal when both are null, otherwise decided by PaymentSummaryData.equals.
      if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
        return false;
      }
      if (arguments.containsKey("taxData") != that.arguments.containsKey("taxData")) {
        return false;
      }
      if (getTaxData() != null ? !getTaxData().equals(that.getTaxData()) : that.getTaxData() != null) {
        return false;
      }
      if (arguments.containsKey("fineData") != that.arguments.containsKey("fineData")) {
        return false;
      }
      if (getFineData() != null ? !getFineData().equals(that.getFineData()) : that.getFineData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Returns the stored tax summary, which may be null because the factory does not check it.
     */
    @SuppressWarnings("unchecked")
    public TaxPaymentSummaryData getTaxData() {
      return (TaxPaymentSummaryData) arguments.get("taxData");
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A boolean adds 1 or 0. For true with all three summaries null: 31+1 = 32, then 992, 30752
      // and 953312, then 953312*31 + actionId = 29552672 + actionId. Larger field hashes wrap
      // around silently in int arithmetic.
      result = 31 * result + (isAuthenticated() ? 1 : 0);
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + (getTaxData() != null ? getTaxData().hashCode() : 0);
      result = 31 * result + (getFineData() != null ? getFineData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints each summary through its own toString, and a null one appears as "null".
      return "ActionDashboardFragmentToNavPaymentBriefFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + isAuthenticated()
          + ", data=" + getData()
          + ", taxData=" + getTaxData()
          + ", fineData=" + getFineData()
          + "}";
    }
  }

  public static class ActionToNavPaymentFlow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToNavPaymentFlow(boolean isAuthenticated, PaymentType paymentType) {
      this.arguments.put("isAuthenticated", isAuthenticated);
      // The flag is stored before the null check, but the exception stops construction, so that
      // partly filled map is never used.
      if (paymentType == null) {
        throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentType", paymentType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("paymentType")) {
        PaymentType paymentType = (PaymentType) arguments.get("paymentType");
        // The message mentions Enum because Java enums are Serializable. If PaymentType is an enum
        // that is not Parcelable, it takes the putSerializable branch.
        if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
          __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
        } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
          __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
        } else {
          throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_navPaymentFlow;
    }

    public boolean isAuthenticated() {
      return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    public PaymentType getPaymentType() {
      return (PaymentType) arguments.get("paymentType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToNavPaymentFlow that = (ActionToNavPaymentFlow) object;
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (isAuthenticated() != that.isAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
        return false;
      }
      // Null-safe comparison, though the constructor ensures paymentType is never null.
      if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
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
      result = 31 * result + (isAuthenticated() ? 1 : 0);
      // Example with isAuthenticated false: 31*1+0 = 31, then 31*31 + paymentType hash = 961 +
      // hash, then that result times 31 plus actionId.
      result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToNavPaymentFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + isAuthenticated()
          + ", paymentType=" + getPaymentType()
          + "}";
    }
  }

  public static class ActionToPinLoginFragment implements NavDirections {
    /**
     * No member of this class adds to this map, so it stays empty and every read below takes its
     * default path.
     */
    private final HashMap arguments = new HashMap();

    private ActionToPinLoginFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isNavigateFromBackground")) {
        boolean isNavigateFromBackground = (boolean) arguments.get("isNavigateFromBackground");
        __result.putBoolean("isNavigateFromBackground", isNavigateFromBackground);
      } else {
        // When the key is absent, the Bundle still receives true, so the destination always finds
        // the argument.
        __result.putBoolean("isNavigateFromBackground", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_pinLoginFragment;
    }

    /**
     * Returns the same default as getArguments, so the getter and the Bundle agree.
     */
    public boolean isNavigateFromBackground() {
      if (!arguments.containsKey("isNavigateFromBackground")) {
        return true;
      }
      return (boolean) arguments.get("isNavigateFromBackground");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToPinLoginFragment that = (ActionToPinLoginFragment) object;
      // Key presence is compared before values, so an instance without the key and one holding
      // true would differ here, even though both report true.
      if (arguments.containsKey("isNavigateFromBackground") != that.arguments.containsKey("isNavigateFromBackground")) {
        return false;
      }
      if (isNavigateFromBackground() != that.isNavigateFromBackground()) {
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
      // With the default true: 31+1 = 32, then 32*31 + actionId = 992 + actionId.
      result = 31 * result + (isNavigateFromBackground() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardFragmentToPinLoginFragment(actionId=" + getActionId() + "){"
          + "isNavigateFromBackground=" + isNavigateFromBackground()
          + "}";
    }
  }

  public static class ActionToTermsAndConditionsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToTermsAndConditionsFragment(boolean shouldAccept, boolean canBack) {
      // Both flags are always stored, so the getters below can unbox without a presence check.
      this.arguments.put("shouldAccept", shouldAccept);
      this.arguments.put("canBack", canBack);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
    public int getActionId() {
      return R.id.action_to_termsAndConditionsFragment;
    }

    /**
     * Unboxes the canBack flag stored by the constructor.
     */
    public boolean getCanBack() {
      return (boolean) arguments.get("canBack");
    }

    public boolean getShouldAccept() {
      return (boolean) arguments.get("shouldAccept");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTermsAndConditionsFragment that = (ActionToTermsAndConditionsFragment) object;
      if (arguments.containsKey("shouldAccept") != that.arguments.containsKey("shouldAccept")) {
        return false;
      }
      // Primitive comparison of the unboxed flags; the presence check before it always passes,
      // since both keys are always set.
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
      // Example with shouldAccept true and canBack false: 31+1 = 32, then 32*31+0 = 992, then
      // 992*31 + actionId = 30752 + actionId.
      result = 31 * result + (getShouldAccept() ? 1 : 0);
      result = 31 * result + (getCanBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists both flags after the action id, using the longer label rather than the nested class
      // name.
      return "ActionDashboardFragmentToTermsAndConditionsFragment(actionId=" + getActionId() + "){"
          + "shouldAccept=" + getShouldAccept()
          + ", canBack=" + getCanBack()
          + "}";
    }
  }
}
