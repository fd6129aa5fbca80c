/*
 * Exposes the signed-in user to the personal data screen as LiveData and turns two clicks into
 * events the screen observes. The info button is visible exactly when the user value is non-null.
 */
package profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.ProtoUser

/**
 * Personal data screen: shows the signed-in user; the info button asks for the account deletion.
 */
class ProfileViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * The user is the repository's paymentMethodsFlow collected as LiveData, so it updates only
     * while the LiveData is observed.
     */
    private val user: LiveData<ProtoUser?> = loginRepository.paymentMethodsFlow.asLiveData()
    /**
     * A null user hides the info button.
     */
    private val infoButtonVisible: LiveData<Boolean> = user.map { it != null }
    private val pageLoaded = MutableLiveData<OneShotValue<Unit>>()
    /**
     * Each click posts a new OneShotValue, so two clicks produce two separate events even though
     * both carry Unit.
     */
    private val notification = MutableLiveData<OneShotValue<Unit>>()

    fun getUser(): LiveData<ProtoUser?> = user

    fun getInfoButtonVisible(): LiveData<Boolean> = infoButtonVisible

    fun pageLoadedEvent(): LiveData<OneShotValue<Unit>> = pageLoaded

    fun notificationEvent(): LiveData<OneShotValue<Unit>> = notification

    /**
     * Answers with the base view model's session readiness.
     */
    fun shouldRefreshDashboard() = isSessionReady()

    fun onEditEmailClick() {
        // The edit-email click only posts the page-loaded event, and the observing screen decides
        // what to open.
        pageLoaded.value = OneShotValue(Unit)
    }

    /** The delete-account trigger: the dashboard shows the confirmation sheet. */
    fun onInfoClick() {
        notification.value = OneShotValue(Unit)
    }
}
