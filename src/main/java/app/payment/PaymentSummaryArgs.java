/*
 * Turns a navigation Bundle into a typed holder for five required arguments: an authentication
 * flag and four payment objects. fromBundle reads the keys in a fixed order, throws on the first
 * one that is missing, and stores each value in a HashMap under the same key string, and the
 * getters cast the values back out of that map. equals, hashCode and toString work from the same
 * five entries, so adding an argument means updating them together with fromBundle.
 */
package app.payment;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentSummaryArgs implements NavArgs {

  /**
   * Keyed by the Bundle key names; after fromBundle all five keys are present, though an object
   * value can be null if the Bundle held null for it.
   */
  private final HashMap values = new HashMap();

  /**
   * Private, so fromBundle is the only way to get an instance, and every instance therefore has
   * all five keys read.
   */
  private PaymentSummaryArgs() {
  }

  public static PaymentSummaryArgs fromBundle(Bundle bundle) {
    PaymentSummaryArgs args = new PaymentSummaryArgs();
    // Set before any value is read, so that Parcelable or Serializable values can be rebuilt with
    // this app's classes.
    bundle.setClassLoader(PaymentSummaryArgs.class.getClassLoader());
    if (bundle.containsKey("isAuthenticated")) {
      // containsKey is checked first because getBoolean returns false for an absent key instead of
      // failing.
      Boolean argKey1 = bundle.getBoolean("isAuthenticated");
      args.values.put("isAuthenticated", argKey1);
    } else {
      throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("data")) {
      // Checks the declared class rather than the stored value, so it passes or fails the same way
      // for every Bundle; a stored value of another type then throws ClassCastException at the
      // cast below.
      Boolean supported = Parcelable.class.isAssignableFrom(PaymentSummaryData.class) ||
          Serializable.class.isAssignableFrom(PaymentSummaryData.class);
      if (!supported) {
        throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key stored with a null value passes containsKey, so null is stored here and later
      // returned by the getter.
      PaymentSummaryData dataKey2 = (PaymentSummaryData) bundle.get("data");
      args.values.put("data", dataKey2);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    // Same steps as data: presence check, then type-support check, then cast and store.
    if (bundle.containsKey("taxData")) {
      Boolean supported = Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) ||
          Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class);
      if (!supported) {
        throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      TaxPaymentSummaryData taxDataKey3 = (TaxPaymentSummaryData) bundle.get("taxData");
      args.values.put("taxData", taxDataKey3);
    } else {
      throw new IllegalArgumentException("Required argument \"taxData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fineData")) {
      Boolean supported = Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) ||
          Serializable.class.isAssignableFrom(FinePaymentSummaryData.class);
      if (!supported) {
        throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      FinePaymentSummaryData fineDataKey4 = (FinePaymentSummaryData) bundle.get("fineData");
      args.values.put("fineData", fineDataKey4);
    } else {
      throw new IllegalArgumentException("Required argument \"fineData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("paymentSource")) {
      Boolean supported = Parcelable.class.isAssignableFrom(PaymentSummarySource.class) ||
          Serializable.class.isAssignableFrom(PaymentSummarySource.class);
      if (!supported) {
        throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      PaymentSummarySource paymentSourceKey5 = (PaymentSummarySource) bundle.get("paymentSource");
      args.values.put("paymentSource", paymentSourceKey5);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all five keys were present.
    return args;
  }

  public PaymentSummaryData getData() {
    PaymentSummaryData _return = (PaymentSummaryData) values.get("data");
    return _return;
  }

  public FinePaymentSummaryData getFineData() {
    FinePaymentSummaryData _return = (FinePaymentSummaryData) values.get("fineData");
    return _return;
  }

  public boolean isAuthenticated() {
    Boolean _return = (Boolean) values.get("isAuthenticated");
    // Unboxing cannot hit null here, since fromBundle stores the result of getBoolean, which is a
    // primitive.
    return _return;
  }

  public PaymentSummarySource getPaymentSource() {
    PaymentSummarySource _return = (PaymentSummarySource) values.get("paymentSource");
    return _return;
  }

  public TaxPaymentSummaryData getTaxData() {
    TaxPaymentSummaryData _return = (TaxPaymentSummaryData) values.get("taxData");
    return _return;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Compares exact classes rather than using instanceof.
    if (object == null || !(getClass() == object.getClass())) {
      return false;
    }
    PaymentSummaryArgs that = (PaymentSummaryArgs) object;
    // Each key is compared in two steps, first whether it is present and then its value; for
    // instances from fromBundle the presence checks always match, because both sides hold all five
    // keys.
    if (values.containsKey("isAuthenticated") != that.values.containsKey("isAuthenticated")) {
      return false;
    }
    if (isAuthenticated() != that.isAuthenticated()) {
      return false;
    }
    if (values.containsKey("data") != that.values.containsKey("data")) {
      return false;
    }
    // Null-safe comparison: two nulls are equal, one null is not, and otherwise the value's own
    // equals decides.
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    if (values.containsKey("taxData") != that.values.containsKey("taxData")) {
      return false;
    }
    if (getTaxData() != null ? !getTaxData().equals(that.getTaxData()) : that.getTaxData() != null) {
      return false;
    }
    if (values.containsKey("fineData") != that.values.containsKey("fineData")) {
      return false;
    }
    if (getFineData() != null ? !getFineData().equals(that.getFineData()) : that.getFineData() != null) {
      return false;
    }
    if (values.containsKey("paymentSource") != that.values.containsKey("paymentSource")) {
      return false;
    }
    if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five fields with multiplier 31, in the same order as equals; true counts as 1,
    // false and null as 0. Example: authenticated with all four objects null gives 32, then 992,
    // 30752, 953312, and finally 29552672.
    int result = 1;
    result = 31 * result + (isAuthenticated() ? 1 : 0);
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    result = 31 * result + (getTaxData() != null ? getTaxData().hashCode() : 0);
    result = 31 * result + (getFineData() != null ? getFineData().hashCode() : 0);
    result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the five values in the same order as equals and hashCode, under the label
    // PaymentSummaryFragmentArgs.
    return "PaymentSummaryFragmentArgs{"
        + "isAuthenticated=" + isAuthenticated()
        + ", data=" + getData()
        + ", taxData=" + getTaxData()
        + ", fineData=" + getFineData()
        + ", paymentSource=" + getPaymentSource()
        + "}";
  }

}
