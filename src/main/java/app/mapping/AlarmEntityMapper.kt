/*
 * Copies a stored AlarmEntity field by field into the Alarm model, and AlarmModelMapper goes the
 * other way.
 */
package app.mapping

import app.model.Alarm
import app.resource.AbstractMapper
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity

class AlarmEntityMapper : AbstractMapper<Any?, Alarm>() {

    override fun map(entity: Any?): Alarm {

        // Anything other than a non-null AlarmEntity makes this cast throw instead of returning an
        // Alarm.
        return toAlarmModel(entity as AlarmEntity)
    }

    /**
     * No value is converted on the way in, so an institutionId of -1 written by AlarmModelMapper
     * comes back as -1, not null.
     */
    fun toAlarmModel(from: AlarmEntity) =
        with(from) {
            // Every field copies by name.
            Alarm(
                id = id,
                userId = userId,
                taxId = taxId,
                taxName = taxName,
                institutionId = institutionId,
                institutionName = institutionName,
                lastNotificationDate = lastNotificationDate,
                date = date,
                frequency = frequency,
                timeFrame = timeFrame,
                notificationReceived = notificationReceived,
                notificationRead = notificationRead
            )
        }
}
