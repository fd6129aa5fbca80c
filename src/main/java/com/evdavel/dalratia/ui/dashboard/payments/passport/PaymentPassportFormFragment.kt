/*
 * Hosts the passport payment form on top of a TaxPaymentViewModel and turns its requests into
 * navigation: the option chooser, a message bottom sheet, the payment brief flow, or one of the
 * two personal-data screens. The base class calls the overridden show/open methods, and each one
 * builds a direction and passes it to navigate. The view model is loaded from the navigation
 * arguments once the base view setup has run.
 */
package com.evdavel.dalratia.ui.dashboard.payments.passport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.FormBindingBase
import app.payment.ui.PickerType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.choose.Choice as ChoiceModel
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragmentDirections as PassportPaymentDirections
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import taxpayment.BaseViewModelFragment
import taxpayment.PaymentPassportNavArgs
import taxpayment.TaxPaymentViewModel

class PaymentPassportFormFragment : BaseViewModelFragment<TaxPaymentViewModel, FormBindingBase>() {

    override val layoutId: Int = R.layout.fragment_payment_passport_form
    override val viewModel: TaxPaymentViewModel by viewModels()

    private val navArgs: PaymentPassportNavArgs by navArgs()

    /**
     * Resolves the picker's title and search hint against the current context, then packs them
     * into ChoiceData with the choices and the picker's key.
     */
    override fun showPaymentPicker(paymentPicker: PickerType, choices: List<ChoiceModel>) {
        navigate(
            PassportPaymentDirections.toChooseFragment(
                ChoiceData(
                    paymentPicker.getTitle(context),
                    paymentPicker.getSearchHint(context),
                    choices,
                    paymentPicker.key
                )
            )
        )
    }

    override fun showInfo(infoData: InfoData) {
        navigate(
            PassportPaymentDirections.toMessageBottomSheet(infoData)
        )
    }

    /**
     * The first flag is true only when the user state equals Authenticated; any other state sends
     * false. The tax summary goes in the middle of the three summary slots, the other two are
     * null, and the payment source is copied from the same summary.
     */
    override fun openPaymentBrief(taxPaymentSummaryData: TaxPaymentSummaryData) {
        navigate(
            PassportPaymentDirections.toNavPaymentBriefFlow(
                taxPaymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
                null, taxPaymentSummaryData, null,
                taxPaymentSummaryData.paymentSource
            )
        )
    }

    override fun openPersonalDataSelf(paymentFormData: PaymentFormData) {
        navigate(
            PassportPaymentDirections.toPaymentPersonalDataSelfFragment(paymentFormData)
        )
    }

    override fun openPersonalDataOther(paymentFormData: PaymentFormData) {
        navigate(
            PassportPaymentDirections.toPaymentPersonalDataOtherFragment(paymentFormData)
        )
    }

    /**
     * The view model outlives the view, so when the view is rebuilt (for example on return from
     * the back stack) initFromArgs runs again with the same arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initFromArgs(navArgs)
    }

}
