/*
 * Builds the payment form view model by passing every argument straight to its constructor, with
 * no checks or transformation of its own.
 */
package app.payments.form;

import app.choice2.IntKeyChoiceMapper;
import app.choice2.KeyChoiceMapper;
import app.choice2.OptionChoiceMapper;
import app.di.internal.DaggerProvider;
import app.dalratia.reference.PaymentRepository;
import app.repository.AppSessionState;
import app.repository.PaymentApi;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.util.Locale;

public abstract class PaymentFormFactory implements DaggerProvider {

    /**
     * Takes the application, repository, three choice mappers, locale, saved state, session state
     * and payment API, and returns a new instance on every call, so no view model is shared
     * between callers.
     */
    public static com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel createPaymentForm(Application application,
                                                         PaymentRepository repository,
                                                         IntKeyChoiceMapper intKeyChoiceMapper,
                                                         OptionChoiceMapper optionChoiceMapper,
                                                         KeyChoiceMapper keyChoiceMapper,
                                                         Locale locale,
                                                         SavedStateHandle handle,
                                                         AppSessionState appSessionState,
                                                         PaymentApi paymentApi) {
        // Arguments go through in the declared order, so any change to the view model
        // constructor's parameter list has to be mirrored here position for position.
        return new com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel(
                application,
                repository,
                intKeyChoiceMapper,
                optionChoiceMapper,
                keyChoiceMapper,
                locale,
                handle,
                appSessionState,
                paymentApi);
    }
}
