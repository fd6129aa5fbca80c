package app.payments2;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;

import ui.rows.ViewModelFactory;

public abstract class PaymentsHistoryFragmentInjector {
    /**
     * Sets viewModelFactory directly; must run before the fragment reads the field.
     */
    public static void injectViewModelFactory(PaymentsHistoryFragment paymentsHistoryFragment, ViewModelFactory viewModelFactory) {
        paymentsHistoryFragment.viewModelFactory = viewModelFactory;
    }
}
