package app.institution

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import base.InstitutionInfoArgs
import com.evdavel.dalratia.domain.models.InstitutionDetails

/**
 * The institution sheet: shows the institution handed over in the arguments, dials its phone number
 * and opens its website.
 */
class InstitutionDetailsViewModel(private val app: Application) : CoroutineViewModel(app) {

    private val details = MutableLiveData<InstitutionDetails>()
    private val navigateBack = MutableLiveData<OneShotValue<Unit>>()
    private val dialPhone = MutableLiveData<OneShotValue<String>>()

    val navigateBackEvent: LiveData<OneShotValue<Unit>> get() = navigateBack
    val dialPhoneEvent: LiveData<OneShotValue<String>> get() = dialPhone

    fun getDetails(): LiveData<InstitutionDetails> = details

    fun setArgs(args: InstitutionInfoArgs) {
        details.value = args.institution
    }

    fun clickPhoneNumber() {
        details.value?.phone?.let { dialPhone.value = OneShotValue(it) }
    }

    /**
     * Opens the website in the browser and closes the sheet.
     */
    fun onLinkOpenClicked() {
        details.value?.url?.let { url ->
            app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        navigateBack.value = OneShotValue(Unit)
    }
}
