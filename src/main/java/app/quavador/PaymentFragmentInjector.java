/*
 * Lets a component inject dependencies into PaymentQuavaDorFormFragment instances.
 */
package app.quavador;

import com.evdavel.dalratia.ui.dashboard.payments.auto_tax.PaymentQuavaDorFormFragment;

public interface PaymentFragmentInjector {

    void inject(PaymentQuavaDorFormFragment fragment);
}
