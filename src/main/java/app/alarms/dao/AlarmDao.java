package app.alarms.dao;

import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation suspend. The others return their result directly to the calling
 * thread.
 */
public interface AlarmDao {

    Object insertAlarm(AlarmEntity alarm, Continuation<? super Long> continuation);

    List<AlarmEntity> getAlarmsByUserId(String userId);

    Q5.e_2 observeAlarmsByUserId(String userId);

    AlarmEntity getAlarmByIdAndUserId(int alarmId, String userId);

    Object updateAlarm(AlarmEntity alarm, Continuation<? super Integer> continuation);

    Object deleteAlarm(AlarmEntity alarm, Continuation<? super Integer> continuation);

    AlarmEntity getAlarmById(long alarmId);

    Object deleteAlarmById(long alarmId, Continuation<? super Integer> continuation);
}
