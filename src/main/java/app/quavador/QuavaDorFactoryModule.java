/*
 * Builds a PaymentQuavaDorViewModel from its seven dependencies, passing each straight to the
 * constructor in the same order. No state is kept, so each call returns a new instance, and the
 * method is static, so callers need no instance of this abstract class.
 */
package app.quavador;

import app.choice2.AccountChoiceMapper;
import app.choice2.ServiceChoiceMapper;
import app.di.internal.DaggerProvider;
import app.dalratia.reference.PaymentRepository;
import app.repository.AppSessionState;
import app.repository.PaymentApi;

import android.app.Application;

import java.util.Locale;

public abstract class QuavaDorFactoryModule implements DaggerProvider {

    public static PaymentQuavaDorViewModel provideFactory(
            ServiceChoiceMapper serviceChoiceMapper,
            Application application,
            PaymentRepository paymentRepository,
            AccountChoiceMapper accountChoiceMapper,
            Locale locale,
            AppSessionState paymentRepository2,
            PaymentApi paymentApi) {
        return new PaymentQuavaDorViewModel(
                serviceChoiceMapper,
                application,
                paymentRepository,
                accountChoiceMapper,
                locale,
                paymentRepository2,
                paymentApi);
    }
}
