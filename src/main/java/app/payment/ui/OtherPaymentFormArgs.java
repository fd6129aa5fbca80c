/*
 * Holds the three navigation arguments of the payment form, isAuthenticated, paymentType and
 * paymentSource, in one map keyed by argument name. Instances come either from fromBundle, which
 * requires every key to be present and rejects a null paymentType, or from Builder, which takes
 * all three values at once. toBundle writes the same keys back and chooses Parcelable or
 * Serializable storage per type, so a Bundle made by toBundle can be read again by fromBundle.
 * equals, hashCode and toString work on the same three values.
 */
package app.payment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.PaymentType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class OtherPaymentFormArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value; only the three fixed keys are ever put, and the
     * getters cast values back to their types.
     */
    private final HashMap arguments = new HashMap<>();

    private OtherPaymentFormArgs() {
    }

    /**
     * Copies the entries, so the args never share the builder's map.
     */
    private OtherPaymentFormArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static OtherPaymentFormArgs fromBundle(@NonNull Bundle bundle) {
        OtherPaymentFormArgs __result = new OtherPaymentFormArgs();
        // Lets the bundle find app classes when it unmarshals the Parcelable or Serializable
        // values read below.
        bundle.setClassLoader(OtherPaymentFormArgs.class.getClassLoader());
        if (bundle.containsKey("isAuthenticated")) {
            boolean isAuthenticated = bundle.getBoolean("isAuthenticated");
            __result.arguments.put("isAuthenticated", isAuthenticated);
        } else {
            // Every key is required: a missing one throws IllegalArgumentException rather than
            // falling back to a default.
            throw new IllegalArgumentException("Required argument \"isAuthenticated\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("paymentType")) {
            // Storage check on the type itself; enums pass because every enum is Serializable.
            if (!Parcelable.class.isAssignableFrom(PaymentType.class) && !Serializable.class.isAssignableFrom(PaymentType.class)) {
                throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            PaymentType paymentType = (PaymentType) bundle.get("paymentType");
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("paymentType", paymentType);
        } else {
            throw new IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("paymentSource")) {
            if (!Parcelable.class.isAssignableFrom(PaymentSummarySource.class) && !Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Unlike paymentType, a paymentSource that is present but null is accepted and stored
            // as null.
            PaymentSummarySource paymentSource = (PaymentSummarySource) bundle.get("paymentSource");
            __result.arguments.put("paymentSource", paymentSource);
        } else {
            throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean isAuthenticated() {
        // Unboxing would throw on a missing key, but fromBundle and Builder both always put this
        // key.
        return (boolean) this.arguments.get("isAuthenticated");
    }

    /**
     * May be null, because fromBundle and Builder both accept a null source.
     */
    public PaymentSummarySource getPaymentSource() {
        return (PaymentSummarySource) this.arguments.get("paymentSource");
    }

    @NonNull
    public PaymentType getPaymentType() {
        return (PaymentType) this.arguments.get("paymentType");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("isAuthenticated")) {
            boolean isAuthenticated = (boolean) this.arguments.get("isAuthenticated");
            __result.putBoolean("isAuthenticated", isAuthenticated);
        }
        if (this.arguments.containsKey("paymentType")) {
            PaymentType paymentType = (PaymentType) this.arguments.get("paymentType");
            // A null value takes this branch, since Parcelable.class.cast(null) is null, so the
            // key is still written and fromBundle later finds it present; for example, a null
            // paymentSource round-trips as null.
            if (Parcelable.class.isAssignableFrom(PaymentType.class) || paymentType == null) {
                __result.putParcelable("paymentType", Parcelable.class.cast(paymentType));
            } else if (Serializable.class.isAssignableFrom(PaymentType.class)) {
                __result.putSerializable("paymentType", Serializable.class.cast(paymentType));
            } else {
                throw new UnsupportedOperationException(PaymentType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("paymentSource")) {
            PaymentSummarySource paymentSource = (PaymentSummarySource) this.arguments.get("paymentSource");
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OtherPaymentFormArgs that = (OtherPaymentFormArgs) object;
        // Presence of each key is compared before its value, so args that differ only in which
        // keys exist are unequal.
        if (this.arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
            return false;
        }
        if (isAuthenticated() != that.isAuthenticated()) {
            return false;
        }
        if (this.arguments.containsKey("paymentType") != that.arguments.containsKey("paymentType")) {
            return false;
        }
        // Null-safe comparison in which two null values count as equal.
        if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
            return false;
        }
        if (this.arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
            return false;
        }
        return getPaymentSource() != null ? getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-based combination; for example, authenticated with both other values null
        // gives 31*1+1 = 32, then 31*32 = 992, then 31*992 = 30752.
        result = 31 * result + (isAuthenticated() ? 1 : 0);
        result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
        result = 31 * result + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OtherPaymentFormFragmentArgs{"
                + "isAuthenticated=" + isAuthenticated()
                + ", paymentType=" + getPaymentType()
                + ", paymentSource=" + getPaymentSource()
                + "}";
    }

    /**
     * Takes all three values in its constructor and has no setters, so build always produces a
     * complete set of arguments.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap<>();

        public Builder(boolean isAuthenticated, @NonNull PaymentType paymentType, PaymentSummarySource paymentSource) {
            this.arguments.put("isAuthenticated", isAuthenticated);
            // Only paymentType is null-checked; paymentSource may be null, matching fromBundle.
            if (paymentType == null) {
                throw new IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("paymentType", paymentType);
            this.arguments.put("paymentSource", paymentSource);
        }

        @NonNull
        public OtherPaymentFormArgs build() {
            // Each call makes new args from a copy of the builder's map.
            OtherPaymentFormArgs result = new OtherPaymentFormArgs(arguments);
            return result;
        }
    }
}
