package support

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.resource.Resource
import app.resource.ResourceStatus
import app.viewmodel.CoroutineViewModel

/**
 * State of the support web page: data holds the page load with its markup, htmlContent the markup
 * and isDataLoading turns true once the markup has loaded (the web view is shown then).
 */
class SupportViewModel(app: Application) : CoroutineViewModel(app) {

    private val data = MutableLiveData<Resource<String>>()

    fun getData(): LiveData<Resource<String>> = data

    private val dataLoaded = data.map { it.status == ResourceStatus.SUCCESS }
    private val htmlContent = data.map { it.data }

    fun isDataLoading(): LiveData<Boolean> = dataLoaded

    fun getHtmlContent(): LiveData<String?> = htmlContent
}
