/*
 * Maps a list of stored alarm entities to Alarm models, keeping their order.
 */
package app.mapping

import app.model.Alarm
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity

fun AlarmEntityMapper.toAlarmModels(
    alarms: List<AlarmEntity>
): List<Alarm> {
    return alarms.map { toAlarmModel(it) }
}
