/*
 * Hosts the other-payments form, which has an amount field and a spinner choosing what the payment
 * is for, backed by TaxPaymentViewModel. onViewCreated sets up the views first and then passes the
 * navigation arguments to the view model. Each overridden show method navigates to one
 * destination, carrying the data it receives. One-shot UI events arrive in handleUiEvent: a terms
 * toggle scrolls the form to its end, a saved template opens an info sheet, and any other event
 * goes to the base class.
 */
package com.evdavel.dalratia.ui.dashboard.payments.other

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import app.databinding.PaymentFormBinding3 as PaymentFormBinding
import app.response.OneShotValue
import app.input.HintSpinnerAdapter
import app.input.InputFilters
import app.input.attachAmountInput
import app.payment.ui.HiltFragmentBase
import app.payment.ui.OtherPaymentFormArgs
import app.payment.ui.PickerType
import app.payment.ui.TaxPaymentViewModel

class OtherPaymentFormFragment : HiltFragmentBase<TaxPaymentViewModel, PaymentFormBinding>() {
    @LayoutRes
    override val layoutId = R.layout.fragment_other_payments_form

    override val viewModel by viewModels<TaxPaymentViewModel>()
    private val navArgs: OtherPaymentFormArgs by navArgs()

    /**
     * Waits for the next global layout, when the content height is known, then scrolls to the
     * bottom of the first child and removes the listener so the scroll runs once.
     */
    private fun scrollToBottom() {
        val scrollView = binding.scrollView
        scrollView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).height)
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    private fun setupViews() {
        with(binding) {
            // City filters are set before the amount input is attached, and the field is cleared
            // so it starts empty each time the view is created.
            editText.filters = InputFilters.getCityFilters()
            editText.attachAmountInput()
            editText.setText("")
            // Spinner setup is skipped entirely when the fragment has no context.
            context?.let {
                val options = resources.getStringArray(R.array.payment_for_options).toList()
                val spinnerArrayAdapter = HintSpinnerAdapter(it, android.R.layout.simple_spinner_item, options)
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = spinnerArrayAdapter
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // pos is the index into the payment_for_options list and is passed to the view
                    // model unchanged.
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        pos: Int,
                        id: Long,
                    ) {
                        // Spinner also reports its initial selection once laid out, so this runs
                        // without user input.
                        viewModel.selectUserType(pos)
                    }

                    // Nothing is sent to the view model when the selection clears.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
        }
    }

    /**
     * Builds a warning info sheet that names the other-payments title in its subtitle and uses
     * key_payment_template_error as its result key.
     */
    private fun showTemplateError() = showInfo(
        InfoData(
            iconDrawable = R.drawable.ic_warning_illustration,
            title = getString(R.string.payment_confirmed_title),
            subtitle = getString(
                R.string.message_template_created,
                getString(R.string.title_other_payments),
            ),
            positiveButtonText = getString(R.string.action_ok),
            resultKey = "key_payment_template_error",
        ),
    )

    /**
     * Every info message opens the message bottom sheet, including the one from showTemplateError.
     */
    override fun showInfo(infoData: InfoData) {
        navigate(OtherPaymentFormFragmentDirections.actionToMessageBottomSheet(
            infoData,
        ))
    }

    /**
     * The chooser's title and search hint come from the picker type, and the picker's key becomes
     * the result key, so the chosen item can be matched to the picker that asked for it.
     */
    override fun showPickerOptions(paymentPicker: PickerType, choices: List<Choice>) {
        navigate(OtherPaymentFormFragmentDirections.actionPaymentFormFragmentToChooseFragment(
            ChoiceData(
                title = paymentPicker.getTitle(context),
                searchHint = paymentPicker.getSearchHint(context),
                items = choices,
                resultKey = paymentPicker.key,
            ),
        ))
    }

    override fun showPaymentForm(paymentFormData: PaymentFormData) {
        navigate(OtherPaymentFormFragmentDirections.toPaymentPersonalData(
            paymentFormData,
        ))
    }

    /**
     * The first argument is true only for an Authenticated user. The second and fourth slots stay
     * null, and the payment source is taken from the summary.
     */
    override fun showTaxSummary(taxPaymentSummaryData: TaxPaymentSummaryData) {
        navigate(
            OtherPaymentFormFragmentDirections.toBriefFlow(
                taxPaymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
                null,
                taxPaymentSummaryData,
                null,
                taxPaymentSummaryData.paymentSource,
            ),
        )
    }

    /**
     * Sends the same form data as showPaymentForm, but to the self variant of the personal data
     * destination.
     */
    override fun showPaymentConfirmation(paymentFormData: PaymentFormData) {
        navigate(OtherPaymentFormFragmentDirections.toPaymentPersonalDataSelf(
            paymentFormData,
        ))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // The views are set up before the view model receives its arguments.
        viewModel.setArgs(navArgs)
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        when (event) {
            is TaxPaymentViewModel.ToggleTermsEvent -> {
                // The scroll waits for the next layout, so the content height it scrolls to is
                // measured after the terms toggle.
                scrollToBottom()
            }
            is TaxPaymentViewModel.PaymentTemplateSavedEvent -> showTemplateError()
            else -> super.handleUiEvent(event)
        }
    }
}
