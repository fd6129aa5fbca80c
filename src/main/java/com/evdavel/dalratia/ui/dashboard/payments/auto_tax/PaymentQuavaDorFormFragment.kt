/*
 * Shows the payment form screen. It fills a spinner from the payment_types string array, sends
 * each selected position to the view model, then starts the view model with this screen's
 * navigation arguments. Each overridden show method turns the data it receives into an action from
 * ActionFactory and passes it to navigate. The spinner is set up before the view model is
 * initialized.
 */
package com.evdavel.dalratia.ui.dashboard.payments.auto_tax

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.quavador.HiltInjectedFragment
import app.quavador.PaymentQuavaDorFormFragmentArgs
import app.quavador.PaymentQuavaDorViewModel
import app.databinding.BaseFormBinding as FragmentPaymentQuavaDorFormBinding
import app.input.HintSpinnerAdapter
import app.payment.ui.PickerType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState

class PaymentQuavaDorFormFragment :
    HiltInjectedFragment<PaymentQuavaDorViewModel, FragmentPaymentQuavaDorFormBinding>() {
    override val layoutId = R.layout.fragment_payment_auto_tax_form

    override val viewModel: PaymentQuavaDorViewModel by viewModels()

    /**
     * Read from the fragment's arguments on first access, which happens in onViewCreated.
     */
    private val navArgs by navArgs<PaymentQuavaDorFormFragmentArgs>()

    private fun populatePaymentSpinner() {
        // With no context attached, this step does nothing, so the spinner gets neither an adapter
        // nor a listener.
        context?.let {
            val values = resources.getStringArray(R.array.payment_types).toMutableList()
            val adapter = HintSpinnerAdapter(it, android.R.layout.simple_spinner_item, values)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.adapter = adapter

            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position is an index into the list built from payment_types; the view
                    // model gets only the index, not the text.
                    viewModel.onPaymentTypeSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    override fun showInfo(infoData: InfoData) {
        val action = ActionFactory.actionToMessage(infoData)
        navigate(action)
    }

    override fun showTaxSummary(taxPaymentSummaryData: TaxPaymentSummaryData) {
        // The first argument is true only when the state is Authenticated; any other state gives
        // false. The second and fourth arguments are always null here.
        val action = ActionFactory.actionToPaymentBrief(
            taxPaymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            null,
            taxPaymentSummaryData,
            null,
            taxPaymentSummaryData.paymentSource
        )
        navigate(action)
    }

    override fun showPickerOptions(paymentPicker: PickerType, choices: List<Choice>) {
        val action = ActionFactory.actionToChoose(
            ChoiceData(
                paymentPicker.getTitle(context),
                paymentPicker.getSearchHint(context),
                choices,
                paymentPicker.key
            )
        )
        navigate(action)
    }

    override fun showPaymentForm(paymentFormData: PaymentFormData) {
        val action = ActionFactory.actionToPaymentOther(paymentFormData)
        navigate(action)
    }

    override fun showPaymentConfirmation(paymentFormData: PaymentFormData) {
        val action = ActionFactory.actionToPaymentSelf(paymentFormData)
        navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populatePaymentSpinner()
        // Runs after the spinner and its listener are in place.
        viewModel.initialize(navArgs)
    }
}
