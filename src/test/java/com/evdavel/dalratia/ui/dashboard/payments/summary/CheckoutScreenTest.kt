/*
 * Runs the whole app under Robolectric against a backend started for each test and drives payments
 * through real screens. These are the payer's data forms, the payment brief that loads the gateway
 * into a WebView, and the result screen. openBrief navigates to the brief with its five arguments,
 * which default to null and are overridden by the pairs passed in, then polls until a page loads
 * or a message sheet appears. returnFromGateway imitates the WebView: it fetches the gateway page,
 * follows its back link and feeds the status page's body to the screen's JavaScript callback.
 * Signed-in tests also open the app's database to see templates kept and reminders removed after
 * payments the backend marks paid.
 */
package com.evdavel.dalratia.ui.dashboard.payments.summary

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import app.databinding.LottieBaseBinding
import app.di3.DatabaseModule
import app.input.md5Hex
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.model.AuthState
import app.repository.AuthRepositoryImpl
import app.security.EncryptedPreferences
import app.settings.DataStoreProvider
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.userDataStore
import com.evdavel.dalratia.common.network.AccountService
import app.tax2.PaymentInitType
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import com.evdavel.dalratia.ui.main.MainActivity
import java.net.URL
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The payer's data, the payment brief's checkout on the gateway and the result screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Institution shared by the briefs built directly in the tests; its id 101 matches the
     * institution in the payment forms.
     */
    private val alba = TaxInstitution(101, "Primaria Alba Iulia")

    /** Starts the app past the consent sheet (as a guest unless a user is stored). */
    private fun startAsGuest(backend: BackendStandIn): MainActivity {
        backend.useAsAppBackend()
        // Clears the second data store first so the app starts with it empty.
        runBlocking { DataStoreProvider.getDataStore2(app).edit { it.clear() } }
        val activity = Launcher.launch()
        // Presses accept on each dialog fragment shown at start; with none shown, nothing is
        // clicked.
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            Launcher.clickText(it.dialog!!.window!!.decorView, app.getString(R.string.accept_button))
        }
        Launcher.settle(2)
        return activity
    }

    /** Starts the app, then stores the signed-in user in the app's own stores as its login does. */
    private fun startSignedIn(backend: BackendStandIn): MainActivity {
        // The user is stored after the app is already running, without a restart.
        val activity = startAsGuest(backend)
        // Installs AndroidKeyStoreStandIn before EncryptedPreferences is created below.
        AndroidKeyStoreStandIn.install()
        val network = NetworkModule()
        // Builds the account service from the same providers the app's NetworkModule offers.
        val service = network.provideSecondaryRetrofit(network.provideBasicClient(network.provideChuckInterceptor(app),
            network.provideUserAgentInterceptor(app), network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app)))
        ).create(AccountService::class.java)
        val users = UserRepository(app.userDataStore)
        val auth = AuthRepositoryImpl(service, ServiceFactory().createParser(), Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(app))
        // On the IO dispatcher, clears any stored user, then passes the result of initiatePayment
        // to payWithCard; the cast throws if that result's data is not AuthSucceeded.
        runBlocking(Dispatchers.IO) {
            users.clearUser()
            auth.payWithCard(auth.initiatePayment("ion.popescu", "Parola123!").data as AuthState.AuthSucceeded)
        }
        return activity
    }

    private fun nav(activity: MainActivity): NavController = Launcher.navHost(activity).navController

    /**
     * Types into the first EditText found inside the given field's view, so a field that wraps its
     * edit text still works.
     */
    private fun type(field: View, text: String) = (Launcher.find(field) { it is EditText } as EditText).setText(text)

    /**
     * The WebView of the screen in front, searched inside the last non-dialog fragment's view.
     */
    private fun webView(activity: MainActivity): WebView =
        Launcher.find(Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()) { it is WebView } as WebView

    /** Opens the payment brief as the forms and the payer's data screens do (their directions carry all five arguments). */
    private fun openBrief(activity: MainActivity, vararg args: Pair<String, Any?>): String? {
        // The spread args come after the defaults, and bundleOf puts the pairs in order, so a
        // later pair with the same key replaces its null.
        nav(activity).navigate(R.id.action_to_nav_payment_brief_flow, bundleOf("isAuthenticated" to false, "data" to null,
            "taxData" to null, "fineData" to null, "paymentSource" to null, *args))
        // Waits (60 s at most) until the gateway page is loaded or a sheet is shown.
        val end = System.currentTimeMillis() + 60_000
        // Each round settles the looper once; the loop ends on a loaded URL, on the message sheet
        // or at the 60 000 ms deadline.
        do Launcher.settle(1) while (shadowOf(webView(activity)).lastLoadedUrl == null &&
            nav(activity).currentDestination?.id != R.id.messageBottomSheet && System.currentTimeMillis() < end)
        // Null when no page was loaded, as when a sheet was shown instead or the deadline passed.
        return shadowOf(webView(activity)).lastLoadedUrl
    }

    /** Plays the WebView: follows the gateway page's way back to the status page and hands over the body it reads there. */
    private fun returnFromGateway(activity: MainActivity, gatewayUrl: String) {
        // Reads the gateway page over HTTP, takes the href of the element with id back, and turns
        // each &amp; entity back into &.
        val back = Regex("id=\"back\" href=\"([^\"]+)\"").find(URL(gatewayUrl).readText())!!.groupValues[1].replace("&amp;", "&")
        // The text between the status page's body tags is what the page's script evaluation would
        // return.
        val body = URL(back).readText().substringAfter("<body>").substringBefore("</body>")
        val webView = webView(activity)
        // Reports the back URL as finished through the WebView's client, as the WebView would
        // after loading it.
        shadowOf(webView).webViewClient.onPageFinished(webView, back)
        // Answers the last script evaluation with the body wrapped in double quotes, the JSON
        // string form that evaluateJavascript callbacks receive.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"$body\"")
        Launcher.settle(3)
    }

    /**
     * Uses the list of visible texts as the failure message, so a failure shows what was on
     * screen.
     */
    private fun shown(activity: MainActivity, text: String) =
        Launcher.visibleTexts(activity).let { assertTrue(it.toString(), it.contains(text)) }

    @Test
    fun payerDataLeadsToTheBriefAndAnUnpaidPaymentToTheFailureResult() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            val form = PaymentFormData(PaymentInitType.TAX, PaymentType.OtherTax,
                taxTypes = listOf(TaxType(1001, "Taxa salubrizare", amount = 120.0)), amount = 120.0,
                institution = Choice(id = 101, name = "Primaria Alba Iulia"), explanation = "Contract 12",
                userAuthenticationState = TaxUserAuthenticationState.Unauthenticated,
                paymentSource = PaymentSummarySource.UnauthenticatedPayments)
            // Puts the payment types under the payer's data screen on the back stack; the result
            // button is later expected to lead there.
            nav(activity).popBackStack(R.id.welcomeFragment, false)
            nav(activity).navigate(R.id.action_welcomeFragment_to_payments)
            nav(activity).navigate(R.id.action_to_payment_personal_data_self_fragment, bundleOf("paymentFormData" to form))
            Launcher.settle(2)
            // The five inputs take the address, the name, the personal identifier and the email
            // twice.
            Launcher.binding<app.databinding.PinDetailBinding>(activity).run {
                type(firstInput, "Str. Unirii 1")
                type(secondInput, "Ion Popescu")
                type(thirdInput, "1900101000006")
                type(fourthInput, "ion@example.com")
                type(fifthInput, "ion@example.com")
                submitButton.performClick()
            }
            Launcher.settle(3)
            assertEquals(R.id.paymentSummaryFragment, nav(activity).currentDestination?.id)
            // The brief is read from the arguments of the current entry, where the data screen put
            // it under taxData.
            val brief = nav(activity).currentBackStackEntry!!.arguments!!.getParcelable<TaxPaymentSummaryData>("taxData")!!
            assertEquals(listOf("Ion Popescu", "1900101000006", 120.0), listOf(brief.beneficiaryName, brief.beneficiaryIdentifier, brief.amount))
            val gateway = shadowOf(webView(activity)).lastLoadedUrl
            // The gateway URL must be on the backend's own address and carry a token.
            assertTrue(gateway, gateway.startsWith(backend.apiUrl + "public/api-plata/index/?idtert=7&token="))

            // Nothing marked this payment paid, so the status page must lead to the failure
            // result.
            returnFromGateway(activity, gateway)
            assertEquals(R.id.resultFragment, nav(activity).currentDestination?.id)
            shown(activity, app.getString(R.string.payments_result_error))
            // The result screen's button leads back to the payment types.
            Launcher.binding<LottieBaseBinding>(activity).actionButton.performClick()
            Launcher.settle(2)
            assertEquals(R.id.paymentsFragment, nav(activity).currentDestination?.id)
        }
    }

    @Test
    fun payingForAnotherPersonNeedsTheirNameAndNamesThemAsBeneficiaryInTheBrief() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            val form = PaymentFormData(PaymentInitType.TAX, PaymentType.OtherTax,
                taxTypes = listOf(TaxType(1001, "Taxa salubrizare", amount = 120.0)), amount = 120.0,
                institution = Choice(id = 101, name = "Primaria Alba Iulia"),
                userAuthenticationState = TaxUserAuthenticationState.Unauthenticated,
                paymentSource = PaymentSummarySource.UnauthenticatedPayments)
            // The form for paying for someone else, with the beneficiary's name field left empty
            // at first.
            nav(activity).navigate(R.id.action_to_payment_personal_data_other_fragment, bundleOf("paymentFormData" to form))
            Launcher.settle(2)
            val payer = Launcher.binding<app.databinding.PaymentFormBinding2>(activity).apply {
                type(mFieldOne, "Str. Unirii 2")
                type(mFieldTwo, "2901122045676")
                type(mFieldFour, "ion@example.com")
                type(mFieldFive, "ion@example.com")
                // mFieldTwo takes the beneficiary's identifier and mFieldSix the payer's, as the
                // brief's assertion below shows.
                type(mFieldSix, "1850304012349")
                mSubmitButton.performClick()
            }
            Launcher.settle(2)
            // Without the name, submitting keeps the screen on the form.
            assertEquals(R.id.paymentPersonalDataOtherFragment, nav(activity).currentDestination?.id)

            type(payer.mFieldThree, "Maria Ionescu")
            payer.mSubmitButton.performClick()
            // settleUntil keeps settling until the brief is the current destination.
            Launcher.settleUntil { nav(activity).currentDestination?.id == R.id.paymentSummaryFragment }
            assertEquals(R.id.paymentSummaryFragment, nav(activity).currentDestination?.id)
            val brief = nav(activity).currentBackStackEntry!!.arguments!!.getParcelable<TaxPaymentSummaryData>("taxData")!!
            assertEquals(listOf("Maria Ionescu", "2901122045676", "1850304012349"),
                listOf(brief.beneficiaryName, brief.beneficiaryIdentifier, brief.initiatorIdentifier))
        }
    }

    @Test
    fun aPaymentTheBackendRefusesShowsTheErrorSheet() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            // The amount here is 100, while the backend's refusal message gives 120.00 as the
            // amount required for this tax.
            val wrongAmount = TaxPaymentSummaryData(alba, listOf(TaxType(1001, "Taxa salubrizare", amount = 100.0)), amount = 100.0,
                beneficiaryName = "Ion Popescu", beneficiaryIdentifier = "1900101000006", initiatorIdentifier = "1900101000006",
                email = "ion@example.com", address = "Str. Unirii 1",
                userAuthenticationState = TaxUserAuthenticationState.Unauthenticated, paymentSource = PaymentSummarySource.UnauthenticatedPayments)
            // openBrief stops polling once the message sheet is the destination, so the sheet can
            // be checked right away.
            openBrief(activity, "taxData" to wrongAmount, "paymentSource" to PaymentSummarySource.UnauthenticatedPayments)
            assertEquals(R.id.messageBottomSheet, nav(activity).currentDestination?.id)
            shown(activity, "Suma pentru Taxa salubrizare trebuie sa fie 120.00")
        }
    }

    @Test
    fun aPaidTaxSavesItsTemplateAndAPaidDebtRemovesItsReminder() {
        BackendStandIn.start().use { backend ->
            val activity = startSignedIn(backend)
            // Opens the app's database directly to read what the payment screens stored.
            val db = DatabaseModule.buildDatabase(app)
            // Names stored through the alarm DAO under this user id; a kept template appears here
            // by its name.
            val templates = { runBlocking(Dispatchers.IO) { DatabaseModule.provideAlarmDao(db).getByUserId("1850304012349").map { it.name } } }
            val tax = TaxPaymentSummaryData(alba, listOf(TaxType(1001, "Taxa salubrizare", amount = 120.0)), amount = 120.0,
                beneficiaryName = "Ion Popescu", beneficiaryIdentifier = "1900101000006", initiatorIdentifier = "1900101000006",
                email = "ion@example.com", address = "Str. Unirii 1",
                userAuthenticationState = TaxUserAuthenticationState.Authenticated, paymentSource = PaymentSummarySource.AuthenticatedPayments,
                paymentTemplate = PaymentTemplate(name = "Salubrizare", countyId = 1, institutionId = 101, taxId = 1001))
            // The same arguments open the brief twice, once left unpaid and once paid.
            val brief = arrayOf("isAuthenticated" to true, "taxData" to tax, "paymentSource" to PaymentSummarySource.AuthenticatedPayments)

            // Unpaid: the failure result, and no template.
            returnFromGateway(activity, openBrief(activity, *brief)!!)
            shown(activity, app.getString(R.string.payments_result_error))
            assertEquals(emptyList<String>(), templates())

            // Paid by the test's own call: the success result, and the template is kept.
            val gateway = openBrief(activity, *brief)!!
            // The token is the part of the gateway URL after token=; markPaid must report that it
            // found it.
            assertTrue(backend.markPaid(gateway.substringAfter("token=")))
            returnFromGateway(activity, gateway)
            shown(activity, app.getString(R.string.payment_success))
            assertEquals(listOf("Salubrizare"), templates())

            // A paid debt with a reminder set for it: the reminder is removed.
            val alarms = DatabaseModule.provideTaxDao(db)
            val alarmId = runBlocking(Dispatchers.IO) {
                // The reminder's user field is the md5 hex of the identifier, and its tax id 5001
                // and institution 101 match the debt below.
                alarms.insertAlarm(AlarmEntity(null, "1850304012349".md5Hex(), 5001, "Impozit cladiri", 101,
                    "Primaria Alba Iulia", Date(), Date(), 2, 1, false, true))
            }
            // alarmId ties the debt to the reminder inserted above, which the test expects to be
            // removed once the debt is paid.
            val debt = PaymentSummaryData(PaymentInitType.DEBT, "Ion Popescu", "1900101000006", institution = alba,
                taxTypes = listOf(TaxType(5001, "Impozit cladiri", amount = 312.5)),
                userAuthenticationState = TaxUserAuthenticationState.Authenticated,
                paymentSource = PaymentSummarySource.DashboardPayments, alarmId = alarmId.toString())
            val debtGateway = openBrief(activity, "isAuthenticated" to true, "data" to debt, "paymentSource" to PaymentSummarySource.DashboardPayments)!!
            assertTrue(backend.markPaid(debtGateway.substringAfter("token=")))
            returnFromGateway(activity, debtGateway)
            shown(activity, app.getString(R.string.payment_success))
            // getAlarmById returns null once the reminder has been removed.
            assertNull(runBlocking(Dispatchers.IO) { alarms.getAlarmById(alarmId) })
            // Closes the database instance this test opened.
            db.close()
        }
    }
}
