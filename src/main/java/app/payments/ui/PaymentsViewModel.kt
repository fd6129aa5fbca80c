/*
 * Holds the payments screen state. initWithArgs stores the back-button flag and the authentication
 * flag, then starts building the list of payment types. selectType publishes the chosen type for
 * the screen to act on. The list is rebuilt on every emission of sessionState, so later session or
 * remote config changes update it. The firm check reads loginState at the moment of each emission.
 * selectType should follow initWithArgs, because it reads the stored authentication flag.
 */
package app.payments.ui

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel

import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.domain.models.payment.UserType

import kotlinx.coroutines.launch
import payments.PaymentsArgs

class PaymentsViewModel(
    app: Application,
    private val sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Set only by initWithArgs. Before that call, selectType reports the unauthenticated source.
     */
    private var authenticatedState : Boolean = false

    private val _paymentTypes = MutableLiveData<List<PaymentType>>()
    val paymentTypes: LiveData<List<PaymentType>> get() = _paymentTypes

    private val _paymentSummary = MutableLiveData<OneShotValue<Triple<PaymentType, Boolean, PaymentSummarySource>>>()
    val paymentSummary: LiveData<OneShotValue<Triple<PaymentType, Boolean, PaymentSummarySource>>> get() = _paymentSummary

    private val titleSource = MutableLiveData<Boolean>()
    val title: LiveData<Boolean> = titleSource


    fun initWithArgs(args: PaymentsArgs){
        titleSource.value = args.shouldShowBackButton
        authenticatedState = args.isAuthenticated
        loadPaymentTypes(authenticatedState)
        sessionRepository.setAuthenticated(authenticatedState)
    }

    /**
     * Packs the type, the authentication flag and the matching summary source into one
     * OneShotValue.
     */
    fun selectType(type: PaymentType){
       _paymentSummary.value = OneShotValue(
           Triple(
               type,
               authenticatedState,
               if (authenticatedState){
                   PaymentSummarySource.AuthenticatedPayments
               }else
                   PaymentSummarySource.UnauthenticatedPayments,
           )
       )
    }

    private fun loadPaymentTypes(authenticated: Boolean){
        viewModelScope.launch {
            // Each session emission recomputes the list. listOfNotNull drops LicensePlateTax when
            // the session flag is off. The unauthenticated list always has LicensePlateTax and
            // also InsuranceTax, but never RovinietaTax.
            sessionState.collect {  session ->
                val basicTypes:List<PaymentType> = if (authenticated) {
                 listOfNotNull(
                     PaymentType.Fine,
                     PaymentType.PassportTax,
                     PaymentType.AutoPapersTax,
                     PaymentType.RovinietaTax,
                     if (session.isAuthenticatedLicensePlateEnabled) PaymentType.LicensePlateTax else null,
                     PaymentType.PublicParking,
                     PaymentType.OtherTax,
                    )
                }
                else {
                    listOf(
                    PaymentType.Fine,
                    PaymentType.PassportTax,
                    PaymentType.AutoPapersTax,
                    PaymentType.LicensePlateTax,
                    PaymentType.InsuranceTax,
                    PaymentType.PublicParking,
                    PaymentType.OtherTax
                    )
            }
                // authenticated firms get a filtered list of taxes
                val finalList = if (loginState.value?.userType == UserType.Firm.value && authenticated) {
                    filterTaxes(basicTypes, config = session)
                } else {
                    basicTypes
                }
                _paymentTypes.value = finalList
            }
        }
    }

     /**
      * Always removes PassportTax, and also removes RovinietaTax when firmRovignetteEnabled is
      * false. Example: an authenticated firm with both session flags off gets Fine, AutoPapersTax,
      * PublicParking and OtherTax.
      */
     private fun filterTaxes(list: List<PaymentType>, config: RemoteConfigData) : List<PaymentType>{
         val withoutPassport = list.minus(PaymentType.PassportTax)
         return if (!config.firmRovignetteEnabled && list.contains(PaymentType.RovinietaTax)) {
             withoutPassport.minus(PaymentType.RovinietaTax)
         } else {
             withoutPassport
         }
    }

}
