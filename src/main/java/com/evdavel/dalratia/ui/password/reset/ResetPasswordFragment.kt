package com.evdavel.dalratia.ui.password.reset

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.PinLoginLayoutBinding
import logging.ErrorLogger
import app.input.navigateByDirection as navigateSafely
import profile.BaseFragment
import app.profile2.ProfileViewModel
import app.response.UnhandledEventObserver

/**
 * Shows the reset-password screen and routes to a result or error screen from the events of its
 * fragment-scoped ProfileViewModel.
 */
class ResetPasswordFragment : BaseFragment<ProfileViewModel, PinLoginLayoutBinding>() {

    override val viewModel: ProfileViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_forgot_password
    /**
     * Created with activityViewModels, so onResume refreshes the instance shared across the
     * hosting activity.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()


    override fun onResume() {
        super.onResume()

        // The refresh runs only when the profile view model reports a ready session, and any
        // exception from it is logged and kept from leaving onResume.
        if (viewModel.isSessionReady()) {
            try {
               dashboardViewModel.refreshDashboard()

            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are detached with the view and
        // registered again for each new view.
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.resultEvent.observe(viewLifecycleOwner, UnhandledEventObserver { _ ->
            val fromBrowsing = findNavController().currentBackStackEntry?.destination?.id == R.id.BrowsingFragment
            // Opened from the PIN screen or while browsing: show the auth result screen
            if (findNavController().currentBackStackEntry?.destination?.id == R.id.pinFragment || fromBrowsing){
                // Both branches show the same title, message, icon and button text; this one also
                // passes R.id.AuthResultFragment and a bundle whose from_browsing flag is true
                // only when the current destination is BrowsingFragment.
                findNavController().navigateSafely(
                    ForgotPasswordDirections.actionToResultAuth(ResultData(getString(R.string.forgotten_pin_title), R.string.forgotten_pin_reset_access, emptyList(), R.drawable.success_icon, 0, getString(R.string.forgotten_pin_go_to_applicaton_button), R.id.AuthResultFragment, bundleOf("from_browsing" to fromBrowsing))))
            }else {
                // Any other current destination gets the plain result screen with both trailing
                // fields null.
                findNavController().navigateSafely(
                    ForgotPasswordDirections.actionToResult(ResultData(getString(R.string.forgotten_pin_title), R.string.forgotten_pin_reset_access, emptyList(), R.drawable.success_icon, 0, getString(R.string.forgotten_pin_go_to_applicaton_button),
                        null, null)))
            }
        })

        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { message ->
            if (message != ""){
                // The error screen offers exit and try-again buttons and carries the result key
                // "error_request".
                findNavController().navigate(
                    ForgotPasswordDirections.actionToInfo(InfoData(title = getString(R.string.error_title),
                        subtitle = message as String,
                        positiveButtonText = getString(R.string.exit_button),
                        negativeButtonText = getString(R.string.try_again),
                        iconDrawable = R.drawable.error_icon,
                        resultKey = "error_request"
                        ))
                )
            }

        })
    }

}
