/*
 * Exposes the inherited loginState flow as LiveData, collected within the context of
 * viewModelScope, so that views can observe it along their lifecycle.
 */
package app.tax

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.ui.BaseViewModel

open class TaxViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    val uiState = loginState.asLiveData(viewModelScope.coroutineContext)
}
