/*
 * Builds an alarm title from taxName, adding "-" and institutionName when there is one.
 */
package app.tax3

import app.model.Alarm

fun Alarm.alarmTitle(): String = if (institutionName != null) {
    taxName + "-" + institutionName
} else {
    taxName
}
