/*
 * Drives reminder alarms end to end under Robolectric. A test application gives both receivers one
 * repository, built on a fresh Room database, the user store and the scheduler. Anything armed by
 * the test, the receivers or the repository therefore lands in the same shadow AlarmManager. One
 * test arms a weekly alarm, fires it and checks the next date, the updated row and the posted
 * notification. The other fills the table for a signed-in user and sends a boot broadcast. The
 * receivers finish their work asynchronously, so each check polls with until, and database calls
 * go through io.
 */
package com.evdavel.dalratia.common.alarms

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.di3.DatabaseModule
import app.input.getHashedIdentifier
import app.mapping.AlarmEntityMapper
import app.mapping.AlarmModelMapper
import app.model.Alarm
import app.receiver.BootReceiverBinder
import app.receiver.BootReceiverComponent
import app.repository.AlarmApi
import app.repository.VelneVexRepositoryImpl
import app.settings.UserRepository
import app.settings.userDataStore
import app.tax3.Tax3Injector
import app.tax3.TaxNotifier
import app.tax3.VelneVexScheduler
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.common.receiver.BootReceiver
import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.UserDetails
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alarm firing and the boot re-arm, through the receivers, the Room table and AlarmManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReminderAlarmsTest.TestApp::class)
class ReminderAlarmsTest {

