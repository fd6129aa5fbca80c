/*
 * Fetches debts, counts the unpaid ones and publishes them as a fixed list of rows. It also tracks
 * chatbot availability and turns taps into events. loadPortfolio stores the institutions, requests
 * each one's taxes in turn and then the ANAF debts, and keeps both results in fields for
 * buildDebts. onItemClick later reads those same fields to choose a destination, so it always
 * reflects the last completed load. Navigation, errors and the chatbot check all go out through
 * postEvent, while counts, load state and availability are LiveData that the screen observes.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.FeeKind
import app.model.ResourceLabel
import app.model.TaxEntry
import app.model.TaxKind
import app.repository.AppSessionState
import app.repository.ChatApi
import app.repository.PaymentApi
import app.repository.TaxPaymentApi
import app.errors.mapping.NoConnectionException
import app.resource.Resource
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.tax.TaxViewModel
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.common.models.chatbot.ChatbotAvailability
import com.evdavel.dalratia.domain.models.DebtTaxResponse
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.Tax
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus
import com.evdavel.dalratia.domain.models.chatbot.ChatbotTermsAndConditionsStatusType
import kotlinx.coroutines.launch
import ui.rows.ChatLockoutFlagManager

/**
 * The portfolio home: the signed-in user's local debts (one request per institution) and ANAF
 * debts, the shortcut rows (fines, criminal record, rovinieta, insurance) and the chatbot button.
 */
class PortfolioViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val paymentsRepository: TaxPaymentApi,
    private val chatbotRepository: ChatApi,
    private val chatLockoutFlagManager: ChatLockoutFlagManager,
) : TaxViewModel(app, sessionRepository, loginRepository) {

    val user: LiveData<ProtoUser?> = uiState
    val userProfile: LiveData<ProtoUser?> get() = user

    /**
     * Set only when the ANAF request ends in ERROR. It carries the event that translateToEvent
     * makes from the exception message.
     */
    private val filterEvents = MutableLiveData<OneShotValue<String>>()
    val filterChanges: LiveData<OneShotValue<String>> get() = filterEvents

    /** Shows the chatbot entry, the frame the binding binds to this, while the chatbot is available. */
    val loadingState: LiveData<Boolean> get() = selectedPortfolio

    private val debtsState = MutableLiveData<Resource<*>>()
    val unpaidDebtsState: LiveData<Resource<*>> get() = debtsState
    val errorMessage: LiveData<Resource<*>> get() = dashboardState

    private val unpaid = MutableLiveData(0)
    val unpaidCount: LiveData<Int> get() = unpaid

    private val chatbotAvailability = MutableLiveData<ChatbotAvailability?>()
    /**
     * True only when the latest availability is non-null and reports isChatbotAvailable; a null
     * value maps to false. The mediator has no value until chatbotAvailability is first set.
     */
    val selectedPortfolio = MediatorLiveData<Boolean>().apply {
        addSource(chatbotAvailability) { value = it?.isChatbotAvailable == true }
    }

    /**
     * The last loaded inputs, kept for buildDebts and onItemClick. They start empty, so a tap
     * before any load sees no institutions and no ANAF data.
     */
    private var institutions: List<Institution> = emptyList()
    private var localDebts: List<Tax> = emptyList()
    private var anafDebts: DebtTaxResponse? = null

    fun loadPortfolio(institutions: List<Institution>?) {
        // A null list is stored as empty, so buildDebts and onItemClick never see null.
        this.institutions = institutions ?: emptyList()
        viewModelScope.launch(exceptionHandler) {
            debtsState.value = Resource.loading<Any>()
            try {
                // Requests run one after another in list order, and a response whose data is not a
                // DebtTaxResponse adds no taxes. localDebts is replaced only after every request
                // has returned, so a failure part-way keeps the previous list.
                localDebts = this@PortfolioViewModel.institutions.flatMap { institution ->
                    (paymentsRepository.getTaxDetails(institution.id).data as? DebtTaxResponse)?.taxes.orEmpty()
                }
                val anaf = paymentsRepository.getAnafDebts()
                // An ERROR status does not stop the load: the event is sent and the data is still
                // read below.
                if (anaf.status == ResourceStatus.ERROR) {
                    filterEvents.value = translateToEvent(anaf.exception?.message)
                }
                // Becomes null when the data is not a DebtTaxResponse, and this replaces any
                // earlier ANAF result.
                anafDebts = anaf.data as? DebtTaxResponse
            } catch (e: NoConnectionException) {
                // After a missing connection is reported, the rows, the count and the success
                // state below are still produced, from the fields as they stood when the request
                // failed.
                postEvent(NoInternetEvent())
            }
            val debts = buildDebts()
            // A tax counts once if any of its tax types has an amount above zero. For example,
            // local taxes A (amounts 0 and 5) and B (0) plus ANAF tax C (10) give 2.
            unpaid.value = (localDebts + anafDebts?.taxes.orEmpty()).count { tax ->
                tax.taxTypes.orEmpty().any { it.amount > 0.0 }
            }
            debtsState.value = Resource.success(debts)
            postEvent(DebtsListEvent(debts))
        }
    }

    /**
     * Shortcuts first, then one row for the local institutions and one for ANAF, each with the
     * number of institutions that still have something to pay.
     */
    private fun buildDebts(): List<TaxEntry> = listOf(
        TaxEntry.ManualTaxEntry,
        TaxEntry.DetailedTaxEntry(
            name = institutions.singleOrNull()?.name,
            type = TaxKind.ProfessionTaxKind,
            flags = localDebts.count { tax -> tax.taxTypes.orEmpty().any { it.amount > 0.0 } },
            category = FeeKind.ServiceFeeKind,
        ),
        TaxEntry.DetailedTaxEntry(
            name = anafDebts?.taxes?.firstOrNull()?.institution?.name,
            type = TaxKind.IncomeTaxKind,
            flags = anafDebts?.taxes.orEmpty().count { tax -> tax.taxTypes.orEmpty().any { it.amount > 0.0 } },
            category = FeeKind.ServiceFeeKind,
        ),
        TaxEntry.QuavaDorEntry,
        TaxEntry.PendingTaxEntry,
        TaxEntry.ExemptTaxEntry,
    )

    fun openFines() {
        postEvent(OpenFinesEvent())
    }

    fun openAlarms() {
        postEvent(OpenAlarmsEvent())
    }

    fun openBellNotifications() {
        postEvent(OpenBellNotificationsEvent())
    }

    /**
     * Local taxes open the institution's details when the user has one institution and the list
     * of institutions otherwise; ANAF taxes open the ANAF details.
     */
    fun onItemClick(taxKind: TaxKind, feeKind: FeeKind?) {
        // A null fee kind, or any kind other than ServiceFeeKind, makes the tap do nothing.
        if (feeKind != FeeKind.ServiceFeeKind) return
        when (taxKind) {
            TaxKind.ProfessionTaxKind -> {
                logEvent("local_taxes")
                val institution = institutions.singleOrNull()
                // singleOrNull returns null both for no institutions and for several, so the
                // emptiness check tells them apart. No institutions leads to details with a null
                // institution, one leads to its own details, and two or more lead to the list.
                if (institution != null || institutions.isEmpty()) {
                    postEvent(OpenPortfolioDetailsEvent(PortfolioNavigationArgs.ToPortfolioDetails(institution, true)))
                } else {
                    // When no ANAF result has been loaded, a DebtTaxResponse with no taxes is
                    // passed instead of null.
                    postEvent(
                        OpenInstitutionsEvent(
                            PortfolioNavigationArgs.DebtTaxArgs(
                                institutions.toTypedArray(),
                                anafDebts ?: DebtTaxResponse("", emptyList())
                            )
                        )
                    )
                }
            }

            TaxKind.IncomeTaxKind -> {
                logEvent("anaf")
                postEvent(OpenPortfolioDetailsEvent(PortfolioNavigationArgs.ToPortfolioDetails(null, false)))
            }

            else -> Unit
        }
    }

    fun handleError(error: ResourceLabel) {
        postEvent(ErrorCodeEvent(error.resId))
    }

    /**
     * Accepted chatbot terms lead to the chatbot, or to the countdown while the user is locked out;
     * otherwise the terms screen opens.
     */
    fun checkChatbotLockout() {
        viewModelScope.launch(exceptionHandler) {
            val accepted = chatbotRepository.checkTermsAndConditions().data ==
                ChatbotTermsAndConditionsStatusType.ACCEPTED
            // Messages are fetched only after the terms are accepted. Otherwise, or when the data
            // is not a ChatLockoutStatus, lockout is null and the event carries 0 ms and whatever
            // reasonText returns for null.
            val lockout = if (accepted) chatbotRepository.fetchMessages().data as? ChatLockoutStatus else null
            postEvent(
                ChatLockoutState(
                    isLocked = accepted,
                    remainingMillis = lockout?.remainingMillis ?: 0L,
                    lockoutFlag = chatLockoutFlagManager.reasonText(lockout?.chatLockoutFlag)
                )
            )
        }
    }

    fun observeChatbotAvailability() {
        viewModelScope.launch(exceptionHandler) {
            // Collects until viewModelScope ends. Each call starts another collector that writes
            // to the same LiveData.
            chatbotRepository.loadChatInfo().collect { chatbotAvailability.value = it }
        }
    }

    class DebtsListEvent(val debts: List<TaxEntry>) : OneShotValue<List<TaxEntry>>(debts)

    class OpenFinesEvent : OneShotValue<Unit>(Unit)

    class OpenAlarmsEvent : OneShotValue<Unit>(Unit)

    class OpenBellNotificationsEvent : OneShotValue<Unit>(Unit)

    class OpenPortfolioDetailsEvent(val details: PortfolioNavigationArgs.ToPortfolioDetails) :
        OneShotValue<PortfolioNavigationArgs.ToPortfolioDetails>(details)

    class OpenInstitutionsEvent(val args: PortfolioNavigationArgs.DebtTaxArgs) :
        OneShotValue<PortfolioNavigationArgs.DebtTaxArgs>(args)

    class ErrorCodeEvent(val code: Int) : OneShotValue<Int>(code)

    class NoInternetEvent : OneShotValue<Unit>(Unit)

    class ChatLockoutState(val isLocked: Boolean, val remainingMillis: Long, val lockoutFlag: String) :
        OneShotValue<Unit>(Unit)
}
