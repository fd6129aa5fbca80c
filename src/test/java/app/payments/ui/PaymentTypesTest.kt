/*
 * Checks which payment types the payments list view model offers a guest and a signed-in firm, and
 * how remote-config flags set on the shared session change that list. list observes both LiveData,
 * initializes the view model and waits until a type list exists. The firm test signs in first and
 * lets the stored user load before pushing new configs.
 */
package app.payments.ui

import app.payment.PaymentFixture
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.RemoteConfigData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.PaymentsArgs

/** The payment-type list: what a guest, a person and a firm may pay, as the remote-config flags allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentTypesTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    private fun list(authenticated: Boolean) = PaymentsViewModel(f.app, f.session, f.loginRepository).apply {
        paymentTypes.observeForever { }
        paymentSummary.observeForever { }
        initWithArgs(PaymentsArgs(true, authenticated))
        // Returns only once paymentTypes has a value, so the tests can read it directly.
        f.settle { paymentTypes.value != null }
    }

    @Test
    fun aGuestSeesTheUnauthenticatedTypesAndPaysAsAGuest() {
        val viewModel = list(false)
        assertEquals(listOf(PaymentType.Fine, PaymentType.PassportTax, PaymentType.AutoPapersTax, PaymentType.LicensePlateTax,
            PaymentType.InsuranceTax, PaymentType.PublicParking, PaymentType.OtherTax), viewModel.paymentTypes.value)
        viewModel.selectType(PaymentType.Fine)
        // paymentSummary holds a one-shot value. take() reads its triple, whose third element is
        // the source the payment is made from.
        assertEquals(PaymentSummarySource.UnauthenticatedPayments, viewModel.paymentSummary.value!!.take().third)
    }

    @Test
    fun aFirmLosesThePassportAndSeesTheFlaggedTypesOnlyWhenTheirFlagsAreOn() {
        // Signs in before the view model is built, so the stored user it reads is a firm.
        f.signIn("firma.test", "Firma!2026")
        val viewModel = list(true)
        // The signed-in user is read when a config value arrives: let the stored user load first.
        val loaded = System.currentTimeMillis() + 500
        // Waits 500 ms of wall-clock time while settle keeps idling the main looper; the condition
        // does not look at the view model at all.
        f.settle { System.currentTimeMillis() > loaded }
        f.session.setConfig(RemoteConfigData(isAuthenticatedLicensePlateEnabled = true))
        f.settle { viewModel.paymentTypes.value!!.contains(PaymentType.LicensePlateTax) }
        assertEquals(listOf(PaymentType.Fine, PaymentType.AutoPapersTax, PaymentType.LicensePlateTax, PaymentType.PublicParking,
            PaymentType.OtherTax), viewModel.paymentTypes.value)

        // The new config carries only the rovignette flag, and the expected list no longer has
        // LicensePlateTax, so each config replaces the previous one instead of adding to it.
        f.session.setConfig(RemoteConfigData(firmRovignetteEnabled = true))
        f.settle { viewModel.paymentTypes.value!!.contains(PaymentType.RovinietaTax) }
        assertEquals(listOf(PaymentType.Fine, PaymentType.AutoPapersTax, PaymentType.RovinietaTax, PaymentType.PublicParking,
            PaymentType.OtherTax), viewModel.paymentTypes.value)
    }
}
