/*
 * Holds the welcome screen's logic and reports user actions to the fragment as one-shot events
 * posted through BaseViewModel. At construction it starts loading debts and keeps the latest
 * receiptsFlow value in marketingState, whose presence later decides the login check. handleArgs
 * runs on each view creation, deciding the banner and clearing the session.
 */
package com.evdavel.dalratia.ui.welcome

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.WelcomeArgs
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WelcomeViewModel(app: Application, loginRepository: PaymentApi, private val sessionRepository: AppSessionState) :
    BaseViewModel(app, sessionRepository, loginRepository) {


    /**
     * Started eagerly with a null initial value, so until the flow first emits, checkLoggedIn
     * reports not authenticated.
     */
    private val marketingState = loginRepository.receiptsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /**
     * One time events
     */
    class ShowMarketingBannerEvent : OneShotValue<Unit>(Unit)
    class ShowPaymentHelpEvent : OneShotValue<Unit>(Unit)
    class ShowTermsEvent : OneShotValue<Unit>(Unit)
    class ShowContactEvent : OneShotValue<Unit>(Unit)
    class LoginCheckedEvent(val authenticated: Boolean) : OneShotValue<Boolean>(authenticated)
    class CreateAccountClickedEvent : OneShotValue<Unit>(Unit)
    class NoAuthPayClickedEvent : OneShotValue<Unit>(Unit)


    init {

        // Runs once per view model instance, not on each view rebuild.
        viewModelScope.launch {
            loginRepository.loadDebts()
        }
    }


    /** The banner opens once per welcome screen, not again each time its view is rebuilt on a return. */
    private var bannerShown = false

    fun handleArgs(args: WelcomeArgs) {
        if (args.config?.isMarketingBannerOn == true && !bannerShown)
            postEvent(
                ShowMarketingBannerEvent()
            )
        // Set whether or not the banner was posted, so a later call with the banner switched on
        // posts nothing.
        bannerShown = true
        // Clears the session on every call, including each return to this screen.
        sessionRepository.clearSession()
    }


    fun showPaymentHelp() {
        postEvent(
            ShowPaymentHelpEvent()
        )
    }

    fun showTerms() {
        postEvent(
            ShowTermsEvent()
        )
    }

    fun showContact() {
        postEvent(
            ShowContactEvent()
        )
    }

    fun checkLoggedIn() {
        viewModelScope.launch {
            // A non-null latest value counts as authenticated; for example, null before the first
            // emission gives LoginCheckedEvent(false).
            val authenticated = marketingState.value != null
            postEvent(LoginCheckedEvent(authenticated))
        }
    }

    fun onCreateAccountClicked() {
        logEvent("create_account")
        postEvent(CreateAccountClickedEvent())
    }

    fun onNoAuthPayClicked() {
        logEvent("no_auth_pay")
        postEvent(NoAuthPayClickedEvent())
    }

}
