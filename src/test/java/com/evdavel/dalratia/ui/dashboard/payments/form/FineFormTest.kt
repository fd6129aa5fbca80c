/*
 * Drives the fine form view model directly under Robolectric with a PaymentFixture, collecting
 * every one-shot event it emits into a list that the helpers clear and search. The pick helper
 * reopens a picker until the matching choices event holds the wanted entry, then selects it
 * through the picker callback. The date helper opens a date picker and answers its request. The
 * first test fills every field, checks that reversed dates and a missing photo block submission,
 * then fixes both and reads the submitted form data; the second checks the report-series autofill.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.choice2.IntKeyChoiceMapper
import app.choice2.KeyChoiceMapper
import app.choice2.OptionChoiceMapper
import app.payment.PaymentFixture
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel.DatePickerRequest
import app.payment.viewmodel.TaxPaymentViewModel.PaymentChoicesLoaded
import app.payment.viewmodel.TaxPaymentViewModel.PaymentFormSubmitted
import app.response.OneShotValue
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import java.io.File
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fine form: county -> institution -> fine type, report series/number, dates and photo, for a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FineFormTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own fixture, which
     * tearDown closes.
     */
    private val f = PaymentFixture()
    /**
     * Holds every event the view model emits, in order; helpers clear it before an action so their
     * searches see only that action's events.
     */
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    /**
     * Configures a guest fine payment from the unauthenticated payments source through the
     * saved-state arguments, with a Romanian locale.
     */
    private fun form() = PaymentFormViewModel(
        f.app, f.referenceData(), IntKeyChoiceMapper(), OptionChoiceMapper(), KeyChoiceMapper(), Locale("ro", "RO"),
        SavedStateHandle(mapOf("isAuthenticated" to false, "paymentType" to PaymentType.Fine, "paymentSource" to PaymentSummarySource.UnauthenticatedPayments)),
        f.session, f.loginRepository
    ).apply {
        analyticsManager = f.analytics
        events.observeForever { seen += it }
        // Each of these gets an empty observer so it stays active for the whole test; there is no
        // lifecycle owner here, and observeForever is the way to observe without one.
        listOf(searchText, amountEditable, fineTypeText, resourceStateSource).forEach { it.observeForever { } }
    }

    /** Opens a picker as the screen does (again, until its list has arrived) and picks the entry named [name]. */
    private fun PaymentFormViewModel.pick(picker: PickerType, name: String, open: () -> Unit) {
        // Finds the latest choices event for this picker and returns its single entry with this
        // name; it returns null when no list has arrived, or when the name is missing or appears
        // more than once.
        val offered = { seen.filterIsInstance<PaymentChoicesLoaded>().lastOrNull { it.paymentPicker == picker }?.choices?.singleOrNull { it.name == name } }
        seen.clear()
        // settle repeats this check: each false round clears the events and opens the picker
        // again, so a request made before the list had loaded is sent again.
        f.settle { offered() != null || run { seen.clear(); open(); false } }
        // Selects the entry through the same callback the picker screen uses.
        onPaymentChoiceSelected(picker, offered())
    }

    private fun PaymentFormViewModel.date(open: () -> Unit, date: Date) {
        seen.clear()
        open()
        // Waits until the view model asks for a date picker; single() below fails if the open call
        // produced more than one request.
        f.settle { seen.any { it is DatePickerRequest } }
        seen.filterIsInstance<DatePickerRequest>().single().onSelection(date)
    }

    @Test
    fun aFilledFineWithItsPhotoGoesOnToPaymentAndAMissingPhotoOrReversedDatesStopIt() {
        val viewModel = form()
        // The county list arrives with Bucuresti preselected, and its (empty) institution list follows.
        f.settle { viewModel.countySelection.selectedChoice.value?.name == "Bucuresti" && viewModel.institutionSelection.resultData.value != null }
        viewModel.pick(PickerType.COUNTY, "Cluj") { viewModel.onCountyClicked() }
        viewModel.pick(PickerType.INSTITUTION, "Politia Locala Cluj-Napoca") { viewModel.onInstitutionClicked() }
        viewModel.pick(PickerType.FINE_TYPES, "Amenda salubritate") { viewModel.onFineTypeClicked() }
        // Once this fine type is chosen, the amount is reported as not editable.
        assertFalse(viewModel.amountEditable.value!!)

        // searchText carries the amount: the 500 set here comes back as amount 500.0 in the
        // submitted data.
        viewModel.searchText.value = "500"
        viewModel.description.value = "Amenda din martie"
        viewModel.reportSeries.value = "CJ"
        viewModel.reportNumber.value = "123456"
        viewModel.date({ viewModel.onIssueDateClicked() }, Date(1_700_000_000_000))
        // The notice value 1_600_000_000_000 is smaller than the issue value 1_700_000_000_000, so
        // the pair is in reverse order.
        viewModel.date({ viewModel.onNoticeDateClicked() }, Date(1_600_000_000_000))

        // Notice before issue, and the institution requires the report photo.
        seen.clear()
        viewModel.onNextClicked()
        // settle with a condition that is always true lets queued work run before the checks.
        f.settle { true }
        assertFalse(viewModel.datesOrdered.value!!)
        assertEquals(2131951859, viewModel.attachmentError.value)
        // Neither problem may let the form data through.
        assertTrue(seen.none { it is PaymentFormSubmitted })

        // 1_700_100_000_000 is larger than the issue value 1_700_000_000_000, so the dates are now
        // in order.
        viewModel.date({ viewModel.onNoticeDateClicked() }, Date(1_700_100_000_000))
        // A small temporary file with a .jpg name is enough for onImageSelected in this test.
        val photo = File.createTempFile("pvphoto", ".jpg").apply { writeText("jpeg") }
        viewModel.onImageSelected(Uri.fromFile(photo))
        seen.clear()
        viewModel.onNextClicked()
        f.settle { seen.any { it is PaymentFormSubmitted } }
        val data = seen.filterIsInstance<PaymentFormSubmitted>().single().paymentFormData
        // Ids 201 and 2002 are the ones the fixture's reference data gives the chosen institution
        // and fine type.
        assertEquals(listOf(201, 2002, 500.0), listOf(data.institution!!.id, data.fineType!!.id, data.amount))
        assertEquals(listOf("CJ", "123456"), listOf(data.pvSerial, data.pvNumber))
    }

    @Test
    fun aTwentyThreeDigitReportNumberFillsTheDefaultSeriesAndShorteningItClearsIt() {
        val viewModel = form()
        // A report number of 23 characters fills the series with PV. One character fewer sets the
        // series back to an empty string.
        viewModel.onReportNumberChanged("1".repeat(23))
        assertEquals("PV", viewModel.reportSeries.value)
        viewModel.onReportNumberChanged("1".repeat(22))
        assertEquals("", viewModel.reportSeries.value)
    }
}
