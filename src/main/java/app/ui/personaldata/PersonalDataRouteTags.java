/*
 * Holds a public, non-final static string that names a ViewModel class.
 */
package app.ui.personaldata;

public abstract class PersonalDataRouteTags {

    public static String ROUTE_TAG = "app.ui.personaldata.PaymentViewModel";

}
