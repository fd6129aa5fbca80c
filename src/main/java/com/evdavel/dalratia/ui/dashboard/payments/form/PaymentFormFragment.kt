/*
 * Runs a payment form screen: it binds an amount field, a report-series field and a user-category
 * spinner to PaymentFormViewModel, then passes the authentication flag and payment source from the
 * navigation arguments to the view model. Questions to the user go out as message bottom sheets
 * that carry a result key, and registerResultListeners listens on those same keys, so each button
 * click returns as a Bundle and becomes one view-model call. One-shot events from the view model
 * reach handleUiEvent, which opens pickers and dialogs or navigates onward, and hands anything
 * else to the base class.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import app.common.CommonDirections
import app.databinding.PaymentFormBinding5 as PaymentFormBinding
import app.input.CutoffDateHolder
import app.input.HintSpinnerAdapter
import app.input.InputFilters
import app.input.attachAmountInput
import app.input.navigateByDirection
import app.input.pickerDayToDate
import app.input.toPickerDay
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel
import app.payments.form.PaymentFormFragmentArgs
import app.payments.form.PaymentFormFragmentBase
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import java.util.Date

/**
 * The view model is scoped to this fragment through viewModels(), and layoutId names the layout
 * the base class inflates into PaymentFormBinding.
 */
