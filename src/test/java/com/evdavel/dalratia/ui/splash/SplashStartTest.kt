package com.evdavel.dalratia.ui.splash

import androidx.fragment.app.DialogFragment
import app.databinding.WebViewBinding2
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    /**
     * This is a getter, so each use reads the current test's application rather than one captured
     * when the object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app and answers the consent sheet of a fresh start with [button]. */
    private fun answerConsent(backend: BackendStandIn, button: Int): MainActivity {
        backend.useAsAppBackend()
        val activity = Launcher.launch()
        // single() fails the test unless exactly one dialog fragment is showing, so the consent
        // sheet must be the only dialog open.
        val sheet = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        Launcher.clickText(sheet.dialog!!.window!!.decorView, app.getString(button))
        Launcher.settle(2)
        return activity
    }

    @Test
    fun currentVersionLeadsThroughConsentToWelcome() {
        BackendStandIn.start().use { backend ->
            val activity = answerConsent(backend, R.string.accept_button)
            // The welcome screen is on the back stack (the remote configuration may open the banner over it).
            assertNotNull(Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment))
        }
    }

    @Test
    fun laterShowsTheDataProtectionPageThenWelcomeAndAsksAgainOnTheNextStart() {
        BackendStandIn.start().use { backend ->
            val activity = answerConsent(backend, R.string.later_button)
            // Choosing later leads to the data-protection page instead of the welcome screen.
            assertEquals(R.id.gdprFragment, Launcher.navHost(activity).navController.currentDestination?.id)
            val page = Launcher.binding<WebViewBinding2>(activity)
            // The page's HTML is loaded as data, so its text is read from the shadow's last
            // loadDataWithBaseURL call.
            assertTrue(shadowOf(page.webView).lastLoadDataWithBaseURL.data.contains("Protectia datelor"))
            // Tapping the title moves on, after which the welcome screen is expected on the back
            // stack.
            page.titleText.performClick()
            Launcher.settle(2)
            assertNotNull(Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment))
            activity.finish()
            // A second launch after finishing opens the message sheet again, because consent was
            // deferred and never given.
            assertEquals(R.id.messageBottomSheet, Launcher.navHost(Launcher.launch()).navController.currentDestination?.id)
        }
    }

    @Test
    fun newerRequiredVersionShowsMandatoryUpdate() {
        // The seed is copied to a temporary file with only the required version raised from 2.0.0
        // to 2.1.0. replaceFirst matches the exact quoted text, spacing included, so the seed file
        // must contain it in that form.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(File("stubs/backend/seed.json").readText()
            .replaceFirst("\"requiredVersion\": \"2.0.0\"", "\"requiredVersion\": \"2.1.0\""))
        BackendStandIn.start(seed = seed).use { backend ->
            backend.useAsAppBackend()
            val activity = Launcher.launch()
            assertEquals(R.id.messageBottomSheet, Launcher.navHost(activity).navController.currentDestination?.id)
            Launcher.visibleTexts(activity).let { assertTrue(it.toString(), it.contains(app.getString(R.string.mandatory_upd_msg))) }
        }
    }

    @Test
    fun unreachableBackendShowsErrorWithRetry() {
        // The backend is started and registered as the app's backend, then closed before launch.
        // The app is therefore set up for an address where nothing answers.
        val backend = BackendStandIn.start()
        backend.useAsAppBackend()
        backend.close()
        val activity = Launcher.launch()
        assertEquals(R.id.messageBottomSheet, Launcher.navHost(activity).navController.currentDestination?.id)
        Launcher.visibleTexts(activity).let { assertTrue(it.toString(), it.contains(app.getString(R.string.retry_btn))) }
    }
}
