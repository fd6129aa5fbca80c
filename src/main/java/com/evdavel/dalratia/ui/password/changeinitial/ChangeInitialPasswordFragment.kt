/*
 * Drives the initial-password-change screen by turning LoginViewModel outputs into navigation:
 * errors open a message bottom sheet, a login result moves on to the set-PIN-code screen, and a
 * logout result pops back to the services bundling list. Two fragment result listeners complete
 * the loop with the bottom sheets. Each sheet is given a resultKey, and a positive-button reply
 * under that key calls back into the view model. A reply from the error sheet clears the
 * credentials. A reply from the silent-login sheet starts logout, whose logoutResult then triggers
 * the back-stack pop.
 */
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
import app.input.navigateByDirection
import app.login2.ThemeFactory as ChangeInitialPasswordDirections
import app.login2.HiltPasswordFragment
import app.login2.LoginViewModel

class ChangeInitialPasswordFragment : HiltPasswordFragment<LoginViewModel, TwoFieldInputBinding>() {

    override val viewModel: LoginViewModel by viewModels()
    override fun shouldRetain() = false
    override val layoutId = R.layout.fragment_change_initial_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {

        // Matches the resultKey set in showErrorSheet; a positive (reload) reply clears the
        // entered credentials, and any other reply, including cancel, changes nothing.
        setFragmentResultListener("change_initial_password_error_result") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")
            if (result == "positive_button_click") {
                viewModel.clearCredentials()
            }
        }

        // Matches the resultKey set in showSilentLoginError; that sheet has only a close button,
        // so its positive reply calls onLogoutClicked, and the resulting logoutResult emission
        // pops the back stack below.
        setFragmentResultListener("silent_login_error_result") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")
            if (result == "positive_button_click") {
                viewModel.onLogoutClicked()
            }
        }

        // Each unhandled error payload is cast to String; a payload of another type would throw
        // ClassCastException.
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { showErrorSheet(it as String) })
        // navigation emits an Int that showSilentLoginError passes to getString, so it must be a
        // string resource id.
        viewModel.navigation.observe(viewLifecycleOwner, ::showSilentLoginError)
        viewModel.logoutResult.observe(viewLifecycleOwner, ::popToDestination)
        // Each unhandled login result leads to the set-PIN-code screen; the event payload itself
        // is not read.
        viewModel.loginResult.observe(viewLifecycleOwner, UnhandledEventObserver { navigateToSetPinCode(Unit) })
    }

    private fun navigateToSetPinCode(unit: Unit) {
        findNavController().navigateByDirection(
            ChangeInitialPasswordDirections.actionChangeInitialPasswordFragmentToSetPinCodeFragment()
        )
    }

    private fun popToDestination(value: OneShotValue<Unit>) {
        // With inclusive set to false, this pops every entry above fragmentServicesBundlingList
        // and keeps that destination on top; if it is not on the back stack, popBackStack returns
        // false and pops nothing.
        findNavController().popBackStack(R.id.fragmentServicesBundlingList, false)
    }

    /**
     * The Int is resolved as a string resource for the subtitle, and the sheet offers only a close
     * button, whose reply leads to logout.
     */
    private fun showSilentLoginError(destinationId: Int) {
        val infoData = InfoData(
            title = getString(R.string.error_title),
            subtitle = getString(destinationId),
            positiveButtonText = getString(R.string.close_btn),
            iconDrawable = R.drawable.ic_info,
            resultKey = "silent_login_error_result",
        )
        findNavController().navigateByDirection(ChangeInitialPasswordDirections.actionToMessageBottomSheet(infoData))
    }

    /**
     * A non-empty message opens a sheet whose reload reply clears the credentials through the
     * change_initial_password_error_result listener, while cancel leaves them as they are.
     */
    private fun showErrorSheet(errorMessage: String) {
        // An empty message carries no error to show
        if (errorMessage != "") {
            findNavController().navigate(
                ChangeInitialPasswordDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.error_title),
                        subtitle = errorMessage,
                        positiveButtonText = getString(R.string.reload),
                        negativeButtonText = getString(R.string.cancel_action),
                        iconDrawable = R.drawable.ic_info,
                        resultKey = "change_initial_password_error_result",
                    )
                )
            )
        }
    }
}
