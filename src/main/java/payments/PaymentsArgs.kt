package payments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the payment-type list: whether the back button shows and whether the user is signed in.
 */
class PaymentsArgs(
    val shouldShowBackButton: Boolean,
    val isAuthenticated: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentsArgs =
            PaymentsArgs(bundle.getBoolean("shouldShowBackButton", true), bundle.getBoolean("isAuthenticated"))
    }
}
