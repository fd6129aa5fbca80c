/*
 * Typed holder for a fragment's navigation arguments, which are one required PaymentFormData
 * stored under the key "paymentFormData". The constructor is private, so instances come only from
 * fromBundle, which checks the bundle and fills the internal map. getPaymentFormData reads the
 * value back from that map. equals, hashCode and toString all depend on this one value.
 */
package app.ui.personaldata;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.domain.models.payment.PaymentFormData;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentPersonalDataOtherFragmentArgs implements androidx.navigation.NavArgs {
    private final HashMap arguments = new HashMap();

    private PaymentPersonalDataOtherFragmentArgs() {
    }

    public static PaymentPersonalDataOtherFragmentArgs fromBundle(Bundle bundle) {
        PaymentPersonalDataOtherFragmentArgs paymentPersonalDataOtherFragmentArgs = new PaymentPersonalDataOtherFragmentArgs();
        // Sets the class loader before any read, so the bundle can rebuild the app's own
        // PaymentFormData class.
        bundle.setClassLoader(PaymentPersonalDataOtherFragmentArgs.class.getClassLoader());
        // There are three ways to fail: a missing key and a stored null each throw
        // IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
        // UnsupportedOperationException.
        if (!bundle.containsKey("paymentFormData")) {
            throw new IllegalArgumentException("Required argument \"paymentFormData\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(PaymentFormData.class) || Serializable.class.isAssignableFrom(PaymentFormData.class)) {
            // The value is read only after the type check has passed.
            PaymentFormData paymentFormData = (PaymentFormData) bundle.get("paymentFormData");
            if (paymentFormData != null) {
                paymentPersonalDataOtherFragmentArgs.arguments.put("paymentFormData", paymentFormData);
                return paymentPersonalDataOtherFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"paymentFormData\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(PaymentFormData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public PaymentFormData getPaymentFormData() {
        return (PaymentFormData) this.arguments.get("paymentFormData");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PaymentPersonalDataOtherFragmentArgs paymentPersonalDataOtherFragmentArgs = (PaymentPersonalDataOtherFragmentArgs) obj;
        // Compares key presence first and then the values, so two args that both lack the value,
        // or both hold null, count as equal.
        if (this.arguments.containsKey("paymentFormData") != paymentPersonalDataOtherFragmentArgs.arguments.containsKey("paymentFormData")) {
            return false;
        }
        if (getPaymentFormData() != null) {
            if (!getPaymentFormData().equals(paymentPersonalDataOtherFragmentArgs.getPaymentFormData())) {
                return false;
            }
        } else if (paymentPersonalDataOtherFragmentArgs.getPaymentFormData() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, a value whose hashCode is 10 gives 41, and a null value gives 31.
        return 31 + (getPaymentFormData() != null ? getPaymentFormData().hashCode() : 0);
    }

    public String toString() {
        return "PaymentPersonalDataOtherFragmentArgs{paymentFormData=" + getPaymentFormData() + "}";
    }
}
