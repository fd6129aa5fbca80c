/*
 * Drives a payment summary screen: it takes tax, general or fine payment data from its arguments,
 * asks TaxPaymentApi to start that payment, and on receiving a token builds the gateway URL and
 * emits it once through redirectUrlEvent. The gateway's encoded result is then passed to
 * handlePaymentResult, which decides success from its status, removes the linked alarm on success,
 * and posts a navigation Bundle to one of several one-shot LiveData streams chosen by
 * paymentSource. Progress and errors go to the base class's dashboardState, and the stored fullUrl
 * keeps applyArguments from starting a second payment once a gateway URL exists.
 */
package app.payment

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.image.ImageEncoder
import app.input.MissingAccessTokenException
import app.input.base64Decode
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.repository.TaxPaymentApi
import app.resource.Resource
import app.response.OneShotValue
import app.tax2.PaymentTokenError
import app.tax3.VelneVexScheduler
import app.ui.BaseViewModel
import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest
import com.evdavel.dalratia.common.models.TaxTypesEntity
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import data.prefs.PreferenceStore
import kotlinx.coroutines.launch

class PaymentSummaryViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val repository: TaxPaymentApi,
    private val alarmsRepository: AlarmApi,
    private val velneVexScheduler: VelneVexScheduler,
    private val sharedPreferencesManager: PreferenceStore,
    private val imageEncoder: ImageEncoder
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val _initState = MutableLiveData<OneShotValue<Unit>>()
    val initState: LiveData<OneShotValue<Unit>> get() = _initState

    /**
     * Carries the gateway URL built after a token arrives; it is set before dashboardState
     * receives the response.
     */
    private val _redirectUrlEvent = MutableLiveData<OneShotValue<String>>()
    val redirectUrlEvent: LiveData<OneShotValue<String>> get() = _redirectUrlEvent

    /**
     * Overrides a BaseViewModel hook by publishing a fresh Unit value on initState.
     */
    override fun emitUnitEvent() {
        _initState.value = OneShotValue(Unit)
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Uses setValue, so showLoading and hideLoading must run on the main thread.
     */
    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    /**
     * At most one of these three is acted on: requestProcessing checks tax data first, then
     * general, then fine.
     */
    private var taxPaymentData: TaxPaymentSummaryData? = null
    private var paymentData: PaymentSummaryData? = null
    private var finePaymentData: FinePaymentSummaryData? = null
    /**
     * Starts from the arguments and is overwritten by each initiate method from the data's
     * userAuthenticationState; it drives the bundle flags and the source chosen in
     * dispatchPaymentSource.
     */
    private var isAuthenticated = false
    private var paymentSource: PaymentSummarySource? = null
    /**
     * Non-null once a payment token produced a gateway URL; applyArguments checks it before
     * starting a request.
     */
    private var fullUrl: String? = null
    // The gateway and its status page follow the backend's host when the dalratia.api.url setting names one.
    val statusPageUrl = System.getProperty("dalratia.api.url")?.let { it + "initiere-plata/status-plata" } ?: "https://mobile.dalratia.ro/dalratia/initiere-plata/status-plata"
    /**
     * Both URLs are concatenated without a separator, so a configured base must end with a slash:
     * base "X/" gives "X/public/api-plata/index/", to which the query string is later appended.
     */
    private val gatewayPageUrl = System.getProperty("dalratia.api.url")?.let { it + "public/api-plata/index/" } ?: "https://www.dalratia.ro/dalratia/public/api-plata/index/"
    var savedState: Bundle? = null

    private fun requestProcessing() {
        // exceptionHandler comes from BaseViewModel; the chain runs one branch only, so with tax
        // and fine data both present only initiateTaxPayment runs.
        viewModelScope.launch(exceptionHandler) {
            if (taxPaymentData != null) {
                taxPaymentData?.let { initiateTaxPayment(it) }
            } else if (paymentData != null) {
                paymentData?.let { initiateGeneralPayment(it) }
            } else if (finePaymentData != null) {
                finePaymentData?.let { initiateFinePayment(it) }
            }
        }
    }

    private fun deleteAlarm() {
        // Runs only for general payments that carry an alarm id; tax and fine payments have no
        // alarm removed here.
        if (paymentData != null && paymentData!!.alarmId != null) {
            try {
                // The event is logged before the id is parsed, so it is logged even when parsing
                // fails.
                logEvent("tax_notification_success_payment", null)
                // A non-numeric id such as "abc" throws NumberFormatException, which the catch
                // below swallows so no alarm is touched; "12" becomes 12L.
                val alarmId = paymentData!!.alarmId!!.toLong()
                // The try covers only the synchronous parse; anything thrown inside this launched
                // block is outside it.
                viewModelScope.launch {
                    // snoozeAlarm returns the stored alarm or null; only a found alarm is
                    // cancelled in the scheduler and then deleted from the repository.
                    val alarm = alarmsRepository.snoozeAlarm(alarmId)
                    if (alarm != null) {
                        velneVexScheduler.cancelAlarm(alarm)
                        alarmsRepository.deleteAlarm(alarm)
                    }
                }
            } catch (e: NumberFormatException) {
            }
        }
    }

    private suspend fun initiateGeneralPayment(paymentData: PaymentSummaryData) {
        // The payment data's own state replaces the flag that came with the arguments.
        isAuthenticated =
            paymentData.userAuthenticationState == TaxUserAuthenticationState.Authenticated
        // Loading is shown through dashboardState until it gets either the error or the response
        // below.
        dashboardState.value = Resource.loading()
        val institutionId = paymentData.institution.id
        val paymentTaxesUpdated = ArrayList<TaxType>(paymentData.taxTypes.size)
        // A set partialAmount replaces the full amount: amount 100 with partialAmount 40 submits
        // 40, and with partialAmount null it submits 100.
        paymentData.taxTypes.forEach { taxType ->
            val newTaxType = taxType.copy(amount = taxType.partialAmount ?: taxType.amount)
            paymentTaxesUpdated.add(newTaxType)
        }
        // statusPageUrl goes along with the taxes here, as it does as hookUrl in the fine and tax
        // requests.
        val response = repository.submitTaxPayments(
            institutionId,
            paymentTaxesUpdated,
            statusPageUrl,
            paymentData.userAuthenticationState
        )

        // Only a null data field counts as missing; then the screen gets error code 10 with
        // MissingAccessTokenException, no URL is stored and no redirect is emitted.
        val token = response.data as PaymentTokenError?

        if (token == null) {
            dashboardState.value = Resource.error(10, MissingAccessTokenException())
            return
        }

        // The token's data value is appended as given after the fixed idtert parameter.
        val fullUrl = "$gatewayPageUrl?idtert=7&token=${token.data}"
        // Storing the URL before emitting it makes later applyArguments calls skip a new request.
        this.fullUrl = fullUrl
        _redirectUrlEvent.value = OneShotValue(fullUrl)

        // The successful response reaches dashboardState only after the redirect event is set.
        dashboardState.value = response
    }

    private suspend fun initiateFinePayment(finePaymentData: FinePaymentSummaryData) {
        isAuthenticated =
            finePaymentData.userAuthenticationState == TaxUserAuthenticationState.Authenticated
        dashboardState.value = Resource.loading()
        // The fine's picture at pvPictureUri is encoded by ImageEncoder and sent inside the
        // request as pvPicture with its file name.
        val file =
            imageEncoder.encode(finePaymentData.pvPictureUri, 50, 600f)
        // Unlike the general path, this request carries the person, fine record and contact fields
        // and takes its amount unchanged.
        val response = repository.initializeFinePayment(
            FinePaymentInitializeRequest(
                institutionId = finePaymentData.institution.id,
                userType = finePaymentData.personType.value,
                taxTypeId = finePaymentData.taxType.id,
                amount = finePaymentData.amount,
                pvSeries = finePaymentData.pvSeries,
                pvNumber = finePaymentData.pvNumber,
                creationDate = finePaymentData.creationDate,
                noticeDate = finePaymentData.noticeDate,
                pvPicture = file,
                pictureFileName = finePaymentData.pvFileName,
                explanation = finePaymentData.explanation,
                identifier = finePaymentData.beneficiaryIdentifier,
                payeeIdentifier = finePaymentData.initiatorIdentifier,
                personName = finePaymentData.beneficiaryName,
                address = finePaymentData.address,
                email = finePaymentData.email,
                hookUrl = statusPageUrl
            ),
            finePaymentData.userAuthenticationState
        )

        // Token handling and URL building below match initiateGeneralPayment.
        val token = response.data as PaymentTokenError?

        if (token == null) {
            dashboardState.value = Resource.error(10, MissingAccessTokenException())
            return
        }

        val fullUrl = "$gatewayPageUrl?idtert=7&token=${token.data}"
        this.fullUrl = fullUrl
        _redirectUrlEvent.value = OneShotValue(fullUrl)
        dashboardState.value = response
    }

    private suspend fun initiateTaxPayment(taxPaymentData: TaxPaymentSummaryData) {
        isAuthenticated =
            taxPaymentData.userAuthenticationState == TaxUserAuthenticationState.Authenticated
        dashboardState.value = Resource.loading()
        // Same picture encoding as the fine path.
        val file =
            imageEncoder.encode(taxPaymentData.pvPictureUri, 50, 600f)
        val response = repository.initializeTaxPayment(
            TaxPaymentInitializeRequest(
                institutionId = taxPaymentData.institution.id,
                userType = taxPaymentData.personType.value,
                taxTypes = taxPaymentData.taxTypes.map { TaxTypesEntity(it.id, it.amount) },
                amount = taxPaymentData.amount,
                pvSeries = taxPaymentData.pvSeries,
                pvNumber = taxPaymentData.pvNumber,
                creationDate = taxPaymentData.creationDate,
                noticeDate = taxPaymentData.noticeDate,
                pvPicture = file,
                pictureFileName = taxPaymentData.pvFileName,
                explanation = taxPaymentData.explanation,
                identifier = taxPaymentData.beneficiaryIdentifier,
                payeeIdentifier = taxPaymentData.initiatorIdentifier,
                personName = taxPaymentData.beneficiaryName,
                email = taxPaymentData.email,
                address = taxPaymentData.address,
                hookUrl = statusPageUrl
            ),
            taxPaymentData.userAuthenticationState
        )

        // Same token check and redirect as the other two paths.
        val token = response.data as PaymentTokenError?

        if (token == null) {
            dashboardState.value = Resource.error(10, MissingAccessTokenException())
            return
        }

        val fullUrl = "$gatewayPageUrl?idtert=7&token=${token.data}"
        this.fullUrl = fullUrl
        _redirectUrlEvent.value = OneShotValue(fullUrl)
        dashboardState.value = response
    }

    // The decoded payment result reports success as status "0"
    private fun isSuccessStatus(base64Value: String): Boolean {
        // It is a plain substring check on the decoded text, so spacing must match: {"status":"0"}
        // passes, while {"status": "0"} and an empty string do not.
        return base64Value.contains("\"status\":\"0\"")
    }

    /**
     * Set by dispatchPaymentSource; the Bundle streams below are set by handlePaymentResult
     * through postValue, which may be called from any thread.
     */
    private val _paymentSourceEvent = MutableLiveData<OneShotValue<PaymentSummarySource?>>()
    val paymentSourceEvent: LiveData<OneShotValue<PaymentSummarySource?>> get() = _paymentSourceEvent

    private val _paymentResponseEvent = MutableLiveData<OneShotValue<Bundle>>()
    val paymentResponseEvent: LiveData<OneShotValue<Bundle>> get() = _paymentResponseEvent

    private val _paymentSuccessEvent = MutableLiveData<OneShotValue<Bundle>>()
    val paymentSuccessEvent: LiveData<OneShotValue<Bundle>> get() = _paymentSuccessEvent

    private val _paymentFailureEvent = MutableLiveData<OneShotValue<Bundle>>()
    val paymentFailureEvent: LiveData<OneShotValue<Bundle>> get() = _paymentFailureEvent

    private val _successNavigation = MutableLiveData<OneShotValue<Bundle>>()
    val successNavigation: LiveData<OneShotValue<Bundle>> get() = _successNavigation

    private val _unauthenticatedSuccessEvent = MutableLiveData<OneShotValue<Bundle>>()
    val unauthenticatedSuccessEvent: LiveData<OneShotValue<Bundle>> get() = _unauthenticatedSuccessEvent

    private val _failureNavigation = MutableLiveData<OneShotValue<Bundle>>()
    val failureNavigation: LiveData<OneShotValue<Bundle>> get() = _failureNavigation

    override fun shouldRequireLogin(): Boolean {
        return false
    }

    /**
     * Copies every argument field, replacing earlier ones, then starts a request only if no
     * gateway URL is stored yet.
     */
    fun applyArguments(arguments: PaymentSummaryArgs) {
        taxPaymentData = arguments.taxData
        paymentData = arguments.data
        finePaymentData = arguments.fineData
        isAuthenticated = arguments.isAuthenticated
        paymentSource = arguments.paymentSource

        // fullUrl is set only when a token arrives, so a call made while a request is pending, or
        // after one failed, starts a new request.
        if (fullUrl.isNullOrEmpty()) {
            requestProcessing()
        }
    }

    fun handlePaymentResult(base64Value: String) {
        // Stays empty if decoding fails, which makes isSuccessStatus false and sends the flow down
        // the failure branch.
        var baseValue = ""
        try {
            // Decoding errors are reported on paymentResponseEvent with the raw input, and
            // processing then continues rather than returning.
            baseValue = base64Value.base64Decode()
        } catch (e: Exception) {
            println(e.toString())

            val bundler = Bundle().apply {
                putString("error", e.toString())
                putString("base64_value", base64Value)
            }

            _paymentResponseEvent.value = OneShotValue(bundler)
        }

        // withBackNavigation is the inverse of isAuthenticated, and isFromChatbot is true only for
        // a ChatbotPayment source.
        val bundle = if (isAuthenticated) {
            bundleOf(
                "withBackNavigation" to false,
                "isAuthenticated" to true,
                "isFromChatbot" to (paymentSource is PaymentSummarySource.ChatbotPayment)
            )
        } else {
            bundleOf(
                "withBackNavigation" to true,
                "isAuthenticated" to false,
                "isFromChatbot" to (paymentSource is PaymentSummarySource.ChatbotPayment)
            )
        }

        // Success removes the linked alarm and posts the bundle to a stream chosen by
        // paymentSource.
        if (isSuccessStatus(baseValue)) {
            logEvent("payment_success")

            deleteAlarm()

            // Dashboard and browse sources go to successNavigation, unauthenticated browsing gets
            // from_browsing set and its own stream, and any other source, null included, goes to
            // paymentSuccessEvent.
            when (paymentSource) {
                is PaymentSummarySource.DashboardPayments -> {
                    _successNavigation.postValue(OneShotValue(bundle))
                }

                is PaymentSummarySource.BrowsePayments -> {
                    _successNavigation.postValue(OneShotValue(bundle))
                }

                is PaymentSummarySource.UnauthenticatedBrowsePayments -> {
                    // bundleOf returns a mutable Bundle, so the flag is added to the same bundle
                    // that is posted.
                    bundle.putBoolean("from_browsing", true)
                    _unauthenticatedSuccessEvent.postValue(OneShotValue(bundle))
                }

                else -> {
                    _paymentSuccessEvent.postValue(OneShotValue(bundle))
                }
            }
        } else {
            logEvent("payment_failure")

            // Failure routing mirrors success, except that unauthenticated browsing shares
            // paymentFailureEvent with other sources, only with from_browsing added.
            when (paymentSource) {
                is PaymentSummarySource.DashboardPayments -> {
                    _failureNavigation.postValue(OneShotValue(bundle))
                }

                is PaymentSummarySource.BrowsePayments -> {
                    _failureNavigation.postValue(OneShotValue(bundle))
                }

                is PaymentSummarySource.UnauthenticatedBrowsePayments -> {
                    bundle.putBoolean("from_browsing", true)
                    _paymentFailureEvent.postValue(OneShotValue(bundle))
                }

                else -> {
                    _paymentFailureEvent.postValue(OneShotValue(bundle))
                }
            }
        }
    }

    /**
     * Emits the source the screen should move to; browsing and chatbot sources pass through, while
     * the rest are derived from the authentication flag and which payment data is set.
     */
    fun dispatchPaymentSource() {
        when (paymentSource) {
            is PaymentSummarySource.ChatbotPayment -> {
                // A new ChatbotPayment instance is emitted rather than the stored paymentSource.
                val chatbotPaymentSource = PaymentSummarySource.ChatbotPayment()
                _paymentSourceEvent.value = OneShotValue(chatbotPaymentSource)
            }

            is PaymentSummarySource.BrowsePayments -> {
                _paymentSourceEvent.value = OneShotValue(PaymentSummarySource.BrowsePayments)
            }

            is PaymentSummarySource.UnauthenticatedBrowsePayments -> {
                // The browsing flag is also written to PreferenceStore, so it persists beyond the
                // one-shot event.
                sharedPreferencesManager.put("from_browsing", true)
                _paymentSourceEvent.value =
                    OneShotValue(PaymentSummarySource.UnauthenticatedBrowsePayments)
            }

            else -> {
                // Authenticated with only tax data gives AuthenticatedPayments, authenticated with
                // fine or general data gives DashboardPayments, and unauthenticated gives
                // UnauthenticatedPayments whatever data is set.
                if (isAuthenticated) {
                    if (finePaymentData == null && paymentData == null) {
                        _paymentSourceEvent.value =
                            OneShotValue(PaymentSummarySource.AuthenticatedPayments)
                    } else _paymentSourceEvent.value =
                        OneShotValue(PaymentSummarySource.DashboardPayments)
                } else _paymentSourceEvent.value =
                    OneShotValue(PaymentSummarySource.UnauthenticatedPayments)
            }
        }
    }
}
