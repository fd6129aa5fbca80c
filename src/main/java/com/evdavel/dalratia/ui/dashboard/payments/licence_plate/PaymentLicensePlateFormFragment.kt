/*
 * Screen for paying by licence plate. It passes its navigation arguments to the view model and
 * turns the view model's one-shot UI events into navigation to plate-type bottom sheets, choice
 * pickers, personal-data screens or the payment brief flow. The plate-type sheets send their
 * choices back through fragment result listeners keyed by picker type, and those choices go to the
 * view model. When the screen was opened from unauthenticated payment browsing, both the back
 * button and the view model's unit event restart the hosting activity instead of navigating.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback as u_2
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.databinding.LicencePlateFormBinding
import app.input.HintSpinnerAdapter
import app.payment.ui.PickerType
import app.payments.HiltPaymentLicensePlateFormFragment
import app.payments.PaymentLicensePlateFormFragmentArgs
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import androidx.navigation.NavArgsLazy as g_2
import androidx.navigation.fragment.NavHostFragment as d_2

class PaymentLicensePlateFormFragment :
    HiltPaymentLicensePlateFormFragment<LicensePlatePaymentViewModel, LicencePlateFormBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_payment_license_plate_form

    override val viewModel: LicensePlatePaymentViewModel by viewModels()

    /**
     * Read lazily on first access; if the fragment has no arguments bundle, that first access
     * throws IllegalStateException.
     */
    private val navArgs: PaymentLicensePlateFormFragmentArgs by g_2(PaymentLicensePlateFormFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Empty override, so info events show nothing on this screen.
     */
    override fun showInfo(infoData: InfoData) {}

    private fun setupSpinner() {
        // With no context the fragment is detached, and the spinner gets no adapter and no
        // listener.
        val spinnerContext = context ?: return
        // Initialize the spinner with the category entries
        val categories = resources.getStringArray(R.array.category_array).asList()
        val adapter = HintSpinnerAdapter(
            spinnerContext,
            android.R.layout.simple_spinner_item,
            categories
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.categorySpinner.adapter = adapter

        // Set up the listener for when an item is selected
        binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int, id: Long
            ) {
                // The raw position is passed on, so the order of category_array decides which user
                // type each index selects.
                viewModel.selectUserType(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    private fun showPlateTypeSheet(
        plateType: LicensePlateGeometryType?,
        plateTypes: List<LicensePlateGeometryType>,
        specialChoice: Boolean,
        multiTaxSelected: Boolean
    ) {
        // Only multiTaxSelected picks the title. The current plate type, specialChoice and the
        // offered types go to the sheet unchanged, with the list turned into an array for the
        // navigation argument.
        val title =
            if (multiTaxSelected) {
                getString(R.string.payment_form_plate_summary_multi_tax_title)
            } else {
                getString(R.string.payment_form_plate_summary_title)
            }
        navigate(
            PaymentLicensePlateFormFragmentDirections.toPlateTypeBottomSheet(
                title,
                PickerType.PLATE_TYPE_PICKER.key,
                plateType,
                specialChoice,
                plateTypes.toTypedArray()
            )
        )
    }

    /**
     * Same sheet as the front plate but with the back-plate title and the BACK_PLATE_TYPE_PICKER
     * key, so its result reaches the second listener registered in onViewCreated.
     */
    private fun showBackPlateTypeSheet(
        plateType: LicensePlateGeometryType?,
        plateTypes: List<LicensePlateGeometryType>,
        specialChoice: Boolean
    ) {
        navigate(
            PaymentLicensePlateFormFragmentDirections.toPlateTypeBottomSheet(
                getString(R.string.payment_form_plate_summary_back_plate_title),
                PickerType.BACK_PLATE_TYPE_PICKER.key,
                plateType,
                specialChoice,
                plateTypes.toTypedArray()
            )
        )
    }

    /**
     * The picker supplies its own title, search hint and key, and the key travels inside
     * ChoiceData with the choices.
     */
    override fun showPickerOptions(paymentPicker: PickerType, choices: List<Choice>) {
        navigate(
            PaymentLicensePlateFormFragmentDirections.toChooseFragment(
                ChoiceData(
                    paymentPicker.getTitle(context),
                    paymentPicker.getSearchHint(context),
                    choices,
                    paymentPicker.key
                )
            )
        )
    }

    override fun showPaymentForm(paymentFormData: PaymentFormData) {
        val action =
            PaymentLicensePlateFormFragmentDirections.toPaymentPersonalDataOtherFragment(
                paymentFormData
            )
        navigate(action)
    }

    /**
     * The first argument is true only for the Authenticated state. The two nulls leave those
     * destination inputs empty, and the summary's own payment source is passed through.
     */
    override fun showTaxSummary(taxPaymentSummaryData: TaxPaymentSummaryData) {
        val action =
            PaymentLicensePlateFormFragmentDirections.toNavPaymentBriefFlow(
                taxPaymentSummaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
                null,
                taxPaymentSummaryData,
                null,
                taxPaymentSummaryData.paymentSource
            )
        navigate(action)
    }

    /**
     * Sends the form data to the self personal-data screen, whereas showPaymentForm sends it to
     * the other-person screen.
     */
    override fun showPaymentConfirmation(paymentFormData: PaymentFormData) {
        val action =
            PaymentLicensePlateFormFragmentDirections.toPaymentPersonalDataSelfFragment(paymentFormData)
        navigate(action)
    }

    /**
     * Plate events open the matching sheet. A UnitEvent restarts the activity when the screen came
     * from unauthenticated browsing; otherwise it falls through to the base handler, as every
     * other event does.
     */
    override fun handleUiEvent(uiEvent: OneShotValue<*>) {
        when (uiEvent) {
            is LicensePlatePaymentViewModel.PlateSummary ->
                showPlateTypeSheet(
                    uiEvent.plateType,
                    uiEvent.plateTypes,
                    uiEvent.specialChoice,
                    uiEvent.multiTaxSelected
                )

            is LicensePlatePaymentViewModel.BackPlateSelection ->
                showBackPlateTypeSheet(
                    uiEvent.backPlateType,
                    uiEvent.backPlateTypes,
                    uiEvent.specialChoice
                )

            is CoroutineViewModel.UnitEvent ->
                if (navArgs.paymentSource == PaymentSummarySource.UnauthenticatedBrowsePayments) {
                    restartActivity()
                } else {
                    super.handleUiEvent(uiEvent)
                }

            else -> super.handleUiEvent(uiEvent)
        }
    }

    /**
     * Reads the current intent before finishing, so a fresh activity starts from that same intent
     * and the current one is discarded.
     */
    private fun restartActivity() {
        val intent = requireActivity().intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; it
        // starts enabled and so handles back presses while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : u_2(true) {
            override fun handleOnBackPressed() {
                if (navArgs.paymentSource == PaymentSummarySource.UnauthenticatedBrowsePayments) {
                    restartActivity()
                } else {
                    // Outside unauthenticated browsing, back is a plain navigate-up in the
                    // navigation graph.
                    d_2.findNavController(this@PaymentLicensePlateFormFragment).navigateUp()
                }
            }
        }
        )
        setupSpinner()
        // Runs on every view creation, so the view model receives the arguments again whenever the
        // view is rebuilt.
        viewModel.applyNavigationArgs(navArgs)

        // Both sheets return their choice under "plate_type_result", and only the request key
        // tells front from back. The nullable cast passes null when the entry is missing, but a
        // value of any other type throws ClassCastException.
        setFragmentResultListener(
            PickerType.PLATE_TYPE_PICKER.key
        ) { _, bundle ->
            val result = bundle.get("plate_type_result")
            viewModel.onPlateTypeSelected(result as LicensePlateGeometryType?)
        }
        setFragmentResultListener(
            PickerType.BACK_PLATE_TYPE_PICKER.key
        ) { _, bundle ->
            val result = bundle.get("plate_type_result")
            // Same reading as the front plate, but the value goes to the back-plate handler.
            viewModel.onBackPlateTypeSelected(
                result as LicensePlateGeometryType?
            )
        }
    }
}
