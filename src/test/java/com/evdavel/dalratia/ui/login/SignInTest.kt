package com.evdavel.dalratia.ui.login

import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.databinding.WelcomeBaseBinding
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun signIn() {
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            val app = RuntimeEnvironment.getApplication()
            val activity = Launcher.launch()
            Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
                Launcher.clickText(it.dialog!!.window!!.decorView, app.getString(R.string.accept_button))
            }
            Launcher.settle(3)
            println("DBG " + Launcher.navHost(activity).navController.currentBackStack.value.map { it.destination.displayName })
            Launcher.navHost(activity).navController.popBackStack()
            Launcher.settle(1)
            println("DBG " + Launcher.navHost(activity).navController.currentBackStack.value.map { it.destination.displayName })
            Launcher.binding<WelcomeBaseBinding>(activity).mButtonFirst.performClick()
            repeat(30) {
                val t = System.nanoTime()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                println("DBG idle ${(System.nanoTime() - t) / 1000000} ms " + Launcher.navHost(activity).navController.currentDestination?.displayName)
            }
        }
    }
}
