package com.evdavel.dalratia.ui.velnevex

import android.Manifest
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import app.databinding.BaseVelneVexSetBinding
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsDirections
import com.evdavel.dalratia.ui.main.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The set-alarm screen as the portfolio details open it (its date picker, its status sheets) and the reminders' info sheet. */
@RunWith(RobolectricTestRunner::class)
class SetAlarmScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the decor view of the last dialog fragment in the nav host, which is the sheet
     * opened most recently. It fails if no dialog is showing.
     */
    private fun sheet(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    /** Picks [position] as the user does: the real spinner reports it once laid out. */
    private fun Spinner.pick(position: Int) {
        setSelection(position)
        // A width of 1080 and a height of at most 200 give the spinner a real size, so layout
        // takes place.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        Launcher.settle(1)
    }

    /**
     * Returns UTC midnight of the local calendar day moved by daysFromToday, which is the form
     * MaterialDatePicker's validator and selection use. clear() drops the time before the date is
     * set. If today is the 31st, utcDay(1) is 00:00 UTC on the 1st of the next month.
     */
    private fun utcDay(daysFromToday: Int): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        val local = Calendar.getInstance()
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        add(Calendar.DAY_OF_MONTH, daysFromToday)
    }.timeInMillis

    /**
     * Captured when the test instance is built, before any test changes the zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
        TimeZone.setDefault(zone)
    }

    @Test
    fun theDatePickerRefusesDaysBeforeTomorrowAndEndsInDecember() {
        // The real spinner reports a selection on layout; Robolectric's default reports it inside setSelection, which
        // would feed the screen's frequency observer back into itself.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // As the portfolio details open it for one of the user's taxes.
            Launcher.navHost(activity).navController.navigate(PortfolioDetailsDirections.actionPortfolioDetailsFragmentToNavSetAlarm(
                TaxType(5001, "Impozit cladiri"), Institution(101, "Primaria Alba Iulia"), null))
            Launcher.settle(2)
            // Tapping card1 opens the date picker, which is then found by its DATE_PICKER tag.
            Launcher.binding<BaseVelneVexSetBinding>(activity).card1.performClick()
            Launcher.settle(1)
            val picker = Launcher.navHost(activity).childFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
            // The typed getParcelable(String) is deprecated on newer Android versions, so the
            // warning is suppressed.
            @Suppress("DEPRECATION")
            val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
            val validator = constraints.dateValidator
            // Yesterday and today are refused, and tomorrow is the first day allowed.
            assertFalse(validator.isValid(utcDay(-1)))
            assertFalse(validator.isValid(utcDay(0)))
            assertTrue(validator.isValid(utcDay(1)))
            val end = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = constraints.endMs }
            // On 31 December tomorrow is already in the next year, so the range must end in
            // December of the next year. On any other day it ends in December of this year.
            val lastDay = Calendar.getInstance().let { if (it.get(Calendar.MONTH) == Calendar.DECEMBER && it.get(Calendar.DAY_OF_MONTH) == 31) it.get(Calendar.YEAR) + 1 else it.get(Calendar.YEAR) }
            assertEquals(Calendar.DECEMBER, end.get(Calendar.MONTH))
            assertEquals(lastDay, end.get(Calendar.YEAR))
        }
    }

    @Test
    fun theDayConfirmedInThePickerIsTheDayShownEastAndWestOfUtc() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            Launcher.navHost(activity).navController.navigate(PortfolioDetailsDirections.actionPortfolioDetailsFragmentToNavSetAlarm(
                TaxType(5001, "Impozit cladiri"), Institution(101, "Primaria Alba Iulia"), null))
            Launcher.settle(2)
            val screen = Launcher.binding<BaseVelneVexSetBinding>(activity)
            // The picker works in UTC days; the screen shows the alarm's day in the device's zone.
            val utcDays = DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = TimeZone.getTimeZone("UTC") }
            for (id in listOf("America/Sao_Paulo", "Europe/Bucharest")) {
                // São Paulo is behind UTC and Bucharest is ahead of it. A UTC midnight falls on
                // the previous local evening in São Paulo and in the early hours of the same day
                // in Bucharest.
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                // Round 0 confirms the day the picker first opens on. Round 1 reopens the picker
                // and expects it to open on the day the screen now shows.
                repeat(2) { round ->
                    screen.card1.performClick()
                    Launcher.settle(1)
                    val picker = Launcher.navHost(activity).childFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
                    // The selection is a UTC-midnight timestamp, so it is formatted in UTC to get
                    // the day it stands for.
                    val opened = utcDays.format(Date(picker.selection as Long))
                    // Reopened, it opens on the day that the screen shows.
                    if (round == 1) assertEquals(id, screen.label1.text.toString(), opened)
                    picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
                    Launcher.settle(1)
                    // The screen's label, shown in the device zone, must name the same day as the
                    // confirmed UTC selection.
                    assertEquals(id, opened, screen.label1.text.toString())
                }
            }
        }
    }

    @Test
    fun savingFromThePortfolioDetailsShowsTheErrorSheetThenTheSavedSheet() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // Notifications are allowed before saving.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val nav = Launcher.navHost(activity).navController
            nav.navigate(PortfolioDetailsDirections.actionPortfolioDetailsFragmentToNavSetAlarm(
                TaxType(5001, "Impozit cladiri"), Institution(101, "Primaria Alba Iulia"), null))
            Launcher.settle(2)
            val screen = Launcher.binding<BaseVelneVexSetBinding>(activity)
            // Nothing chosen: the error sheet, which its button closes.
            screen.confirmButton.performClick()
            // Saving with nothing chosen opens the status sheet with the error message.
            Launcher.settleUntil { nav.currentDestination?.id == R.id.tax_alarms_bottom_sheet }
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.tax_at_least_one_alarm_type)))
            // The first MaterialButton in the sheet closes it, which returns to the set-alarm
            // screen.
            Launcher.find(sheet(activity)) { it is MaterialButton }!!.performClick()
            Launcher.settleUntil { nav.currentDestination?.id == R.id.setVelneVexFragment }
            // Frequency and time chosen: the saved sheet.
            screen.spinner2.pick(1)
            screen.spinner1.pick(1)
            screen.confirmButton.performClick()
            Launcher.settleUntil { nav.currentDestination?.id == R.id.tax_alarms_bottom_sheet }
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.tax3_add_alarm)))
        }
    }

    @Test
    fun theFirstVisitToTheRemindersOpensTheInfoSheetWhoseLinkOpensThePrivacyStatement() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val nav = Launcher.navHost(activity).navController
            // As the profile's reminders button opens them.
            nav.navigate(R.id.tax_alarms_navigation)
            // On a first visit, navigation stops on the info sheet.
            Launcher.settleUntil { nav.currentDestination?.id == R.id.alarmsInfoBottomSheet }
            Launcher.clickText(sheet(activity), app.getString(R.string.alarms_info_privacy_link))
            // The privacy link in the sheet leads to the legal data screen.
            Launcher.settleUntil { nav.currentDestination?.id == R.id.legalDataFragment }
            // The next visit shows the list alone.
            nav.navigate(R.id.tax_alarms_navigation)
            Launcher.settle(2)
            // The second visit goes straight to the alarm list, with no info sheet.
            assertEquals(R.id.tax_alarms_fragment, nav.currentDestination?.id)
        }
    }
}
