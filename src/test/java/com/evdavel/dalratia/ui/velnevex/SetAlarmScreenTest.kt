package com.evdavel.dalratia.ui.velnevex

import app.databinding.BaseVelneVexSetBinding
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsDirections
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The set-alarm screen as the portfolio details open it: its date picker offers tomorrow to 31 December. */
@RunWith(RobolectricTestRunner::class)
class SetAlarmScreenTest {

    private fun utcDay(daysFromToday: Int): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        val local = Calendar.getInstance()
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        add(Calendar.DAY_OF_MONTH, daysFromToday)
    }.timeInMillis

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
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
            Launcher.binding<BaseVelneVexSetBinding>(activity).card1.performClick()
            Launcher.settle(1)
            val picker = Launcher.navHost(activity).childFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
            @Suppress("DEPRECATION")
            val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
            val validator = constraints.dateValidator
            assertFalse(validator.isValid(utcDay(-1)))
            assertFalse(validator.isValid(utcDay(0)))
            assertTrue(validator.isValid(utcDay(1)))
            val end = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = constraints.endMs }
            val lastDay = Calendar.getInstance().let { if (it.get(Calendar.MONTH) == Calendar.DECEMBER && it.get(Calendar.DAY_OF_MONTH) == 31) it.get(Calendar.YEAR) + 1 else it.get(Calendar.YEAR) }
            assertEquals(Calendar.DECEMBER, end.get(Calendar.MONTH))
            assertEquals(lastDay, end.get(Calendar.YEAR))
        }
    }
}
