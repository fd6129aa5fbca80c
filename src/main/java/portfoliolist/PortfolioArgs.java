package portfoliolist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavel.dalratia.domain.models.DebtTaxResponse;
import com.evdavel.dalratia.domain.models.Institution;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class PortfolioArgs implements NavArgs {
    /**
     * The map is keyed by argument name. Typed getters cast on read, so a value of the wrong type
     * fails only when it is fetched.
     */
    private final HashMap arguments = new HashMap();

    private PortfolioArgs() {
    }

    private PortfolioArgs(HashMap hashMap) {
        // The given entries are copied into this instance's own map.
        this.arguments.putAll(hashMap);
    }

    public static PortfolioArgs fromBundle(Bundle bundle) {
        Institution[] institutionArr;
        PortfolioArgs portfolioArgs = new PortfolioArgs();
        // The loader is set so that Parcelables of app classes such as Institution can be
        // unmarshalled from the bundle.
        bundle.setClassLoader(PortfolioArgs.class.getClassLoader());
        // All three keys are required and checked in this order, so the exception names the first
        // one missing. For example, a bundle holding only localInstitutions fails on anafTaxes.
        if (bundle.containsKey("localInstitutions")) {
            Parcelable[] parcelableArray = bundle.getParcelableArray("localInstitutions");
            if (parcelableArray != null) {
                // getParcelableArray returns a Parcelable[], which cannot be cast to
                // Institution[]. The elements are therefore copied into a new array of the right
                // type.
                institutionArr = new Institution[parcelableArray.length];
                System.arraycopy(parcelableArray, 0, institutionArr, 0, parcelableArray.length);
            } else {
                // A key that is present with a null value is stored as null rather than rejected.
                institutionArr = null;
            }
            portfolioArgs.arguments.put("localInstitutions", institutionArr);
            if (bundle.containsKey("anafTaxes")) {
                // These type checks depend only on the class, so they give the same answer on
                // every call. They choose between reading the value and throwing.
                if (Parcelable.class.isAssignableFrom(DebtTaxResponse.class) || Serializable.class.isAssignableFrom(DebtTaxResponse.class)) {
                    DebtTaxResponse debtTaxResponse = (DebtTaxResponse) bundle.get("anafTaxes");
                    portfolioArgs.arguments.put("anafTaxes", debtTaxResponse);
                    if (bundle.containsKey("paymentSource")) {
                        if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                            PaymentSummarySource paymentSummarySource = (PaymentSummarySource) bundle.get("paymentSource");
                            portfolioArgs.arguments.put("paymentSource", paymentSummarySource);
                            return portfolioArgs;
                        }
                        throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    throw new IllegalArgumentException("Required argument \"paymentSource\" is missing and does not have an android:defaultValue");
                }
                throw new UnsupportedOperationException(DebtTaxResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            throw new IllegalArgumentException("Required argument \"anafTaxes\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"localInstitutions\" is missing and does not have an android:defaultValue");
    }

    public DebtTaxResponse getAnafTaxes() {
        return (DebtTaxResponse) this.arguments.get("anafTaxes");
    }

    public Institution[] getLocalInstitutions() {
        return (Institution[]) this.arguments.get("localInstitutions");
    }

    public PaymentSummarySource getPaymentSource() {
        return (PaymentSummarySource) this.arguments.get("paymentSource");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are written; after fromBundle or the builder, all three are
        // present.
        if (this.arguments.containsKey("localInstitutions")) {
            bundle.putParcelableArray("localInstitutions", (Institution[]) this.arguments.get("localInstitutions"));
        }
        if (this.arguments.containsKey("anafTaxes")) {
            DebtTaxResponse debtTaxResponse = (DebtTaxResponse) this.arguments.get("anafTaxes");
            // A null value takes the Parcelable branch because casting null always succeeds, so
            // null is written as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(DebtTaxResponse.class) || debtTaxResponse == null) {
                bundle.putParcelable("anafTaxes", (Parcelable) Parcelable.class.cast(debtTaxResponse));
            } else if (Serializable.class.isAssignableFrom(DebtTaxResponse.class)) {
                bundle.putSerializable("anafTaxes", (Serializable) Serializable.class.cast(debtTaxResponse));
            } else {
                throw new UnsupportedOperationException(DebtTaxResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("paymentSource")) {
            PaymentSummarySource paymentSummarySource = (PaymentSummarySource) this.arguments.get("paymentSource");
            if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSummarySource == null) {
                bundle.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSummarySource));
            } else if (Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                bundle.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSummarySource));
            } else {
                throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PortfolioArgs portfolioArgs = (PortfolioArgs) obj;
        // The presence of each key is compared before its value, so a missing key and a key mapped
        // to null do not count as equal.
        if (this.arguments.containsKey("localInstitutions") != portfolioArgs.arguments.containsKey("localInstitutions")) {
            return false;
        }
        if (getLocalInstitutions() != null ? !getLocalInstitutions().equals(portfolioArgs.getLocalInstitutions()) : portfolioArgs.getLocalInstitutions() != null) {
            return false;
        }
        if (this.arguments.containsKey("anafTaxes") != portfolioArgs.arguments.containsKey("anafTaxes")) {
            return false;
        }
        if (getAnafTaxes() != null ? !getAnafTaxes().equals(portfolioArgs.getAnafTaxes()) : portfolioArgs.getAnafTaxes() != null) {
            return false;
        }
        if (this.arguments.containsKey("paymentSource") != portfolioArgs.arguments.containsKey("paymentSource")) {
            return false;
        }
        return getPaymentSource() != null ? getPaymentSource().equals(portfolioArgs.getPaymentSource()) : portfolioArgs.getPaymentSource() == null;
    }

    @Override
    public int hashCode() {
        // This follows the usual start-at-1, multiply-by-31 pattern. With all three values null,
        // it gives ((0+31)*31+0)*31+0 = 29791. Arrays.hashCode hashes the array by its elements.
        return ((((Arrays.hashCode(getLocalInstitutions()) + 31) * 31) + (getAnafTaxes() != null ? getAnafTaxes().hashCode() : 0)) * 31) + (getPaymentSource() != null ? getPaymentSource().hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text uses the name PortfolioListFragmentArgs rather than this class's name, and the
        // array prints in its default Object form.
        return "PortfolioListFragmentArgs{localInstitutions=" + getLocalInstitutions() + ", anafTaxes=" + getAnafTaxes() + ", paymentSource=" + getPaymentSource() + "}";
    }

    /**
     * Apart from fromBundle, this is the only way to create an instance. Its constructor takes all
     * three values, so the result always holds every key, nulls included.
     */
    public static final class PortfolioListFragmentArgsBuilder {
        private final HashMap arguments;

        public PortfolioListFragmentArgsBuilder(Institution[] institutionArr, DebtTaxResponse debtTaxResponse, PaymentSummarySource paymentSummarySource) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.put("localInstitutions", institutionArr);
            hashMap.put("anafTaxes", debtTaxResponse);
            hashMap.put("paymentSource", paymentSummarySource);
        }

        public PortfolioArgs build() {
            return new PortfolioArgs(this.arguments);
        }
    }
}