class PaymentFormFragment :
    PaymentFormFragmentBase<PaymentFormViewModel, PaymentFormBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_payment_form
    override val viewModel: PaymentFormViewModel by viewModels()
    /**
     * Read in onViewCreated for isAuthenticated and paymentSource, and in setupAmountAndSpinner to
     * detect a chatbot payment.
     */
    private val args: PaymentFormFragmentArgs by navArgs()

    private fun navigateToPaymentBrief(paymentSummaryData: FinePaymentSummaryData) {
        // The boolean is true only for TaxUserAuthenticationState.Authenticated, and the fine
        // summary takes the fourth slot while the third stays null; showTaxSummary fills the same
        // action the other way round.
        val action = PaymentFormDirections.actionPaymentFormFragmentToNavPaymentBriefFlow(
            paymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            null,
            null,
            paymentSummaryData,
            paymentSummaryData.paymentSource
        )
        navigate(action)
    }

    /**
     * The uri is passed on unchanged, so a null from a cancelled pick also reaches the view model.
     */
    override fun onImageSelected(uri: Uri?) {
        viewModel.onImageSelected(uri)
    }

    /**
     * Starts the camera-to-settings chain: postFirstEvent feeds the firstEvents observer, which
     * shows the permissions sheet keyed "navigate_to_settings", whose positive answer reaches
     * onNavigateToSettingsResult.
     */
    override fun onCameraNotFound() {
        viewModel.postFirstEvent()
    }

    override fun showInfo(infoData: InfoData) {
        val action = PaymentFormDirections.actionToMessageBottomSheet(infoData)
        navigate(action)
    }

    /**
     * The picker's key becomes the ChoiceData key, which lets the choose screen's result be
     * matched to this picker.
     */
    override fun showPickerOptions(paymentPicker: PickerType, choices: List<Choice>) {
        val action = PaymentFormDirections.actionPaymentFormFragmentToChooseFragment(
            ChoiceData(
                paymentPicker.getTitle(context, true),
                paymentPicker.getSearchHint(context, true),
                choices,
                paymentPicker.key
            )
        )
        navigate(action)
    }

    override fun showPaymentForm(paymentFormData: PaymentFormData) {
        val action =
            PaymentFormDirections.actionPaymentFormFragmentToPaymentPersonalDataOtherFragment(paymentFormData)
        navigate(action)
    }

    override fun showTaxSummary(taxPaymentSummaryData: TaxPaymentSummaryData) {
        val action = PaymentFormDirections.actionPaymentFormFragmentToNavPaymentBriefFlow(
            taxPaymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            null,
            taxPaymentSummaryData,
            null,
            taxPaymentSummaryData.paymentSource
        )
        navigate(action)
    }

    override fun showPaymentConfirmation(paymentFormData: PaymentFormData) {
        val action =
            PaymentFormDirections.actionPaymentFormFragmentToPaymentPersonalDataSelfFragment(paymentFormData)
        navigate(action)
    }

    /**
     * Inputs, observers and result listeners are all set up before setAuthenticationState, so they
     * are in place before the view model acts on the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAmountAndSpinner()
        setupObservers()
        registerResultListeners()
        viewModel.setAuthenticationState(args.isAuthenticated, args.paymentSource)
    }

    /**
     * Each key here must equal the resultKey of the InfoData that opens the matching sheet, or the
     * click is never delivered.
     */
    private fun registerResultListeners() {
        setFragmentResultListener(PickerType.PHOTO_PICKER.key) { requestKey, bundle ->
            onPhotoPickerResult(
                requestKey,
                bundle
            )
        }
        setFragmentResultListener("navigate_to_settings") { requestKey, bundle ->
            onNavigateToSettingsResult(
                requestKey,
                bundle
            )
        }
        setFragmentResultListener("confirm_payment_key") { requestKey, bundle ->
            onConfirmPaymentResult(
                requestKey,
                bundle
            )
        }
    }

    /**
     * Any other button value, such as the neutral dismiss button of the attachment sheet, matches
     * no branch and does nothing.
     */
    private fun onPhotoPickerResult(key: String, bundle: Bundle) {
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                viewModel.openChoiceEvent()
            }

            "negative_button_click" -> {
                viewModel.openInfo()
            }
        }
    }

    /**
     * Only the positive "app settings" button acts; cancel falls through, so nothing happens.
     */
    private fun onNavigateToSettingsResult(key: String, bundle: Bundle) {
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                viewModel.postSecondEvent()
            }
        }
    }

    /**
     * Only the positive button continues to payment; the "later" button matches no branch and
     * leaves the form as it is.
     */
    private fun onConfirmPaymentResult(key: String, bundle: Bundle) {
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                viewModel.continueToPayment()
            }
        }
    }

    private fun setupAmountAndSpinner() {
        // Assigning filters replaces any filters already on the field, and attachAmountInput is
        // applied after that.
        binding.amountInput.filters = InputFilters.getCityFilters()
        binding.amountInput.attachAmountInput()
        // The report series holds the default series text as a placeholder. Focusing
        // clears it so the user types into an empty field, and leaving the field empty restores
        // it, but only once the report number is exactly 23 characters long.
        binding.emailInput.binding?.inputEditText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && viewModel.reportSeries.value == getString(R.string.fine_form_default_series)) {
                viewModel.reportSeries.value = ""
            }
            else if (!hasFocus
                && viewModel.reportSeries.value.isNullOrEmpty()
                && viewModel.reportNumber.value?.length == 23
            ) {
                viewModel.reportSeries.value = getString(R.string.fine_form_default_series)
            }
        }
        // The whole spinner setup runs only while context is non-null; without it no adapter or
        // listener is attached.
        val items = resources.getStringArray(R.array.user_categories).toList()

        context?.let {
            val adapter = HintSpinnerAdapter(
                it, android.R.layout.simple_spinner_item, items
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.categorySpinner.adapter = adapter

            binding.categorySpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?, view: View?, position: Int, id: Long
                    ) {
                        viewModel.selectUserType(position)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            // For a chatbot payment the spinner is moved to position 1 and the view model is told
            // directly as well, so it holds type 1 without relying on the listener's callback.
            if (args.paymentSource is PaymentSummarySource.ChatbotPayment) {
                binding.categorySpinner.setSelection(1)
                viewModel.selectUserType(1)
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again with a new view.
     */
    private fun setupObservers() {
        // Shows the permissions sheet; its key "navigate_to_settings" routes the answer to
        // onNavigateToSettingsResult.
        viewModel.firstEvents.observe(viewLifecycleOwner, UnhandledEventObserver {
            val action = CommonDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.permissions),
                    subtitle = getString(R.string.camera_permission_disabled),
                    positiveButtonText = getString(
                        R.string.app_settings
                    ),
                    negativeButtonText = getString(R.string.cancel),
                    resultKey = "navigate_to_settings",
                    iconDrawable = R.drawable.ic_warning_filled
                )
            )
            findNavController().navigateByDirection(action)
        })
        // Opens this app's details page in the system settings, built from the package name, where
        // the camera permission can be granted.
        viewModel.secondEvents.observe(viewLifecycleOwner, UnhandledEventObserver {
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)
                )
            )
        })
        // Each new report number is sent back to the view model through onReportNumberChanged.
        viewModel.reportNumber.observe(viewLifecycleOwner) { value ->
            viewModel.onReportNumberChanged(value)
        }
        // Text equal to the default series is drawn in grey_text so it reads as a placeholder; any
        // other value, empty included, uses text_primary.
        viewModel.reportSeries.observe(viewLifecycleOwner) { typedName ->
            binding.emailInput.binding?.inputEditText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (typedName == getString(R.string.fine_form_default_series))
                        R.color.grey_text else R.color.text_primary
                )
            )
        }
    }

    /**
     * The view model's events are matched by type; each branch turns one event into a picker, a
     * dialog or a navigation.
     */
    override fun handleUiEvent(event: OneShotValue<*>) {
        when (event) {
            is PaymentFormViewModel.OpenInfoEvent -> {
                pickImage()
            }

            is PaymentFormViewModel.OpenCountyEvent -> {
                requestCameraPermission()
            }

            is TaxPaymentViewModel.DatePickerRequest -> {
                // Everything about the date picker comes from the event, including the callback
                // that receives the chosen date.
                showDatePicker(
                    requestId = event.requestId,
                    minDate = event.minDate,
                    maxDate = event.maxDate,
                    currentDate = event.currentDate,
                    tag = event.tag,
                    onSelection = event.onSelection
                )
            }

            is PaymentFormViewModel.OpenPaymentSummary -> {
                // Goes to the brief flow through navigateToPaymentBrief, which passes the fine
                // summary and leaves the tax summary null.
                navigateToPaymentBrief(event.finePaymentSummaryData)
            }

            is PaymentFormViewModel.OpenAttachmentEvent -> {
                // Its resultKey is PickerType.PHOTO_PICKER.key, so the clicked button comes back
                // in onPhotoPickerResult.
                showInfo(
                    infoData = InfoData(
                        title = getString(R.string.order_chatbot_photo_title),
                        positiveButtonText = getString(R.string.order_chatbot_photo_confirm),
                        negativeButtonText = getString(R.string.order_chatbot_photo_decline),
                        neutralButtonText = getString(R.string.dismiss),
                        iconDrawable = R.drawable.ic_camera,
                        resultKey = PickerType.PHOTO_PICKER.key
                    )
                )
            }

            is PaymentFormViewModel.ChatbotPaymentReady -> {
                // Keyed "confirm_payment_key", so a positive answer reaches onConfirmPaymentResult
                // and continues to payment.
                showInfo(
                    infoData = InfoData(
                        title = getString(R.string.order_chatbot_done_title),
                        subtitle = getString(R.string.order_chatbot_done_message),
                        positiveButtonText = getString(R.string.order_chatbot_done_confirm),
                        negativeButtonText = getString(R.string.later),
                        iconDrawable = R.drawable.ic_success,
                        resultKey = "confirm_payment_key"
                    )
                )
            }

            else -> {
                // Events not matched above are left to the base class.
                super.handleUiEvent(event)
            }
        }
    }

    /**
     * Limits the picker to a window of days and reports the user's choice through onSelection.
     */
    private fun showDatePicker(
        requestId: Int,
        minDate: Date?,
        maxDate: Date?,
        currentDate: Date?,
        tag: String,
        onSelection: (Date) -> Unit
    ) {

        // A missing lower bound falls back to CutoffDateHolder.cutoffDate and a missing upper
        // bound to the current moment; with both null the window runs from the cutoff date up to
        // now.
        val minCal = minDate ?: CutoffDateHolder.cutoffDate
        val maxCal = maxDate ?: Date()

        // allOf accepts a day only if both validators accept it: on or after minCal and not after
        // maxCal.
        val constraintsBuilder =
            CalendarConstraints.Builder().setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(minCal.time),
                        DateValidatorPointBackward.before(maxCal.time)
                    )
                )
            )
        // requestId is used as the title's string resource id.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(requestId)
            .setCalendarConstraints(constraintsBuilder.build()).apply {
                // A preselected day is set only when currentDate is non-null, converted with
                // toPickerDay; otherwise the picker opens with nothing selected.
                currentDate?.let { date ->
                    setSelection(date.toPickerDay())
                }
            }.build().apply {
                // MaterialDatePicker reports the selection as UTC milliseconds at the start of the
                // chosen day, handed on as local midnight of that day.
                addOnPositiveButtonClickListener { selectedDate ->
                    onSelection(pickerDayToDate(selectedDate))
                }
            }
        // The picker is shown on parentFragmentManager under the tag from the event.
        datePicker.show(parentFragmentManager, tag)
    }
}
