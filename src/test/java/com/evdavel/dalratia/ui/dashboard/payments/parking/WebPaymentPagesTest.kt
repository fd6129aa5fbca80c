/*
 * Launches the whole app under Robolectric against a backend started for each test, and walks it
 * as a guest to the payment types. Launcher helpers find views, click text and let the main looper
 * settle. Local helpers read the current nav destination, the frontmost non-dialog fragment's view
 * and the last dialog's window. They also lay out recycler lists at a fixed size so rows exist
 * before they are clicked. One test checks that the public parking row goes through a disclaimer
 * sheet before its page loads. The other navigates straight to the vignette flow and reads the URL
 * its WebView loaded.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking

import android.view.View
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatScreenBaseBinding
import app.databinding.MotionListBinding
import app.databinding.WelcomeBaseBinding
import app.settings.DataStoreProvider
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The payment pages that open in a WebView, from the payment types as a guest: public parking (sector 6) and the road vignette. */
@RunWith(RobolectricTestRunner::class)
class WebPaymentPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun nav(activity: MainActivity): NavController = Launcher.navHost(activity).navController

    /**
     * The last non-dialog fragment in the nav host is the screen in front; dialogs are skipped so
     * a sheet shown over it does not replace it.
     */
    private fun top(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()

    /**
     * The most recently added dialog fragment's window holds the sheet's views; the non-null
     * assertions fail if it has no dialog or window.
     */
    private fun sheet(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    private fun laidOut(view: View): View = view.apply {
        // Measures at exactly 1080 wide and at most 4000 high so the list lays out and binds its
        // rows; without this, findViewHolderForAdapterPosition has no holder to return.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Scrolling first makes the target row part of the next layout pass.
        list.scrollToPosition(position)
        laidOut(list)
        // Clicks a view inside the row that has a click listener, so the listener may sit on a
        // child rather than on the row itself.
        Launcher.find(list.findViewHolderForAdapterPosition(position)!!.itemView) { it.hasOnClickListeners() }!!.performClick()
        Launcher.settle(2)
    }

    /** Starts as a guest and goes through "pay without an account" to the payment types. */
    private fun paymentTypes(backend: BackendStandIn): MainActivity {
        backend.useAsAppBackend()
        // Clears the second data store before launch so the app starts with it empty.
        runBlocking { DataStoreProvider.getDataStore2(app).edit { it.clear() } }
        val activity = Launcher.launch()
        // Accepts the sheet shown at launch.
        Launcher.clickText(sheet(activity), app.getString(R.string.accept_button))
        Launcher.settle(4)
        // Pops back to the welcome screen while keeping it, so its second button can be pressed.
        nav(activity).popBackStack(R.id.welcomeFragment, false)
        Launcher.settle(1)
        Launcher.binding<WelcomeBaseBinding>(activity).mButtonSecond.performClick()
        Launcher.settle(2)
        // Continues on the sheet that the button opens; the payment types must then be the current
        // destination.
        Launcher.clickText(sheet(activity), app.getString(R.string.continue_button))
        Launcher.settle(3)
        assertEquals(R.id.paymentsFragment, nav(activity).currentDestination?.id)
        return activity
    }

    private fun loadedUrl(activity: MainActivity): String =
        shadowOf(Launcher.find(top(activity)) { it is WebView } as WebView).lastLoadedUrl

    @Test
    fun publicParkingOpensTheSector6PageOnlyAfterItsDisclaimer() {
        BackendStandIn.start().use { backend ->
            val activity = paymentTypes(backend)
            val types = Launcher.binding<ChatScreenBaseBinding>(activity).recyclerView
            // Finds the row by the public parking entry's index in the adapter's current list, so
            // the test does not depend on row order.
            clickRow(types, (types.adapter as app.payments.ui.PaymentTypeAdapter).currentList.indexOf(PaymentType.PublicParking))
            assertEquals(R.id.publicParkingFragment, nav(activity).currentDestination?.id)
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.parking_sector_6_label)))

            val parking = Launcher.binding<MotionListBinding>(activity).recyclerList
            // The first parking row opens a message sheet; cancelling it must leave the parking
            // list in place.
            clickRow(parking, 0)
            assertEquals(R.id.messageBottomSheet, nav(activity).currentDestination?.id)
            Launcher.clickText(sheet(activity), app.getString(R.string.cancel))
            Launcher.settle(2)
            assertEquals(R.id.publicParkingFragment, nav(activity).currentDestination?.id)

            clickRow(parking, 0)
            // Continuing on the same sheet moves on to the sector 6 page.
            Launcher.clickText(sheet(activity), app.getString(R.string.continue_button))
            Launcher.settle(3)
            assertEquals(R.id.paymentParkingSector6Fragment, nav(activity).currentDestination?.id)
            assertEquals("https://plataparcare.administratiacomerciala6.ro/", loadedUrl(activity))
        }
    }

    @Test
    fun theVignettePageOpensInItsWebView() {
        BackendStandIn.start().use { backend ->
            val activity = paymentTypes(backend)
            // Reaches the vignette flow by its action id instead of through a row.
            nav(activity).navigate(R.id.action_paymentsFragment_to_navRovinietaPaymentFlow)
            Launcher.settle(3)
            assertEquals(R.id.rovinietaFragment, nav(activity).currentDestination?.id)
            assertEquals("https://www.payments.example/public/rovinieta", loadedUrl(activity))
        }
    }
}
