/*
 * Base ViewModel that publishes one-shot events through LiveData and retries failing suspend work.
 * postEvent launches in viewModelScope and sets the value while holding a mutex. retryWithDelay
 * calls the block until it succeeds or the attempts run out, then rethrows the last failure.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.response.OneShotValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

public abstract class CoroutineViewModel(app: Application) : AndroidViewModel(app) {
    private val mutex = Mutex()
    private val eventValues = D_2<OneShotValue<*>>()
    class UnitEvent() : OneShotValue<Unit>(Unit)

    val events: LiveData<OneShotValue<*>> get() = eventValues

    open fun emitUnitEvent() {
        postEvent(UnitEvent())
    }

    protected fun postEvent(event: OneShotValue<*>) {
        viewModelScope.launch {
            mutex.lock(null)
            try {
                eventValues.value = event
            } finally {
                mutex.unlock(null)
            }
        }
    }

    /**
     * With times=3, the block runs at most three times with two delays; with times ≤ 0 it never
     * runs.
     */
    suspend fun <T> retryWithDelay(times: Int, delayMillis: Long, block: suspend () -> T): T {
        var attempt = 0
        var lastError: Exception? = null
        while (attempt < times) {
            try {
                return block()
            } catch (e: Exception) {
                lastError = e
                attempt++
                if (attempt < times) {
                    // No delay follows the final failed attempt.
                    delay(delayMillis)
                }
            }
        }
        // lastError is null only when the loop never ran.
        throw lastError ?: Exception("Unknown error occurred")
    }
}
