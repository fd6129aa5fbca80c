/*
 * Holds one picker's selection and request state as LiveData, and runs requests on a scope the
 * caller supplies. request sets state to loading and launches the call. A response with data
 * stores it in resultData, marks submitted, calls onSuccess and then publishes the resource; a
 * response with null data becomes an error resource. A thrown exception goes to an exception
 * handler that translates it into an error resource for state and onError. selectChoice,
 * hasSelectedChoice and clearSelection keep ready and submitted in step with the selection.
 */
package app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import app.errors.mapping.ErrorTranslator
import app.input.ErrorInfo
import app.payment.ui.PickerType
import app.resource.Resource
import app.resource.ResourceStatus
import com.evdavel.dalratia.domain.models.choose.Choice
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChoiceRequestViewModel(
    val picker: PickerType?,
    private val errorTranslator: ErrorTranslator
) {
    /**
     * Last non-null data from a successful call, written by both launchRequest and loadResult.
     */
    val resultData = MutableLiveData<Any?>()
    val selectedChoice = MutableLiveData<Choice?>()
    /**
     * Starts true; hasSelectedChoice lowers it when nothing is chosen and selectChoice raises it
     * again.
     */
    val ready = MutableLiveData(true)
    val submitted = MutableLiveData(false)
    val state = MutableLiveData<Resource<*>?>()

    val selectedChoiceId: Int?
        get() = selectedChoice.value?.id

    val isLoading: Boolean
        get() = state.value?.status == ResourceStatus.LOADING

    /**
     * A check with a side effect: ready mirrors the result, so calling it with no selection sets
     * ready to false.
     */
    fun hasSelectedChoice(): Boolean {
        val valid = selectedChoice.value != null
        ready.value = valid
        return valid
    }

    /**
     * Returns whether a selection existed before clearing; submitted is reset to false either way.
     */
    fun clearSelection(): Boolean {
        val valid = selectedChoice.value != null
        if (valid) {
            selectedChoice.value = null
        }
        submitted.value = false
        return valid
    }

    fun request(
        viewModelScope: CoroutineScope,
        requestCall: suspend () -> Resource<*>,
        onError: (Resource<*>) -> Unit,
        onSuccess: ((Any) -> Unit)? = null
    ) {
        launchRequest(viewModelScope, state, requestCall, onError) { value ->
            onSuccess?.invoke(value)
        }
    }

    private fun launchRequest(
        scope: CoroutineScope,
        state: MutableLiveData<Resource<*>?>,
        requestCall: suspend () -> Resource<*>,
        onError: (Resource<*>) -> Unit,
        onSuccess: (Any) -> Unit
    ) {
        // Loading is set before launch, so isLoading already reads true before the coroutine
        // starts.
        state.value = Resource.loading<Any?>()
        val handler = ChoiceErrorHandler(state, onError)

        scope.launch(handler) {
            val resource = requestCall()
            val data = resource.data
            // A resource without data becomes an error with the fixed code shown, and onSuccess is
            // not called.
            if (data == null) {
                state.value = Resource.error<Any?>(
                    10,
                    ErrorInfo()
                )
                return@launch
            }
            resultData.value = data
            submitted.value = true
            onSuccess.invoke(data)
            // state is published last, after onSuccess has run, so observers of state react only
            // after the callback's work.
            state.value = resource
        }
    }

    /**
     * Suspending form with no state tracking: returns the data, or null when the data is null or
     * the call throws an Exception; resultData and submitted change only when there is data.
     */
    suspend fun loadResult(requestCall: suspend () -> Resource<*>): Any? {
        return try {
            val resource = requestCall()
            val data = resource.data ?: return null
            resultData.value = data
            submitted.value = true
            data
        } catch (e: Exception) {
            null
        }
    }

    fun selectChoice(choice: Choice?) {
        selectedChoice.value = choice
        ready.value = true
    }

    /**
     * Passed in the launch context, so an uncaught exception from the launched request lands here;
     * it translates the throwable with code -1, stores the result in state and calls onError. It
     * is an inner class so it can reach errorTranslator.
     */
    private inner class ChoiceErrorHandler(
        private val state: MutableLiveData<Resource<*>?>,
        private val onError: (Resource<*>) -> Unit
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorResource = errorTranslator.translate<Any?>(
                -1,
                exception
            )
            state.value = errorResource
            onError.invoke(errorResource)
        }
    }
}
