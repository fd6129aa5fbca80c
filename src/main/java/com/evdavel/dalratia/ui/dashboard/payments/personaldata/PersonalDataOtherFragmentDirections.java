/*
 * Packages five navigation arguments (an authentication flag, three payment summary objects and a
 * payment source) into an androidx NavDirections action whose id targets the payment brief flow.
 * The static toPaymentBriefFlow factory is the only way to build it, and it stores every value in
 * a private map. getArguments later reads that map into a fresh Bundle, choosing Parcelable or
 * Serializable storage per type. The typed getters, equals, hashCode and toString read the same
 * map, so the string keys must stay identical across all of them.
 */
package com.evdavel.dalratia.ui.dashboard.payments.personaldata;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PersonalDataOtherFragmentDirections {

  /**
   * The constructor is private, so this factory is the only way to get the action; it passes every
   * argument through unchanged, null objects included, and checks nothing.
   */
  public static OtherFragmentToPaymentBriefFlowAction toPaymentBriefFlow(boolean isAuthenticated,
      PaymentSummaryData data, TaxPaymentSummaryData taxData,
      FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
    return new OtherFragmentToPaymentBriefFlowAction(isAuthenticated, data, taxData, fineData, paymentSource);
  }

  public static class OtherFragmentToPaymentBriefFlowAction implements NavDirections {
    /**
     * Raw map from argument name to value, read back by getArguments, the getters, equals and
     * hashCode; the keys also become the Bundle keys, so a key renamed in one place but not the
     * others makes lookups under the old name find nothing.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private OtherFragmentToPaymentBriefFlowAction(boolean isAuthenticated, PaymentSummaryData data,
        TaxPaymentSummaryData taxData, FinePaymentSummaryData fineData,
        PaymentSummarySource paymentSource) {
      // All five keys are stored even when the value is null, so every containsKey check below is
      // true and a null object still produces a Bundle entry.
      this.arguments.put("isAuthenticated", isAuthenticated);
      this.arguments.put("data", data);
      this.arguments.put("taxData", taxData);
      this.arguments.put("fineData", fineData);
      this.arguments.put("paymentSource", paymentSource);
    }

    // Navigation arguments packed into a Bundle.
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call from the current map contents, so editing the returned
      // Bundle does not change this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("data")) {
        PaymentSummaryData data = (PaymentSummaryData) arguments.get("data");
        // Storage is chosen from the declared class, not the runtime object: a Parcelable type or
        // a null value goes to putParcelable, which stores the null entry; otherwise a
        // Serializable type goes to putSerializable. For example, a null data takes the first
        // branch whatever PaymentSummaryData implements.
        if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
          __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
          __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
        } else {
          // A type that is neither Parcelable nor Serializable fails here, when the arguments are
          // requested, not when the action is built.
          throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("taxData")) {
        TaxPaymentSummaryData taxData = (TaxPaymentSummaryData) arguments.get("taxData");
        if (Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) || taxData == null) {
          __result.putParcelable("taxData", (Parcelable) Parcelable.class.cast(taxData));
        } else if (Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class)) {
          __result.putSerializable("taxData", (Serializable) Serializable.class.cast(taxData));
        } else {
          throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fineData")) {
        FinePaymentSummaryData fineData = (FinePaymentSummaryData) arguments.get("fineData");
        if (Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) || fineData == null) {
          __result.putParcelable("fineData", (Parcelable) Parcelable.class.cast(fineData));
        } else if (Serializable.class.isAssignableFrom(FinePaymentSummaryData.class)) {
          __result.putSerializable("fineData", (Serializable) Serializable.class.cast(fineData));
        } else {
          throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("paymentSource")) {
        PaymentSummarySource paymentSource = (PaymentSummarySource) arguments.get("paymentSource");
        // Every Java enum is Serializable, so if PaymentSummarySource is an enum and not
        // Parcelable, a non-null value takes the putSerializable branch.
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

    // Navigation action id.
    @Override
    public int getActionId() {
      // Resource id of the navigation-graph action; a NavController given this object uses it
      // together with the Bundle.
      return R.id.action_payment_personalData_otherFragment_to_NavPaymentBriefFlow;
    }

    @SuppressWarnings("unchecked")
    public boolean isAuthenticated() {
      // The stored Boolean is unboxed here; it cannot be null because the constructor always puts
      // the primitive parameter.
      return  (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummaryData getData() {
      // Returns the stored reference itself, so changes made through it are also seen by
      // getArguments and equals.
      return (PaymentSummaryData) arguments.get("data");
    }

    @SuppressWarnings("unchecked")
    public TaxPaymentSummaryData getTaxData() {
      return (TaxPaymentSummaryData) arguments.get("taxData");
    }

    @SuppressWarnings("unchecked")
    public FinePaymentSummaryData getFineData() {
      return (FinePaymentSummaryData) arguments.get("fineData");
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
      // Comparing exact classes keeps this action from equalling the self-fragment action even
      // when all arguments match.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OtherFragmentToPaymentBriefFlowAction that = (OtherFragmentToPaymentBriefFlowAction) object;
      // Each argument is checked first for presence and then for value; null matches only null,
      // and non-null values rely on the payment models' own equals.
      if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
        return false;
      }
      if (isAuthenticated() != that.isAuthenticated()) {
        return false;
      }
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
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
      // Mixes the same five arguments and the action id that equals compares, so equal actions
      // give equal hashes.
      int result = 1;
      // Example with isAuthenticated true and all four objects null: 31*1+1 = 32, then 992, 30752,
      // 953312, 29552672, and finally 916132832 + getActionId(). Larger object hashes wrap on int overflow,
      // which does not affect hashing.
      result = 31 * result + (isAuthenticated() ? 1 : 0);
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + (getTaxData() != null ? getTaxData().hashCode() : 0);
      result = 31 * result + (getFineData() != null ? getFineData().hashCode() : 0);
      result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null objects print as the word null; the label is a fixed string and differs from the
      // class name.
      return "ActionPaymentPersonalDataOtherFragmentToNavPaymentBriefFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + isAuthenticated()
          + ", data=" + getData()
          + ", taxData=" + getTaxData()
          + ", fineData=" + getFineData()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }
}
