/*
 * Runs PaymentSummaryViewModel's checkout end to end. The view model initiates a payment and posts
 * the gateway URL, then reads the result page the gateway links back to. The checkout helper
 * builds the view model from PaymentFixture, observes its four events, applies bundle arguments
 * and waits for the redirect URL. returnFromGateway then fetches the gateway and status pages as
 * the WebView would. Between two returns, the fixture backend's markPaid changes the payment's
 * state. The last test also checks that a reminder stored in the database is deleted once its debt
 * is paid.
 */
package app.payment

import androidx.core.os.bundleOf
import app.image.UriBase64Encoder
import app.input.getHashedIdentifier
import app.tax2.PaymentInitType
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import app.di3.DatabaseModule
import java.net.URL
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment brief's checkout: initiation on the backend, the gateway page and the status page's result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    private fun checkout(vararg args: Pair<String, Any?>) = PaymentSummaryViewModel(
        f.app, f.session, f.loginRepository, f.taxPayments(), f.alarms, f.scheduler, f.prefs, UriBase64Encoder(f.app)
    ).apply {
        analyticsManager = f.analytics
        // Each event gets a no-op observer so its LiveData stays active and keeps the value the
        // test reads later.
        listOf(redirectUrlEvent, paymentSuccessEvent, paymentFailureEvent, successNavigation).forEach { it.observeForever { } }
        // Every argument key first gets a null default. The spread args come after it, so a test's
        // value for the same key replaces the default in the bundle.
        applyArguments(PaymentSummaryArgs.fromBundle(bundleOf("isAuthenticated" to false, "data" to null,
            "taxData" to null, "fineData" to null, "paymentSource" to null, *args)))
        // The wait ends once initiation has posted the gateway URL, so callers can take it at
        // once.
        f.settle { redirectUrlEvent.value != null }
    }

    /** A guest's traffic fine, checked out from [source]. */
    private fun checkoutFine(source: PaymentSummarySource) = checkout(
        "fineData" to FinePaymentSummaryData(
            TaxInstitution(201, "Politia Locala Cluj-Napoca"), TaxType(2001, "Amenda circulatie"), 120.0,
            beneficiaryIdentifier = "1900101000006", pvSeries = "CJ", pvNumber = "123456",
            userAuthenticationState = TaxUserAuthenticationState.Unauthenticated, paymentSource = source
        ),
        "paymentSource" to source
    )

    /** What the WebView does: opens the gateway, follows its way back and hands the status page's body over when it is the status page. */
    private fun returnFromGateway(viewModel: PaymentSummaryViewModel, url: String) {
        val gateway = URL(url).readText()
        // The back link is HTML-escaped in the gateway page, so "&amp;" becomes "&" again before
        // the URL is fetched.
        val statusUrl = Regex("id=\"back\" href=\"([^\"]+)\"").find(gateway)!!.groupValues[1].replace("&amp;", "&")
        // The link must lie under the view model's statusPageUrl for the return to reach its
        // status page.
        assertTrue(statusUrl.startsWith(viewModel.statusPageUrl))
        val body = URL(statusUrl).readText().substringAfter("<body>").substringBefore("</body>")
        // The body is wrapped in quotes, like the string value a WebView's script evaluation
        // returns.
        viewModel.handlePaymentResult("\"$body\"")
    }

    @Test
    fun aFineIsInitiatedOnTheGatewayAndReadsUnpaidUntilTheProcessorSettlesIt() {
        val viewModel = checkoutFine(PaymentSummarySource.UnauthenticatedPayments)
        val url = viewModel.redirectUrlEvent.value!!.take()
        // The part after "token=" names this payment and is what markPaid takes later.
        assertTrue(url, url.startsWith(f.backend.apiUrl + "public/api-plata/index/?idtert=7&token="))

        returnFromGateway(viewModel, url)
        // Before markPaid the status page reads unpaid, which ends in the failure event and no
        // success.
        f.settle { viewModel.paymentFailureEvent.value != null }
        assertNull(viewModel.paymentSuccessEvent.value)

        // The same gateway URL is then followed again, and this time the status page reads paid.
        assertTrue(f.backend.markPaid(url.substringAfter("token=")))
        returnFromGateway(viewModel, url)
        f.settle { viewModel.paymentSuccessEvent.value != null }
        // A guest payment from this source asks for back navigation on success.
        assertTrue(viewModel.paymentSuccessEvent.value!!.take().getBoolean("withBackNavigation"))
    }

    @Test
    fun anUnpaidPaymentStartedWhileBrowsingReadsAsAFailure() {
        val viewModel = checkoutFine(PaymentSummarySource.UnauthenticatedBrowsePayments)

        returnFromGateway(viewModel, viewModel.redirectUrlEvent.value!!.take())
        f.settle { viewModel.paymentFailureEvent.value != null }
        // From the browse source an unpaid result is a failure, and no guest success event is
        // posted.
        assertNull(viewModel.unauthenticatedSuccessEvent.value)
    }

    @Test
    fun aPaidDebtDeletesTheReminderSetForIt() {
        // A signed-in user is needed because the alarm is stored under the user's hashed
        // identifier.
        val user = f.signIn("ion.popescu", "Parola123!")
        val dao = DatabaseModule.provideTaxDao(f.db)
        // The alarm is inserted through the fixture's io helper. Its generated id becomes the
        // debt's alarmId, which links the payment to this reminder.
        val alarmId = f.io {
            dao.insertAlarm(AlarmEntity(null, user.getHashedIdentifier()!!, 5001, "Impozit cladiri", 101, "Primaria Alba Iulia", Date(), Date(), 2, 1, false, true))
        }
        val debt = PaymentSummaryData(
            PaymentInitType.DEBT, "Ion Popescu", "1900101000006", institution = TaxInstitution(101, "Primaria Alba Iulia"),
            taxTypes = listOf(TaxType(5001, "Impozit cladiri", amount = 312.5)),
            userAuthenticationState = TaxUserAuthenticationState.Authenticated,
            paymentSource = PaymentSummarySource.DashboardPayments, alarmId = alarmId.toString()
        )
        val viewModel = checkout("isAuthenticated" to true, "data" to debt, "paymentSource" to PaymentSummarySource.DashboardPayments)
        val url = viewModel.redirectUrlEvent.value!!.take()
        assertTrue(f.backend.markPaid(url.substringAfter("token=")))

        returnFromGateway(viewModel, url)
        // Navigation and the alarm's removal are checked in one wait. Checking only one of them
        // could end the wait before the other has happened.
        f.settle { viewModel.successNavigation.value != null && f.io { dao.getAlarmById(alarmId) } == null }
        // Unlike the guest fine, a dashboard payment navigates on without going back.
        assertFalse(viewModel.successNavigation.value!!.take().getBoolean("withBackNavigation"))
        assertEquals(null, viewModel.paymentFailureEvent.value)
    }
}
