package com.evdavel.dalratia.ui.splash

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.databinding.WebViewBinding2
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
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
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun currentVersionLeadsThroughConsentToWelcome() {
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            val activity = Launcher.launch()
            val sheet = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            sheet.dialog!!.window!!.decorView.findViewWithText(app.getString(R.string.accept_button)).performClick()
            Launcher.settle(2)
            // The welcome screen is on the back stack (the remote configuration may open the banner over it).
            assertNotNull(Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment))
        }
    }

    @Test
    fun laterShowsTheDataProtectionPageThenWelcomeAndAsksAgainOnTheNextStart() {
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            val activity = Launcher.launch()
            val sheet = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            sheet.dialog!!.window!!.decorView.findViewWithText(app.getString(R.string.later_button)).performClick()
            Launcher.settle(2)
            assertEquals(R.id.gdprFragment, Launcher.navHost(activity).navController.currentDestination?.id)
            val page = Launcher.binding<WebViewBinding2>(activity)
            assertTrue(shadowOf(page.webView).lastLoadDataWithBaseURL.data.contains("Protectia datelor"))
            page.titleText.performClick()
            Launcher.settle(2)
            assertNotNull(Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment))
            activity.finish()
            assertEquals(R.id.messageBottomSheet, Launcher.navHost(Launcher.launch()).navController.currentDestination?.id)
        }
    }

    @Test
    fun newerRequiredVersionShowsMandatoryUpdate() {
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
        val backend = BackendStandIn.start()
        backend.useAsAppBackend()
        backend.close()
        val activity = Launcher.launch()
        assertEquals(R.id.messageBottomSheet, Launcher.navHost(activity).navController.currentDestination?.id)
        Launcher.visibleTexts(activity).let { assertTrue(it.toString(), it.contains(app.getString(R.string.retry_btn))) }
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first { it is TextView && it.text.toString() == text }
    }
}
