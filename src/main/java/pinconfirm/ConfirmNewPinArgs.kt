package pinconfirm

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the confirm-new-PIN screen: the PIN entered on the set-new-PIN screen ("newPin").
 */
data class ConfirmNewPinArgs(val newPin: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmNewPinArgs {
            bundle.classLoader = ConfirmNewPinArgs::class.java.classLoader
            val newPin = requireNotNull(bundle.getString("newPin")) { "Required argument \"newPin\" is missing" }
            return ConfirmNewPinArgs(newPin)
        }
    }
}
