/*
 * Broadcast receiver that, once boot completes, launches a main-thread coroutine asking the
 * injected alarm repository to handle missed alarms.
 */
package com.evdavel.dalratia.common.receiver

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.receiver.InjectingBootReceiver
import app.repository.AlarmApi

class BootReceiver : InjectingBootReceiver() {
    @Inject lateinit var alarmsRepository: AlarmApi

    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // With a null intent or action the comparison is false, so only ACTION_BOOT_COMPLETED
        // reaches the launch, and super.onReceive has already run by then.
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            scope.launch {
                alarmsRepository.handleMissedAlarms(true)
            }
        }
    }
}
