package com.evdavel.dalratia.ui.password.changeinitial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import app.databinding.TwoFieldInputBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import extensions.navigateByDirection
import initial.ChangeInitialPasswordDirections
import app.login2.HiltPasswordFragment
import initial.LoginViewModel

class ChangeInitialPasswordFragment : HiltPasswordFragment<LoginViewModel, TwoFieldInputBinding>() {

    override val viewModel: LoginViewModel by viewModels()
    override fun shouldRetain() = false
    override fun getLayoutId() = R.layout.two_field_input

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {

        // Only the positive button clears the entered credentials; other button results are
        // ignored.
        setFragmentResultListener("change_initial_password_error_result") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")
            if (result == "positive_button_click") {
                viewModel.clearCredentials()
            }
        }

        // This key matches the requestKey set in showSilentLoginError, so the close button of that
        // sheet triggers the logout.
        setFragmentResultListener("silent_login_error_result") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")
            if (result == "positive_button_click") {
                viewModel.onLogoutClicked()
            }
        }

        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver(::showErrorSheet))
        // The navigation value is a string resource id, which is resolved with getString and shown
        // as the sheet message.
        viewModel.navigation.observe(viewLifecycleOwner, ::showSilentLoginError)
        viewModel.logoutResult.observe(viewLifecycleOwner, ::popToDestination)
        viewModel.loginResult.observe(viewLifecycleOwner, UnhandledEventObserver(::navigateToSetPinCode))
    }

    /**
     * The Unit value only signals a successful login and carries no data.
     */
    private fun navigateToSetPinCode(unit: Unit) {
        findNavController().navigateByDirection(
            ChangeInitialPasswordDirections.actionChangeInitialPasswordFragmentToSetPinCodeFragment()
        )
    }

    /**
     * With inclusive set to false, fragmentServicesBundlingList stays on the back stack. The
     * emitted value is not read.
     */
    private fun popToDestination(value: OneShotValue<Int>) {
        findNavController().popBackStack(R.id.fragmentServicesBundlingList, false)
    }

    private fun showSilentLoginError(destinationId: Int) {
        val infoData = InfoData(
            title = getString(R.string.error_title),
            message = getString(destinationId),
            positiveButtonTitle = getString(R.string.close_btn),
            iconDrawableRes = R.drawable.ic_info,
            requestKey = "silent_login_error_result",
        )
        findNavController().navigateByDirection(ChangeInitialPasswordDirections.actionToMessageBottomSheet(infoData))
    }

    private fun showErrorSheet(errorMessage: String) {
        // An empty message carries no error to show
        if (errorMessage != "") {
            findNavController().navigate(
                ChangeInitialPasswordDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.error_title),
                        message = errorMessage,
                        positiveButtonTitle = getString(R.string.reload),
                        negativeButtonTitle = getString(R.string.cancel_action),
                        iconDrawableRes = R.drawable.ic_info,
                        requestKey = "error_request",
                    )
                )
            )
        }
    }
}
