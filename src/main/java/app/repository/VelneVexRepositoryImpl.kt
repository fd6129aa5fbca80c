/*
 * Stores and reads alarms for the current user through the DAO and hands alarms that should fire
 * again to the scheduler. Most methods resolve the user by taking the first value of userFlow and
 * hashing it, and quietly do nothing (or return null or an empty list) when there is no user.
 * Models become entities through alarmMapper and entities become models through alarmEntityMapper.
 * Methods wrapped in withContext run their DAO work on ioDispatcher. Storing an alarm and arming
 * it are separate steps, so each caller decides whether to call the scheduler after saving.
 */
package app.repository

import app.alarms.dao.AlarmDao
import app.input.addDays
import app.input.addMonth
import app.input.getHashedIdentifier as hashedIdentifier
import app.input.isToday
import app.mapping.AlarmEntityMapper
import app.mapping.toAlarmModels
import app.mapping.AlarmModelMapper
import app.model.Alarm
import app.settings.UserRepository
import app.tax3.VelneVexScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class VelneVexRepositoryImpl(
    private val velneVexDao: AlarmDao,
    private val alarmEntityMapper: AlarmEntityMapper,
    private val alarmMapper: AlarmModelMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val userManager: UserRepository,
    private val velneVexScheduler: VelneVexScheduler

) : AlarmApi {

    /**
     * Only writes the row; it never calls the scheduler, which is why callers that need the alarm
     * armed call velneVexScheduler themselves afterwards.
     */
    override suspend fun rescheduleAlarm(alarm: Alarm) {
        velneVexDao.updateAlarm(
            alarmMapper.toAlarmEntity(alarm)
        )
    }

    /**
     * An unknown id returns without writing anything.
     */
    override suspend fun scheduleAlarm(alarmId: Long, receivedNotification: Boolean) {
        withContext(ioDispatcher) {
            val entity = velneVexDao.getAlarmById(alarmId) ?: return@withContext
            val model = alarmEntityMapper.toAlarmModel(entity)
            // Moves the alarm one step: the old date becomes lastNotificationDate, then frequency
            // 4 adds a month and any other frequency adds toWeekday() days. The advanced copy is
            // saved before scheduling, and frequency 1 is saved with the new date but never armed.
            val alarm = model.copy(
                lastNotificationDate = model.date,
                date = if(model.frequency == 4) {
                                            model.date.addMonth()
                                    }else {
                                        model.date.addDays(model.toWeekday())
                                    },
                notificationReceived = receivedNotification,
                notificationRead = false,
            ).also {
                rescheduleAlarm(it)
            }
            if(alarm.frequency != 1){
                velneVexScheduler.scheduleAlarm(alarm = alarm, reschedule = true)
            }
        }
    }

    override suspend fun syncAlarm(alarm: Alarm): Long {
        return velneVexDao.insertAlarm(alarmMapper.toAlarmEntity(alarm))
    }

    override suspend fun updateAlarm(alarmId: Long?, notificationRead: Boolean) {
        withContext(ioDispatcher) {
            if (alarmId == null) return@withContext
            val alarm = velneVexDao.getAlarmById(alarmId) ?: return@withContext
            // The notificationRead argument is copied into notificationReceived on the entity
            // before it is mapped and saved; a null id or a missing row writes nothing.
            val model = alarm.copy(notificationReceived = notificationRead).run(alarmEntityMapper::toAlarmModel)
            rescheduleAlarm(model)
        }
    }

    // Moves the alarm date forward until it is no longer expired, then stores and schedules it
    private suspend fun rescheduleAlarm2(alarm: Alarm) {
        // The step size is computed once and frequency is read from the original alarm, so every
        // pass of the loop advances by the same amount.
        var _updatedAlarm = alarm
        var date = _updatedAlarm.date
        val interval = _updatedAlarm.toWeekday()
        // Each pass adds one step and stops at the first date that is not expired; for example,
        // with a 7-day step a date between one and two steps in the past needs two passes.
        while (_updatedAlarm.isExpired()){
            date = if(alarm.frequency == 4) date.addMonth() else date.addDays(interval)
            _updatedAlarm = _updatedAlarm.copy(date = date)
        }
        // A date that lands on today is pushed one more day, whatever the frequency.
        if(_updatedAlarm.date.isToday()){
            _updatedAlarm = _updatedAlarm.copy(date = _updatedAlarm.date.addDays(1))
        }
        // The saved row is marked received and unread, while the scheduler gets the alarm without
        // those two flag changes.
        velneVexDao.updateAlarm(
            alarmMapper
                .toAlarmEntity(_updatedAlarm.copy(notificationReceived = true, notificationRead = false))
        )
        velneVexScheduler.scheduleIfAbsent(_updatedAlarm)
    }

    override fun alarmsFlow(): Flow<List<Alarm>> {
        return flow {
            // Only the first user value is read, so a later change of user does not switch the
            // observed alarms.
            val user = userManager.userFlow.first()
            val userId = user?.hashedIdentifier()
            if (userId == null) {
                emit(emptyList())
                return@flow
            }
            emitAll(
                velneVexDao.observeAlarmsByUserId(userId)
                    .map { list -> alarmEntityMapper.toAlarmModels(list) })
        }
    }

    override suspend fun handleMissedAlarms(silent: Boolean) {
        withContext(ioDispatcher) {
            val hashedIdentifier = userManager.userFlow.first()
                ?.hashedIdentifier() ?: return@withContext

            // Loaded once; the alarms are handled one by one in list order.
            val alarms = velneVexDao.getAlarmsByUserId(hashedIdentifier)

            alarms.forEach { entity ->
                val alarm = alarmEntityMapper.toAlarmModel(entity)
                    .copy(notificationRead = !entity.notificationReceived)
                val isRecurring = alarm.frequency != 1
                // Alarms that are not expired, and expired one-off alarms, are stored as they are;
                // the ones still to come are armed again. Only expired recurring alarms are rolled
                // forward.
                if (!alarm.isExpired()) {
                    rescheduleAlarm(alarm)
                    velneVexScheduler.scheduleIfAbsent(alarm)
                } else if (!isRecurring) {
                    rescheduleAlarm(alarm)
                } else {
                    rescheduleAlarm2(alarm)
                }
            }
            // The notification depends only on the user having at least one alarm and silent being
            // false, not on which branch each alarm took.
            if(alarms.isNotEmpty() && !silent){
                velneVexScheduler.showDefaultNotification()
            }
        }
    }

    override suspend fun cancelAlarm(taxId: Int): Long? = withContext(ioDispatcher) {
        val hashedIdentifier = userManager.userFlow.first()
            ?.hashedIdentifier()
        if(hashedIdentifier == null) return@withContext null
        // Returns the matching row's id, or null when there is no user or no row matches.
        velneVexDao.getAlarmByIdAndUserId(taxId, hashedIdentifier)?.id
    }

    override fun getAlarmId(taxId: Int): Long? {
        // runBlocking holds the calling thread while the user is read, and the DAO lookup then
        // runs on the caller's thread rather than ioDispatcher.
        val hashedIdentifier = runBlocking {
            userManager.userFlow.first()
                ?.hashedIdentifier()
        } ?: return null
        return velneVexDao.getAlarmByIdAndUserId(taxId, hashedIdentifier)?.id
    }

    override suspend fun deleteAlarm(alarm: Alarm) {
        velneVexDao.deleteAlarm(alarmMapper.toAlarmEntity(alarm))
    }

    override suspend fun loadAlarms() {
        withContext(ioDispatcher) {
            val hashedIdentifier = userManager.userFlow.first()?.hashedIdentifier()
                ?: return@withContext

            val alarms = velneVexDao.getAlarmsByUserId(hashedIdentifier)
                .map(alarmEntityMapper::toAlarmModel)
            // Only expired alarms whose notification was not received are touched; each is marked
            // read, then alarms with a frequency other than 1 are rolled forward and armed, and
            // the rest are just saved.
            alarms.filter { it.isExpired() && !it.notificationReceived }
                .map { it.copy(notificationRead = true) }.forEach { alarm ->
                    if (alarm.frequency != 1) {
                        rescheduleAlarm2(alarm)
                    } else {
                        rescheduleAlarm(alarm)
                    }
                }
        }
    }

    override suspend fun clearAlarms() {
        withContext(ioDispatcher) {
            val hashedIdentifier = userManager.userFlow.first()
                ?.hashedIdentifier() ?: return@withContext
            // Works on the entities directly without mapping, marking every one of the user's rows
            // read before all notifications are cancelled.
            velneVexDao.getAlarmsByUserId(hashedIdentifier)
                .map { it.copy( notificationRead = true) }.forEach {  velneVexDao.updateAlarm(it) }
            velneVexScheduler.cancelAllNotifications()
        }
    }

    override suspend fun snoozeAlarm(alarmId: Long): Alarm? = withContext(ioDispatcher) {
        // Returns the stored alarm, or null when no row matched.
        velneVexDao.getAlarmById(alarmId)?.run(alarmEntityMapper::toAlarmModel)
    }
}
