package app.ui.hilt

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.theme.ThemeManager
import app.ui.BaseViewModel

/**
 * Preferences screen: the dark-mode switch, stored and applied through ThemeManager.
 */
class AppServices(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val themeManager: ThemeManager
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val enabledData = MutableLiveData(themeManager.isDarkModeEnabled())

    fun getEnabledData(): LiveData<Boolean> = enabledData

    fun setEnabled(enabled: Boolean) {
        // The switch echoes the shown value when it is bound; only a real change is stored.
        if (enabled == enabledData.value) return
        themeManager.setDarkMode(enabled)
        enabledData.value = enabled
    }
}
