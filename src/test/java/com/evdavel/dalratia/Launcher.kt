package com.evdavel.dalratia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.datastore.preferences.core.edit
import app.databinding.LottieBaseBinding
import app.databinding.ScrollWebFormBinding
import app.databinding.WelcomeBaseBinding
import app.settings.DataStoreProvider
import com.evdavel.dalratia.common.views.DalratiaPinKeyboard
import kotlinx.coroutines.runBlocking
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

        /** Settles a second at a time until [done] holds (background work may run late under load); fails after 60 s. */
        fun settleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!done()) {
                org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end)
                settle(1)
            }
        }

        fun navHost(activity: MainActivity): NavHostFragment =
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

        /**
         * Starts the app with no PIN stored and signs in as [user] through its screens, the way it routes a
         * first login: Welcome, credential login, set PIN, confirm PIN, the result screen, then the dashboard;
         * [beforeDashboard] runs on the result screen, before its button opens the dashboard.
         */
        fun signIn(backend: BackendStandIn, user: String = "ion.popescu", password: String = "Parola123!", pin: String = "2580",
                   beforeDashboard: (MainActivity) -> Unit = {}): MainActivity {
            val activity = openLogin(backend, clearPin = true)
            logIn(activity, user, password)
            typePin(activity, pin)
            typePin(activity, pin)
            beforeDashboard(activity)
            binding<LottieBaseBinding>(activity).actionButton.performClick()
            settle(3)
            return activity
        }

        /** Leaves the app as a user does (to the background, then closed) and lets the 15 s pass after which the PIN is asked again. */
        fun leave(activity: MainActivity) {
            ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
            activity.finish()
            Thread.sleep(16_000)
        }

        /** Starts the app and taps Welcome's login button: the credential login, or the PIN login once a PIN is stored. */
        fun openLogin(backend: BackendStandIn, clearPin: Boolean = false): MainActivity {
            backend.useAsAppBackend()
            val app = RuntimeEnvironment.getApplication()
            if (clearPin) runBlocking { DataStoreProvider.getDataStore2(app).edit { it.clear() } }
            val activity = launch()
            navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
                clickText(it.dialog!!.window!!.decorView, app.getString(R.string.accept_button))
            }
            settle(3)
            // The marketing banner may open over Welcome: close it.
            with(navHost(activity).navController) { if (currentDestination?.id != R.id.welcomeFragment) popBackStack() }
            settle(1)
            // From here on nothing waits for an animation; a shown window would redraw the login form on every frame.
            showWindow(activity, false)
            binding<WelcomeBaseBinding>(activity).mButtonFirst.performClick()
            settle(2)
            return activity
        }

        /** Fills in and submits the credential login form; the app polls the login for a few seconds. */
        fun logIn(activity: MainActivity, user: String, password: String) {
            binding<ScrollWebFormBinding>(activity).run {
                firstInput.editText().setText(user)
                secondInput.editText().setText(password)
                submitButton.performClick()
            }
            settle(8)
        }

        fun showWindow(activity: MainActivity, shown: Boolean) {
            ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.viewRootImpl, "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, shown))
        }

        /** The binding of the screen on top of the navigation host (dialogs aside). */
        fun <T : ViewDataBinding> binding(activity: MainActivity): T =
            DataBindingUtil.getBinding(navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView())!!

        /** Types [pin] on the PIN keyboard of the current screen: its digit keys are its children 1..9, then 0. */
        fun typePin(activity: MainActivity, pin: String) {
            val keyboard = find(navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()) { it is DalratiaPinKeyboard } as ViewGroup
            pin.forEach { keyboard.getChildAt(if (it == '0') 10 else it - '0').performClick() }
            settle(3)
        }

        fun find(view: View, test: (View) -> Boolean): View? = when {
            test(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
            else -> null
        }

        fun clickText(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }!!.performClick()

        private fun View.editText(): EditText = find(this) { it is EditText } as EditText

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
