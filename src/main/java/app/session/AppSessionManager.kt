/*
 * Declares a concrete BaseViewModel that adds no members and passes its three dependencies
 * straight to the base constructor.
 */
package app.session

import android.app.Application
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.ui.BaseViewModel

class AppSessionManager(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository)
