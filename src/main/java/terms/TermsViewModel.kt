/*
 * Holds the state for a terms-and-conditions screen. It downloads the terms page with Jsoup,
 * appends extra head markup and exposes the HTML, progress and outcome as read-only LiveData.
 * fetchTerms runs the flow on a background coroutine and reports progress and result through the
 * inherited dashboardState. When the device is offline or the fetch fails, it falls back to a
 * generic error. Events from the inherited eventsData are mirrored into resultData, and a
 * successful event also posts a UnitEvent.
 */
package terms

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionState
import app.errors.mapping.UnknownException
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.ResourceStatus
import app.ui.BaseViewModel
import app.viewmodel.CoroutineViewModel.UnitEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URI
import org.jsoup.Jsoup as c_2

class TermsViewModel(
    app: Application,
    private val networkMonitor: ConnectionState,
    val htmlHead: String,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val termsContent = MutableLiveData<String?>()
    /**
     * Starts false, is reset to false when a fetch begins and becomes true only after the terms
     * content has been posted.
     */
    private val loading = MutableLiveData<Boolean>(false)
    private val acceptedState = MutableLiveData<Boolean?>()
    private val showDialog = MutableLiveData<Boolean?>()
    private val titleText = MutableLiveData<String?>()
    private val messageText = MutableLiveData<String?>()
    private val resultData = MediatorLiveData<Resource<Unit?>?>()

    init {
        // Each emission of eventsData is copied into resultData, and applyResult reacts to
        // SUCCESS.
        resultData.addSource(this.eventsData) { resource -> @Suppress("UNCHECKED_CAST") this.applyResult(resource as Resource<Unit?>?) }
    }

    private fun applyResult(resource: Resource<Unit?>?) {
        resultData.value = resource
        // Requires a non-null resource; the !! throws otherwise.
        if (resource!!.status == ResourceStatus.SUCCESS) {
            postEvent(UnitEvent())
        }
    }

    fun getShowDialog(): LiveData<Boolean?> {
        return this.showDialog
    }

    fun getMessageText(): LiveData<String?> {
        return this.messageText
    }

    fun getLoading(): LiveData<Boolean> {
        return this.loading
    }

    fun getTermsContent(): LiveData<String?> {
        return this.termsContent
    }

    fun getResultData(): LiveData<Resource<Unit?>?> {
        return this.resultData
    }

    fun getTitleText(): LiveData<String?> {
        return this.titleText
    }

    fun getAcceptedState(): LiveData<Boolean?> {
        return this.acceptedState
    }

    /**
     * setValue must run on the main thread, unlike the postValue calls in fetchTerms.
     */
    fun applyArgs(args: TermsFragmentArgs) {
        titleText.setValue(args.getTitleText())
        messageText.setValue(args.getMessageText())
    }

    fun displayDialog() {
        showDialog.setValue(true)
    }

    fun fetchTerms() {
        // Runs on the IO dispatcher because Jsoup blocks on the network, so every LiveData update
        // inside uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(false)
            dashboardState.postValue(Resource.loading<Unit?>())
            // Both being offline and any failure during the fetch end in loadTermsSync.
            if (networkMonitor.isConnected()) {
                try {
                    // The public pages follow the backend's host when the dalratia.api.url setting names one.
                    val publicPages = System.getProperty("dalratia.api.url")?.let { URI(it).resolve("/portal/public/").toString() }
                    val response = c_2.connect(publicPages?.plus("informatii/termenisiconditii/mobil/1") ?: "https://www.dalratia.ro/dalratia/public/informatii/termenisiconditii/mobil/1")
                        .get()
                    // htmlHead is appended inside the fetched page's head element before
                    // serialising, so the posted HTML carries the extra head markup.
                    response.head().append(htmlHead)
                    termsContent.postValue(response.html())
                    loading.postValue(true)
                    dashboardState.postValue(Resource.success<Unit?>(Unit))
                } catch (e: Exception) {
                    // Any exception, including a malformed URI in the setting or an HTTP error,
                    // follows the same error path as being offline.
                    loadTermsSync()
                }
            } else {
                loadTermsSync()
            }
        }
    }

    private fun loadTermsSync() {
        // Builds the error from a new UnknownException instead of the caught cause, so every
        // failure is reported alike: the translated resource goes to dashboardState and its
        // message, possibly null, goes to the errors stream.
        val resource = translateError(throwable = UnknownException())
        dashboardState.postValue(resource)
        getMutableErrors().postValue(
            translateToEvent(
                resource.exception?.message
            )
        )
    }
}
