/*
 * Injection entry point; PaymentsHistoryBaseFragment casts its component to this and calls it
 * once.
 */
package app.payments2;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryFragment;

public interface PaymentsHistoryInjector {
    void injectFragment(PaymentsHistoryFragment paymentsHistoryFragment);
}
