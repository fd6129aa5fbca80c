package support

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.resource.Resource
import app.resource.ResourceStatus
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.common.network.PublicDataService
import com.evdavel.dalratia.domain.models.RemoteConfigData
import kotlinx.coroutines.launch

/**
 * State of the support web page: data holds the page load with its markup, htmlContent the markup
 * and isDataLoading turns true once the markup has loaded (the web view is shown then). The page is
 * the data-protection page, loaded once when the model is made.
 */
class SupportViewModel(
    app: Application,
    private val service: PublicDataService,
    private val sessionRepository: AppSessionState
) : CoroutineViewModel(app) {

    private val data = MutableLiveData<Resource<String>>()

    fun getData(): LiveData<Resource<String>> = data

    private val dataLoaded = data.map { it.status == ResourceStatus.SUCCESS }
    private val htmlContent = data.map { it.data }

    fun isDataLoading(): LiveData<Boolean> = dataLoaded

    fun getHtmlContent(): LiveData<String?> = htmlContent

    /** The start's configuration, which the welcome screen is opened with. */
    val config: RemoteConfigData get() = sessionRepository.configFlow.value

    init {
        data.value = Resource.loading()
        viewModelScope.launch {
            data.value = try {
                Resource.success(service.getGdpr().body()!!.body)
            } catch (e: Exception) {
                Resource.error(null, e)
            }
        }
    }
}
