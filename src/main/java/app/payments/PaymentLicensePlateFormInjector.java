package app.payments;

import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragment;

/**
 * Implemented by the generated component; the Hilt base fragment casts to this and calls inject.
 */
public interface PaymentLicensePlateFormInjector {
    void inject(PaymentLicensePlateFormFragment fragment);
}
