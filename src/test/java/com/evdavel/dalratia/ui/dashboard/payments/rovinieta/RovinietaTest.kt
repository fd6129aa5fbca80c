/*
 * Runs the vignette view model with a signed-in session and a Wi-Fi connection. It checks that the
 * scripts handed to the web page fill the login form with the credentials given to the login
 * repository. It also checks that each redirect text passed in produces the matching navigation
 * event.
 */
package com.evdavel.dalratia.ui.dashboard.payments.rovinieta

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di4.NetworkModule
import app.payment.PaymentFixture
import app.response.OneShotValue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The road vignette page: the signed-in user's saved login fills its form, and its alert decides the result screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RovinietaTest {

    private val f = PaymentFixture()
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    @Test
    fun theSavedLoginFillsTheFormAndTheAlertsLeadToSuccessOrFailure() {
        f.signIn("ion.popescu", "Parola123!")
        // Runs on the fixture's io helper with credentials that differ from the sign-in; the
        // assertions look for the ones passed here, whose password contains a single quote.
        f.io { f.loginRepository.verifyPayment("ion.popescu", "Parola'123") }
        // Reports the active network as Wi-Fi so the monitor sees a connection.
        val cm = f.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        val viewModel = RovinietaViewModel(f.app, f.session, NetworkModule().provideNetworkMonitor(f.app), f.loginRepository).apply {
            analyticsManager = f.analytics
            events.observeForever { seen += it }
        }
        viewModel.initWebParser()
        // Waits for the event that carries the page data and its default scripts.
        f.settle { seen.any { it is RovinietaViewModel.OpenWebPayment } }
        val page = seen.filterIsInstance<RovinietaViewModel.OpenWebPayment>().single().rovinietaWebData
        assertTrue(page.defaultScripts.any { it.contains("value='ion.popescu'") })
        // In the script the quote is escaped with a backslash so it does not end the single-quoted
        // value; the Kotlin literal doubles that backslash.
        assertTrue(page.defaultScripts.any { it.contains("value='Parola\\'123'") })

        // The text Failed must lead to the failure event; Success, given afterwards, must lead to
        // the success event.
        viewModel.parseRedirective("Failed")
        f.settle { seen.any { it is RovinietaViewModel.NavigateFailed } }
        viewModel.parseRedirective("Success")
        f.settle { seen.any { it is RovinietaViewModel.NavigateSuccess } }
    }
}
