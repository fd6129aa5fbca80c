package app.payments2;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;

import files.FileNotifier;

public abstract class PaymentsHistoryFragmentInjector {
    /**
     * Sets fileNotifier directly; must run before the fragment reads the field.
     */
    public static void injectViewModelFactory(PaymentsHistoryFragment paymentsHistoryFragment, FileNotifier fileNotifier) {
        paymentsHistoryFragment.fileNotifier = fileNotifier;
    }
}
