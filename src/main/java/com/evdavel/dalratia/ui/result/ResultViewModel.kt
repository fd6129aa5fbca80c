/*
 * Holds the result data for the result screen and turns user intent into one-shot events the
 * fragment consumes. routeResult picks one event: a chatbot return, a plain back navigation, or an
 * action with its browsing flag. Template saving and the delayed share dialog run in
 * viewModelScope, so they stop when the view model is cleared.
 */
package com.evdavel.dalratia.ui.result

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import data.prefs.PreferenceStore
import app.repository.TemplateApi
import app.response.OneShotValue
import app.viewmodel.ErrorViewModel
import kotlin.time.Duration.Companion.seconds

class ResultViewModel @Inject constructor(
    app: Application,
    private val sharedPreferencesManager: PreferenceStore,
    private val paymentTemplatesRepository: TemplateApi
) : ErrorViewModel(app) {

    private val resultLiveData = MutableLiveData<ResultData>()

    val resultData: LiveData<ResultData>
        get() = resultLiveData

    class NavigateBackEvent : OneShotValue<Unit>(Unit)
    class ActionEvent(val actionId: Int, val fromBrowsing: Boolean?) : OneShotValue<Int>(actionId)
    class ShowDialogEvent : OneShotValue<Unit>(Unit)
    object ChatbotEvent : OneShotValue<Unit>(Unit)

    fun setResultData(args: ResultData) {
        resultLiveData.value = args
    }

    fun routeResult() {
        val actionId = resultLiveData.value?.actionId
        val data = resultLiveData.value?.actionBundle
        // The chatbot flag is checked first, so it wins even when an actionId is present; a null
        // bundle counts as false.
        if (data?.getBoolean("isFromChatbot") == true) {
            postEvent(ChatbotEvent)
        } else if (actionId == null) {
            postEvent(NavigateBackEvent())
        } else {
            // With no bundle fromBrowsing stays null; it is stored as false and the fragment also
            // treats null as false.
            val fromBrowsing: Boolean? = data?.getBoolean("from_browsing", false)
            sharedPreferencesManager.put("from_browsing", fromBrowsing == true)
            postEvent(ActionEvent(actionId, fromBrowsing))
        }
    }

    fun saveTemplate(paymentTemplate: PaymentTemplate?) {
        paymentTemplate?.let {
            viewModelScope.launch {
                paymentTemplatesRepository.savePaymentTemplate(it)
            }
        }
    }

    fun emitDelayedEvent() {
        viewModelScope.launch {
            // The dialog event is posted one second later; if the view model is cleared first, it
            // is never sent.
            delay(1.seconds)
            postEvent(ShowDialogEvent())
        }
    }
}
