package app.pad

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.resource.ResourceStatus
import app.viewmodel.CoroutineViewModel

/**
 * State of the PAD insurance web page: errorLiveData holds the page load as a Resource (loading
 * while the page loads) and validLiveData turns true once a page has finished loading.
 */
class PadViewModel(app: Application) : CoroutineViewModel(app) {

    private val errorLiveData = MutableLiveData<Resource<Unit>>()
    private val validLiveData = MutableLiveData<Boolean>(false)

    fun getErrorLiveData(): LiveData<Resource<Unit>> = errorLiveData

    fun getValidLiveData(): LiveData<Boolean> = validLiveData

    fun onPageLoadStarted() {
        errorLiveData.value = Resource.loading()
    }

    /**
     * Only a page whose load was reported as started is styled.
     */
    fun shouldStylePage(): Boolean = errorLiveData.value?.status == ResourceStatus.LOADING

    fun onPageLoadFinished() {
        errorLiveData.value = Resource.success(Unit)
        validLiveData.value = true
    }
}
