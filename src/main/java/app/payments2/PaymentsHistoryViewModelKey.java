package app.payments2;

// Class name of the payments history view model, used as a lookup key.
public abstract class PaymentsHistoryViewModelKey {
    /**
     * Same value as PaymentsHistoryViewModelRef; not final, so it can be reassigned.
     */
    public static String viewModelClassName = "com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel";
}
