package app.payments2;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;

import ui.rows.DownloadNotifier;

public abstract class PaymentsHistoryFragmentInjector {
    /**
     * Sets fileNotifier directly; must run before the fragment reads the field.
     */
    public static void injectViewModelFactory(PaymentsHistoryFragment paymentsHistoryFragment, DownloadNotifier fileNotifier) {
        paymentsHistoryFragment.fileNotifier = fileNotifier;
    }
}