    /** Stands in for the app's object graph: hands the receivers the repository under test. */
    class TestApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Set in the test's init block; a receiver that asks for injection before that would hit
         * an uninitialised lateinit property.
         */
        lateinit var alarms: AlarmApi
        lateinit var notifier: TaxNotifier
        /**
         * The receivers cast generatedComponent() to their own injector interface, so one object
         * implements both and fills each receiver from the two fields above at the moment it asks.
         */
        override fun generatedComponent(): Any = object : Tax3Injector, BootReceiverComponent {
            override fun inject(velneVexReceiver: VelneVexReceiver) {
                velneVexReceiver.taxNotifier = notifier
                velneVexReceiver.alarmsRepository = alarms
            }

            override fun inject(bootReceiver: BootReceiver) = BootReceiverBinder.bind(bootReceiver, alarms)
        }
    }

    /**
     * The cast holds because the Config annotation names TestApp as the application.
     */
    private val app = RuntimeEnvironment.getApplication() as TestApp
    /**
     * A new database for each test instance, closed after each test by close().
     */
    private val db = DatabaseModule.buildDatabase(app)
    private val dao = DatabaseModule.provideTaxDao(db)
    private val users = UserRepository(app.userDataStore)
    /**
     * This same scheduler is handed to the repository below, so alarms the test arms and alarms
     * the receivers re-arm all show up in the AlarmManager shadowed on the next line.
     */
    private val scheduler = VelneVexScheduler(app, TaxNotifier(app))
    /**
     * The shadow lists what is armed through scheduledAlarms and can deliver an alarm's intent on
     * demand through fireAlarm.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    init {
        app.notifier = TaxNotifier(app)
        // Both receivers share this repository, and it writes to the test's own dao, so their
        // changes are visible to the assertions.
        app.alarms = VelneVexRepositoryImpl(dao, AlarmEntityMapper(), AlarmModelMapper(), Dispatchers.IO, users, scheduler)
        io { users.clearUser() } // the user store outlives a test
    }

    @After
    fun close() = db.close()

    /**
     * Blocks the calling thread until the suspending block finishes on Dispatchers.IO, then
     * returns its value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls condition for up to 60 seconds. Before each 20 ms sleep it idles the main looper, so
     * work posted to the main thread can run. Once the deadline passes it fails with "timed out".
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Adds whole calendar days in the default time zone; for example, -10 gives the same clock
     * time ten days before date.
     */
    private fun daysAfter(date: Date, days: Int) =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.time

    @Test
    fun firedAlarmPostsNotificationAndArmsTheNextDate() {
        // One minute ahead of now; the assertion below expects the scheduler to arm at exactly
        // this millisecond.
        val due = Date(System.currentTimeMillis() + 60_000)
        // The row is built with the same frequency, 3, as the Alarm scheduled on the next line,
        // and its returned id serves as the alarm id and the notification id.
        val id = io { dao.insertAlarm(AlarmEntity(null, "u", 7, "Impozit", 3, "Primaria", due, due, 3, 1, false, true)) }
        scheduler.scheduleAlarm(Alarm(id = id, taxId = 7, taxName = "Impozit", institutionName = "Primaria", date = due, frequency = 3), false)
        val scheduled = alarmManager.scheduledAlarms.single()
        assertEquals(due.time, scheduled.triggerAtTime)

        // Delivers the alarm's PendingIntent, which reaches VelneVexReceiver; that receiver is
        // filled through TestApp.
        alarmManager.fireAlarm(scheduled)

        // Weekly: the next alarm is armed seven days on, and the row is marked as notified.
        val next = daysAfter(due, 7)
        // Waits for an alarm at exactly due plus seven days; for example, noon on the 3rd gives
        // noon on the 10th.
        until { alarmManager.scheduledAlarms.any { it.triggerAtTime == next.time } }
        val row = io { dao.getAlarmById(id) }!!
        // Compared as one list so a failure shows all four fields: the date moves to next, the
        // last notification date becomes the fired time, and the row reads as received and unread.
        assertEquals(listOf(next, due, true, false), listOf(row.date, row.lastNotificationDate, row.notificationReceived, row.notificationRead))

        // The notification is looked up under the row id as an Int, so the receiver has to post it
        // under that id.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id.toInt())
        // The expected title is alarm_notification formatted with the tax name and the institution
        // name joined by a hyphen.
        assertEquals(app.getString(R.string.alarm_notification, "Impozit-Primaria"),
            notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }

    @Test
    fun bootArmsComingAlarmsAndRollsMissedRecurringAlarmsForward() {
        // Stores a user so the rows below can carry that user's hashed identifier as their user
        // id.
        io { users.updateUser(UserDetails("Ion Popescu", "1900101000000", null, null, null, 1), "t", AdditionalTokens("b")) }
        val userId = io { users.userFlow.first()!!.getHashedIdentifier()!! }
        // Ten days in the past, so both alarms built from it are overdue at boot.
        val missed = daysAfter(Date(), -10)
        // Frequency 2 is the recurring case expected to be rolled forward past now.
        val daily = io { dao.insertAlarm(AlarmEntity(null, userId, 7, "Impozit", 3, "Primaria", missed, missed, 2, 1, false, true)) }
        // Frequency 1 is the one-off case expected to stay as written.
        val once = io { dao.insertAlarm(AlarmEntity(null, userId, 8, "Amenda", 3, "Primaria", missed, missed, 1, 1, false, true)) }
        // An alarm still to come: a reboot drops what AlarmManager held.
        val coming = daysAfter(Date(), 5)
        io { dao.insertAlarm(AlarmEntity(null, userId, 9, "Impozit auto", 3, "Primaria", coming, coming, 3, 1, false, true)) }

        // Called directly rather than broadcast; the receiver is filled through TestApp like the
        // alarm receiver.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Exactly two armed alarms are expected: the rolled daily one and the coming one, and not
        // the missed one-off.
        until { alarmManager.scheduledAlarms.size == 2 }
        val rolled = io { dao.getAlarmById(daily) }!!
        assertTrue(rolled.date.after(Date()) && rolled.notificationReceived)
        // Compared as sets because the order of scheduledAlarms is not relied on.
        assertEquals(setOf(rolled.date.time, coming.time), alarmManager.scheduledAlarms.map { it.triggerAtTime }.toSet())
        // A missed one-off alarm is kept as it was and not armed again.
        assertEquals(missed, io { dao.getAlarmById(once) }!!.date)
    }
}
