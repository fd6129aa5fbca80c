/*
 * Builds navigation requests from the passport payment form to five destinations: a choice screen,
 * a payment brief flow, two personal data screens and a message bottom sheet. Each request class
 * is created only through its static factory, keeps its arguments in a map keyed by argument name,
 * and converts them to a Bundle in a(), while b() returns its fixed action id. The choice,
 * personal data and message requests reject a null argument when constructed, but the brief flow
 * request accepts null for every object argument. Equality and hashing cover each stored argument
 * plus the action id, so two requests of the same class with equal arguments compare and hash
 * equal.
 */
package com.evdavel.dalratia.ui.dashboard.payments.passport;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.choose.ChoiceData;
import com.evdavel.dalratia.domain.models.info.InfoData;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.PaymentFormData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import app.nav.s_2;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PassportPaymentDirections {
    /**
     * Throws IllegalArgumentException when data is null, because the constructor checks it.
     */
    public static ToChooseDirections toChooseFragment(ChoiceData data) {
        return new ToChooseDirections(data);
    }

    /**
     * None of the five arguments is checked, so any object argument may be null and is passed to
     * the destination as a null Bundle entry.
     */
    public static ToNavPaymentBriefDirections toNavPaymentBriefFlow(
            boolean isAuthenticated,
            PaymentSummaryData data,
            TaxPaymentSummaryData taxData,
            FinePaymentSummaryData fineData,
            PaymentSummarySource paymentSource
    ) {
        return new ToNavPaymentBriefDirections(isAuthenticated, data, taxData, fineData, paymentSource);
    }

    /**
     * This factory and the next take the same PaymentFormData; the requests they build differ only
     * in the action id that b() returns and in their toString label.
     */
    public static ToPaymentPersonalDataOtherDirections toPaymentPersonalDataOtherFragment(
            PaymentFormData paymentFormData
    ) {
        return new ToPaymentPersonalDataOtherDirections(paymentFormData);
    }

    public static ToPaymentPersonalDataSelfDirections toPaymentPersonalDataSelfFragment(
            PaymentFormData paymentFormData
    ) {
        return new ToPaymentPersonalDataSelfDirections(paymentFormData);
    }

    public static ToMessageBottomSheetPassportDirections toMessageBottomSheet(InfoData data) {
        return new ToMessageBottomSheetPassportDirections(data);
    }

    /**
     * Request for the choice screen, holding one non-null ChoiceData under the key "data".
     */
    public static class ToChooseDirections implements s_2 {
        private final HashMap arguments = new HashMap();

        /**
         * Rejecting null here means the map always holds a ChoiceData, so getData does not return
         * null for an instance built through the factory.
         */
        private ToChooseDirections(ChoiceData data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("data", data);
        }

        @Override
        public Bundle a() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("data")) {
                ChoiceData data = (ChoiceData) this.arguments.get("data");
                // The branch follows ChoiceData's declared type. Parcelable types go in as
                // parcelables; any other type must be Serializable, or this method throws
                // UnsupportedOperationException. An enum type that does not implement Parcelable
                // takes the Serializable path, since every Java enum is Serializable.
                if (Parcelable.class.isAssignableFrom(ChoiceData.class) || data == null) {
                    __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(ChoiceData.class)) {
                        throw new UnsupportedOperationException(ChoiceData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            return __result;
        }

        @Override
        public int b() {
            return R.id.action_to_choose_fragment;
        }

        public ChoiceData getData() {
            return (ChoiceData) this.arguments.get("data");
        }

        /**
         * Requires the exact same class, so an instance of a subclass never equals this one. The
         * data comparison runs before the action id comparison, and that last comparison always
         * holds for two instances of the same class.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToChooseDirections that = (ToChooseDirections) object;
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null ? !this.getData().equals(that.getData()) : that.getData() != null) {
                    return false;
                } else {
                    return this.b() == that.b();
                }
            } else {
                return false;
            }
        }

        /**
         * Combines the data hash and the action id with a multiplier of 31, using the same parts
         * that equals compares, so equal requests get equal hashes.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getData() != null ? this.getData().hashCode() : 0);
            __result = 31 * __result + this.b();
            return __result;
        }

        public String toString() {
            return "ActionPaymentPassportFormFragmentToChooseFragment(actionId=" + this.b() + "){data=" + this.getData() + "}";
        }
    }

    /**
     * Request for the payment brief flow. It carries an authentication flag and four object
     * arguments, each stored under its parameter name, and any of the four may be null.
     */
    public static class ToNavPaymentBriefDirections implements s_2 {
        private final HashMap arguments = new HashMap();

        private ToNavPaymentBriefDirections(
                boolean isAuthenticated,
                PaymentSummaryData data,
                TaxPaymentSummaryData taxData,
                FinePaymentSummaryData fineData,
                PaymentSummarySource paymentSource
        ) {
            // Storing the primitive flag boxes it to Boolean. Because a value is always stored,
            // getIsAuthenticated can unbox it without a null check.
            this.arguments.put("isAuthenticated", isAuthenticated);
            this.arguments.put("data", data);
            this.arguments.put("taxData", taxData);
            this.arguments.put("fineData", fineData);
            this.arguments.put("paymentSource", paymentSource);
        }

        @Override
        public Bundle a() {
            // Writes the keys in constructor order: the flag first with putBoolean, then each
            // object according to its declared type. A null object is written through
            // putParcelable as a null value, so its key is still present in the Bundle.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("isAuthenticated")) {
                __result.putBoolean("isAuthenticated", (Boolean) this.arguments.get("isAuthenticated"));
            }

            if (this.arguments.containsKey("data")) {
                PaymentSummaryData data = (PaymentSummaryData) this.arguments.get("data");
                if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
                    __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    // This exception is reached only for a non-null value whose type is neither
                    // Parcelable nor Serializable; a null value of such a type has already been
                    // written on the parcelable branch above.
                    if (!Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            if (this.arguments.containsKey("taxData")) {
                TaxPaymentSummaryData taxData = (TaxPaymentSummaryData) this.arguments.get("taxData");
                if (Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) || taxData == null) {
                    __result.putParcelable("taxData", (Parcelable) Parcelable.class.cast(taxData));
                } else {
                    if (!Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("taxData", (Serializable) Serializable.class.cast(taxData));
                }
            }

            if (this.arguments.containsKey("fineData")) {
                FinePaymentSummaryData fineData = (FinePaymentSummaryData) this.arguments.get("fineData");
                if (Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) || fineData == null) {
                    __result.putParcelable("fineData", (Parcelable) Parcelable.class.cast(fineData));
                } else {
                    if (!Serializable.class.isAssignableFrom(FinePaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("fineData", (Serializable) Serializable.class.cast(fineData));
                }
            }

            if (this.arguments.containsKey("paymentSource")) {
                PaymentSummarySource paymentSource = (PaymentSummarySource) this.arguments.get("paymentSource");
                // PaymentSummarySource follows the same rule as the other three objects. If it is
                // an enum that does not implement Parcelable, putSerializable writes it, since
                // every enum implements Serializable.
                if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
                    __result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
                } else {
                    if (!Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                        throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
                }
            }

            return __result;
        }

        @Override
        public int b() {
            return R.id.action_to_nav_payment_brief_flow;
        }

        /**
         * Unboxes the stored Boolean. The constructor always stores this key, so the unboxing does
         * not meet a null.
         */
        public boolean getIsAuthenticated() {
            return (Boolean) this.arguments.get("isAuthenticated");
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

        /**
         * For each argument in constructor order, checks first that the key is present in both
         * maps and then that the values match. Two nulls count as equal, and the flag is compared
         * as an unboxed boolean. The first mismatch returns false, so only the action id check
         * remains once every argument matches.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToNavPaymentBriefDirections that = (ToNavPaymentBriefDirections) object;
                if (this.arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
                    return false;
                } else if (this.getIsAuthenticated() != that.getIsAuthenticated()) {
                    return false;
                } else if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null ? !this.getData().equals(that.getData()) : that.getData() != null) {
                    return false;
                } else if (this.arguments.containsKey("taxData") != that.arguments.containsKey("taxData")) {
                    return false;
                } else if (this.getTaxData() != null ? !this.getTaxData().equals(that.getTaxData()) : that.getTaxData() != null) {
                    return false;
                } else if (this.arguments.containsKey("fineData") != that.arguments.containsKey("fineData")) {
                    return false;
                } else if (this.getFineData() != null ? !this.getFineData().equals(that.getFineData()) : that.getFineData() != null) {
                    return false;
                } else if (this.arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
                    return false;
                } else if (this.getPaymentSource() != null ? !this.getPaymentSource().equals(that.getPaymentSource()) : that.getPaymentSource() != null) {
                    return false;
                } else {
                    return this.b() == that.b();
                }
            } else {
                return false;
            }
        }

        /**
         * Each argument folds in as 31 * running + part, where a true flag counts as 1 and a null
         * object as 0. For a true flag and four nulls, the value is 32 after the flag, 32 * 31^4 =
         * 29552672 after the objects, and 916132832 + actionId at the end. That final addition
         * wraps like any int overflow.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getIsAuthenticated() ? 1 : 0);
            __result = 31 * __result + (this.getData() != null ? this.getData().hashCode() : 0);
            __result = 31 * __result + (this.getTaxData() != null ? this.getTaxData().hashCode() : 0);
            __result = 31 * __result + (this.getFineData() != null ? this.getFineData().hashCode() : 0);
            __result = 31 * __result + (this.getPaymentSource() != null ? this.getPaymentSource().hashCode() : 0);
            __result = 31 * __result + this.b();
            return __result;
        }

        /**
         * Lists the action id and then all five arguments, with null objects printed as "null".
         */
        public String toString() {
            return "ActionPaymentPassportFormFragmentToNavPaymentBriefFlow(actionId=" + this.b() + "){isAuthenticated=" + this.getIsAuthenticated() + ", data=" + this.getData() + ", taxData=" + this.getTaxData() + ", fineData=" + this.getFineData() + ", paymentSource=" + this.getPaymentSource() + "}";
        }
    }

    /**
     * Request for a personal data screen. It holds a non-null PaymentFormData under the key
     * "paymentFormData".
     */
    public static class ToPaymentPersonalDataOtherDirections implements s_2 {
        private final HashMap arguments = new HashMap();

        /**
         * The null check sits in an if/else, but the effect matches the other constructors: the
         * exception fires before anything is stored.
         */
        private ToPaymentPersonalDataOtherDirections(PaymentFormData paymentFormData) {
            if (paymentFormData == null) {
                throw new IllegalArgumentException("Argument \"paymentFormData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("paymentFormData", paymentFormData);
            }
        }

        @Override
        public Bundle a() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("paymentFormData")) {
                PaymentFormData paymentFormData = (PaymentFormData) this.arguments.get("paymentFormData");
                // The condition is the negation of the one used in the other a() methods, but it
                // picks the same branch: only a non-null value of a type that is not Parcelable
                // takes the Serializable path, and everything else is written as a parcelable.
                if (!Parcelable.class.isAssignableFrom(PaymentFormData.class) && paymentFormData != null) {
                    if (!Serializable.class.isAssignableFrom(PaymentFormData.class)) {
                        throw new UnsupportedOperationException(PaymentFormData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("paymentFormData", (Serializable) Serializable.class.cast(paymentFormData));
                } else {
                    __result.putParcelable("paymentFormData", (Parcelable) Parcelable.class.cast(paymentFormData));
                }
            }

            return __result;
        }

        @Override
        public int b() {
            return R.id.action_to_payment_personal_data_other_fragment;
        }

        public PaymentFormData getPaymentFormData() {
            return (PaymentFormData) this.arguments.get("paymentFormData");
        }

        /**
         * Uses the same exact-class rule as the other requests, so this request never equals a
         * personal data request of the other class, even when both hold the same form data.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToPaymentPersonalDataOtherDirections that = (ToPaymentPersonalDataOtherDirections) object;
                if (this.arguments.containsKey("paymentFormData") != that.arguments.containsKey("paymentFormData")) {
                    return false;
                } else if (this.getPaymentFormData() != null ? !this.getPaymentFormData().equals(that.getPaymentFormData()) : that.getPaymentFormData() != null) {
                    return false;
                } else {
                    return this.b() == that.b();
                }
            } else {
                return false;
            }
        }

        /**
         * Folds the form data hash and the action id with a multiplier of 31. With non-null form
         * data whose hash is h, the result is 31 * (31 + h) + actionId.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getPaymentFormData() != null ? this.getPaymentFormData().hashCode() : 0);
            __result = 31 * __result + this.b();
            return __result;
        }

        public String toString() {
            return "ActionPaymentPassportFormFragmentToPaymentPersonalDataOtherFragment(actionId=" + this.b() + "){paymentFormData=" + this.getPaymentFormData() + "}";
        }
    }

    /**
     * Built the same way as the other personal data request, with the same argument key and Bundle
     * logic; only the action id and the toString label differ.
     */
    public static class ToPaymentPersonalDataSelfDirections implements s_2 {
        private final HashMap arguments = new HashMap();

        /**
         * As in the other personal data request, a null form is rejected before anything is
         * stored, so getPaymentFormData does not return null.
         */
        private ToPaymentPersonalDataSelfDirections(PaymentFormData paymentFormData) {
            if (paymentFormData == null) {
                throw new IllegalArgumentException("Argument \"paymentFormData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("paymentFormData", paymentFormData);
            }
        }

        @Override
        public Bundle a() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("paymentFormData")) {
                PaymentFormData paymentFormData = (PaymentFormData) this.arguments.get("paymentFormData");
                // Same inverted test as the other personal data request: a non-null value of a
                // type that is not Parcelable is written with putSerializable, and everything
                // else, including null, is written with putParcelable.
                if (!Parcelable.class.isAssignableFrom(PaymentFormData.class) && paymentFormData != null) {
                    if (!Serializable.class.isAssignableFrom(PaymentFormData.class)) {
                        throw new UnsupportedOperationException(PaymentFormData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("paymentFormData", (Serializable) Serializable.class.cast(paymentFormData));
                } else {
                    __result.putParcelable("paymentFormData", (Parcelable) Parcelable.class.cast(paymentFormData));
                }
            }

            return __result;
        }

        @Override
        public int b() {
            return R.id.action_to_payment_personal_data_self_fragment;
        }

        public PaymentFormData getPaymentFormData() {
            return (PaymentFormData) this.arguments.get("paymentFormData");
        }

        /**
         * Equality requires the exact class and equal form data. Because the class check comes
         * first, a request of the other personal data class never matches this one.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToPaymentPersonalDataSelfDirections that = (ToPaymentPersonalDataSelfDirections) object;
                if (this.arguments.containsKey("paymentFormData") != that.arguments.containsKey("paymentFormData")) {
                    return false;
                } else if (this.getPaymentFormData() != null ? !this.getPaymentFormData().equals(that.getPaymentFormData()) : that.getPaymentFormData() != null) {
                    return false;
                } else {
                    return this.b() == that.b();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getPaymentFormData() != null ? this.getPaymentFormData().hashCode() : 0);
            __result = 31 * __result + this.b();
            return __result;
        }

        public String toString() {
            return "ActionPaymentPassportFormFragmentToPaymentPersonalDataSelfFragment(actionId=" + this.b() + "){paymentFormData=" + this.getPaymentFormData() + "}";
        }
    }

    /**
     * Request for the message bottom sheet. It uses the same action id resource and toString label
     * as the parking screen's message request, but because equals checks the exact class, the two
     * kinds never compare equal.
     */
    public static class ToMessageBottomSheetPassportDirections implements s_2 {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null before storing, so the "data" key always maps to an InfoData.
         */
        private ToMessageBottomSheetPassportDirections(InfoData data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        @Override
        public Bundle a() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("data")) {
                InfoData data = (InfoData) this.arguments.get("data");
                // The branch follows InfoData's declared type, as in the parking request:
                // Parcelable types are stored as parcelables, and otherwise the type must be
                // Serializable or the method throws.
                if (Parcelable.class.isAssignableFrom(InfoData.class) || data == null) {
                    __result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(InfoData.class)) {
                        throw new UnsupportedOperationException(InfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            return __result;
        }

        @Override
        public int b() {
            return R.id.action_to_message_bottom_sheet;
        }

        public InfoData getData() {
            return (InfoData) this.arguments.get("data");
        }

        /**
         * The final action id comparison always succeeds for two instances of this class, since
         * b() returns a constant; the outcome therefore rests on the data comparison.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ToMessageBottomSheetPassportDirections that = (ToMessageBottomSheetPassportDirections) object;
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else if (this.getData() != null ? !this.getData().equals(that.getData()) : that.getData() != null) {
                    return false;
                } else {
                    return this.b() == that.b();
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the same formula as the parking message request. Because both use the same action
         * id resource, a parking and a passport request with equal data get the same hash, even
         * though they are not equal.
         */
        public int hashCode() {
            int __result = 1;
            __result = 31 * __result + (this.getData() != null ? this.getData().hashCode() : 0);
            __result = 31 * __result + this.b();
            return __result;
        }

        /**
         * The label is identical to the parking message request's label, so the class of a logged
         * request cannot be told from this string alone.
         */
        public String toString() {
            return "ActionToMessageBottomSheet(actionId=" + this.b() + "){data=" + this.getData() + "}";
        }
    }
}
