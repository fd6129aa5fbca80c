/*
 * Handles a tax alarm broadcast. It builds the notification text from the intent extras, shows it
 * through TaxNotifier, then reschedules the alarm through AlarmApi in an IO coroutine. goAsync
 * keeps the broadcast alive until one of the finish calls runs.
 */
package com.evdavel.dalratia.common.alarms

import alarm.BaseAlarmReceiver
import app.tax3.TaxNotifier
import android.content.Context
import android.content.Intent
import com.evdavel.dalratia.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.repository.AlarmApi

@AndroidEntryPoint
class VelneVexReceiver : BaseAlarmReceiver() {
    @Inject
    lateinit var taxNotifier: TaxNotifier

    @Inject
    lateinit var alarmsRepository: AlarmApi

    /**
     * scope.cancel() cancels this job itself, so it serves one scheduling launch per receiver
     * instance.
     */
    private val job = SupervisorJob()

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val pendingResult = this@VelneVexReceiver.goAsync()
        val scope = CoroutineScope(Dispatchers.IO + job)

        // If context is null, nothing is shown or scheduled and the async result is finished
        // right away.
        context?.let { ctx ->
            intent?.extras.let {
                // If the extras exist but lack the key, Bundle.getInt returns 0, so alarm 0 is
                // notified and scheduled. Only a null bundle gives null and skips scheduling.
                val alarmId = it?.getInt("TAX_ALARM_ID")
                val message =
                    ctx.getString(R.string.alarm_notification, it?.getString("NOTIFICATION_TAX_TITLE"))
                taxNotifier.showNotification(message, alarmId)

                alarmId?.let {
                    scope.launch {
                        // The async broadcast is finished and the scope released whether or not scheduling succeeds
                        try {
                            alarmsRepository.scheduleAlarm(it.toLong(), true)
                        } finally {
                            pendingResult.finish()
                            scope.cancel()
                        }
                    }
                } ?: pendingResult.finish()
            }
        } ?: pendingResult.finish()
    }
}
