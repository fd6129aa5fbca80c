/*
 * Holds the same class-name string as FragmentTags in a separate, non-final static field.
 */
package app.payments;

public abstract class FragmentTagsAlt {
    public static String ALT_TAG = "com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel";
}
