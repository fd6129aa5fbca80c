/*
 * Loads and exposes the taxes for one portfolio screen, either an income list or a local list
 * chosen from the fragment arguments, and reports results and failures as one-shot events.
 * applyFragmentArgs must run first: it sets portfolioType and institution, fills the title and
 * starts the matching load. Each load runs in viewModelScope with the shared RetryActionHolder
 * handler and ends in postTaxesForType, which fills taxes; hasTaxes is derived from that list.
 * Alarms are collected from the repository from construction onwards and republished as LiveData.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.DebtTaxResponse
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.Tax
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import app.error.PaymentNotFoundException
import app.resource.TimeoutException2 as TimeoutException
import app.model.Alarm
import app.model.ResourceLabel
import app.model.TaxKind
import app.model.TaxEntry
import app.tax.portfolio.PortfolioDetailsFragmentArgs
import app.repository.PaymentApi
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.TaxPaymentApi
import app.response.OneShotValue
import app.resource.EmptyBodyException
import app.resource.NetworkException
import app.tax.TaxViewModel
import app.tax2.PaymentInitType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PortfolioDetailsViewModel(
    app: Application,
    private val loginRepository: PaymentApi,
    private val paymentsRepository: TaxPaymentApi,
    sessionRepository: AppSessionState,
    private val alarmsRepository: AlarmApi
) : TaxViewModel(app, sessionRepository, loginRepository) {

    /**
     * Set only by applyFragmentArgs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var portfolioType: TaxKind
    /**
     * Null until applyFragmentArgs runs; it is attached to every TaxPaymentEvent.
     */
    private var institution: Institution? = null
    /**
     * Started eagerly so a value is held from construction; it stays null until debtsFlow first
     * emits.
     */
    private val loginFlag: StateFlow<Boolean?> =
        loginRepository.debtsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val taxes = MutableLiveData<List<TaxEntry>>()
    /**
     * postTaxesForType always stores at least one entry, a placeholder when there are no taxes, so
     * this turns true after each of its posts.
     */
    private val hasTaxes = MediatorLiveData<Boolean>().apply {
        addSource(taxes) {
            value = it.isNotEmpty()
        }
    }
    private val alarms = MutableLiveData<List<Alarm>>()
    private val title = MutableLiveData<Int>()

    private val errorHandler = RetryActionHolder()
    /**
     * Starts with an empty list; the collector in init keeps it subscribed for as long as
     * viewModelScope is active.
     */
    private val alarmsFlow = alarmsRepository.alarmsFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * ensureLoggedIn finishes before collection starts, so no alarms are posted until it returns.
     */
    init {
        viewModelScope.launch {
            ensureLoggedIn()
            // Every alarm list is posted, including an empty one.
            alarmsFlow.collect {
                alarms.postValue(it)
            }
        }
    }

    /**
     * The id returned by cancelAlarm, possibly null, is sent with the tax type and the institution
     * from the arguments.
     */
    fun fetchAlarmForTax(taxType: TaxType) = viewModelScope.launch {
        val alarmId = alarmsRepository.cancelAlarm(taxType.id)
        postEvent(TaxPaymentEvent(taxType, alarmId, institution))
    }

    fun postNavigateBackEvent() {
        postEvent(NavigateBackEvent())
    }

    /**
     * The tax and each of its tax types are copied before sending, so the summary does not get the
     * instances stored in taxes.
     */
    fun requestPaymentSummary(tax: Tax, paymentSummarySource: PaymentSummarySource?) {
        sendPaymentSummary(
            tax.copy(taxTypes = tax.taxTypes?.map { it.copy() }),
            paymentSummarySource
        )
    }

    /**
     * A TitleLabel asks the screen to offer a retry; any other label has its resId posted as an
     * error code.
     */
    fun handleError(error: ResourceLabel) {
        if (error is ResourceLabel.TitleLabel) {
            postRetryEvent()
        } else {
            postErrorCode(error.resId)
        }
    }

    /**
     * Shows the local-tax placeholder and a retry prompt whatever portfolioType is; the handler
     * also uses it for EmptyBodyException.
     */
    private fun handleLoadFailure() {
        postTaxesForType(null, TaxKind.ProfessionTaxKind)
        handleError(ResourceLabel.TitleLabel)
    }

    private fun postRetryEvent() {
        postEvent(RetryEvent())
    }

    private fun postErrorResource(errorResourceId: Int) {
        postEvent(ErrorResourceEvent(errorResourceId))
    }

    private fun postErrorCode(errorCode: Int) {
        postEvent(ErrorCodeEvent(errorCode))
    }

    /**
     * Fallback that RetryActionHolder runs for errors it does not map while an income load is
     * active.
     */
    private fun clearTaxesOnFailure() {
        postTaxesForType(null, TaxKind.IncomeTaxKind)
    }

    private fun clearTaxesOnCancel() {
        postTaxesForType(null, TaxKind.ProfessionTaxKind)
    }

    /**
     * A null flag, meaning debtsFlow has not emitted yet, is treated the same as true.
     */
    private suspend fun ensureLoggedIn() {
        if (loginFlag.value == true || loginFlag.value == null) {
            loginRepository.setAutoPay(false)
        }
    }

    /**
     * If the response data is not a DebtTaxResponse, foundTaxes is null and only the income
     * placeholder is posted.
     */
    private fun loadAnafDebts() {
        viewModelScope.launch(errorHandler.withAction(::clearTaxesOnFailure).handler) {
            val response = paymentsRepository.getAnafDebts().data as? DebtTaxResponse
            val foundTaxes = response?.taxes
            val pendingTaxes = foundTaxes?.firstOrNull()?.taxTypes
            val message = foundTaxes?.firstOrNull()?.institution?.institutionMessage
            // The message is shown only when the first tax has at least one tax type and its
            // institution message is non-empty; the list is posted either way.
            if (!pendingTaxes.isNullOrEmpty() && !message.isNullOrEmpty()) {
                postEvent(MessageEvent(message))
            }
            postTaxesForType(foundTaxes, TaxKind.IncomeTaxKind)
        }
    }

    private fun loadTaxesForInstitution(institutionId: Int, userSelectedTaxIds: List<Int>) {
        viewModelScope.launch(errorHandler.withAction(::clearTaxesOnCancel).handler) {
            val response = paymentsRepository.getTaxDetails(institutionId).data as? DebtTaxResponse
            // A null response or tax list ends in the local-tax placeholder.
            val taxList = response?.taxes?.mergeSelectedTaxTypes(userSelectedTaxIds)
            postTaxesForType(taxList, TaxKind.ProfessionTaxKind)
        }
    }

    /**
     * Example: ids [2] and tax types with ids 1 and 2 give checked false and true; an empty id
     * list keeps the checked flags from the response unchanged.
     */
    private fun List<Tax>.mergeSelectedTaxTypes(userSelectedTaxIds: List<Int>): List<Tax>? {
        return if (userSelectedTaxIds.isNotEmpty()) {
            map {
                it.copy(
                    taxTypes = it.taxTypes?.map { taxType ->
                        taxType.copy(checked = userSelectedTaxIds.contains(taxType.id))
                    }
                )
            }
        } else {
            this
        }
    }

    /**
     * A null type returns without changing taxes; otherwise taxes is set directly with setValue,
     * which LiveData requires on the main thread.
     */
    private fun postTaxesForType(list: List<Tax>?, type: TaxKind?) {
        if (type == null) return

        val mappedList: List<TaxEntry>?
        if (!list.isNullOrEmpty()) {
            mappedList = list.map {
                TaxEntry.InstitutionTaxEntry(tax = it, type = type, description = it.message)
            }
        } else {
            mappedList = listOf(TaxEntry.InstitutionTaxEntry(tax = null, type = type))
        }

        taxes.value = mappedList
    }
    fun getTaxes(): LiveData<List<TaxEntry>> {
        return taxes
    }

    fun getHasTaxes(): LiveData<Boolean> {
        return hasTaxes
    }

    fun getAlarmsLiveData(): LiveData<List<Alarm>> {
        return alarms
    }

    fun getTitle(): LiveData<Int> {
        return title
    }

    /**
     * isLocalTax picks the local kind; otherwise the income kind is used.
     */
    fun applyFragmentArgs(portfolioDetailsFragmentArgs: PortfolioDetailsFragmentArgs) {
        portfolioType = if (portfolioDetailsFragmentArgs.args.isLocalTax) TaxKind.ProfessionTaxKind else TaxKind.IncomeTaxKind
        institution = portfolioDetailsFragmentArgs.args.institution

        when (portfolioType) {
            TaxKind.IncomeTaxKind -> {
                title.value = R.string.anaf_taxes_title
                postEvent(TitleMessageEvent(R.string.tax_anaf_title, R.string.anaf_info_message))
            }
            TaxKind.ProfessionTaxKind -> {
                title.value = R.string.local_tax_title
                postEvent(TitleMessageEvent(R.string.local_tax_info_title, R.string.local_tax_info_message))
            }
            else -> Unit
        }

        if (portfolioType == TaxKind.ProfessionTaxKind) {
            // A filter institution id wins over the id of the passed institution.
            val institutionId = portfolioDetailsFragmentArgs.args.filterInstitutionId
                ?: portfolioDetailsFragmentArgs.args.institution?.id
            val selectedFundIds = portfolioDetailsFragmentArgs.args.filterTaxIds ?: emptyList()
            if (institutionId != null) {
                // A local load starts only while taxes is unset or empty, so a repeat call after a
                // successful load does not reload; income debts reload on every call.
                if (taxes.value == null || taxes.value?.isEmpty() == true) {
                    loadTaxesForInstitution(institutionId.toInt(), selectedFundIds)
                }
            } else {
                handleLoadFailure()
            }
        } else if (portfolioType == TaxKind.IncomeTaxKind) {
            loadAnafDebts()
        }
    }

    // Maps coroutine failures to UI events; other errors run the stored fallback action.
    private inner class RetryActionHolder {
        private var action: (() -> Unit)? = null

        fun withAction(action: () -> Unit): RetryActionHolder {
            this.action = action
            return this
        }

        /**
         * Known exceptions become error events whatever action is stored; only other errors run
         * the stored action, and nothing happens if none was set.
         */
        val handler = CoroutineExceptionHandler { _, error ->
            when (error) {
                is PaymentNotFoundException -> postErrorResource(R.string.document_not_found)
                is TimeoutException -> postErrorResource(R.string.operation_timed_out)
                is EmptyBodyException -> handleLoadFailure()
                is NetworkException -> error.message?.let { postMessage(it) } ?: run {
                    // Used when a NetworkException has no message to show.
                    postErrorResource(R.string.error_get_location_resource)
                }
                else -> action?.invoke()
            }
        }
    }


    /**
     * Event types posted through postEvent; each wraps its payload in OneShotValue.
     */
    class MessageEvent(
        val message: String
    ) : OneShotValue<String>(message)

    class NavigateBackEvent : OneShotValue<Unit>(Unit)

    class TaxPaymentEvent(
        val taxType: TaxType,
        val alarmId: Long?,
        val institution: Institution?
    ) : OneShotValue<TaxType>(taxType)

    class ErrorResourceEvent(val errorResourceId: Int) : OneShotValue<Int>(errorResourceId)

    class ErrorCodeEvent(val errorCode: Int) : OneShotValue<Int>(errorCode)

    class RetryEvent : OneShotValue<Unit>(Unit)

    class PaymentSummaryEvent(val paymentSummaryData: PaymentSummaryData) :
        OneShotValue<PaymentSummaryData>(paymentSummaryData)

    /**
     * Wraps Unit, so the title and message resources travel only in its own fields.
     */
    class TitleMessageEvent(val title: Int, val message: Int?) : OneShotValue<Unit>(Unit)

    /**
     * Nothing is posted while loginState holds no value; a null source falls back to
     * DashboardPayments, and only the tax's selectedTaxes are sent.
     */
    private fun sendPaymentSummary(tax: Tax, paymentSummarySource: PaymentSummarySource?) {
        loginState.value?.let {
            val eventData = PaymentSummaryData(
                initPaymentType = PaymentInitType.TAX,
                beneficiaryName = it.fullName,
                beneficiaryIdentifier = it.identifier,
                institution = tax.institution,
                taxTypes = tax.selectedTaxes,
                userAuthenticationState = TaxUserAuthenticationState.Authenticated,
                paymentSource = paymentSummarySource
                    ?: PaymentSummarySource.DashboardPayments
            )

            postEvent(PaymentSummaryEvent(eventData))
        }
    }
}
