/*
 * Drives the change-password screen. The three inputs are two-way LiveData, and each check writes
 * an error label and a valid flag for its field. onSubmitClick sends the change only when all
 * checks pass. The request first looks up the stored username, then reports loading, the server's
 * answer and any error through dashboardState, the shared error LiveData and the result event.
 */
package com.evdavel.dalratia.ui.password.changecurrent

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.input.FieldValidator
import app.input.getStatusLabelRes
import app.input.isZero
import app.model.AuthResult
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.repository.TaxApi
import app.resource.Resource
import app.resource.isSuccess
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import kotlinx.coroutines.launch

/**
 * Validates the current, new and confirmed passwords, sends the change for the stored user and
 * then stores the new password.
 */
class ChangeCurrentPasswordViewModel(
    application: Application,
    private val credentialsRepository: TaxApi,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BaseViewModel(application, sessionRepository, loginRepository) {

    val currentPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    private val _currentPasswordError = MutableLiveData<Int>()
    val currentPasswordError: LiveData<Int> get() = _currentPasswordError
    private val _newPasswordError = MutableLiveData<Int>()
    val newPasswordError: LiveData<Int> get() = _newPasswordError
    private val _confirmPasswordError = MutableLiveData<Int>()
    val confirmPasswordError: LiveData<Int> get() = _confirmPasswordError

    private val _currentPasswordValid = MutableLiveData<Boolean>()
    val currentPasswordValid: LiveData<Boolean> get() = _currentPasswordValid
    private val _newPasswordValid = MutableLiveData<Boolean>()
    val newPasswordValid: LiveData<Boolean> get() = _newPasswordValid
    private val _confirmPasswordValid = MutableLiveData<Boolean>()
    val confirmPasswordValid: LiveData<Boolean> get() = _confirmPasswordValid

    val requestState: LiveData<Resource<Any?>> get() = dashboardState

    private val _result = MutableLiveData<OneShotValue<String>>()
    val result: LiveData<OneShotValue<String>> get() = _result

    /**
     * A strength of zero is the only result that passes. The label from getStatusLabelRes is
     * written even when the check passes, so an earlier error is replaced.
     */
    private fun checkPassword(value: String?, error: MutableLiveData<Int>, valid: MutableLiveData<Boolean>): Boolean {
        val strength = FieldValidator.getPasswordStrength(value)
        error.value = getStatusLabelRes(strength)
        valid.value = strength.isZero()
        return strength.isZero()
    }

    private fun checkConfirmation(): Boolean {
        // This is plain equality, so two empty or two null values match; the new password's own
        // strength is checked separately.
        val status = newPassword.value == confirmPassword.value
        _confirmPasswordError.value = if (status) 0 else R.string.password_no_match
        _confirmPasswordValid.value = status
        return status
    }

    private fun isFormValid(): Boolean {
        // Each check runs so that every field's error label updates.
        val currentValid = checkPassword(currentPassword.value, _currentPasswordError, _currentPasswordValid)
        val newValid = checkPassword(newPassword.value, _newPasswordError, _newPasswordValid)
        val confirmValid = checkConfirmation()
        return currentValid && newValid && confirmValid
    }

    fun onSubmitClick() {
        if (!isFormValid()) return
        // This is reached only after validation, and a null field still stops the submit without
        // any message.
        val current = currentPassword.value ?: return
        val password = newPassword.value ?: return

        viewModelScope.launch(exceptionHandler) {
            // A missing username ends the coroutine before the loading state is set, so the screen
            // gets no feedback.
            val username = credentialsRepository.fetchFines() ?: return@launch
            dashboardState.value = Resource.loading()

            val response = credentialsRepository.submitTaxForm(username, null, current, password)
            val authResult = response.data
            if (response.isSuccess() && authResult != null) {
                // Only TaxDebtRequest and Success count as a changed password; the message of any
                // other result goes to the shared error LiveData.
                if (authResult !is AuthResult.TaxDebtRequest && authResult !is AuthResult.Success) {
                    getMutableErrors().value = OneShotValue(authResult.message)
                } else {
                    // The new password is stored only after the server has accepted it, and before
                    // the result event is sent.
                    credentialsRepository.initializePayment(username, password)
                    _result.value = OneShotValue(authResult.message)
                }
            }
            // Set for every response, failed ones included, after the result or error above has
            // been posted.
            dashboardState.value = response
        }
    }

    /**
     * Only the inputs are cleared; error labels and valid flags keep their last values until the
     * next check.
     */
    fun clearInputs() {
        currentPassword.value = ""
        newPassword.value = ""
        confirmPassword.value = ""
    }
}
