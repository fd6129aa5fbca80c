package personaldataedit

import android.app.Application
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.ui.BaseViewModel

/**
 * Personal data edit screen; its layout shows a static header, so the model holds no state of its own.
 */
class PersonalDataEditViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository)
