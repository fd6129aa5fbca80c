package app.faq

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionState
import app.errors.mapping.UnknownException
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaqViewModel(
    app: Application, private val htmlHead: String, private val networkMonitor: ConnectionState,
    sessionRepository: AppSessionState, loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val loading = MutableLiveData(false)
    private val content = MutableLiveData<String>()

    val loadingLiveData = loading as LiveData<Boolean>
    val contentLiveData = content as LiveData<String>

    private fun loadHtml() {
        val errorResource = translateErrorWithDefaults(error = UnknownException())
        dashboardStateLiveData.postValue(errorResource)
        // The error is shown both as dashboard state and as a one-time message.
        showMessage.postValue(translateToEvent(errorResource.exception?.message))
    }

    fun fetchContent() {
        // This runs on the IO dispatcher, so every LiveData update must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(false)
            dashboardStateLiveData.postValue(Resource.loading())

            // When offline, the request is skipped and the default unknown error is reported.
            if (!networkMonitor.isConnected) {
                loadHtml()
                return@launch
            }

            try {
                var response =
                    v6.c_2.a("https://www.portal.example/portal/public/informatii/intrebari-frecvente/mobil/1").get()

                response.b1().X(htmlHead)

                var loadedHtml = response.s0()
                // Make the page's relative links absolute
                val domain = "https://www.portal.example/portal/public/"
                // Every "../" in the page is replaced, not only those in links; "../img/a.png"
                // becomes the domain followed by "img/a.png".
                loadedHtml = loadedHtml.replace("../", domain)
                // Root-relative video paths gain the domain prefix.
                loadedHtml = loadedHtml.replace("/portal/public/video", "${domain}video")
                content.postValue(loadedHtml)
                dashboardStateLiveData.postValue(Resource.success(Unit))
                loading.postValue(true)
            } catch (exception: Exception) {
                loadHtml()
            }
        }
    }
}
