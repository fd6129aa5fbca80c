/*
 * Derives a weekday value from Alarm.frequency and checks expiry against now.
 */
package app.repository

import app.model.Alarm
import java.util.Calendar

fun Alarm.toWeekday() = when (frequency) {
    1 -> 0
    2 -> 1
    3 -> 7
    else -> 0
}

fun Alarm.isExpired() = date.before(Calendar.getInstance().time)
