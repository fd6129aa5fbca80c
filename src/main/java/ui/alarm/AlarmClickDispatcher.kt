/*
 * Forwards a clicked Alarm to the callback given at construction.
 */
package ui.alarm

import app.model.Alarm

class AlarmClickDispatcher(private val openAlarmDetails: (Alarm) -> Unit) {

    fun dispatch(item: Alarm) = openAlarmDetails(item)

}
