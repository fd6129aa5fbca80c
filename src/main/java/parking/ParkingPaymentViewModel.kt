/*
 * Holds the parking payment types for the screen and fills them once in init with a single sector
 * entry, so any observer sees that list as soon as it subscribes.
 */
package parking

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.evdavel.dalratia.domain.models.PublicParkingPaymentType
import app.repository.AppSessionState
import app.repository.PaymentApi

class ParkingPaymentViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val paymentType: MutableLiveData<List<PublicParkingPaymentType>> =
        MutableLiveData()

    init {
        paymentType.value = listOf(PublicParkingPaymentType.ParkingSector6)
    }

    /**
     * This is typed LiveData<*>, so observers receive the list untyped and must cast it.
     */
    val getPaymentType: LiveData<*>
        get() = paymentType
}
