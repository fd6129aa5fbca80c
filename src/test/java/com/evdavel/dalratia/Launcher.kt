package com.evdavel.dalratia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
        AndroidKeyStoreStandIn.install()
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            online()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            println("destination: " + navHost.navController.currentDestination)
            navHost.childFragmentManager.fragments.forEach { f ->
                val root = if (f is DialogFragment) f.dialog?.window?.decorView else f.view
                root?.let { visibleTexts(it).forEach { t -> println("text: $t") } }
                if (f is com.evdavel.dalratia.ui.splash.SplashFragment) println("DEBUG loading=" + f.viewModel.loadingState.value + " anim=" + (f.view as ViewGroup).getChildAt(0).let { (it as com.airbnb.lottie.LottieAnimationView).let { a -> "" + a.isAnimating + " " + a.progress + " " + a.composition } })
            }
        }
    }

    companion object {
        /** Gives the device an active Wi-Fi network, as the app's connectivity check expects. */
        fun online() {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
