/*
 * Builds the navigation action from the self-data screen into the payment brief flow as an
 * androidx NavDirections object carrying an authentication flag, three payment summary objects and
 * a payment source. It matches the other-fragment directions class in structure and differs only
 * in its action id and naming. Values enter once through toPaymentBriefFlow and sit in a private
 * map. getArguments turns the map into a Bundle, and the getters, equals, hashCode and toString
 * all look values up by the same string keys.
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

public abstract class PersonalDataSelfFragmentDirections {

  /**
   * The only public way to create the action, because its constructor is private; no argument is
   * checked or copied.
   */
  public static SelfFragmentToPaymentBriefFlowAction toPaymentBriefFlow(boolean isAuthenticated,
      PaymentSummaryData data, TaxPaymentSummaryData taxData,
      FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
    return new SelfFragmentToPaymentBriefFlowAction(isAuthenticated, data, taxData, fineData, paymentSource);
  }

  public static class SelfFragmentToPaymentBriefFlowAction implements NavDirections {
    /**
     * Name-to-value store behind every accessor; its string keys double as the Bundle keys, so
     * they must match wherever they are read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SelfFragmentToPaymentBriefFlowAction(boolean isAuthenticated,
        PaymentSummaryData data, TaxPaymentSummaryData taxData,
        FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
      // The constructor stores all five keys, even for null values, so each containsKey test in
      // getArguments and equals passes and null objects are still written to the Bundle.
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
      // The Bundle is rebuilt on each call, so callers may change it without affecting the stored
      // arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isAuthenticated")) {
        boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
        __result.putBoolean("isAuthenticated", isAuthenticated);
      }
      if (arguments.containsKey("data")) {
        PaymentSummaryData data = (PaymentSummaryData) arguments.get("data");
        // The declared type decides the storage call: a Parcelable class, or any null value, uses
        // putParcelable, which stores the null entry; a Serializable class with a non-null value
        // uses putSerializable. For example, a null data always lands in the first branch.
        if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
          __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
          __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
        } else {
          // A type supporting neither interface throws only once getArguments runs, not at
          // construction.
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
        // An enum class is always Serializable, so a non-Parcelable enum source with a non-null
        // value is stored through putSerializable.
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
      // This id is what separates the action from the other-fragment one; a NavController reads it
      // along with getArguments.
      return R.id.action_payment_personalData_selfFragment_to_NavPaymentBriefFlow;
    }

    @SuppressWarnings("unchecked")
    public boolean isAuthenticated() {
      // Unboxing is safe here because the constructor always stores a non-null Boolean built from
      // the primitive parameter.
      return  (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummaryData getData() {
      // Gives back the same object the factory received, so changes made to it show up in the
      // Bundle and in equals.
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
      // The exact-class check means an other-fragment action with identical arguments is never
      // equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SelfFragmentToPaymentBriefFlowAction that = (SelfFragmentToPaymentBriefFlowAction) object;
      // Presence and value are checked per argument in turn; two nulls match, and non-null payment
      // objects are compared with their own equals.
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
      // Combines the same fields that equals compares, keeping equal actions on equal hash codes.
      int result = 1;
      // Example with isAuthenticated false and all four objects null: 31*1+0 = 31, then 961,
      // 29791, 923521, 28629151, and finally 887503681 + getActionId(). Real object hashes make this wrap on
      // int overflow, which is fine for hashing.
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
      // The printed label is a fixed string, not the class name, and null arguments appear as
      // null.
      return "ActionPaymentPersonalDataSelfFragmentToNavPaymentBriefFlow(actionId=" + getActionId() + "){"
          + "isAuthenticated=" + isAuthenticated()
          + ", data=" + getData()
          + ", taxData=" + getTaxData()
          + ", fineData=" + getFineData()
          + ", paymentSource=" + getPaymentSource()
          + "}";
    }
  }
}
