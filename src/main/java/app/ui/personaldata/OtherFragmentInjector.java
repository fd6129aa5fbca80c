/*
 * Interface that BasePaymentOtherFragment casts the generated component to, so it can inject a
 * PaymentPersonalDataOtherFragment.
 */
package app.ui.personaldata;

import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PaymentPersonalDataOtherFragment;

public interface OtherFragmentInjector {
    void inject(PaymentPersonalDataOtherFragment paymentPersonalDataOtherFragment);
}
