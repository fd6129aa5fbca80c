package com.evdavel.dalratia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evdavel.dalratia.ui.main.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The start command (not part of `mvn test`): launches the manifest's launcher activity against
 * the backend stand-in and prints the navigation destination and the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            val activity = launch()
            println("destination: " + navHost(activity).navController.currentDestination?.displayName)
            visibleTexts(activity).forEach { println("text: $it") }
        }
    }

    companion object {
        /** Starts the launcher activity on a device with Wi-Fi and lets the start-up run. */
        fun launch(): MainActivity {
            AndroidKeyStoreStandIn.install()
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The window is shown to the user, so animations in it run.
            ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.viewRootImpl, "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            settle()
            return activity
        }

        /** Runs the main looper on simulated time while the app's background work (disk, HTTP) finishes. */
        fun settle(seconds: Int = 6) {
            repeat(seconds * 10) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        fun navHost(activity: MainActivity): NavHostFragment =
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

        fun visibleTexts(activity: MainActivity): List<String> =
            navHost(activity).childFragmentManager.fragments.flatMap { f: Fragment ->
                val root = if (f is DialogFragment) f.dialog?.window?.decorView else f.view
                root?.let { texts(it) } ?: emptyList()
            }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
