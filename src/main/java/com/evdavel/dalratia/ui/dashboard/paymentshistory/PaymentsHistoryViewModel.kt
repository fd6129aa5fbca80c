/*
 * Holds the payments history screen state. refreshPayments loads the list into both the unfiltered
 * paymentItems and the observed payments LiveData, then posts the filter drawer choices.
 * applyFilter, resetAndSearch and the query handler rebuild or reuse the PaymentsFilter and run
 * filterPayments, which starts from paymentItems, so filtering shows nothing until a load has
 * succeeded. Date pickers, drawer choices and document results reach the view through one-shot
 * events and LiveData, and document coroutine failures go through PaymentsExceptionHandler.
 */
package com.evdavel.dalratia.ui.dashboard.paymentshistory

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.input.ErrorInfo
import app.input.containsIgnoringAccents
import app.input.isOnOrAfter
import app.input.isOnOrBefore
import app.input.parseDateInZone
import app.payments2.PaymentsFilter
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.repository.PaymentsHistoryApi
import app.resource.Resource
import app.response.OneShotValue
import app.tax2.DocumentType
import app.tax2.PaymentError
import app.tax2.PaymentsHistoryTax
import app.tax2.PaymentsHistoryTaxType
import app.tax2.TaxError
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PaymentsHistoryViewModel(
    app: Application,
    private val paymentHistoryRepository: PaymentsHistoryApi,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {
    /**
     * Unfiltered list from the last successful load, null until then; every filtering pass starts
     * from it, so the shown list can be narrowed and restored without reloading.
     */
    private var paymentItems: List<PaymentsHistoryTax>? = null
    private val _loading = MutableLiveData(false)
    private val _documentState = MutableLiveData<Resource<Any>>()
    private val payments = MutableLiveData<List<PaymentsHistoryTax>?>()
    private val _messageResId = MutableLiveData<Int>()
    private val exceptionHandler3: CoroutineExceptionHandler = PaymentsExceptionHandler(this)
    /**
     * Replaced whole, not mutated here; filterActive mirrors its isActive after each filtering
     * pass.
     */
    private var filter = PaymentsFilter()
    private val filterActive = MutableLiveData(filter.isActive)
    private val _startDateEvent = MutableLiveData<OneShotValue<Any>>()
    private val _endDateEvent = MutableLiveData<OneShotValue<Any>>()
    /**
     * Dates picked in the drawer before they are applied; applyFilter copies them into the filter,
     * and filterStateOnDrawerOpen resets them from it.
     */
    private val startDate = MutableLiveData<Date?>(null)
    private val endDate = MutableLiveData<Date?>(null)
    private val _queryHandler: (String) -> Unit = { text: String -> filterPayments(text) }
    /**
     * shouldRequireLogin answers false while this is true; clearPending resets it.
     */
    private var pending = false

    init {
        _loading.value = false
        _messageResId.value = R.string.no_payments
    }

    override fun shouldRequireLogin(): Boolean {
        clearSession()
        // The session is cleared on every call, whatever the answer.
        return !pending
    }

    fun resetAndSearch(query: String) {
        // Starts from a default PaymentsFilter and clears the drawer dates before running the
        // query filter.
        filter = PaymentsFilter()
        startDate.value = null
        endDate.value = null
        filterPayments(query)
    }

    fun clearPending() {
        pending = false
    }

    override fun onDataCleared() {
        _loading.value = false
    }

    fun applyFilter(categoryId: Int, category: String, statusId: Int, status: String, query: String) {
        // The date range comes from the drawer LiveData rather than from parameters, so dates must
        // be picked before this call.
        filter = PaymentsFilter(startDate.value, endDate.value, categoryId, category, statusId, status)
        filterPayments(query)
    }

    fun filterPayments(query: String) {
        var matching: List<PaymentsHistoryTax>? = paymentItems
        // With categoryId 3 and statusId 0, only payments whose institution name contains the
        // category name survive, each keeps just its tax types dated within the range, and
        // payments left with no tax types are dropped; an id of 0 skips that check.
        if (filter.isActive) {
            //Categories filtering with institution from payment
            matching = paymentItems?.filter { payment ->
                filter.categoryId == 0 ||
                    payment.institution.name.containsIgnoringAccents(filter.categoryName) }
                ?.map { payment -> payment.copy(taxTypes = payment.taxTypes?.filter { types ->
                    // a date that cannot be parsed stops the whole filtering
                    val paymentDate = types.date.parseDateInZone("dd.MM.yyyy") ?: return
                    val statusOk = filter.statusId == 0 ||
                        types.status.containsIgnoringAccents(filter.statusName)
                    val filterStart = filter.startDate
                    // A null bound leaves that side of the range open.
                    val startOk = filterStart == null ||
                        filterStart.isOnOrBefore(paymentDate)
                    val filterEnd = filter.endDate
                    val endOk = filterEnd == null ||
                        filterEnd.isOnOrAfter(paymentDate)
                    statusOk && startOk && endOk
                }) }
                ?.filter { payment -> payment.taxTypes.isNullOrEmpty().not() }
        }
        // The text query applies whether or not the filter is active: a payment stays if its
        // institution name or any tax type name contains the query, ignoring accents.
        matching = matching?.filter { payment: PaymentsHistoryTax ->
            payment.institution.name.containsIgnoringAccents(query) ||
                payment.taxTypes?.any { taxType ->
                    taxType.name.containsIgnoringAccents(query) } == true }
        filterActive.value = filter.isActive
        // The message stays at no_payments from init until some pass yields an empty or null list,
        // and is not set back afterwards.
        if (matching == null || matching.isEmpty()) {
            _messageResId.value = R.string.no_payments_filtered
        }
        payments.value = matching
    }

    val filterStateOnDrawerOpen: PaymentsFilter
        get() {
            // Opening the drawer discards unapplied picked dates by copying back the applied ones.
            startDate.value = filter.startDate
            endDate.value = filter.endDate
            return filter
        }

    private fun buildFilterItems() {
        val institutionNames = ArrayList<String>()
        // Institution names come from the currently shown payments with duplicates kept, while
        // statuses go into a LinkedHashSet that drops repeats in first-seen order.
        for (payment in payments.value.orEmpty()) {
            institutionNames.addAll(listOf(payment.institution.name))
        }
        val taxTypeNames: MutableSet<String?> = LinkedHashSet()
        for (payment in payments.value.orEmpty()) {
            for (types in payment.taxTypes.orEmpty()) {
                taxTypeNames.add(types.status)
            }
        }
        // Statuses go in as statusItems and institution names as categoryItems, matching how
        // filterPayments compares status and category.
        postEvent(FilterItemsEvent(ArrayList(taxTypeNames), institutionNames))
    }

    class FilterItemsEvent(
        val statusItems: List<String?>,
        val categoryItems: List<String?>,
    ) : OneShotValue<Pair<List<String?>, List<String?>>>(Pair(statusItems, categoryItems))

    fun loadPaymentDocument(item: PaymentsHistoryTaxType, documentType: DocumentType) {
        viewModelScope.launch(exceptionHandler3) {
            _documentState.postValue(Resource.loading())
            // The result's data is cast to TaxError; null data posts an error resource with code
            // 10 and ends the coroutine.
            val result = paymentHistoryRepository.queryPayments(
                item.referenceNumber, documentType.code)
            val error = result.data as TaxError?
            if (error == null) {
                _documentState.postValue(Resource.error(10, ErrorInfo()))
                return@launch
            }
            // Only this branch posts a PaymentDocumentEvent, pairing the detail with the code; the
            // other branches surface the message, and documentState still ends as success.
            if (error is TaxError.DetailedError) {
                postEvent(PaymentDocumentEvent(Pair(error.detail, error.code)))
            } else if (error is TaxError.UnavailableError) {
                postMessage(error.message)
            } else {
                getMutableErrors().postValue(OneShotValue(error.message))
            }
            _documentState.postValue(Resource.success(Unit))
        }
    }

    fun getEndDate(): LiveData<Date?> {
        return endDate
    }

    val loading: LiveData<Boolean>
        get() = _loading

    fun getPayments(): LiveData<List<PaymentsHistoryTax>?> {
        return payments
    }

    val messageResId: LiveData<Int>
        get() = _messageResId

    class PaymentsExceptionHandler(private val viewModel: PaymentsHistoryViewModel)
        : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Runs for uncaught failures in loadPaymentDocument coroutines, turning the throwable into
         * the base class error resource and also posting its message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = viewModel.translateError(throwable = exception)
            viewModel._documentState.value = error
            viewModel.postError(error.exception?.message)
        }
    }

    class PaymentDocumentEvent(val paymentDocument: Pair<*, *>)
        : OneShotValue<Pair<*, *>>(paymentDocument)

    val startDateEvent: LiveData<OneShotValue<Any>>
        get() = _startDateEvent

    val endDateEvent: LiveData<OneShotValue<Any>>
        get() = _endDateEvent

    class DatePickerEvent(
        val startDate: Date? = null,
        val endDate: Date? = null,
        val selectedDate: Date? = null,
        val titleResId: Int,
        val onSelection: (Date) -> Unit)
        : OneShotValue<Unit?>(Unit)

    val queryHandler: (String) -> Unit get() = _queryHandler

    fun refreshPayments(refreshing: Boolean) {
        _loading.value = refreshing
        // Loading clears when the repository returns, before the result is inspected; a thrown
        // failure goes to the base exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            dashboardState.value = Resource.loading()
            val result = paymentHistoryRepository.getPaymentsHistory()
            _loading.value = false
            val error = result.data as PaymentError?
            if (error == null) {
                dashboardState.value = Resource.error(10, ErrorInfo())
                return@launch
            }
            if (error is PaymentError.WithTaxTypesError) {
                // Both lists get the same loaded data, a null list becoming empty, and the filter
                // choices are then rebuilt from it.
                payments.value = error.taxTypes ?: emptyList()
                paymentItems = error.taxTypes ?: emptyList()
                buildFilterItems()
            } else if (error is PaymentError.UnavailableError) {
                postMessage(error.message)
            } else {
                getMutableErrors().value = OneShotValue(error.message)
            }
            // Success is posted after every non-null result, including the message and error
            // branches.
            dashboardState.postValue(Resource.success(error))
        }
    }

    val documentState: LiveData<Resource<Any>>
        get() = _documentState

    fun getStartDate(): LiveData<Date?> {
        return startDate
    }

    fun getFilterActive(): LiveData<Boolean> {
        return filterActive
    }

    fun resetFilter() {
        // With an active filter the criteria are re-run with an empty query; otherwise the full
        // loaded list is shown again.
        if (filter.isActive) {
            filterPayments("")
        } else {
            payments.value = paymentItems
        }
    }

    fun requestStartDatePicker() {
        postEvent(DatePickerEvent(
            startDate = filter.startDate,
            endDate = null,
            selectedDate = filter.endDate ?: Date(),
            titleResId = R.string.select_date,
            onSelection = { date: Date -> endDate.value = date }))
    }

    fun showStartDateEvent() {
        // A new OneShotValue each time lets observers see the request again even after consuming
        // the previous one.
        _startDateEvent.value = OneShotValue(Any())
    }

    fun showEndDateEvent() {
        _endDateEvent.value = OneShotValue(Any())
    }

    fun requestEndDatePicker() {
        postEvent(DatePickerEvent(
            startDate = null,
            endDate = filter.endDate,
            selectedDate = filter.startDate ?: Date(),
            titleResId = R.string.select_date,
            onSelection = { date: Date -> startDate.value = date }))
    }
}
