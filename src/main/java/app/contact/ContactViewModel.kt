/*
 * Loads contact details once, when the view model is created, and publishes them through LiveData.
 * One coroutine asks the repository for the details. On success it stores the details and builds
 * two derived lists: titles pairs the email address with a string resource, and phones holds only
 * the feedback email. A failed result sends its message to the inherited error stream.
 * dashboardState moves from loading to the repository's resource, and the loading flag is cleared
 * when the coroutine finishes.
 */
package app.contact

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdavel.dalratia.R
import app.input.ErrorInfo
import app.model.ContactInfoDetails
import app.model.ContactInfoResult
import app.repository.AppSessionState
import app.repository.ContactApi
import app.repository.PaymentApi
import app.resource.Resource
import app.response.OneShotValue
import app.ui.BaseViewModel
import kotlinx.coroutines.launch

class ContactViewModel(
    private val app: Application, private val repository: ContactApi,
    sessionRepository: AppSessionState, loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val loading = MutableLiveData<Boolean>()
    private val contactDetails = MutableLiveData<ContactInfoDetails>()
    private val titles = MutableLiveData<List<String>>()
    private val phones = MutableLiveData<List<String>>()

    /**
     * Each getter returns the same MutableLiveData upcast to LiveData, so callers holding the
     * returned type cannot set values.
     */
    fun getContactDetailsLiveData() = contactDetails as LiveData<ContactInfoDetails>

    fun getTitlesLiveData() = titles as LiveData<List<String>>

    fun getPhonesLiveData() = phones as LiveData<List<String>>

    fun getLoadingLiveData() = loading as LiveData<Boolean>

    init {
        loading.value = true
        loadContactDetails()
    }

    private fun loadContactDetails() {
        loading.value = true
        // The completion handler runs whether the block returns early, finishes or throws. It uses
        // postValue because the handler is not guaranteed to run on the main thread.
        viewModelScope.launch(exceptionHandler) {
            dashboardState.value = Resource.loading()
            val contactDetailResource = repository.getContactDetails()
            val contactDetailsData = contactDetailResource.data

            // A missing payload becomes an error resource with code 10. The early return skips the
            // final dashboardState update.
            if (contactDetailsData == null) {
                dashboardState.value = Resource.error(10, ErrorInfo())
                return@launch
            }

            if (contactDetailsData is ContactInfoResult.Success) {
                val contactDetailsDataRes = contactDetailsData.contactInfoDetails
                contactDetails.value = contactDetailsDataRes
                titles.value = listOf(contactDetailsDataRes.emailAddress, app.getString(R.string.contact_screen_title_address))
                phones.value = listOf(contactDetailsDataRes.feedbackEmail)
            } else {
                // Any result other than Success publishes its message as a OneShotValue on the
                // error stream, and no details are stored.
                getMutableErrors().value = OneShotValue(contactDetailsData.message)
            }

            // Both the success and failure branches end with the repository's own resource,
            // replacing the loading state set at the start.
            dashboardState.value = contactDetailResource
        }.invokeOnCompletion { loading.postValue(false) }
    }
}
