/*
 * A static factory that forwards its eleven arguments, unchanged and in the same order, to the
 * TaxPaymentViewModel constructor. The class is abstract and holds no state, so it is used only
 * through this static method.
 */
package app.payment.ui;

import android.app.Application;

import java.util.Locale;

import app.choice2.DebtChoiceMapper;
import app.choice2.IntKeyChoiceMapper;
import app.choice2.ItemChoiceMapper;
import app.choice2.OptionChoiceMapper;
import app.choice2.PaymentTemplateChoiceMapper;
import app.di.internal.DaggerProvider;
import app.dalratia.reference.PaymentRepository;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TemplateApi;

/** Creates the payment form view model from its dependencies. */
public abstract class ComponentProvider implements DaggerProvider {

    public static TaxPaymentViewModel create(Application application, Locale locale, AppSessionState sessionState, PaymentRepository paymentRepository, PaymentApi api, IntKeyChoiceMapper debtMapper, DebtChoiceMapper debtExtraIntMapper, OptionChoiceMapper optionMapper, ItemChoiceMapper itemMapper, PaymentTemplateChoiceMapper templateChoiceMapper, TemplateApi templateApi) {
        // Arguments are positional, so a new view model dependency must be added both to this
        // signature and to this call, in the constructor's order.
        return new TaxPaymentViewModel(application,locale,sessionState,paymentRepository, api,debtMapper,debtExtraIntMapper,optionMapper,itemMapper,templateChoiceMapper, templateApi);
    }

}
