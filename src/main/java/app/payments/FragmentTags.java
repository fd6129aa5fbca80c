/*
 * Exposes one public, non-final static string holding a fully qualified class name.
 */
package app.payments;

public abstract class FragmentTags {
    public static String PRIMARY_TAG = "com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel";
}
