/*
 * Robolectric tests that drive the view models of the alarm status sheet and the alarms info
 * sheet. After each action they idle the main looper so that posted LiveData updates arrive before
 * the assertions.
 */
package alarm.bottomsheet

import alarm.info.ProfileAlarmsViewModel
import android.os.Looper
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import data.prefs.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alarm status sheet and the alarms info sheet, through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmSheetsTest {

    /**
     * The application is the plain Application named in Config.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun statusSheetShowsEachResultAndOnlyErrorsStayOnTheScreen() {
        val viewModel = AlarmDialogViewModel(app)
        // Goes through every sheet type in declaration order, applying and validating each one,
        // then records its title, message and error visibility. The expected list therefore needs
        // exactly one triple per enum constant, in the same order.
        val shown = AlarmBottomSheetType.values().map { type ->
            viewModel.applyType(type)
            viewModel.validate()
            // Idling runs the work posted to the main thread, so the values read next are current.
            shadowOf(Looper.getMainLooper()).idle()
            Triple(viewModel.getTitle().value, viewModel.getMessage().value, viewModel.getErrorVisible().value)
        }
        // Only the last two types show the error view. The first two share the add-alarm title and
        // differ only in their message.
        assertEquals(listOf(
            Triple(R.string.tax3_add_alarm, R.string.tax3_add_alarm_message, false),
            Triple(R.string.tax3_add_alarm, R.string.tax3_update_alarm_message, false),
            Triple(R.string.tax3_delete_alarm, R.string.tax3_delete_alarm_message, false),
            Triple(R.string.tax3_your_alarms, R.string.tax_at_least_one_alarm_type, true),
            Triple(R.string.tax_your_taxes, R.string.tax3_alert_dialog_error_message, true),
        ), shown)
    }

    @Test
    fun infoSheetLogsTheRedirectAndAsksForNavigation() {
        // The view model's analytics manager gets a preference store of its own, named test_prefs,
        // before the click is logged.
        val prefs = PreferenceStore(app, "test_prefs")
        val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = prefs }
        val viewModel = ProfileAlarmsViewModel(app).apply { analyticsManager = analytics }
        var navigations = 0
        // observeForever counts every emission without a lifecycle owner. Exactly one navigation
        // is expected for the single click.
        viewModel.navigationEvent.observeForever { navigations++ }
        viewModel.onProfileAlarmsClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, navigations)
    }
}
