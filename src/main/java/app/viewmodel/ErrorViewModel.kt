/*
 * Adds LiveData streams for results, error events and plain messages, turning raw error text into
 * user text through an ErrorTranslator. The translator defaults to an ErrorMessageMapper built
 * from the application. Subclasses write results and errors through the protected mutable getters,
 * while observers get read-only views.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import app.errors.mapping.ErrorMessageMapper
import app.errors.mapping.ErrorTranslator
import app.resource.Resource
import app.response.OneShotValue

abstract class ErrorViewModel(
    app: Application,
    private val errorTranslator: ErrorTranslator = ErrorMessageMapper(app)
) : CoroutineViewModel(app) {

    protected fun getErrorTranslator(): ErrorTranslator = errorTranslator

    private val results = D_2<Resource<*>>()
    private val errorEvents = D_2<OneShotValue<*>>()
    private val messages = D_2<OneShotValue<*>>()
    fun getResults(): LiveData<Resource<*>> = results
    val errors: LiveData<OneShotValue<*>> get() = errorEvents
    fun getMessages(): LiveData<OneShotValue<*>> = messages

    protected fun getMutableResults(): D_2<Resource<*>> = results
    protected fun getMutableErrors(): D_2<OneShotValue<*>> = errorEvents
    fun translateToEvent(s: String?): OneShotValue<String> {
        // Builds the translated event without publishing it.
        return OneShotValue(errorTranslator.orDefault(s))
    }

    fun postError(s: String?) {
        val s1 = errorTranslator.orDefault(s)
        // Sets the value directly, so LiveData requires this call on the main thread.
        errorEvents.value = OneShotValue(s1)
    }

    fun postMessage(message: String) {
        messages.value = OneShotValue(message)
    }

    fun translateError(integer: Int? = null, throwable: Throwable): Resource<Nothing> {
        // A null code is passed on as -1.
        return errorTranslator.toFailure(integer ?: -1, throwable)
    }
}
