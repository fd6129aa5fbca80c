package app.mapping

import app.model.Alarm
import app.resource.AbstractMapper
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity

/**
 * Builds an Alarm from a stored AlarmEntity; apply throws if given anything else.
 */
class AlarmEntityMapper : AbstractMapper() {

    override fun apply(entity: Any?): Alarm {

        return toAlarmModel(entity as AlarmEntity)
    }

    fun toAlarmModel(from: AlarmEntity) =
        with(from) {
            // Entity date becomes startDateTime and lastNotificationDate becomes
            // lastNotificationDateTime; other fields copy by name.
            Alarm(
                id = id,
                userId = userId,
                taxId = taxId,
                taxName = taxName,
                institutionId = institutionId,
                institutionName = institutionName,
                lastNotificationDateTime = lastNotificationDate,
                startDateTime = date,
                frequency = frequency,
                timeFrame = timeFrame,
                notificationReceived = notificationReceived,
                notificationRead = notificationRead
            )
        }
}
