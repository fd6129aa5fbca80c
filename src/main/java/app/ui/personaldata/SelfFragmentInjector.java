/*
 * Interface that the generated component is cast to, so it can inject a
 * PaymentPersonalDataSelfFragment.
 */
package app.ui.personaldata;

import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PaymentPersonalDataSelfFragment;

public interface SelfFragmentInjector {
    void inject(PaymentPersonalDataSelfFragment paymentPersonalDataSelfFragment);
}
