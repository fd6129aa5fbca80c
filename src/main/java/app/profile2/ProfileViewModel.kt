/*
 * Runs a profile form in which two text inputs are checked on submit. Each check posts a validity
 * flag and a string-resource error id, and a valid form starts a login call. The user object from
 * the payment repository's flow picks the user-type message and which rule checks nameInput. The
 * login result goes to dashboardState. On ResetPasswordResult.Success the current alarm list is
 * read once, and the alarms are cancelled, the balance fetched, the session cleared and a one-shot
 * event posted. Other outcomes go to dashboardState or to the base class's error LiveData.
 */
package app.profile2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.input.isNumeric
import app.input.ErrorInfo
import app.input.FieldValidator
import app.model.ResetPasswordResult
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.LoginApi
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.isSuccess
import app.response.OneShotValue
import app.tax3.VelneVexScheduler
import app.ui.BaseViewModel
import app.model.Alarm as ProtoAlarm
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.UserType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class ProfileViewModel(app: Application,
                       private val repository: LoginApi,
                       private val loginRepository: PaymentApi,
                       private val sessionRepository: AppSessionState,
                       private val alarmsRepository: AlarmApi,
                       private val alarmsScheduler:VelneVexScheduler
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * _validity and _errorResource are shared by validateUser, validateName, validateContact and
     * validateCui, so whichever check ran last for nameInput decides what they show.
     */
    private val _validity = MutableLiveData<Boolean>()
    private val _errorResource = MutableLiveData<Int>()
    /**
     * Written only by validateCnp, for the second input.
     */
    private val _cnpValidity = MutableLiveData<Boolean>()
    private val _cnpErrorResource = MutableLiveData<Int>()
    /**
     * Posted only from AlarmsCollector, after the cleanup steps of a successful result.
     */
    private val _resultEvent = MutableLiveData<OneShotValue<Unit>>()
    val nameInput = MutableLiveData<String>()
    val cnpInput = MutableLiveData<String>()

    val validity: LiveData<Boolean> get() = _validity
    val errorResource: LiveData<Int> get() = _errorResource
    val cnpValidity: LiveData<Boolean> get() = _cnpValidity
    val cnpErrorResource: LiveData<Int> get() = _cnpErrorResource
    val resultEvent: LiveData<OneShotValue<Unit>> get() = _resultEvent

    /**
     * Collected in viewModelScope, so currentUser.value stays null until the flow emits, and
     * validateUser then applies the contact rules.
     */
    private val currentUser = loginRepository.paymentMethodsFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Recomputed on each emission of currentUser; a MediatorLiveData collects its sources only
     * while it is observed.
     */
    private val _userTypeMessage = MediatorLiveData<Int>().apply {
        addSource(currentUser) { user ->
            value = userTypeMessageFor(user)
        }
    }
    val userTypeMessage: LiveData<Int> get() = _userTypeMessage

    /**
     * Keeps the upstream collected for 5000 ms after the last subscriber leaves, and starts as an
     * empty list.
     */
    private val alarmsState: StateFlow<List<ProtoAlarm>> =
        alarmsRepository.alarmsFlow().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Null gives the null message, a userType equal to UserType.Firm.value gives the firm message,
     * and any other type gives the contact message.
     */
    private fun userTypeMessageFor(user: ProtoUser?): Int {
        return when {
            user == null -> R.string.payment_profile_user_type_null
            user.userType == UserType.Firm.value -> R.string.payment_profile_user_type_firm
            else -> R.string.payment_profile_user_type_contact
        }
    }

    /**
     * Both checks run before the results are combined, so one submit sets error and validity state
     * for both fields. An inline && would skip validateCnp whenever validateUser failed.
     */
    private fun isFormValid(): Boolean {
        val p0 = validateUser()
        val m0 = validateCnp()
        return p0 && m0
    }

    /**
     * Three outcomes: Success starts the alarm cleanup, null posts error code 10 into
     * dashboardState, and any other result posts its value through getMutableErrors.
     */
    private fun processResult(result: ResetPasswordResult?) {
        if (result is ResetPasswordResult.Success) {
            viewModelScope.launch {
                // Only the first alarm list from the repository is taken, so AlarmsCollector
                // runs once and the coroutine then completes.
                alarmsRepository.alarmsFlow().take(1).collect(AlarmsCollector())
            }
        } else if (result== null){
            dashboardState.value = Resource.error(10, ErrorInfo())

        } else
            getMutableErrors().value = OneShotValue(result.value)
    }

    private fun validateCnp(): Boolean {
        val cnpValue = cnpInput.value
        // Null or empty input gives the required-field error. Otherwise isValidEmail decides, and
        // the invalid-email id is written on pass and fail alike, so only cnpValidity separates
        // the two.
        val valid = if (cnpValue.isNullOrEmpty()) {
            _cnpErrorResource.value = R.string.snackbar_error_required_field
            false
        } else {
            val emailValid = app.input.FieldValidator.isValidEmail(cnpValue)
            _cnpErrorResource.value = R.string.error_invalid_email
            emailValid
        }
        _cnpValidity.value = valid
        return valid
    }


    private fun validateName(value: String): Boolean {

        // Non-numeric input gets the larger_than message, numeric input rejected by
        // isValidNumericCode gets valid_code, and numeric valid codes pass.
        val valid = if (!value.isNumeric()) {
                _errorResource.value = R.string.payment_profile_error_larger_than
                    false
        } else if (value.isNumeric() && !FieldValidator.isValidNumericCode(value)) {
            _errorResource.value = R.string.payment_profile_error_valid_code
            false
        } else {
            true
        }
        _validity.value = valid
        return valid
    }

    private fun validateContact(value: String): Boolean {

        val isPersonal = FieldValidator.isValidPersonalNumber(value)
        val isCodNumeric = FieldValidator.isValidNumericCode(value)

        // A numeric value passes if either isValidPersonalNumber or isValidNumericCode accepts it;
        // failing both gives the larger_than_contact message.
        val valid = if (!value.isNumeric()) {
            _errorResource.value = R.string.payment_profile_error_digits
            false
        } else if (!isPersonal && !isCodNumeric) {
            _errorResource.value = R.string.payment_profile_error_larger_than_contact
            false
        } else {
            true
        }

        _validity.value = valid
        return valid
    }

    /**
     * The empty check comes first for every user type. After it, a null user goes to contact
     * rules, Firm to name rules, and any other type to the personal-number rule.
     */
    private fun validateUser(): Boolean {
        val user = currentUser.value
        val value = nameInput.value

        if (value.isNullOrEmpty()) {
            _errorResource.value = R.string.snackbar_error_required_field
            _validity.value = false
            return false
        }
        return when {
            user == null ->  validateContact(value)
            user.userType == UserType.Firm.value -> validateName(value)
            else -> validateCui()
        }
    }

    private fun validateCui(): Boolean {
        // validateUser has already rejected null or empty input here. The error id is set only on
        // failure, so a pass leaves the previous id in place while validity becomes true.
        val num = nameInput.value ?: ""
        val valid = FieldValidator.isValidPersonalNumber(num)
        if (!valid) {
            _errorResource.value = R.string.payment_profile_error_valid_cui
        }
        _validity.value = valid
        return valid
    }
    /**
     * Validation runs before anything else, so error state is posted even when no login starts.
     * The null guards below return silently.
     */
    fun submit() {
        if (!isFormValid()) {
            return
        }
        val name = nameInput.value ?: return
        val identifier = cnpInput.value ?: return

        viewModelScope.launch(exceptionHandler){
            // Loading is posted before the suspending login call, inside the base class's
            // exceptionHandler scope.
            dashboardState.value = Resource.loading()
            val result =
                repository.login(name, identifier)
            // dashboardState takes the raw result first, and processResult runs only on success,
            // so the state it posts is the one that stays.
            dashboardState.value = result as Resource<Any>
            if(result.isSuccess()) processResult(result.data as ResetPasswordResult?)

        }
    }

    // Cancels the scheduled alarms, then resets the login and session state
    private inner class AlarmsCollector : FlowCollector<List<ProtoAlarm>> {

        /**
         * The one-shot event is posted last, so observers get it only after the alarms are
         * cancelled and the session is cleared and finished refreshing.
         */
        override suspend fun emit(value: List<ProtoAlarm>) {
            alarmsScheduler.cancelAlarms(value)
            loginRepository.fetchBalance()
            sessionRepository.clearSession()
            sessionRepository.finishRefreshing()
            _resultEvent.value = OneShotValue(Unit)
        }
    }
}
