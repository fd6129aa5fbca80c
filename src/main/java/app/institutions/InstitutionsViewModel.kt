/*
 * Loads institutions from the repository, keeps the full list, and publishes a filtered copy.
 * Search text narrows that copy by name, category or phone, ignoring accents. Loading state and
 * request status are exposed as LiveData, and a website click emits a one-shot event carrying the
 * URL.
 */
package app.institutions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dalratia.reference.PaymentRepository
import api.response.ApiResponse
import app.input.containsIgnoringAccents
import app.input.ErrorInfo
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.domain.models.InstitutionDetails
import kotlinx.coroutines.launch

class InstitutionsViewModel(
    app: Application, private val repository: PaymentRepository,
    sessionRepository: AppSessionState, loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Holds the full list from the last successful load. It is null before that, so filtering at
     * that point publishes null.
     */
    private var institutions: List<InstitutionDetails>? = null
    private val filteredInstitutions = MutableLiveData<List<InstitutionDetails>?>()
    private val loading = MutableLiveData<Boolean>()

    private val websiteEvent = MutableLiveData<OneShotValue<*>>()
    val searchHandler: (String) -> Unit = { text -> filterInstitutions(text) }

    init {
        loading.value = true
    }

    /**
     * Within this class, only this override sets loading back to false; loadInstitutions sets it
     * true but leaves it.
     */
    override fun onDataCleared() {
        super.onDataCleared()
        loading.value = false
    }

    fun openWebsite(institution: InstitutionDetails) {
        val url = institution.url
        // A null or empty URL emits nothing.
        if (!url.isNullOrEmpty())
            websiteEvent.value = OneShotValue(institution.url)
    }

    fun getWebsiteEvent(): LiveData<OneShotValue<*>> {
        return websiteEvent
    }

    fun filterInstitutions(query: String) {
        filteredInstitutions.value = institutions?.filter {
            it.name.containsIgnoringAccents(query) ||
                    it.category.containsIgnoringAccents(
                        query
                    ) ||
                    it.phone.containsIgnoringAccents(query)
        }
    }

    fun loadInstitutions() {
        viewModelScope.launch(exceptionHandler) {

            loading.value = true
            dashboardState.value = Resource.loading()

            val resource = repository.getInstitutions(null, false)

            // A response without data is reported as an error with code 10, and both lists stay as
            // they were.
            if (resource.data == null) {
                dashboardState.value = Resource.error(10, ErrorInfo())
                return@launch
            }

            // Elements that are not InstitutionDetails are dropped, and missing payload data
            // yields an empty list rather than an error.
            val result = (resource.data as ApiResponse?)?.data?.let {
                (it as List<*>).filterIsInstance<InstitutionDetails>()
            } ?: emptyList()

            // The visible list is reset to the full result before the repository's status is
            // published, discarding any earlier filter.
            filteredInstitutions.value = result
            institutions = result
            dashboardState.value = resource
        }
    }

    fun getFilteredInstitutions(): LiveData<List<InstitutionDetails>?> {
        return filteredInstitutions
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun refreshFilter() {
        filteredInstitutions.value = institutions
    }

}
