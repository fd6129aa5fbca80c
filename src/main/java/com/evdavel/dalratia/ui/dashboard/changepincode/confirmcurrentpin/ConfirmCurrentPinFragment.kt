/*
 * Handles the step of confirming the current PIN by reacting to two one-shot events from its PIN
 * view model: a mismatch opens a message bottom sheet, and a pin event navigates to the change-PIN
 * screen. When that sheet reports a positive button click under PIN_MISMATCH_RESULT, the error
 * text is cleared. On each resume, if the session is ready, the activity-scoped dashboard view
 * model is refreshed.
 */
package com.evdavel.dalratia.ui.dashboard.changepincode.confirmcurrentpin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.PinKeyboardBinding
import logging.ErrorLogger
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt as ConfirmCurrentPinFragmentDirections
import app.pin.ConfirmPinBaseFragment
import app.pin.PinEntryViewModel
import app.response.UnhandledEventObserver
import app.input.navigateToDestination
import app.input.navigateByDirection as navigateWithDirections

/**
 * Asks for the current PIN before moving on to changing it.
 */
class ConfirmCurrentPinFragment : ConfirmPinBaseFragment<PinEntryViewModel, PinKeyboardBinding>() {

    override val layoutId: Int = R.layout.fragment_confirm_current_pin

    override val viewModel: PinEntryViewModel by viewModels()

    // Shared with the dashboard and its other screens
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered against viewLifecycleOwner here, so they are removed when the
        // view is destroyed and added again when it is recreated.
        observeViewModel()
    }

    private fun observeViewModel() {
        // The positive button of the mismatch message clears the error
        setFragmentResultListener("PIN_MISMATCH_RESULT") { _, bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                viewModel.clearErrorText()
            }
        }

        viewModel.mismatchEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            showMismatchMessage()
        })

        viewModel.pinEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            navigateToPin()
        })
    }

    private fun showMismatchMessage() {
        val navController = findNavController()
        // The resultKey has to equal the key given to setFragmentResultListener, since that is how
        // the positive button click comes back to clear the error.
        val action = ConfirmCurrentPinFragmentDirections.actionToMessageBottomSheet(
            InfoData(
                title = getString(R.string.change_pin),
                subtitle = getString(R.string.pin_mismatch_message),
                positiveButtonText = getString(R.string.ok),
                resultKey = "PIN_MISMATCH_RESULT",
                iconDrawable = R.drawable.ic_failed_big
            )
        )
        navController.navigateWithDirections(action)
    }

    private fun navigateToPin() {
        findNavController().navigateToDestination(R.id.changePinFragment)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isSessionReady()) {
            // Any exception from the refresh is caught and logged, so resuming the screen does not
            // fail because of it.
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
