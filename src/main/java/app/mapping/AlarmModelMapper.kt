/*
 * Converts an Alarm model back into an AlarmEntity for storage, filling defaults where the model's
 * institution fields are null.
 */
package app.mapping

import app.model.Alarm
import app.resource.AbstractMapper
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity

class AlarmModelMapper : AbstractMapper<Any?, AlarmEntity>() {

    override fun map(entity: Any?): AlarmEntity {
        // Throws on null or on any argument that is not an Alarm.
        return toAlarmEntity(entity as Alarm)
    }

    /**
     * Inverse of AlarmEntityMapper.
     */
    fun toAlarmEntity(from: Alarm): AlarmEntity =
        with(from) {
            // A null institutionId is stored as -1 and a null institutionName as an empty name.
            // Reading the entity back through AlarmEntityMapper gives those values, not null.
            AlarmEntity(
                id = id,
                userId = userId,
                taxId = taxId,
                taxName = taxName,
                institutionId = institutionId ?: -1,
                institutionName = institutionName.orEmpty(),
                lastNotificationDate = lastNotificationDate,
                date = date,
                frequency = frequency,
                timeFrame = timeFrame,
                notificationReceived = notificationReceived,
                notificationRead = notificationRead
            )
        }
}
