/*
 * Holds three navigation arguments, isAuthenticated, paymentType and paymentSource, in a map keyed
 * by their names, and converts them to and from a Bundle or a SavedStateHandle. Creation goes
 * through the Builder or one of the two static readers, and each of these either stores all three
 * keys or throws. toBundle writes the values back under the same keys, and equals, hashCode and
 * toString compare and print the three values.
 */
package app.payments.form;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentFormFragmentArgs implements NavArgs {
    /**
     * Every instance returned from a public path holds all three keys, which the getters rely on
     * when they cast and unbox without checking.
     */
    private final HashMap values;

    /**
     * Takes all three arguments up front, because none of them has a default.
     */
    public static final class Builder {
        private final HashMap values = new HashMap();

        public Builder(boolean isAuthenticated, PaymentType paymentType, PaymentSummarySource paymentSource) {
            // This entry is stored before the null checks, but if a check throws, the builder
            // itself is never returned, so the partial map cannot be seen.
            values.put("isAuthenticated", Boolean.valueOf(isAuthenticated));
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
            values.put("paymentType", paymentType);
            if (paymentSource == null) {
                throw new IllegalArgumentException("Argument \"paymentSource\" is marked as non-null but was passed a null value.");
            }
            values.put("paymentSource", paymentSource);
        }

        /**
         * Each call returns a new args object with its own copy of the map.
         */
        public PaymentFormFragmentArgs build() {
            return new PaymentFormFragmentArgs(values);
        }
    }

    private PaymentFormFragmentArgs() {
        values = new HashMap();
    }

    /**
     * Copies the entries so the args object does not share the builder's map.
     */
    private PaymentFormFragmentArgs(HashMap args) {
        values = new HashMap();
        values.putAll(args);
    }

    /**
     * Checks the keys in a fixed order and throws IllegalArgumentException for the first one
     * missing. For example, a handle holding isAuthenticated and paymentSource but not paymentType
     * fails on paymentType, and paymentSource is never read.
     */
    public static PaymentFormFragmentArgs fromSavedState(SavedStateHandle savedStateHandle) {
        PaymentFormFragmentArgs paymentFormFragmentArgs = new PaymentFormFragmentArgs();
        if (savedStateHandle.contains("isAuthenticated")) {
            Boolean bool = (Boolean) savedStateHandle.get("isAuthenticated");
            // A present key with a null value makes this unboxing throw NullPointerException, not
            // the argument error that the other two keys get.
            boolean unboxBoolean = bool.booleanValue();
            paymentFormFragmentArgs.values.put("isAuthenticated", Boolean.valueOf(unboxBoolean));
            if (savedStateHandle.contains("paymentType")) {
                PaymentType paymentType = (PaymentType) savedStateHandle.get("paymentType");
                if (paymentType == null) {
                    throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
                }
                paymentFormFragmentArgs.values.put("paymentType", paymentType);
                if (savedStateHandle.contains("paymentSource")) {
                    PaymentSummarySource paymentSource = (PaymentSummarySource) savedStateHandle.get("paymentSource");
                    if (paymentSource == null) {
                        throw new IllegalArgumentException("Argument \"paymentSource\" is marked as non-null but was passed a null value.");
                    }
                    paymentFormFragmentArgs.values.put("paymentSource", paymentSource);
                    return paymentFormFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same order and errors as fromSavedState, plus a check that each object type can be stored in
     * a Bundle.
     */
    public static PaymentFormFragmentArgs fromBundle(Bundle bundle) {
        PaymentFormFragmentArgs paymentFormFragmentArgs = new PaymentFormFragmentArgs();
        // Sets the class loader before any read, so stored objects of the app's own classes are
        // unpacked with this class's loader.
        bundle.setClassLoader(PaymentFormFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isAuthenticated")) {
            // The key was checked first, so this reads the stored value; per Bundle rules, a
            // non-boolean value under this key reads as false.
            boolean z = bundle.getBoolean("isAuthenticated");
            paymentFormFragmentArgs.values.put("isAuthenticated", Boolean.valueOf(z));
            if (!bundle.containsKey("paymentType")) {
                throw new IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(PaymentType.class) || Serializable.class.isAssignableFrom(PaymentType.class)) {
                PaymentType paymentType = (PaymentType) bundle.get("paymentType");
                if (paymentType == null) {
                    throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
                }
                paymentFormFragmentArgs.values.put("paymentType", paymentType);
                if (!bundle.containsKey("paymentSource")) {
                    throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                    PaymentSummarySource paymentSource = (PaymentSummarySource) bundle.get("paymentSource");
                    if (paymentSource == null) {
                        throw new IllegalArgumentException("Argument \"paymentSource\" is marked as non-null but was passed a null value.");
                    }
                    paymentFormFragmentArgs.values.put("paymentSource", paymentSource);
                    return paymentFormFragmentArgs;
                } else {
                    throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
        }
    }

    /**
     * Unboxes with no presence check, so this would throw on a map without the key, which the
     * creation paths rule out.
     */
    public boolean getIsAuthenticated() {
        return ((Boolean) values.get("isAuthenticated")).booleanValue();
    }

    public PaymentSummarySource getPaymentSource() {
        return (PaymentSummarySource) values.get("paymentSource");
    }

    public PaymentType getPaymentType() {
        return (PaymentType) values.get("paymentType");
    }

    /**
     * Writes only the keys that are present; isAuthenticated is stored as a plain boolean and the
     * two objects go through a type check.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (values.containsKey("isAuthenticated")) {
            bundle.putBoolean("isAuthenticated", ((Boolean) values.get("isAuthenticated")).booleanValue());
        }
        if (values.containsKey("paymentType")) {
            PaymentType paymentType = (PaymentType) values.get("paymentType");
            // Picks putSerializable only for a non-null value of a type that is not Parcelable.
            // For example, a Serializable-only type holding a value takes the serializable branch,
            // while a null value always falls through to putParcelable, since casting null
            // succeeds for any type.
            if (!Parcelable.class.isAssignableFrom(PaymentType.class) && paymentType != null) {
                // Reached only for a non-Parcelable type, so if it is also not Serializable, it
                // cannot go into a Bundle at all.
                if (!Serializable.class.isAssignableFrom(PaymentType.class)) {
                    throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("paymentType", (Serializable) Serializable.class.cast(paymentType));
            } else {
                bundle.putParcelable("paymentType", (Parcelable) Parcelable.class.cast(paymentType));
            }
        }
        if (values.containsKey("paymentSource")) {
            PaymentSummarySource paymentSource = (PaymentSummarySource) values.get("paymentSource");
            // Same branching as for paymentType.
            if (!Parcelable.class.isAssignableFrom(PaymentSummarySource.class) && paymentSource != null) {
                if (!Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                    throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
            } else {
                bundle.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PaymentFormFragmentArgs paymentFormFragmentArgs = (PaymentFormFragmentArgs) object;
        // Calls getIsAuthenticated on both sides, which unboxes without checking, so both objects
        // need that key, as every creation path ensures.
        if (values.containsKey("isAuthenticated") != paymentFormFragmentArgs.values.containsKey("isAuthenticated") || getIsAuthenticated() != paymentFormFragmentArgs.getIsAuthenticated() || values.containsKey("paymentType") != paymentFormFragmentArgs.values.containsKey("paymentType")) {
            return false;
        }
        if (getPaymentType() != null) {
            if (!getPaymentType().equals(paymentFormFragmentArgs.getPaymentType())) {
                return false;
            }
        } else if (paymentFormFragmentArgs.getPaymentType() != null) {
            return false;
        }
        if (values.containsKey("paymentSource") != paymentFormFragmentArgs.values.containsKey("paymentSource")) {
            return false;
        }
        if (getPaymentSource() != null) {
            z = getPaymentSource().equals(paymentFormFragmentArgs.getPaymentSource());
        } else if (paymentFormFragmentArgs.getPaymentSource() != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Combines the three values with multiplier 31 in the order of equals, so equal args hash
        // equally. For example, isAuthenticated true with both objects null gives ((1 + 31) * 31 +
        // 0) * 31 + 0 = 30752.
        return (((((getIsAuthenticated() ? 1 : 0) + 31) * 31) + (getPaymentType() != null ? getPaymentType().hashCode() : 0)) * 31) + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaymentFormFragmentArgs{isAuthenticated=" + getIsAuthenticated() + ", paymentType=" + getPaymentType() + ", paymentSource=" + getPaymentSource() + "}";
    }
}
