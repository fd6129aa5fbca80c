/*
 * Injection entry point that HiltFragmentBase reaches by casting its generated component to this
 * interface.
 */
package app.payment.ui;

import com.evdavel.dalratia.ui.dashboard.payments.other.OtherPaymentFormFragment;

public interface PaymentFormInjector {
    void injectPaymentForm(OtherPaymentFormFragment optionStepPaymentFormFragment);
}
