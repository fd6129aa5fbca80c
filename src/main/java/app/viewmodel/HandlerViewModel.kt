/*
 * An ErrorViewModel that owns a Handler and drops its queued work when cleared.
 */
package app.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.MutableLiveData as D_2

abstract class HandlerViewModel(
    app: Application,
    private val handler: Handler
) : ErrorViewModel(app) {
    @Suppress("unused")
    private val pending = D_2<Any>()

    @Suppress("unused")
    private var delayMillis = 1500L

    private fun clearPendingCallbacks() {
        // A null token removes every pending callback and message on this Handler, including ones
        // posted elsewhere.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCleared() {
        super.onCleared()
        clearPendingCallbacks()
    }
}
