/*
 * Builds the navigation actions that lead away from the portfolio details screen. Two static
 * factories return argument-carrying NavDirections, and a third returns an ActionOnlyNavDirections
 * with a fixed id and no arguments. Each action class keeps its arguments in a private map that
 * only its private constructor fills, so the factories are the only way to create one. The
 * navigation component reads getActionId to pick the route and getArguments to get a Bundle built
 * from that map. The typed getters, equals, hashCode and toString all read the same map.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.details;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.TaxType;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PortfolioDetailsDirections {
  /**
   * Passes all five values straight through. Neither this method nor the constructor checks for
   * null, so data, taxData, fineData and paymentSource may each be null and still reach the Bundle
   * as null entries.
   */
  public static PaymentBriefFlowAction actionPortfolioDetailsFragmentToNavPaymentBriefFlow(boolean isAuthenticated,
      PaymentSummaryData data, TaxPaymentSummaryData taxData,
      FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
    return new PaymentBriefFlowAction(isAuthenticated, data, taxData, fineData, paymentSource);
  }

  /**
   * taxType must be non-null or the constructor throws IllegalArgumentException; institution and
   * alarmId may be null.
   */
  public static SetAlarmAction actionPortfolioDetailsFragmentToNavSetAlarm(TaxType taxType,
      Institution institution, String alarmId) {
    return new SetAlarmAction(taxType, institution, alarmId);
  }

  public static NavDirections actionToInstitutionsGraph() {
    // ActionOnlyNavDirections returns an empty argument Bundle, so nothing travels with this fixed
    // action id.
    return new ActionOnlyNavDirections(2131361975);
  }

  public static class PaymentBriefFlowAction implements NavDirections {
    /**
     * Raw map from argument name to value. Its keys are also the Bundle keys, so renaming one
     * means changing the constructor, getArguments, the getter and equals together.
     */
    private final HashMap arguments = new HashMap();

    private PaymentBriefFlowAction(boolean isAuthenticated, PaymentSummaryData data,
        TaxPaymentSummaryData taxData, FinePaymentSummaryData fineData,
        PaymentSummarySource paymentSource) {
      // Every key is inserted even when its value is null. After construction containsKey is true
      // for all five keys, so every branch in getArguments and equals runs.
      this.arguments.put("isAuthenticated", isAuthenticated);
      this.arguments.put("data", data);
      this.arguments.put("taxData", taxData);
      this.arguments.put("fineData", fineData);
      this.arguments.put("paymentSource", paymentSource);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("isAuthenticated")) {
        // The stored Boolean was autoboxed from a primitive in the constructor, so this unboxing
        // never meets null.
        boolean isAuthenticated = (boolean)this.arguments.get("isAuthenticated");
        __outBundle.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (this.arguments.containsKey("data")) {
        PaymentSummaryData data = (PaymentSummaryData) this.arguments.get("data");
        // The choice is made on the declared class, not the runtime object. If PaymentSummaryData
        // implements Parcelable, or the value is null, putParcelable is used, and casting null
        // keeps it null. Otherwise a Serializable class goes through putSerializable. A class that
        // is neither makes every getArguments call throw, so the failure shows up when navigating,
        // not at construction.
        if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
          __outBundle.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
          __outBundle.putSerializable("data", (Serializable) Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("taxData")) {
        TaxPaymentSummaryData taxData = (TaxPaymentSummaryData) this.arguments.get("taxData");
        // Same declared-class rule as for data, so a null taxData is written as a null Parcelable
        // entry.
        if (Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) || taxData == null) {
          __outBundle.putParcelable("taxData", (Parcelable) Parcelable.class.cast(taxData));
        } else if (Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class)) {
          __outBundle.putSerializable("taxData", (Serializable) Serializable.class.cast(taxData));
        } else {
          throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("fineData")) {
        FinePaymentSummaryData fineData = (FinePaymentSummaryData) this.arguments.get("fineData");
        if (Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) || fineData == null) {
          __outBundle.putParcelable("fineData", (Parcelable) Parcelable.class.cast(fineData));
        } else if (Serializable.class.isAssignableFrom(FinePaymentSummaryData.class)) {
          __outBundle.putSerializable("fineData", (Serializable) Serializable.class.cast(fineData));
        } else {
          throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) this.arguments.get("paymentSource");
        // paymentSource follows the same rule, so when it is null the key is still present in the
        // Bundle with a null value.
        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
          __outBundle.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
        } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
          __outBundle.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
        } else {
          throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Constant for every instance of this class; equals, hashCode and toString all include it.
      return 2131361936;
    }

    public boolean getAuthenticated() {
      // The key is always present after construction, so unboxing the result does not throw.
      return (boolean)this.arguments.get("isAuthenticated");
    }

    public PaymentSummaryData getData() {
      return (PaymentSummaryData) this.arguments.get("data");
    }

    public TaxPaymentSummaryData getTaxData() {
      return (TaxPaymentSummaryData) this.arguments.get("taxData");
    }

    public FinePaymentSummaryData getFineData() {
      return (FinePaymentSummaryData) this.arguments.get("fineData");
    }

    public PaymentSummarySource getPaymentSource() {
      return (PaymentSummarySource) this.arguments.get("paymentSource");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      PaymentBriefFlowAction that = (PaymentBriefFlowAction) object;
      // Key presence is compared before values, so an absent key and a key mapped to null count as
      // different. With this constructor all keys are always present, so in practice the value
      // checks decide.
      if (this.arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (getAuthenticated() != that.getAuthenticated()) {
        return false;
      }
      if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      // Null-tolerant comparison: two nulls are equal, a null and a non-null are not, and
      // otherwise the payload's own equals decides.
      if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
        return false;
      }
      if (this.arguments.containsKey("taxData") != that.arguments.containsKey("taxData")) {
        return false;
      }
      if (getTaxData() != null ? !getTaxData().equals(that.getTaxData()) : that.getTaxData() != null) {
        return false;
      }
      if (this.arguments.containsKey("fineData") != that.arguments.containsKey("fineData")) {
        return false;
      }
      if (getFineData() != null ? !getFineData().equals(that.getFineData()) : that.getFineData() != null) {
        return false;
      }
      if (this.arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
        return false;
      }
      if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
        return false;
      }
      // Both objects are the same class here, so this constant comparison cannot fail.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields in equals order with multiplier 31, with null counting as 0, so equal
      // actions hash alike. Example: true with all four objects null gives 32, 992, 30752, 953312,
      // 29552672, and finally 31 * 29552672 + the action id, which wraps in int arithmetic.
      int result = 1;
      result = 31 * result + (getAuthenticated() ? 1 : 0);
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + (getTaxData() != null ? getTaxData().hashCode() : 0);
      result = 31 * result + (getFineData() != null ? getFineData().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label is a fixed string, not taken from the class name.
      return "ActionPortfolioDetailsFragmentToNavPaymentBriefFlow(actionId=" + getActionId() + "){" +
          "isAuthenticated=" + getAuthenticated() + ", " +
          "data=" + getData() + ", " +
          "taxData=" + getTaxData() + ", " +
          "fineData=" + getFineData() + ", " +
          "paymentSource=" + getPaymentSource() +
          "}";
    }
  }

  public static class SetAlarmAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private SetAlarmAction(TaxType taxType, Institution institution,
        String alarmId) {
      // This is the only validation. It runs before any put, so a rejected call leaves no partly
      // filled map.
      if (taxType == null) {
        throw new IllegalArgumentException("Argument \"taxType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taxType", taxType);
      this.arguments.put("institution", institution);
      this.arguments.put("alarmId", alarmId);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("taxType")) {
        TaxType taxType = (TaxType) this.arguments.get("taxType");
        // taxType is never null after the constructor check, so only the declared-class test picks
        // between putParcelable and putSerializable. A TaxType that is neither makes getArguments
        // throw.
        if (Parcelable.class.isAssignableFrom(TaxType.class) || taxType == null) {
          __outBundle.putParcelable("taxType", (Parcelable) Parcelable.class.cast(taxType));
        } else if (Serializable.class.isAssignableFrom(TaxType.class)) {
          __outBundle.putSerializable("taxType", (Serializable) Serializable.class.cast(taxType));
        } else {
          throw new UnsupportedOperationException(TaxType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("institution")) {
        Institution institution = (Institution) this.arguments.get("institution");
        if (Parcelable.class.isAssignableFrom(Institution.class) || institution == null) {
          __outBundle.putParcelable("institution", (Parcelable) Parcelable.class.cast(institution));
        } else if (Serializable.class.isAssignableFrom(Institution.class)) {
          __outBundle.putSerializable("institution", (Serializable) Serializable.class.cast(institution));
        } else {
          throw new UnsupportedOperationException(Institution.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("alarmId")) {
        String alarmId = (String) this.arguments.get("alarmId");
        // Strings go straight in with putString; a null alarmId is still written under its key
        // rather than left out.
        __outBundle.putString("alarmId", alarmId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return 2131361937;
    }

    public TaxType getTaxType() {
      return (TaxType) this.arguments.get("taxType");
    }

    public Institution getInstitution() {
      return (Institution) this.arguments.get("institution");
    }

    public String getAlarmId() {
      return (String) this.arguments.get("alarmId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SetAlarmAction that = (SetAlarmAction) object;
      // Key presence comes first, then null-tolerant value comparison, in the same pattern as the
      // payment action.
      if (this.arguments.containsKey("taxType") != that.arguments.containsKey("taxType")) {
        return false;
      }
      if (getTaxType() != null ? !getTaxType().equals(that.getTaxType()) : that.getTaxType() != null) {
        return false;
      }
      if (this.arguments.containsKey("institution") != that.arguments.containsKey("institution")) {
        return false;
      }
      if (getInstitution() != null ? !getInstitution().equals(that.getInstitution()) : that.getInstitution() != null) {
        return false;
      }
      if (this.arguments.containsKey("alarmId") != that.arguments.containsKey("alarmId")) {
        return false;
      }
      if (getAlarmId() != null ? !getAlarmId().equals(that.getAlarmId()) : that.getAlarmId() != null) {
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
      // Same 31-based fold in field order: taxType, institution, alarmId, then the action id.
      result = 31 * result + (getTaxType() != null ? getTaxType().hashCode() : 0);
      result = 31 * result + (getInstitution() != null ? getInstitution().hashCode() : 0);
      result = 31 * result + (getAlarmId() != null ? getAlarmId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPortfolioDetailsFragmentToNavSetAlarm(actionId=" + getActionId() + "){" +
          "taxType=" + getTaxType() + ", " +
          "institution=" + getInstitution() + ", " +
          "alarmId=" + getAlarmId() +
          "}";
    }
  }
}
