/*
 * Moves the passport form's three navigation arguments into and out of a Bundle under the keys
 * isAuthenticated, paymentType and paymentSource. Builder just collects the same three values for
 * build.
 */
package taxpayment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType

/**
 * Navigation arguments of the passport payment form, under the same keys as the other payment forms' args.
 */
class PaymentPassportNavArgs(
    val isAuthenticated: Boolean,
    val paymentType: PaymentType,
    val source: PaymentSummarySource?
) : NavArgs {

    /**
     * The source property is stored under "paymentSource" rather than its own name, so toBundle
     * and fromBundle must keep this key in step.
     */
    fun toBundle(): Bundle =
        bundleOf("isAuthenticated" to isAuthenticated, "paymentType" to paymentType, "paymentSource" to source)

    class Builder(
        private val isAuthenticated: Boolean,
        private val paymentType: PaymentType,
        private val source: PaymentSummarySource?
    ) {
        fun build() = PaymentPassportNavArgs(isAuthenticated, paymentType, source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentPassportNavArgs {
            // The class loader is set before reading so the bundle can unmarshal the app's own
            // types ahead of the casts.
            bundle.classLoader = PaymentPassportNavArgs::class.java.classLoader
            // The untyped get is deprecated, hence the suppression. A missing paymentType makes
            // the non-null cast throw. A missing paymentSource reads as null, and a missing
            // isAuthenticated reads as false.
            @Suppress("DEPRECATION")
            return PaymentPassportNavArgs(
                bundle.getBoolean("isAuthenticated"),
                bundle.get("paymentType") as PaymentType,
                bundle.get("paymentSource") as PaymentSummarySource?
            )
        }
    }
}
