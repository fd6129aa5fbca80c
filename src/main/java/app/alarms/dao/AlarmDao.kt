package app.alarms.dao

import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import kotlinx.coroutines.flow.Flow

/**
 * Methods taking a Continuation suspend. The others return their result directly to the calling
 * thread.
 */
interface AlarmDao {

    suspend fun insertAlarm(alarm: AlarmEntity): Long

    fun getAlarmsByUserId(userId: String): List<AlarmEntity>

    fun observeAlarmsByUserId(userId: String): Flow<List<AlarmEntity>>

    fun getAlarmByIdAndUserId(alarmId: Int, userId: String): AlarmEntity?

    suspend fun updateAlarm(alarm: AlarmEntity)

    suspend fun deleteAlarm(alarm: AlarmEntity)

    suspend fun getAlarmById(alarmId: Long): AlarmEntity?

    fun getAlarmByIdBlocking(alarmId: Long): AlarmEntity?

    suspend fun deleteAlarmById(alarmId: Long): AlarmEntity?
}
