package com.evdavel.dalratia.ui.dashboard.paymentshistory

import android.content.ContentUris
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import app.databinding.PaymentSummaryBinding
import app.databinding.PaymentsHistoryBinding2
import app.databinding.SearchFormBinding
import app.tax2.PaymentsHistoryTax
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.main.MainActivity
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** The payments history screen from a signed-in start: the list, search, the filter sheet and a proof download. */
@RunWith(RobolectricTestRunner::class)
class PaymentsHistoryScreenTest {
    /**
     * A getter, so each access fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when JUnit builds the instance for a test, before that test changes the default.
     */
    private val zone = java.util.TimeZone.getDefault()

    /**
     * The default time zone is global to the JVM, so without this the Sao Paulo zone would leak
     * into later tests.
     */
    @After
    fun restoreZone() = java.util.TimeZone.setDefault(zone)

    /**
     * Opens the screen from a signed-in start. The destination check fails here, not in a later
     * assertion, if the navigation action does not land on the history fragment.
     */
    private fun history(backend: BackendStandIn): MainActivity {
        val activity = Launcher.signIn(backend)
        Launcher.navHost(activity).navController.navigate(R.id.action_to_nav_invoices)
        Launcher.settle(4)
        // Guards the navigation: the rest of each test assumes this fragment is on top.
        assertEquals(R.id.paymentsHistoryFragment, Launcher.navHost(activity).navController.currentDestination?.id)
        return activity
    }

    /**
     * The adapter's element type is erased at run time, so the cast is unchecked; a
     * non-ListAdapter adapter would throw ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(binding: SearchFormBinding): List<String> =
        (binding.recyclerView.getRecyclerView().adapter as ListAdapter<PaymentsHistoryTax, *>).currentList.map { it.institution.name }

    @Test
    fun theListShowsTheUsersPaymentsAndSearchAndTheDateFilterNarrowIt() {
        BackendStandIn.start().use { backend ->
            val activity = history(backend)
            val screen = Launcher.binding<SearchFormBinding>(activity)
            // The seeded user starts with exactly one payment.
            assertEquals(listOf("Primaria Alba Iulia"), shown(screen))

            // The search matches the payment's name as well as the institution.
            screen.searchInput.setText("salubrizare")
            // The filtered list reaches the adapter only after pending main-thread work runs,
            // hence the settle after each edit.
            Launcher.settle(1)
            assertEquals(listOf("Primaria Alba Iulia"), shown(screen))
            // No payment matches, so the list is empty and the filtered-empty message must be on
            // screen.
            screen.searchInput.setText("cluj")
            Launcher.settle(1)
            assertEquals(emptyList<String>(), shown(screen))
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.no_payments_filtered)))
            // Clearing the query brings back the full list.
            screen.searchInput.setText("")
            Launcher.settle(1)
            assertEquals(listOf("Primaria Alba Iulia"), shown(screen))

            // Filter sheet: the start date (today, the picker's preselection) leaves out the March payment.
            // West of UTC, so the picker's UTC day has to come back as the same local day.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Sao_Paulo"))
            // The top card opens the filter sheet as a dialog, which getLatestDialog then returns.
            screen.topCard.performClick()
            Launcher.settle(1)
            val sheetView = ShadowDialog.getLatestDialog().window!!.decorView
            // findBinding walks up from the first Spinner to the nearest bound ancestor, the
            // sheet's root binding.
            val sheet = DataBindingUtil.findBinding<PaymentsHistoryBinding2>(Launcher.find(sheetView) { it is Spinner }!!)!!
            sheet.titleText.performClick()
            Launcher.settle(1)
            // The date picker is shown with the tag DATE_PICKER on the navigation host's child
            // fragment manager.
            val picker = Launcher.navHost(activity).childFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            Launcher.settle(1)
            // Picker selections are UTC midnight. At UTC−3 that instant is 21:00 on the previous
            // local day, so an unconverted label would show yesterday.
            assertEquals(java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date()), sheet.titleText.text.toString())
            // Applies the sheet; a range starting today drops the only payment.
            sheet.prevButton.performClick()
            Launcher.settle(1)
            assertEquals(emptyList<String>(), shown(screen))
        }
    }

    @Test
    fun theProofOfAPaidPaymentIsSavedAsTheDecodedPdf() {
        BackendStandIn.start().use { backend ->
            val activity = history(backend)
            // The first insert into Downloads through the activity's resolver gets id 1.
            val written = ByteArrayOutputStream()
            val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            shadowOf(activity.contentResolver).registerOutputStream(ContentUris.withAppendedId(downloads, 1), written)
            // Finds the first payment row in the top non-dialog fragment by the type of its data
            // binding.
            val row = Launcher.find(Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()) {
                DataBindingUtil.getBinding<ViewDataBinding>(it) is PaymentSummaryBinding
            }!!
            DataBindingUtil.getBinding<PaymentSummaryBinding>(row)!!.secondButton.performClick()
            // The download is asynchronous, so the test settles before it reads the stream.
            Launcher.settle(4)
            // The file begins with the PDF header rather than encoded text, so the bytes were
            // decoded before they were written.
            assertEquals("%PDF", String(written.toByteArray()).take(4))
            // Without the notification permission a sheet offers to open the saved file.
            assertEquals(R.id.messageBottomSheet, Launcher.navHost(activity).navController.currentDestination?.id)
        }
    }
}
