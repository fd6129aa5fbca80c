package payments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the payment-type list: the section title and whether the user is signed in.
 */
class PaymentsArgs(
    val section: String,
    val isAuthenticated: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentsArgs =
            PaymentsArgs(bundle.getString("section").orEmpty(), bundle.getBoolean("isAuthenticated"))
    }
}
