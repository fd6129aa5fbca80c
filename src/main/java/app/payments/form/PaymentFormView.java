/*
 * Declares the single binding call that PaymentFormFragmentBase invokes on its generated
 * component.
 */
package app.payments.form;

import com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormFragment;

public interface PaymentFormView {
    void bindFragment(PaymentFormFragment page);
}
