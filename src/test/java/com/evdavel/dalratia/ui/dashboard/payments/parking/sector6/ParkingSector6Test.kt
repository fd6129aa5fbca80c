/*
 * Drives the parking view model with the app's network monitor, while Robolectric's connectivity
 * shadow reports the active network with or without a Wi-Fi transport. Offline, loading the page
 * must set an error and put the dashboard state in ERROR. Online, the same call must emit exactly
 * one ParkingWebEvent whose page data points at the sector 6 site.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking.sector6

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di4.NetworkModule
import app.payment.PaymentFixture
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.theme.ThemeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sector 6 parking page: loaded when online, an error instead when offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingSector6Test {

    private val f = PaymentFixture()
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    /**
     * Replaces the active network's capabilities; when nothing is connected, no transport is added
     * at all.
     */
    private fun online(connected: Boolean) {
        val cm = f.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    @Test
    fun thePageIsHandedOverOnlineAndAnErrorShownOffline() {
        // Builds the view model with a network monitor from NetworkModule, a ThemeManager and the
        // fixture's session and login repository.
        val viewModel = ParkingPaymentViewModel(f.app, NetworkModule().provideNetworkMonitor(f.app), ThemeManager(f.app, f.prefs),
            f.session, f.loginRepository).apply {
            analyticsManager = f.analytics
            events.observeForever { seen += it }
            // errors gets an empty observer so it stays active; the offline check waits for its
            // value.
            errors.observeForever { }
        }
        // Online must be set before loadParkingWeb, since each call is checked against the state
        // set just before it.
        online(false)
        viewModel.loadParkingWeb()
        f.settle { viewModel.errors.value != null }
        assertEquals(ResourceStatus.ERROR, viewModel.dashboardState.value!!.status)

        online(true)
        viewModel.loadParkingWeb()
        f.settle { seen.any { it is ParkingPaymentViewModel.ParkingWebEvent } }
        // single() counts every web event since the start, so the offline call must not have
        // emitted one.
        val page = seen.filterIsInstance<ParkingPaymentViewModel.ParkingWebEvent>().single().parkingWebData
        assertTrue(page.url.startsWith("https://plataparcare.administratiacomerciala6.ro/"))
    }
}
