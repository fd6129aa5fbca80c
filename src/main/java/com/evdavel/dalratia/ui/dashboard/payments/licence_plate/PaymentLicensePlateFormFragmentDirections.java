/*
 * Builds the navigation requests that the licence plate payment form can issue. Each static
 * factory wraps its arguments in a NavDirections object with a fixed action id. Each local action
 * stores its arguments in a name-to-value map that a private constructor fills once, rejecting
 * null for required arguments. getArguments later copies that map into a Bundle under the same
 * names, choosing parcelable or serializable storage for each object type. The getters, equals,
 * hashCode and toString all read back from that map, so equality and hashing depend only on the
 * stored arguments and the action id; the message bottom sheet route is handed to a shared
 * directions class instead.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.evdavel.dalratia.domain.models.PaymentSummarySource;
import com.evdavel.dalratia.domain.models.choose.ChoiceData;
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType;
import com.evdavel.dalratia.domain.models.payment.PaymentFormData;
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData;
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

// Navigation actions leaving the licence plate payment form.
public abstract class PaymentLicensePlateFormFragmentDirections {

    /**
     * Forwards to the private constructor, so a null title, resultKey or geometries throws
     * IllegalArgumentException here at the call site rather than when navigation runs;
     * selectedGeometry is accepted as null.
     */
    public static ActionToPlateTypeBottomSheet toPlateTypeBottomSheet(String title, String resultKey, LicensePlateGeometryType selectedGeometry, boolean isTemporaryPlate, LicensePlateGeometryType[] geometries) {
        return new ActionToPlateTypeBottomSheet(title, resultKey, selectedGeometry, isTemporaryPlate, geometries);
    }

    /**
     * The only way to build this action from outside the class; a null paymentFormData makes the
     * constructor throw IllegalArgumentException.
     */
    public static ActionToPaymentPersonalDataOtherFragment toPaymentPersonalDataOtherFragment(PaymentFormData paymentFormData) {
        return new ActionToPaymentPersonalDataOtherFragment(paymentFormData);
    }

    /**
     * Same single argument and the same null check as the previous factory, but the resulting
     * action carries a different action id, so picking the factory alone decides where navigation
     * goes.
     */
    public static ActionToPaymentPersonalDataSelfFragment toPaymentPersonalDataSelfFragment(PaymentFormData paymentFormData) {
        return new ActionToPaymentPersonalDataSelfFragment(paymentFormData);
    }

    /**
     * Unlike the other local factories, this one performs no null checks: any of the four object
     * arguments may be null, and each is stored and later written to the Bundle as null.
     */
    public static ActionToNavPaymentBriefFlow toNavPaymentBriefFlow(boolean isAuthenticated, PaymentSummaryData data, TaxPaymentSummaryData taxData, FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
        return new ActionToNavPaymentBriefFlow(isAuthenticated, data, taxData, fineData, paymentSource);
    }

    /**
     * data must be non-null, or the constructor throws IllegalArgumentException.
     */
    public static ActionToChooseFragment toChooseFragment(ChoiceData data) {
        return new ActionToChooseFragment(data);
    }

    /**
     * Builds nothing locally and returns whatever the shared message bottom sheet directions
     * produce for the given data, so the argument checks and action id for this route live in that
     * class.
     */
    public static NavDirections toMessageBottomSheet(com.evdavel.dalratia.domain.models.info.InfoData data) {
        return com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data);
    }

    /**
     * Action toward the plate type sheet, carrying five arguments: title, resultKey,
     * selectedGeometry, isTemporaryPlate and geometries.
     */
    public static class ActionToPlateTypeBottomSheet implements NavDirections {
        /**
         * Raw map from argument name to value; it is filled only in the constructor and never
         * changed afterwards, so every getter, getArguments, equals and hashCode see the same
         * values.
         */
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        private ActionToPlateTypeBottomSheet(String title, String resultKey, LicensePlateGeometryType selectedGeometry, boolean isTemporaryPlate, LicensePlateGeometryType[] geometries) {
            // Checks run in parameter order (title, then resultKey, then geometries), so when
            // several are null the exception names the first one; a throw abandons the partly
            // filled map together with the unfinished object.
            this.arguments = new HashMap();
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("title", title);
                if (resultKey == null) {
                    throw new IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("resultKey", resultKey);
                    // selectedGeometry is stored without a check, so null is allowed and is later
                    // written to the Bundle as a null parcelable.
                    this.arguments.put("selectedGeometry", selectedGeometry);
                    // The primitive is boxed to Boolean here, so the later unboxing casts in
                    // getArguments, isTemporaryPlate and equals never meet null.
                    this.arguments.put("isTemporaryPlate", isTemporaryPlate);
                    if (geometries == null) {
                        throw new IllegalArgumentException("Argument \"geometries\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("geometries", geometries);
                    }
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Builds a fresh Bundle on each call, using the same key names as the map; the
            // receiving destination has to read the values back under these names and types.
            Bundle result = new Bundle();
            // The constructor always puts every key, so for instances made by the factory these
            // containsKey guards always pass.
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                result.putString("title", title);
            }

            if (this.arguments.containsKey("resultKey")) {
                String resultKey = (String) this.arguments.get("resultKey");
                result.putString("resultKey", resultKey);
            }

            if (this.arguments.containsKey("selectedGeometry")) {
                LicensePlateGeometryType selectedGeometry = (LicensePlateGeometryType) this.arguments.get("selectedGeometry");
                // geometries is passed below as a Parcelable array, which compiles only if
                // LicensePlateGeometryType implements Parcelable, so this check is true and the
                // serializable branch is not reached for this type.
                if (Parcelable.class.isAssignableFrom(LicensePlateGeometryType.class) || selectedGeometry == null) {
                    result.putParcelable("selectedGeometry", (Parcelable) Parcelable.class.cast(selectedGeometry));
                } else {
                    if (!Serializable.class.isAssignableFrom(LicensePlateGeometryType.class)) {
                        throw new UnsupportedOperationException(LicensePlateGeometryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("selectedGeometry", (Serializable) Serializable.class.cast(selectedGeometry));
                }
            }

            if (this.arguments.containsKey("isTemporaryPlate")) {
                // Unboxing is sound because the constructor stored a boxed primitive under this
                // key.
                boolean isTemporaryPlate = (Boolean) this.arguments.get("isTemporaryPlate");
                result.putBoolean("isTemporaryPlate", isTemporaryPlate);
            }

            if (this.arguments.containsKey("geometries")) {
                LicensePlateGeometryType[] geometries = (LicensePlateGeometryType[]) this.arguments.get("geometries");
                result.putParcelableArray("geometries", geometries);
            }

            return result;
        }

        @Override
        public int getActionId() {
            // Constant id shared by every instance of this action; the navigation framework uses
            // it to choose the route, and equals and hashCode include it.
            return 2131361916;
        }

        public String getTitle() {
            // Never null, because the constructor rejects a null title and the map is not modified
            // later.
            return (String) this.arguments.get("title");
        }

        public String getResultKey() {
            // Never null for the same reason as the title.
            return (String) this.arguments.get("resultKey");
        }

        public LicensePlateGeometryType getSelectedGeometry() {
            // May return null, since the constructor accepts a null selection.
            return (LicensePlateGeometryType) this.arguments.get("selectedGeometry");
        }

        public boolean isTemporaryPlate() {
            // Unboxes the stored Boolean; this would throw NullPointerException only if the key
            // were missing, and the constructor rules that out.
            return (Boolean) this.arguments.get("isTemporaryPlate");
        }

        public LicensePlateGeometryType[] getGeometries() {
            // Never null, because the constructor throws on a null array.
            return (LicensePlateGeometryType[]) this.arguments.get("geometries");
        }

        @Override
        public boolean equals(Object object) {
            // Identity short-circuit first, then an exact class match through getClass, so an
            // instance never equals one of the sibling action types even when their arguments
            // match.
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToPlateTypeBottomSheet that = (ActionToPlateTypeBottomSheet) object;
                // For each argument, both maps must agree on whether the key is present, and the
                // values must then both be null or be accepted by the left value's equals; the
                // first mismatch returns false.
                if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                    return false;
                } else if (this.getTitle() != null) {
                    if (!this.getTitle().equals(that.getTitle())) {
                        return false;
                    }
                } else if (that.getTitle() != null) {
                    return false;
                }

                if (this.arguments.containsKey("resultKey") != that.arguments.containsKey("resultKey")) {
                    return false;
                } else if (this.getResultKey() != null) {
                    if (!this.getResultKey().equals(that.getResultKey())) {
                        return false;
                    }
                } else if (that.getResultKey() != null) {
                    return false;
                }

                if (this.arguments.containsKey("selectedGeometry") != that.arguments.containsKey("selectedGeometry")) {
                    return false;
                } else if (this.getSelectedGeometry() != null) {
                    if (!this.getSelectedGeometry().equals(that.getSelectedGeometry())) {
                        return false;
                    }
                } else if (that.getSelectedGeometry() != null) {
                    return false;
                }

                if (this.arguments.containsKey("isTemporaryPlate") != that.arguments.containsKey("isTemporaryPlate")) {
                    return false;
                } else if (this.isTemporaryPlate() != that.isTemporaryPlate()) {
                    return false;
                } else if (this.arguments.containsKey("geometries") != that.arguments.containsKey("geometries")) {
                    return false;
                } else {
                    if (this.getGeometries() != null) {
                        if (!this.getGeometries().equals(that.getGeometries())) {
                            return false;
                        }
                    } else if (that.getGeometries() != null) {
                        return false;
                    }

                    // Reached only after all five arguments match; two instances of this class
                    // always return the same constant id, so this line yields true.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Folds the arguments in declaration order and then the id, multiplying by 31 at each
            // step; for example, a title with hash 5 gives 31*1+5 = 36 before the next step
            // multiplies by 31. Int arithmetic wraps on overflow, which does not matter for a
            // hash.
            int result = 1;
            result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
            result = 31 * result + (this.getResultKey() != null ? this.getResultKey().hashCode() : 0);
            result = 31 * result + (this.getSelectedGeometry() != null ? this.getSelectedGeometry().hashCode() : 0);
            // true contributes 1 and false contributes 0 at this step.
            result = 31 * result + (this.isTemporaryPlate() ? 1 : 0);
            // Arrays.hashCode folds the element hashes in order and returns 0 for a null array.
            result = 31 * result + Arrays.hashCode(this.getGeometries());
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Each value is joined through its own toString, and null values print as "null".
            return "ActionPaymentLicensePlateFormFragmentToPlateTypeBottomSheet(actionId=" + this.getActionId() + "){title=" + this.getTitle() + ", resultKey=" + this.getResultKey() + ", selectedGeometry=" + this.getSelectedGeometry() + ", isTemporaryPlate=" + this.isTemporaryPlate() + ", geometries=" + this.getGeometries() + "}";
        }
    }

    /**
     * Action carrying the filled payment form to the personal data destination reached through
     * this factory.
     */
    public static class ActionToPaymentPersonalDataOtherFragment implements NavDirections {
        /**
         * Holds one entry, written once by the constructor.
         */
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        private ActionToPaymentPersonalDataOtherFragment(PaymentFormData paymentFormData) {
            this.arguments = new HashMap();
            // The single required argument; rejecting null here means getPaymentFormData never
            // returns null for a factory-built instance.
            if (paymentFormData == null) {
                throw new IllegalArgumentException("Argument \"paymentFormData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("paymentFormData", paymentFormData);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("paymentFormData")) {
                PaymentFormData paymentFormData = (PaymentFormData) this.arguments.get("paymentFormData");
                // Stores the form data as a parcelable when its class implements Parcelable and
                // otherwise as serializable; a type that is neither throws
                // UnsupportedOperationException when navigation reads the arguments, not at
                // construction. The null case also goes to putParcelable, although the constructor
                // never lets a null through.
                if (Parcelable.class.isAssignableFrom(PaymentFormData.class) || paymentFormData == null) {
                    result.putParcelable("paymentFormData", (Parcelable) Parcelable.class.cast(paymentFormData));
                } else {
                    if (!Serializable.class.isAssignableFrom(PaymentFormData.class)) {
                        throw new UnsupportedOperationException(PaymentFormData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("paymentFormData", (Serializable) Serializable.class.cast(paymentFormData));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            // Constant id for this route, shared by every instance and included in equals and
            // hashCode.
            return 2131361914;
        }

        public PaymentFormData getPaymentFormData() {
            // Returns the object stored by the constructor, never null.
            return (PaymentFormData) this.arguments.get("paymentFormData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToPaymentPersonalDataOtherFragment that = (ActionToPaymentPersonalDataOtherFragment) object;
                // Key presence always matches for factory-built instances, so in practice the
                // result depends on the form data's equals and then on the id.
                if (this.arguments.containsKey("paymentFormData") != that.arguments.containsKey("paymentFormData")) {
                    return false;
                } else {
                    if (this.getPaymentFormData() != null) {
                        if (!this.getPaymentFormData().equals(that.getPaymentFormData())) {
                            return false;
                        }
                    } else if (that.getPaymentFormData() != null) {
                        return false;
                    }

                    // Same class means the same constant id, so this comparison is true once the
                    // form data matched.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: a form data hash of 7 gives 31*1+7 = 38, then 31*38 = 1178 plus the
            // action id, wrapping if the sum overflows int.
            result = 31 * result + (this.getPaymentFormData() != null ? this.getPaymentFormData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label and the single argument are joined through the argument's toString.
            return "ActionPaymentLicensePlateFormFragmentToPaymentPersonalDataOtherFragment(actionId=" + this.getActionId() + "){paymentFormData=" + this.getPaymentFormData() + "}";
        }
    }

    /**
     * Same argument shape and checks as the previous action; only the action id and the toString
     * label differ.
     */
    public static class ActionToPaymentPersonalDataSelfFragment implements NavDirections {
        /**
         * One-entry map written only by the constructor.
         */
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        private ActionToPaymentPersonalDataSelfFragment(PaymentFormData paymentFormData) {
            this.arguments = new HashMap();
            // A null form data throws before the map receives any entry, so no instance exists
            // without this argument.
            if (paymentFormData == null) {
                throw new IllegalArgumentException("Argument \"paymentFormData\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("paymentFormData", paymentFormData);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("paymentFormData")) {
                PaymentFormData paymentFormData = (PaymentFormData) this.arguments.get("paymentFormData");
                // The parcelable branch is taken when PaymentFormData implements Parcelable;
                // otherwise Serializable is tried, and if the type is neither,
                // UnsupportedOperationException is thrown each time getArguments runs.
                if (Parcelable.class.isAssignableFrom(PaymentFormData.class) || paymentFormData == null) {
                    result.putParcelable("paymentFormData", (Parcelable) Parcelable.class.cast(paymentFormData));
                } else {
                    if (!Serializable.class.isAssignableFrom(PaymentFormData.class)) {
                        throw new UnsupportedOperationException(PaymentFormData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("paymentFormData", (Serializable) Serializable.class.cast(paymentFormData));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            // Constant id that separates this route from the other personal data action, which
            // carries the same argument.
            return 2131361915;
        }

        public PaymentFormData getPaymentFormData() {
            return (PaymentFormData) this.arguments.get("paymentFormData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToPaymentPersonalDataSelfFragment that = (ActionToPaymentPersonalDataSelfFragment) object;
                // Because equals first requires the exact same class, this action never equals the
                // other personal data action even with the same form data.
                if (this.arguments.containsKey("paymentFormData") != that.arguments.containsKey("paymentFormData")) {
                    return false;
                } else {
                    if (this.getPaymentFormData() != null) {
                        if (!this.getPaymentFormData().equals(that.getPaymentFormData())) {
                            return false;
                        }
                    } else if (that.getPaymentFormData() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same hashing scheme as the sibling action; because the ids differ, equal form data
            // usually yields different hashes for the two actions.
            result = 31 * result + (this.getPaymentFormData() != null ? this.getPaymentFormData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPaymentLicensePlateFormFragmentToPaymentPersonalDataSelfFragment(actionId=" + this.getActionId() + "){paymentFormData=" + this.getPaymentFormData() + "}";
        }
    }

    /**
     * Action toward the payment summary flow, carrying an authentication flag and up to four
     * optional summary objects.
     */
    public static class ActionToNavPaymentBriefFlow implements NavDirections {
        /**
         * Five entries, all written once by the constructor, whatever their values.
         */
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        private ActionToNavPaymentBriefFlow(boolean isAuthenticated, PaymentSummaryData data, TaxPaymentSummaryData taxData, FinePaymentSummaryData fineData, PaymentSummarySource paymentSource) {
            this.arguments = new HashMap();
            // All five keys are put every time, nulls included, so containsKey in getArguments and
            // equals is always true and null values still reach the Bundle.
            this.arguments.put("isAuthenticated", isAuthenticated);
            this.arguments.put("data", data);
            this.arguments.put("taxData", taxData);
            this.arguments.put("fineData", fineData);
            this.arguments.put("paymentSource", paymentSource);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("isAuthenticated")) {
                // The flag goes in as a plain boolean; each object argument below goes through the
                // parcelable-or-serializable choice.
                boolean isAuthenticated = (Boolean) this.arguments.get("isAuthenticated");
                result.putBoolean("isAuthenticated", isAuthenticated);
            }

            if (this.arguments.containsKey("data")) {
                PaymentSummaryData data = (PaymentSummaryData) this.arguments.get("data");
                // A null value takes the parcelable branch whatever its type, so a null summary is
                // stored as a null parcelable under "data".
                if (Parcelable.class.isAssignableFrom(PaymentSummaryData.class) || data == null) {
                    result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(PaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(PaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            if (this.arguments.containsKey("taxData")) {
                TaxPaymentSummaryData taxData = (TaxPaymentSummaryData) this.arguments.get("taxData");
                // Same rule as "data": Parcelable types and nulls are stored as parcelables,
                // Serializable types as serializables, and any other type throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(TaxPaymentSummaryData.class) || taxData == null) {
                    result.putParcelable("taxData", (Parcelable) Parcelable.class.cast(taxData));
                } else {
                    if (!Serializable.class.isAssignableFrom(TaxPaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(TaxPaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("taxData", (Serializable) Serializable.class.cast(taxData));
                }
            }

            if (this.arguments.containsKey("fineData")) {
                FinePaymentSummaryData fineData = (FinePaymentSummaryData) this.arguments.get("fineData");
                // The fine summary follows the same three-way choice, under its own key.
                if (Parcelable.class.isAssignableFrom(FinePaymentSummaryData.class) || fineData == null) {
                    result.putParcelable("fineData", (Parcelable) Parcelable.class.cast(fineData));
                } else {
                    if (!Serializable.class.isAssignableFrom(FinePaymentSummaryData.class)) {
                        throw new UnsupportedOperationException(FinePaymentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("fineData", (Serializable) Serializable.class.cast(fineData));
                }
            }

            if (this.arguments.containsKey("paymentSource")) {
                PaymentSummarySource paymentSource = (PaymentSummarySource) this.arguments.get("paymentSource");
                // A PaymentSummarySource that is an enum but not Parcelable would take the
                // serializable branch, since every Java enum is Serializable.
                if (Parcelable.class.isAssignableFrom(PaymentSummarySource.class) || paymentSource == null) {
                    result.putParcelable("paymentSource", (Parcelable) Parcelable.class.cast(paymentSource));
                } else {
                    if (!Serializable.class.isAssignableFrom(PaymentSummarySource.class)) {
                        throw new UnsupportedOperationException(PaymentSummarySource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("paymentSource", (Serializable) Serializable.class.cast(paymentSource));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            // Constant id for the summary flow route, the same for every instance.
            return 2131361913;
        }

        public boolean isAuthenticated() {
            // Unboxing is sound because the constructor boxed a primitive under this key.
            return (Boolean) this.arguments.get("isAuthenticated");
        }

        public PaymentSummaryData getData() {
            // May return null, like each of the other summary getters, since the constructor
            // stores arguments unchecked.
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
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToNavPaymentBriefFlow that = (ActionToNavPaymentBriefFlow) object;
                // Compares the arguments in order (isAuthenticated, data, taxData, fineData,
                // paymentSource); each object argument passes when both values are null or the
                // left value's equals accepts the right one.
                if (this.arguments.containsKey("isAuthenticated") != that.arguments.containsKey("isAuthenticated")) {
                    return false;
                } else if (this.isAuthenticated() != that.isAuthenticated()) {
                    return false;
                } else if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else {
                    if (this.getData() != null) {
                        if (!this.getData().equals(that.getData())) {
                            return false;
                        }
                    } else if (that.getData() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("taxData") != that.arguments.containsKey("taxData")) {
                        return false;
                    } else {
                        if (this.getTaxData() != null) {
                            if (!this.getTaxData().equals(that.getTaxData())) {
                                return false;
                            }
                        } else if (that.getTaxData() != null) {
                            return false;
                        }

                        if (this.arguments.containsKey("fineData") != that.arguments.containsKey("fineData")) {
                            return false;
                        } else {
                            if (this.getFineData() != null) {
                                if (!this.getFineData().equals(that.getFineData())) {
                                    return false;
                                }
                            } else if (that.getFineData() != null) {
                                return false;
                            }

                            if (this.arguments.containsKey("paymentSource") != that.arguments.containsKey("paymentSource")) {
                                return false;
                            } else {
                                if (this.getPaymentSource() != null) {
                                    if (!this.getPaymentSource().equals(that.getPaymentSource())) {
                                        return false;
                                    }
                                } else if (that.getPaymentSource() != null) {
                                    return false;
                                }

                                // Only reached when all five arguments match; the constant id
                                // makes this true.
                                return this.getActionId() == that.getActionId();
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: with isAuthenticated true and every object null, the steps give 31+1
            // = 32, then 992, 30752, 953312 and 29552672; the final step gives 916132832 plus the
            // action id, which overflows and wraps to a negative int.
            result = 31 * result + (this.isAuthenticated() ? 1 : 0);
            result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
            result = 31 * result + (this.getTaxData() != null ? this.getTaxData().hashCode() : 0);
            result = 31 * result + (this.getFineData() != null ? this.getFineData().hashCode() : 0);
            result = 31 * result + (this.getPaymentSource() != null ? this.getPaymentSource().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Null summaries print as "null", so a printed action shows which optional arguments
            // were supplied.
            return "ActionPaymentLicensePlateFormFragmentToNavPaymentBriefFlow(actionId=" + this.getActionId() + "){isAuthenticated=" + this.isAuthenticated() + ", data=" + this.getData() + ", taxData=" + this.getTaxData() + ", fineData=" + this.getFineData() + ", paymentSource=" + this.getPaymentSource() + "}";
        }
    }

    /**
     * Action toward the choose destination, carrying the ChoiceData that describes the choice.
     */
    public static class ActionToChooseFragment implements NavDirections {
        /**
         * One-entry map written only by the constructor.
         */
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        private ActionToChooseFragment(ChoiceData data) {
            this.arguments = new HashMap();
            // Rejecting null here means getData never returns null and getArguments never writes a
            // null choice.
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("data", data);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("data")) {
                ChoiceData data = (ChoiceData) this.arguments.get("data");
                // Stores the choice as a parcelable if ChoiceData implements Parcelable, otherwise
                // as serializable, and throws UnsupportedOperationException if the type is
                // neither.
                if (Parcelable.class.isAssignableFrom(ChoiceData.class) || data == null) {
                    result.putParcelable("data", (Parcelable) Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(ChoiceData.class)) {
                        throw new UnsupportedOperationException(ChoiceData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("data", (Serializable) Serializable.class.cast(data));
                }
            }

            return result;
        }

        @Override
        public int getActionId() {
            // Constant id for this route, shared by every instance and included in equals and
            // hashCode.
            return 2131361912;
        }

        public ChoiceData getData() {
            return (ChoiceData) this.arguments.get("data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionToChooseFragment that = (ActionToChooseFragment) object;
                // The key is always present for factory-built instances, so the result rests on
                // ChoiceData's equals.
                if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                } else {
                    if (this.getData() != null) {
                        if (!this.getData().equals(that.getData())) {
                            return false;
                        }
                    } else if (that.getData() != null) {
                        return false;
                    }

                    // True whenever the data matched, since both ids are the same constant.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example: a data hash of 2 gives 31*1+2 = 33, then 31*33 = 1023 plus the
            // action id, wrapping on int overflow.
            result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label and the single argument are joined through ChoiceData's own toString.
            return "ActionPaymentLicensePlateFormFragmentToChooseFragment(actionId=" + this.getActionId() + "){data=" + this.getData() + "}";
        }
    }
}
