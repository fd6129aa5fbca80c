/*
 * Loads an HTML page, inserts caller-supplied markup into its head and exposes the page and a load
 * status as LiveData. On creation it posts a loading status, then works on the IO dispatcher. If
 * the connection monitor reports a connection, it fetches the page with Jsoup and publishes the
 * html and then a success status. When offline, or when the fetch throws, it publishes an error
 * status and an error event instead.
 */
package ui.terms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionState
import app.errors.mapping.UnknownException
import app.resource.Resource
import app.viewmodel.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class HtmlHeadViewModel(
    app: Application,
    private val networkMonitor: ConnectionState,
    private val htmlHead: String
) : ErrorViewModel(app) {

    private val htmlData = MutableLiveData<String>()
    val html: LiveData<String> get() = htmlData
    private val statusData = MutableLiveData<Resource<Unit>>()
    val status: LiveData<Resource<Unit>> get() = statusData

    private fun loadFallback() {
        viewModelScope.launch(Dispatchers.IO) {
            // Wraps an UnknownException, so the fallback reports the same error whatever caused
            // it.
            val error = translateError(throwable = UnknownException())
            statusData.postValue(error)
            getMutableErrors().postValue(translateToEvent(error.exception?.message))
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            statusData.postValue(Resource.loading())
            if (networkMonitor.isConnected) {
                try {
                    // The base URL comes from the dalratia.ai.url system property with trailing
                    // slashes removed, and falls back to a fixed host when the property is unset.
                    val response = Jsoup.connect((System.getProperty("dalratia.ai.url")?.trimEnd('/') ?: "https://ai.portal.example") + "/users/tc?format=html_mobile")
                        .get()
                    // Inject the supplied head markup before publishing the page
                    response.head().append(htmlHead)
                    htmlData.postValue(response.html())
                    statusData.postValue(Resource.success(Unit))
                } catch (e: Exception) {
                    loadFallback()
                }
            } else {
                loadFallback()
            }
        }
    }

}
