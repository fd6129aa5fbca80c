/*
 * Confirms the user through ChatApi, then fetches messages and turns the answer into a lockout
 * event for the terms fragment. dashboardState is set to loading before the calls and to success
 * on each path that returns normally, before any error or event is posted, so the loading state
 * ends however the request turns out.
 */
package com.evdavel.dalratia.ui.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.ChatApi
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus
import com.evdavel.dalratia.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.rows.ChatLockoutFlagManager

@HiltViewModel
class ChatbotTermsViewModel @Inject constructor(
    private val app: Application,
    private val chatbotRepository: ChatApi,
    private val chatLockoutFlagManager: ChatLockoutFlagManager,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Ends loading and posts the generic chat error; confirmUserAndCheckLockout uses it when
     * confirmUser does not succeed.
     */
    override fun onDataCleared() {
        dashboardState.postValue(Resource.success(Unit))
        postError(app.getString(R.string.chat_generic_error))
    }

    fun confirmUserAndCheckLockout() {
        viewModelScope.launch(exceptionHandler) {
            dashboardState.postValue(Resource.loading())

            val confirmUserResponse = chatbotRepository.confirmUser()

            // Any status other than SUCCESS counts as failure here, not only ERROR.
            if (confirmUserResponse.status != ResourceStatus.SUCCESS) {
                onDataCleared()
                return@launch
            }

            val messagesResponse = chatbotRepository.fetchMessages()
            dashboardState.postValue(Resource.success(Unit))
            // Only ERROR is treated as a failure here, and any other status goes on to build a
            // lockout event. The exception, and so the posted message, may be null.
            if (messagesResponse.status == ResourceStatus.ERROR) {
                postError(messagesResponse.exception?.message)
            } else {
                // Data that is null or is not a ChatLockoutStatus gives 0 ms, so a missing status
                // sends the fragment to chat history instead of the countdown sheet.
                val chatLockoutStatus = messagesResponse.data as? ChatLockoutStatus
                val remainingMillis = chatLockoutStatus?.remainingMillis ?: 0L
                // reasonText receives a null flag when no lockout status came back.
                val message = chatLockoutFlagManager.reasonText(chatLockoutStatus?.chatLockoutFlag)

                postEvent(
                    LockoutEvent(
                        message = message,
                        remainingMillis = remainingMillis,
                    )
                )
            }
        }
    }

    /**
     * Carries the remaining chat lockout time and the message for the user's lockout flag.
     **/
    class LockoutEvent(
        val remainingMillis: Long,
        val message: String
    ) : OneShotValue<Unit>(Unit)

}
