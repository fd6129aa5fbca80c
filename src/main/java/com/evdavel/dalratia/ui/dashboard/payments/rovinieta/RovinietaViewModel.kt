/*
 * Drives a web payment screen and its date field. initWebParser first puts the dashboard in
 * loading, then checks connectivity. It builds one list of JavaScript snippets that hide page
 * elements and another that fills and submits a form with values from the payment repository, then
 * emits both with a page address as a one-shot OpenWebPayment event. The page's result string
 * comes back through parseRedirective, which emits a success or failure navigation event or
 * otherwise ends loading. The selected date lives in LiveData, is mirrored as dd.MM.yyyy text and
 * is updated by the date picker's callback.
 */
package com.evdavel.dalratia.ui.dashboard.payments.rovinieta

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionState
import app.errors.mapping.UnknownException as MappingError
import kotlinx.coroutines.launch
import base.WebPage as RovinietaWebData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.response.OneShotValue
import app.ui.BaseViewModel
import app.input.formatDate
import app.input.normalizeDottedDate
import java.util.Date

class RovinietaViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    private val networkMonitor: ConnectionState,
    private val loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val _selectedDate = MutableLiveData(Date())
    /**
     * Re-renders whenever _selectedDate changes; the source starts with Date(), so it has a value
     * from construction.
     */
    val formattedDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(_selectedDate) { value = it!!.formatDate("dd.MM.yyyy") }
    }
    private val _payResult = MutableLiveData<String>()
    val payResult: LiveData<String>
        get() = _payResult
    private val _validationError = MutableLiveData<Int>()
    val validationError: LiveData<Int>
        get() = _validationError
    private val _infoMessage = MutableLiveData<Int>()
    val infoMessage: LiveData<Int>
        get() = _infoMessage
    private val _errorMessage = MutableLiveData<Int>()
    val errorMessage: LiveData<Int>
        get() = _errorMessage
    val inputText = MutableLiveData<String>()
    val selectedOption = MutableLiveData<String>()
    val selectedItem = MutableLiveData<String>()
    val inputValue = MutableLiveData<String>()
    val userInput = MutableLiveData<String>()
    /**
     * Has no value until _errorMessage is first set; afterwards it is true only while that message
     * is null.
     */
    val isFirstInputValid: LiveData<Boolean> = _errorMessage.map { it == null }
    private val _warningMessage = MutableLiveData<Int>()
    val warningMessage: LiveData<Int>
        get() = _warningMessage
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Marks the dashboard as successful and stores the negation of the argument, so the default
     * call sets _isLoading to true.
     */
    private fun updateLoading(isLoading: Boolean = false) {
        dashboardState.value = Resource.success(Unit)
        _isLoading.value = !isLoading
    }

    /**
     * Maps a fresh MappingError through translateError, publishes the result on dashboardState and
     * posts its exception message; it serves both the offline case and a failure while building
     * the scripts.
     */
    private fun handleError() {
        val errorResource = translateError(throwable = MappingError())
        dashboardState.value = errorResource
        postError(errorResource.exception?.message)
    }

    /**
     * Only the exact strings "Success" and "Failed" cause navigation, and both destinations
     * receive the same bundle; any other text, including other casing, only goes through
     * updateLoading.
     */
    fun parseRedirective(result: String) {
        val bundle = bundleOf(
            "withBackNavigation" to false,
            "isAuthenticated" to true
        )
        if (result == "Success") {
            postEvent(NavigateSuccess(bundle))
        } else if (result == "Failed") {
            postEvent(NavigateFailed(bundle))
        } else {
            updateLoading()
        }
    }

    fun initWebParser() {
        resetLoadingState()
        // resetLoadingState has already run synchronously, so loading is shown before the
        // connectivity check.
        viewModelScope.launch(exceptionHandler) {
            if (!networkMonitor.isConnected()) {
                handleError()
                return@launch
            }
            try {
                // removeHeader - payment interface
                // hideFields
                val scripts = listOf(
                    "$('#divCookie').hide();",
                    "var nav = document.getElementsByTagName('nav')[0]; if (nav) { nav.remove(); } document.body.style.paddingTop=0;",
                    "document.getElementsByClassName('container')[0].remove();",
                    "document.getElementsByClassName('col-md-12')[0].remove();"
                )
                // fillForm
                val formScripts = listOf(
                    String.format(
                        "document.getElementsByName('username')[0].value='%s';",
                        escapeJs(loginRepository.loadReceipts())
                    ),
                    String.format(
                        "document.getElementsByName('passwordP')[0].value='%s';",
                        escapeJs(loginRepository.loadPaymentMethods())
                    ),
                    "document.getElementsByClassName('btn')[0].click();"
                )
                // The form values were passed through escapeJs so a quote or backslash cannot end
                // the single-quoted literal; if a value is null, String.format writes the text
                // null into the field.
                val rovinietaInfo = RovinietaWebData(
                    "https://www.payments.example/public/rovinieta",
                    scripts,
                    formScripts
                )
                // Emitted as a OneShotValue, so the event is meant to be consumed once.
                postEvent(OpenWebPayment(rovinietaInfo))
            } catch (e: Exception) {
                handleError()
            }
        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string literal.
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")

    fun openDatePicker() {
        // Falls back to the current time when normalizeDottedDate yields null; the callback writes
        // the picked date into _selectedDate, which refreshes formattedDate.
        val date = _selectedDate.value?.normalizeDottedDate()
        postEvent(OpenDatePicker(date ?: Date(), 2131952109) { date -> _selectedDate.value = date })
    }

    fun openPayment() {}

    fun resetLoadingState() {
        // Leaves dashboardState in loading while _isLoading is false; updateLoading later switches
        // both.
        dashboardState.value = Resource.loading()
        _isLoading.value = false
    }

    /**
     * The one-shot payload is only Unit, so a consumer reads date, titleRes and onSelection from
     * the event object itself.
     */
    class OpenDatePicker(
        val date: Date,
        val titleRes: Int,
        val onSelection: (Date) -> Unit
    ) : OneShotValue<Unit>(Unit)

    class NavigateFailed(val bundle: Bundle) : OneShotValue<Bundle>(bundle)

    class NavigateSuccess(val bundle: Bundle) : OneShotValue<Bundle>(bundle)

    class OpenWebPayment(val rovinietaWebData: RovinietaWebData) :
        OneShotValue<RovinietaWebData>(rovinietaWebData)

}
