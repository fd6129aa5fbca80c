/*
 * Screen in the registration flow where the user sets a PIN. Entry is handled by a fragment-scoped
 * PinEntryViewModel; once it emits a PIN event, the PIN is passed as an argument to the OTP
 * confirmation screen. On resume, the activity-shared dashboard is refreshed when the PIN model
 * reports a ready session.
 */
package com.evdavel.dalratia.ui.register.setpin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.BasePinBinding
import app.response.UnhandledEventObserver
import logging.ErrorLogger
import pin.BasePinFragment
import auth.pin.PinEntryViewModel
import app.input.navigateByDirection

class SetPinCodeFragment : BasePinFragment<PinEntryViewModel, BasePinBinding>() {
    override val pinViewModel: PinEntryViewModel by viewModels()
    override val layoutResId: Int = R.layout.fragment_set_pin_code

    override val isNavigationEnabled: Boolean
        get() = false
    /**
     * Activity-scoped, so the same instance is shared with other fragments in the host activity.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Refresh errors are logged and swallowed so resuming this screen continues.
        if (pinViewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSetPinResult()
    }

    private fun observeSetPinResult() {
        // Bound to viewLifecycleOwner so the observer is dropped with the view; the cast throws if
        // the payload isn't a String.
        pinViewModel.pinEvent.observe(viewLifecycleOwner, UnhandledEventObserver { pin ->
            navigateToConfirmOtp(pin as String)
        })
    }

    private fun navigateToConfirmOtp(pin: String) {
        val navController = findNavController()
        val action = SetPinDirections.actionSetPinCodeFragmentToConfirmOtpViewFragment(pin)
        navController.navigateByDirection(action)
    }
}
