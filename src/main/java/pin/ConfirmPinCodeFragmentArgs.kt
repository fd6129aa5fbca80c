package pin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the confirm-PIN screen: the PIN entered on the set-PIN screen ("initialPin").
 */
data class ConfirmPinCodeFragmentArgs(val initialPin: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmPinCodeFragmentArgs {
            bundle.classLoader = ConfirmPinCodeFragmentArgs::class.java.classLoader
            val initialPin = requireNotNull(bundle.getString("initialPin")) { "Required argument \"initialPin\" is missing" }
            return ConfirmPinCodeFragmentArgs(initialPin)
        }
    }
}
