/*
 * Exercises the reminder view models (setting one alarm, the alarm list and the received alarms)
 * on a real Room database, a DataStore user file, and Robolectric's AlarmManager and
 * NotificationManager shadows. The init block stores a user, derives the user's hashed identifier,
 * and builds the login repository and the set-alarm view model, whose one-shot events are
 * collected into events. Each test acts on a view model and polls with settle until its LiveData
 * or the database reach the expected state. It then checks the stored rows and the armed alarms.
 * io runs the suspending DAO calls on the IO dispatcher from the test thread.
 */
package com.evdavel.dalratia.ui.velnevex

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.lifecycle.viewModelScope
import app.alarms.AlarmsListViewModel
import app.alarms2.AlarmsViewModel
import app.model.Alarm
import android.os.Looper
import android.os.SystemClock
import androidx.datastore.core.DataStoreFactory
import app.di3.DatabaseModule
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.input.getHashedIdentifier
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.mapping.AlarmEntityMapper
import app.mapping.AlarmModelMapper
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.VelneVexRepositoryImpl
import app.response.OneShotValue
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import app.tax3.TaxNotifier
import app.tax3.VelneVexScheduler
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.UserDetails
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel
import kotlinx.coroutines.launch
import data.prefs.PreferenceStore
import java.io.File
import java.time.Instant
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The reminder screens' view models (set alarm, alarms list, received alarms) on the real Room table and AlarmManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderViewModelsTest {

    /**
     * Field initialisers run in order before init, so the backend is already registered when init
     * builds the network client.
     */
    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseModule.buildDatabase(app)
    private val dao = DatabaseModule.provideTaxDao(db)
    private val users = UserRepository(DataStoreFactory.create(UserSerializer) { File(app.filesDir, "user_alarms.pb") })
    private val scheduler = VelneVexScheduler(app, TaxNotifier(app))
    /**
     * This is the shadow of the real AlarmManager. Its scheduledAlarms list shows what the
     * scheduler armed, and the tests compare it with the stored dates.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val tax = TaxType(7, "Impozit cladiri")
    private val institution = Institution(3, "Primaria")
    private val userId: String
    private val viewModel: VelneVexSetViewModel
    private val loginRepository: AuthRepositoryImpl
    /**
     * The repository shares the dao, user store and scheduler with the checks below, so whatever
     * it writes or arms is what the tests read.
     */
    private val alarms = VelneVexRepositoryImpl(dao, AlarmEntityMapper(), AlarmModelMapper(), Dispatchers.IO, users, scheduler)
    private val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = PreferenceStore(app, "test_prefs") }
    /**
     * Holds every one-shot event the set-alarm view model posts, in order. Tests read it with
     * single(), so any extra event fails them.
     */
    private val events = mutableListOf<OneShotValue<*>>()

    init {
        // The framework's clock (DateUtils.isToday) follows the wall clock, as on a device.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // Installed before the user is written and the repositories are built, because Robolectric
        // provides no Android keystore of its own.
        AndroidKeyStoreStandIn.install()
        // Stores a user, then reads back the hashed identifier. loadAlarm puts this identifier on
        // the form, and every row the tests insert is keyed by it. The !! makes construction fail
        // if the user or the hash is missing.
        userId = runBlocking {
            users.updateUser(UserDetails("Ion Popescu", "1900101000000", null, null, null, 1), "t", AdditionalTokens("b"))
            users.userFlow.first()!!.getHashedIdentifier()!!
        }
        val network = NetworkModule()
        val client = network.provideBasicClient(
            network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app)),
        )
        val loginRepository = AuthRepositoryImpl(
            network.provideSecondaryRetrofit(client).create(AccountService::class.java), ServiceFactory().createParser(),
            Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(app)
        )
        // The local val hides the field, so the field is assigned explicitly for the list and
        // received-alarm tests.
        this.loginRepository = loginRepository
        viewModel = VelneVexSetViewModel(app, AppSessionState(), loginRepository, alarms, scheduler).apply {
            analyticsManager = analytics
            userManager = users
            // observeForever needs no lifecycle owner and is never removed. That is harmless
            // because JUnit builds a fresh instance of this class for each test.
            events.observeForever { this@ReminderViewModelsTest.events += it }
        }
    }

    @After
    fun tearDown() {
        // Closes the database and the backend and clears the URL system properties, so the next
        // test starts without them.
        db.close()
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    /**
     * Blocks the test thread until block finishes on the IO dispatcher. Room refuses queries on
     * the main thread by default, so the DAO calls go through here.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Checks done before running any queued main-looper work, so a condition that already holds
     * returns at once. Otherwise it idles the looper between checks and fails after 60 seconds of
     * wall time.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives work on the IO dispatcher time to progress between polls.
            Thread.sleep(20)
        }
    }

    /**
     * Returns local time the given number of days from now, at hour:00:00.000. For example, at(1,
     * 12) is noon tomorrow. The days are added first, so the end of a month rolls over into the
     * next.
     */
    private fun at(days: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Compares the calendar days of two dates in the default zone using the key year*1000 + day of
     * year. Day 45 of a year gives year*1000 + 45. Day of year never exceeds 366, so two different
     * days never share a key.
     */
    private fun sameDay(a: Date, b: Date) = Calendar.getInstance().run {
        time = a; val day = get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR)
        time = b; day == get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR)
    }

    @Test
    fun aNewAlarmStartsTomorrowAndIsSavedAndArmedAtTheChosenHour() {
        // A null id means a new alarm. The form is ready once it carries the stored user's hashed
        // identifier.
        viewModel.loadAlarm(tax, institution, null)
        settle { viewModel.formItem.value?.userId == userId }
        viewModel.openDatePicker()
        settle { events.isNotEmpty() }
        // single() fails if any other event was posted before the picker event.
        val picker = events.single() as VelneVexSetViewModel.ShowDatePickerEvent
        // A new alarm's picker opens on tomorrow.
        assertTrue(sameDay(at(1, 0), picker.selectedDate))

        // These tests expect time frame 1 to give 9:00, time frame 2 to give 12:00 and time frame
        // 3 to give 17:00, as the stored dates below show.
        viewModel.selectFrequency(3)
        viewModel.selectTime(2)
        viewModel.saveAlarm()
        // Waits for both the status sheet and an armed alarm before reading either one.
        settle { viewModel.bottomDialogType.value != null && alarmManager.scheduledAlarms.isNotEmpty() }
        assertEquals(AlarmBottomSheetType.SAVE, viewModel.bottomDialogType.value)
        val row = io { dao.getAlarmsByUserId(userId) }.single()
        assertEquals(listOf(7, 3, 3, 2), listOf(row.taxId, row.institutionId, row.frequency, row.timeFrame))
        // Compared in whole seconds, so any millisecond part of the stored date is ignored. With
        // time frame 2 the alarm is set for noon tomorrow.
        assertEquals(at(1, 12).time / 1000, row.date.time / 1000)
        // Exactly one alarm is armed, and it fires at the stored date.
        assertEquals(listOf(row.date.time), alarmManager.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun anExistingAlarmIsUpdatedInPlaceAndThenDeleted() {
        val date = at(5, 9)
        // Frequency 2 and time frame 1 in this row are what the loaded form must show below.
        val id = io { dao.insertAlarm(AlarmEntity(null, userId, 7, tax.name, 3, "Primaria", date, date, 2, 1, false, true)) }
        // loadAlarm gets the row's id as a string, and the form is ready once it holds that id.
        viewModel.loadAlarm(tax.copy(hasAlarmSet = true), institution, id.toString())
        settle { viewModel.formItem.value?.id == id }
        assertEquals(listOf(2, 1), listOf(viewModel.frequency.value, viewModel.time.value))

        viewModel.selectFrequency(4)
        viewModel.selectTime(3)
        viewModel.saveAlarm()
        settle { viewModel.bottomDialogType.value != null && alarmManager.scheduledAlarms.isNotEmpty() }
        assertEquals(AlarmBottomSheetType.UPDATE, viewModel.bottomDialogType.value)
        val row = io { dao.getAlarmById(id) }!!
        // The day stays five days out, and time frame 3 moves the time from 9:00 to 17:00.
        assertEquals(listOf(4, 3, at(5, 17)), listOf(row.frequency, row.timeFrame, row.date))

        // Deleting must remove the row and cancel the alarm that the update armed.
        viewModel.deleteAlarm()
        settle { viewModel.bottomDialogType.value == AlarmBottomSheetType.DELETE }
        assertNull(io { dao.getAlarmById(id) })
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun missingChoicesAndTodaysDateAreRefusedAndNothingIsStored() {
        viewModel.loadAlarm(tax, institution, null)
        settle { viewModel.formItem.value?.userId == userId }
        // Nothing has been chosen yet, so the save is refused before any date is checked.
        viewModel.saveAlarm()
        settle { viewModel.bottomDialogType.value != null }
        assertEquals(AlarmBottomSheetType.NOT_SELECTED_ERROR, viewModel.bottomDialogType.value)

        viewModel.selectFrequency(2)
        viewModel.selectTime(1)
        viewModel.openDatePicker()
        settle { events.isNotEmpty() }
        (events.single() as VelneVexSetViewModel.ShowDatePickerEvent).onSelection(Date())
        // Today was picked through the event's callback, just as the picker would call it, so the
        // save is refused as an invalid date.
        viewModel.saveAlarm()
        settle { viewModel.bottomDialogType.value == AlarmBottomSheetType.INVALID_DATE_ERROR }
        // Neither refused save stored a row or armed an alarm.
        assertTrue(io { dao.getAlarmsByUserId(userId) }.isEmpty())
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    /**
     * Inserts a row for this user, three days out at 9:00, and returns its id. received sets one
     * of the last two flags and clears the other.
     */
    private fun stored(taxId: Int, received: Boolean) = io {
        val date = at(3, 9)
        dao.insertAlarm(AlarmEntity(null, userId, taxId, "Taxa $taxId", 3, "Primaria", date, date, 3, 1, received, !received))
    }

    @Test
    fun theListShowsTheUsersAlarmsAndASwipeDeleteRemovesAndDisarmsOne() {
        // The list view model shares the repository and scheduler, so it sees the rows stored
        // below and can cancel their alarms.
        val list = AlarmsListViewModel(app, AppSessionState(), loginRepository, alarms, scheduler).apply { analyticsManager = analytics }
        val first = stored(7, false)
        stored(8, false)
        val shown = mutableListOf<List<Alarm>>()
        // Records every list emitted, in the view model's scope, which stays active until the view
        // model is cleared.
        list.viewModelScope.launch { list.alarms.collect { shown += it } }
        settle { shown.lastOrNull()?.size == 2 }
        assertEquals(true, list.getHasAlarmsState().value)
        val alarm = shown.last().single { it.id == first }
        // Armed by hand, so the delete has an alarm to cancel.
        scheduler.scheduleAlarm(alarm, false)

        list.deleteAlarm(alarm)
        // Waits for both the status sheet and the shorter list.
        settle { list.getBottomSheetState().value != null && shown.last().size == 1 }
        assertEquals(AlarmBottomSheetType.DELETE, list.getBottomSheetState().value!!.take())
        assertNull(io { dao.getAlarmById(first) })
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun receivedAlarmsAreListedDismissedAndClearedWithTheirNotifications() {
        val received = AlarmsViewModel(app, AppSessionState(), loginRepository, alarms).apply { analyticsManager = analytics }
        val fired = stored(7, true)
        val pending = stored(8, false)
        // A notification is posted using the row's id, so the test can see clearAlarms remove it.
        TaxNotifier(app).showNotification("Taxa 7", fired.toInt())
        val shown = mutableListOf<List<Alarm>>()
        received.viewModelScope.launch { received.alarmsState.collect { shown += it } }
        // Only the received row is listed, and the pending one is left out.
        settle { shown.lastOrNull()?.map { it.id } == listOf(fired) }
        assertEquals(true, received.hasAlarms.value)

        received.clearAlarms()
        // clearAlarms removes the posted notification and marks every row of the user as read.
        settle { shadowOf(app.getSystemService(NotificationManager::class.java)).size() == 0 }
        assertTrue(io { dao.getAlarmsByUserId(userId) }.all { it.notificationRead })

        received.dismissAlarm(shown.last().single())
        // Dismissing the one listed alarm empties the list.
        settle { shown.last().isEmpty() }
        assertEquals(false, received.hasAlarms.value)
        // After the dismissal, both rows have the received flag cleared.
        assertEquals(listOf(false, false), listOf(fired, pending).map { io { dao.getAlarmById(it) }!!.notificationReceived })
    }
}
