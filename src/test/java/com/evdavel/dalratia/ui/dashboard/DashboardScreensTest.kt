package com.evdavel.dalratia.ui.dashboard

import androidx.navigation.fragment.NavHostFragment
import com.evdavel.dalratia.Launcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {
    @Test
    fun explore() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            val outer = Launcher.navHost(activity)
            println("outer: " + outer.navController.currentDestination?.displayName)
            val dash = outer.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().firstOrNull()
            println("dash: $dash")
            val inner = dash?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
            println("inner: " + inner?.navController?.currentDestination?.displayName)
            inner?.childFragmentManager?.fragments?.forEach { println("child: $it") }
            Launcher.visibleTexts(activity).forEach { println("text: $it") }
        }
    }
}
