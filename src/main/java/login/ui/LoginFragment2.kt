package login.ui

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import app.input.navigateByDirection
import app.input.navigateToDestination as navigateToDestinationDefault
import app.response.OneShotValue
import app.ui.WebFragment

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData

/**
 * Base for login screens: turns login view-model events into navigation. Subclasses supply the
 * result key of the message sheet shown for a denied login.
 */
abstract class LoginFragment2<VM: LoginViewModel, BINDING: ViewDataBinding> : WebFragment<VM, BINDING>() {

    abstract fun getResultKey(): String

    override fun handleUiEvent(event: OneShotValue<*>) {
        // The base handler runs for every event, including the login events handled below.
        super.handleUiEvent(event)
        if (event is LoginViewModel.NavigateToHome) {
            findNavController().navigateToDestinationDefault(R.id.fragment_home)
        } else if (event is LoginViewModel.CloseScreen) {
            findNavController().popBackStack()
        } else if (event is LoginViewModel.NavigateToLogin) {
            findNavController().navigateToDestinationDefault(R.id.fragment_login)
        } else if (event is LoginViewModel.LoginSucceeded) {
            // LoginSucceeded leads to the web login screen, not to home.
            findNavController().navigateToDestinationDefault(R.id.fragment_login_web)
        } else if (event is LoginViewModel.ShowMessage) {
            // A denied login shows its message in a bottom sheet that answers under the subclass
            // result key.
            findNavController().navigateByDirection(
                ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(
                    InfoData(
                        getString(R.string.title_sorry_valid_user_category),
                        subtitle = event.message,
                        positiveButtonText = getString(R.string.action_update),
                        iconDrawable = R.drawable.ic_exclamation_triangle, resultKey = getResultKey()
                    )
                )
            )
        }
    }
}
