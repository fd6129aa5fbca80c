/*
 * Schedules and cancels wake-up broadcasts to VelneVexReceiver at each Alarm's date, and forwards
 * notification calls to TaxNotifier. Every path builds its PendingIntent through
 * receiverPendingIntent, so the same alarm id yields the same request code and intent. That is
 * what lets cancelAlarm and scheduleIfAbsent find the broadcast that scheduleAlarm registered.
 * Alarms with a null id are ignored.
 */
package app.tax3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.Alarm
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.alarms.VelneVexReceiver
import java.math.BigInteger
import java.util.Calendar
import kotlin.math.absoluteValue

class VelneVexScheduler(
    private val context: Context,
    private val taxNotifier: TaxNotifier
) {

    /**
     * toInt keeps the id's low 32 bits and then the sign is dropped, so ids 42 and -42 both give
     * 42.
     */
    private fun requestCodeFor(id: Long) = BigInteger.valueOf(id).toInt().absoluteValue

    private fun alarmTimeMillis(alarm: Alarm): Long {
        val c = Calendar.getInstance()
        // Precondition: date must be set, or this throws.
        c.time = alarm.date!!
        return c.timeInMillis
    }

    private fun receiverIntent(alarm: Alarm): Intent {
        return Intent(context, VelneVexReceiver::class.java).apply {
            putExtra("NOTIFICATION_TAX_TITLE", alarm.alarmTitle())
            putExtra("TAX_ALARM_ID", alarm.id!!.toInt())
        }
    }

    /**
     * PendingIntent matching compares the request code and the intent target but not extras, so a
     * changed title does not break lookup. With FLAG_NO_CREATE this returns null when nothing
     * matches.
     */
    private fun receiverPendingIntent(
        alarm: Alarm,
        flags: Int
    ): PendingIntent? {
        val alarmId = alarm.id!!
        val intent = receiverIntent(alarm)
        val requestCode = requestCodeFor(alarmId)

        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    fun scheduleAlarm(alarm: Alarm, reschedule: Boolean) {
        if (alarm.id == null) return

        if (reschedule) {
            cancelAlarm(alarm)
        }

        val pendingIntent = receiverPendingIntent(alarm, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val timeMillis = alarmTimeMillis(alarm)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires even in Doze, but the system may deliver it later than timeMillis.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            timeMillis,
            pendingIntent
        )
    }

    // Schedules the alarm only when no matching broadcast is registered yet.
    fun scheduleIfAbsent(alarm: Alarm) {
        if (alarm.id == null) return

        val existingIntent = receiverPendingIntent(alarm, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        if (existingIntent != null) {
            return
        }

        scheduleAlarm(alarm, true)
    }

    fun cancelAlarms(alarms: List<Alarm>) {
        for (alarm in alarms) {
            cancelAlarm(alarm)
        }
    }

    fun cancelAlarm(alarm: Alarm) {
        if (alarm.id != null) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = receiverPendingIntent(alarm, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            alarmManager.cancel(pendingIntent)
            // Cancelling the PendingIntent itself is what makes later FLAG_NO_CREATE lookups in
            // scheduleIfAbsent return null.
            pendingIntent!!.cancel()
        }
    }

    fun cancelAllNotifications() {
        taxNotifier.cancelAll()
    }

    fun showDefaultNotification() {
        taxNotifier.showNotification(context.getString(R.string.alarm_notification_default_message))
    }
}
