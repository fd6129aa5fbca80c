/*
 * Routes the three card actions to the callbacks passed in, so the binding can call them without
 * knowing the screen.
 */
package app.alarms2

import app.model.Alarm

class AlarmListener(
        private val onDelete: (Alarm) -> Unit,
        private val onPayNow: (Alarm) -> Unit,
        private val onEdit: (Alarm) -> Unit) {

    fun delete(item: Alarm) = onDelete(item)

    fun payNow(item: Alarm) = onPayNow(item)

    fun edit(item: Alarm) = onEdit(item)
}
