/*
 * Declares the single call HiltPaymentSummaryFragment uses to inject a PaymentSummaryFragment.
 */
package app.payment;

import com.evdavel.dalratia.ui.dashboard.payments.summary.PaymentSummaryFragment;

public interface PaymentSummaryFragmentInjector {
  public void injectFragment(PaymentSummaryFragment frag);
}
