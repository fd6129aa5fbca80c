/*
 * Each open method posts a fresh OneShotValue on its own LiveData for the view to react to, and
 * only openAlarms also logs an analytics event. A label is derived from a repository flow: the
 * flow becomes LiveData, which feeds a MediatorLiveData, and every emitted user is formatted
 * through buildUserLabel.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.UserType

class HomeViewModel(
    app: Application,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Picks the firm or person format string by comparing userType with UserType.Firm.value; a
     * null user gives an empty identifier and falls to the person format.
     */
    private fun buildUserLabel(
        app: Application,
        user: ProtoUser?
    ): String {
        val identifier = user?.identifier ?: ""
        val label = if (user?.userType == UserType.Firm.value) {
            app.getString(R.string.app_label_firm, identifier)
        } else {
            app.getString(R.string.app_label_person, identifier)
        }
        return label
    }

    //view utils
    private val _billsEvent = MutableLiveData<OneShotValue<Unit>>()
    val billsEvent: LiveData<OneShotValue<Unit>> get() = _billsEvent
    private val _paymentsEvent = MutableLiveData<OneShotValue<Unit>>()
    val paymentsEvent: LiveData<OneShotValue<Unit>> get() = _paymentsEvent
    private val _receiptsEvent = MutableLiveData<OneShotValue<Unit>>()
    val receiptsEvent: LiveData<OneShotValue<Unit>> get() = _receiptsEvent
    private val _ticketsEvent = MutableLiveData<OneShotValue<Unit>>()
    val ticketsEvent: LiveData<OneShotValue<Unit>> get() = _ticketsEvent
    private val _settingsEvent = MutableLiveData<OneShotValue<Unit>>()
    val settingsEvent: LiveData<OneShotValue<Unit>> get() = _settingsEvent
    private val _alarmsEvent = MutableLiveData<OneShotValue<Unit>>()
    val alarmsEvent: LiveData<OneShotValue<Unit>> get() = _alarmsEvent

    fun openTickets() {
        // Setting value must happen on the main thread, as LiveData requires; each call emits a
        // new OneShotValue.
        _ticketsEvent.value = OneShotValue(Unit)
    }

    /**
     * Holds the repository's paymentMethodsFlow as LiveData collected in viewModelScope's context;
     * each value is treated as the user for the label.
     */
    val userLabel =
        loginRepository.paymentMethodsFlow.asLiveData(viewModelScope.coroutineContext)
    private val _userLabelLive = MediatorLiveData<String>()
    val userLabelLive: LiveData<String> get() = _userLabelLive

    /**
     * Must stay below userLabel and _userLabelLive, because Kotlin runs initializers and init
     * blocks in order, so moving it up would use them before they are set.
     */
    init {
        _userLabelLive.addSource(userLabel) { user ->
            _userLabelLive.value = buildUserLabel(app, user)
        }
    }

    fun openSettings() {
        _settingsEvent.value = OneShotValue(Unit)
    }

    fun openBills() {
        _billsEvent.value = OneShotValue(Unit)
    }

    fun openAlarms() {
        analyticsManager.logEvent("profile_alarms_navigate", null)
        _alarmsEvent.value = OneShotValue(Unit)
    }

    fun openPayments() {
        _paymentsEvent.value = OneShotValue(Unit)
    }

    fun openReceipts() {
        _receiptsEvent.value = OneShotValue(Unit)
    }
}
