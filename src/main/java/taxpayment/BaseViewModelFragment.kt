package taxpayment

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentBaseFragment
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.ui.dashboard.payments.passport.PaymentPassportFormFragment
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The passport payment screen's base: the tax-payment screen base under the names the passport form
 * overrides, with its view model from the object graph and its fields set by the fragment component.
 */
abstract class BaseViewModelFragment<VM : app.payment.viewmodel.TaxPaymentViewModel, B : ViewDataBinding> :
    TaxPaymentBaseFragment<VM, B>() {

    abstract fun showPaymentPicker(paymentPicker: PickerType, choices: List<Choice>)

    abstract fun openPaymentBrief(taxPaymentSummaryData: TaxPaymentSummaryData)

    abstract fun openPersonalDataSelf(paymentFormData: PaymentFormData)

    abstract fun openPersonalDataOther(paymentFormData: PaymentFormData)

    override fun showPickerOptions(picker: PickerType, choices: List<Choice>) = showPaymentPicker(picker, choices)

    override fun showTaxSummary(summary: TaxPaymentSummaryData) = openPaymentBrief(summary)

    override fun showPaymentConfirmation(paymentFormData: PaymentFormData) = openPersonalDataSelf(paymentFormData)

    override fun showPaymentForm(paymentFormData: PaymentFormData) = openPersonalDataOther(paymentFormData)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as PaymentPassportFormInjector)
            .inject(this as PaymentPassportFormFragment)
    }
}

/** Implemented by the fragment component; the passport base casts to it and calls inject. */
interface PaymentPassportFormInjector {
    fun inject(fragment: PaymentPassportFormFragment)
}
