/*
 * Base screen for tax payment flows that turns one-shot view model events into screens that
 * subclasses supply: confirmation, form, picker options, summary, or an info sheet after a reset.
 * Once the view is created, it observes the view model's error stream and shows each unhandled
 * message in an info sheet with retry and cancel buttons. It also registers a fragment result
 * listener for every PickerType key and for the error sheet key. Picker results carry the chosen
 * Choice back to the view model. The error sheet's buttons map to loadInitialData for retry and
 * refresh for cancel.
 */
package app.payment.viewmodel

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.camera.CameraFragment
import app.input.navigateByDirection
import com.evdavel.dalratia.R
import app.payment.ui.PickerType
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.viewmodel.ErrorViewModel
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData

abstract class TaxPaymentBaseFragment<VM : TaxPaymentViewModel, BINDING : ViewDataBinding> :
  CameraFragment<VM, BINDING>() {
  override val layoutId: Int = R.layout.tax_payment_fragment

  abstract fun showInfo(infoData: InfoData)

  abstract fun showPickerOptions(
    picker: PickerType,
    choices: List<Choice>
  )

  abstract fun showPaymentForm(paymentFormData: PaymentFormData)

  abstract fun showTaxSummary(summary: TaxPaymentSummaryData)

  abstract fun showPaymentConfirmation(paymentFormData: PaymentFormData)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are attached only after the base class has set up the view, since they use the
    // view lifecycle owner.
    setupObservers()
  }

  override fun handleUiEvent(event: OneShotValue<*>) {
    // The base class sees every event first; events of other types pass through the when
    // untouched.
    super.handleUiEvent(event)
    when (event) {
      is TaxPaymentViewModel.PaymentFormSubmitted -> {
        showPaymentConfirmation(event.paymentFormData)
      }

      is TaxPaymentViewModel.PaymentFormReady -> {
        showPaymentForm(event.paymentFormData)
      }

      is TaxPaymentViewModel.PaymentChoicesLoaded -> {
        showPickerOptions(event.paymentPicker, event.choices)
      }

      is TaxPaymentViewModel.SummaryReady -> {
        showTaxSummary(event.taxPaymentSummaryData)
      }

      is TaxPaymentViewModel.ResetEvent -> {
        // The reset notice uses a PickerType key as its result key, so its button result arrives
        // through the listener registered for FINE_NOTICE_DATE_INFO_RESULT and goes through
        // handlePickerResult.
        showInfo(
            InfoData(
              title = getString(R.string.payment_module),
              subtitle = getString(R.string.status_failed_message),
              positiveButtonText = getString(R.string.ok_btn_tpl),
              iconDrawable = R.drawable.ic_payment_form_reset,
              resultKey = PickerType.FINE_NOTICE_DATE_INFO_RESULT.key
            )
        )
      }
    }
  }

  /**
   * Requires the view model to also be an ErrorViewModel and each error to be a String; otherwise
   * the casts throw ClassCastException.
   */
  private fun setupObservers() {
    (viewModel as ErrorViewModel).errors
      .observe(
          getViewLifecycleOwner(),
          UnhandledEventObserver { error ->
        buildErrorInfo(error as String) }
      )
    registerResultListeners()
  }

  private fun registerResultListeners() {
    // One listener per picker key; each closure captures its own picker, so every result is passed
    // on with the picker it belongs to.
    for (picker in PickerType.entries) {
      setFragmentResultListener(picker.key) { key, bundle ->
        handlePickerResult(picker, key, bundle)
      }
    }
    // This key must match the resultKey set in buildErrorInfo, or the retry and cancel buttons
    // would reach no handler.
    setFragmentResultListener("error_request") { key, bundle ->
      handleMessageSheetResult(key, bundle)
    }
  }

  private fun handlePickerResult(picker: PickerType, requestKey: String, bundle: Bundle) {
    // The choice is null when the bundle holds no parcel under this key, and it is passed on
    // unchanged.
    val choice = bundle.getParcelable<Choice>("choice_result")
    viewModel.onPaymentChoiceSelected(picker,choice)
  }

  private fun handleMessageSheetResult(requestKey: String, bundle: Bundle) {
    val clickedButtonKey = bundle.getString("message_bottom_sheet_button_clicked")
    // A missing or unknown button key falls through and does nothing.
    when (clickedButtonKey) {
      "positive_button_click" ->{
        viewModel.loadInitialData()
      } // Retry
      "negative_button_click" ->{
        viewModel.refresh()
      } // Cancel
    }
  }

  private fun buildErrorInfo(message: String) {
    showInfo(
        InfoData(
            title = getString(R.string.error),
            subtitle = message,
            positiveButtonText = getString(R.string.retry),
            negativeButtonText = getString(R.string.button_cancel_btn_tpl),
            iconDrawable = R.drawable.ic_error_dialog,
            resultKey = "error_request"
        )
    )
  }

  /**
   * Routes through the shared navigateByDirection extension on this fragment's NavController.
   */
  protected fun navigate(direction: NavDirections) {
    findNavController().navigateByDirection(direction)
  }
}
