package app.repository

import app.model.Alarm
import kotlinx.coroutines.flow.Flow

/**
 * Alarm operations; all except the accessors are suspend calls.
 */
interface AlarmApi
{
  fun alarmsFlow(): Flow<List<Alarm>>

  suspend fun cancelAlarm(taxId: Int): Long?

  suspend fun clearAlarms()

  suspend fun deleteAlarm(alarm: Alarm)

  /**
   * This is the only synchronous lookup, and its boxed Long result may be null.
   */
  fun getAlarmId(taxId: Int): Long?

  suspend fun handleMissedAlarms(silent: Boolean = false)

  suspend fun loadAlarms()

  suspend fun rescheduleAlarm(alarm: Alarm)

  suspend fun scheduleAlarm(alarmId: Long, receivedNotification: Boolean)

  suspend fun snoozeAlarm(alarmId: Long): Alarm?

  suspend fun syncAlarm(alarm: Alarm): Long

  /**
   * The id is a boxed Long, so callers can pass null here.
   */
  suspend fun updateAlarm(alarmId: Long?, notificationRead: Boolean)
}
