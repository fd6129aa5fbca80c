/*
 * Hilt view model that adds two independent one-shot signals on top of BaseViewModel; each post
 * sets a new OneShotValue of Unit through value, so calls must come from the main thread.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class ResultViewModel @Inject constructor(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) :
    BaseViewModel(
        app,
        sessionRepository,
        loginRepository
) {
    /**
     * Mutable sources stay private; observers get the read-only LiveData getters below.
     */
    private val _firstEvents = D_2<OneShotValue<Unit>>()
    private val _secondEvents = D_2<OneShotValue<Unit>>()

    val firstEvents: LiveData<OneShotValue<Unit>> get() = _firstEvents
    val secondEvents: LiveData<OneShotValue<Unit>> get() = _secondEvents

    fun postSecondEvent() {
        _secondEvents.value = OneShotValue(Unit)
    }

    fun postFirstEvent() {
        _firstEvents.value = OneShotValue(Unit)
    }

}
