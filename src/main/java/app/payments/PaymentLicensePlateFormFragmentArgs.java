/*
 * Navigation arguments for the licence plate payment form, stored in a HashMap keyed by argument
 * name. fromBundle reads and validates all three arguments from a Bundle. The Builder sets them
 * from code, and toBundle writes them back out. isAuthenticated and paymentType are required and
 * non-null. paymentSource must be present as a key but may be null. equals, hashCode and toString
 * compare and print through the same getters.
 */
package app.payments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentLicensePlateFormFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value; every creation path stores all three keys, which
     * the getters rely on when they cast and unbox.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from fromBundle or Builder.build.
     */
    private PaymentLicensePlateFormFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later changes to that builder map do not reach this
     * instance.
     */
    private PaymentLicensePlateFormFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static PaymentLicensePlateFormFragmentArgs fromBundle(Bundle bundle) {
        PaymentLicensePlateFormFragmentArgs __result = new PaymentLicensePlateFormFragmentArgs();
        // Setting the class loader lets bundle.get unmarshal this app's Parcelable or Serializable
        // types.
        bundle.setClassLoader(PaymentLicensePlateFormFragmentArgs.class.getClassLoader());
        // A missing key throws; the value itself is read with getBoolean, which yields false when
        // the stored value is not a boolean.
        if (bundle.containsKey("isAuthenticated")) {
            boolean isAuthenticated;
            isAuthenticated = bundle.getBoolean("isAuthenticated");
            __result.arguments.put("isAuthenticated", isAuthenticated);
        } else {
            throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("paymentType")) {
            PaymentType paymentType;
            // The check is on the declared class, not the value, so a type that is neither
            // Parcelable nor Serializable fails even when the key is present.
            if (Parcelable.class.isAssignableFrom(PaymentType.class) || Serializable.class.isAssignableFrom(PaymentType.class)) {
                paymentType = (PaymentType) bundle.get("paymentType");
            } else {
                throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key present with a null value is rejected for paymentType only.
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("paymentType", paymentType);
        } else {
            throw new IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue");
        }
        // paymentSource has no null check: the key must exist, but a null value is stored as is.
        if (bundle.containsKey("paymentSource")) {
            PaymentSummarySource paymentSource;
            if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                paymentSource = (PaymentSummarySource) bundle.get("paymentSource");
            } else {
                throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("paymentSource", paymentSource);
        } else {
            throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Unboxing cannot hit null here because both creation paths always store isAuthenticated.
     */
    @SuppressWarnings("unchecked")
    public boolean isAuthenticated() {
        return (boolean) arguments.get("isAuthenticated");
    }

    @SuppressWarnings("unchecked")
    public PaymentSummarySource getPaymentSource() {
        return (PaymentSummarySource) arguments.get("paymentSource");
    }

    @SuppressWarnings("unchecked")
    public PaymentType getPaymentType() {
        return (PaymentType) arguments.get("paymentType");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("isAuthenticated")) {
            boolean isAuthenticated = (boolean) arguments.get("isAuthenticated");
            __result.putBoolean("isAuthenticated", isAuthenticated);
        }
        if (arguments.containsKey("paymentType")) {
            PaymentType paymentType = (PaymentType) arguments.get("paymentType");
            // A null value also takes the putParcelable branch, so the key is kept with a null
            // value.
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
            // Round trip: Builder(true, type, null).build().toBundle() keeps "paymentSource"
            // mapped to null, and fromBundle accepts that because it checks only containsKey.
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PaymentLicensePlateFormFragmentArgs that = (PaymentLicensePlateFormFragmentArgs) object;
        // Key presence is compared before the value, so the unboxing in isAuthenticated only runs
        // when both sides have the key.
        if (arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
            return false;
        }
        if (isAuthenticated() != that.isAuthenticated()) {
            return false;
        }
        if (arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
            return false;
        }
        // Null-tolerant comparison: two nulls are equal, and one null against a value is unequal.
        if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
            return false;
        }
        if (arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
            return false;
        }
        if (getPaymentSource() != null ? !getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: isAuthenticated true with both objects null gives 1, then 31*1+1=32, then
        // 31*32=992, then 31*992=30752.
        int result = 1;
        result = 31 * result + (isAuthenticated() ? 1 : 0);
        result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
        result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentLicensePlateFormFragmentArgs{"
                + "isAuthenticated=" + isAuthenticated()
                + ", paymentType=" + getPaymentType()
                + ", paymentSource=" + getPaymentSource()
                + "}";
    }

    /**
     * Builds the arguments from code; the constructor takes every argument, so a built instance
     * always has all three keys.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(boolean isAuthenticated, PaymentType paymentType, PaymentSummarySource paymentSource) {
            this.arguments.put("isAuthenticated", isAuthenticated);
            // paymentType is checked only after isAuthenticated is stored, but a throw discards
            // the builder anyway.
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("paymentType", paymentType);
            // A null paymentSource is accepted here, matching fromBundle.
            this.arguments.put("paymentSource", paymentSource);
        }

        @SuppressWarnings("unchecked")
        public PaymentLicensePlateFormFragmentArgs build() {
            // Each build call copies the map into a new instance, so instances from one builder
            // share no map.
            PaymentLicensePlateFormFragmentArgs result = new PaymentLicensePlateFormFragmentArgs(arguments);
            return result;
        }
    }
}
