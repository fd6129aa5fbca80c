/*
 * Fetches the FAQ page with Jsoup on the IO dispatcher and publishes the rewritten HTML as a
 * string. The injected htmlHead is added to the page head. Relative links are then rewritten to
 * absolute ones against the public-pages base. The base comes from a system property when it is
 * set and from a fixed address otherwise. Being offline, or any exception during the fetch, goes
 * through loadHtml, which posts a translated UnknownException as both the dashboard state and an
 * error event. Every update uses postValue because the work runs off the main thread.
 */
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
import java.net.URI
import org.jsoup.Jsoup

class FaqViewModel(
    app: Application, private val htmlHead: String, private val networkMonitor: ConnectionState,
    sessionRepository: AppSessionState, loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val loading = MutableLiveData(false)
    private val content = MutableLiveData<String>()

    val loadingLiveData = loading as LiveData<Boolean>
    val contentLiveData = content as LiveData<String>

    /**
     * This reports failure and loads nothing. It translates a new UnknownException through the
     * inherited translateError and posts the result to both dashboardState and the error stream.
     */
    private fun loadHtml() {
        val errorResource = translateError(throwable = UnknownException())
        dashboardState.postValue(errorResource)
        getMutableErrors().postValue(translateToEvent(errorResource.exception?.message))
    }

    fun fetchContent() {
        // Jsoup's get() is a blocking network call, which is why it runs on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(false)
            dashboardState.postValue(Resource.loading())

            // When there is no connection, the request is never attempted and failure is reported
            // at once.
            if (!networkMonitor.isConnected) {
                loadHtml()
                return@launch
            }

            try {
                // The public pages follow the backend's host when the dalratia.api.url setting names one.
                val publicPages = System.getProperty("dalratia.api.url")?.let { URI(it).resolve("/portal/public/").toString() }
                var response =
                    Jsoup.connect(publicPages?.plus("informatii/intrebari-frecvente/mobil/1") ?: "https://www.portal.example/portal/public/informatii/intrebari-frecvente/mobil/1").get()

                // The extra head markup is appended before serialising so that it is part of the
                // posted HTML.
                response.head().append(htmlHead)

                var loadedHtml = response.outerHtml()
                // Make the page's relative links absolute
                val domain = publicPages ?: "https://www.portal.example/portal/public/"
                // This is a plain text replacement over the whole document. For example,
                // "../img/a.png" becomes the domain followed by "img/a.png".
                loadedHtml = loadedHtml.replace("../", domain)
                // This runs after the "../" rewrite. "/portal/public/video/x" becomes the domain
                // followed by "video/x", because the domain already ends in a slash.
                loadedHtml = loadedHtml.replace("/portal/public/video", "${domain}video")
                content.postValue(loadedHtml)
                dashboardState.postValue(Resource.success(Unit))
                loading.postValue(true)
            } catch (exception: Exception) {
                loadHtml()
            }
        }
    }
}
