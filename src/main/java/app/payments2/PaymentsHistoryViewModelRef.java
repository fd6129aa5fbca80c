package app.payments2;

// Class name of the payments history view model, used as a lookup key.
public abstract class PaymentsHistoryViewModelRef {
    /**
     * Holds the same string as PaymentsHistoryViewModelKey; the field is not final.
     */
    public static String viewModelClassName = "com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel";
}
