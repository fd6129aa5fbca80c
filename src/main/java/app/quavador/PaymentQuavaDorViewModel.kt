/*
 * Runs the auto papers tax form on top of TaxPaymentViewModel2. initialize records the payment
 * type and the authentication state, then loadInitialData fetches, through fetchTaxData, the tax
 * types for the current user type, or Person when none is set. The picker lists the loaded types,
 * and calculateAmount prefers a chosen type's initial amount. handleTaxResponse preselects the
 * institution from the response, and buildPaymentFormData collects the current selections.
 */
package app.quavador

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.choice2.AccountChoiceMapper
import app.choice2.ServiceChoiceMapper
import app.dalratia.reference.PaymentRepository
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel2
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.tax2.PaymentInitType
import app.tax2.PaymentSummary
import app.tax2.SpecialTaxResult
import app.tax2.SpecialTaxType
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.UserType
import java.util.Locale

/**
 * Auto tax form: one tax type picker whose types come from loadQuavaDorTypes for the chosen user
 * type. Guests and payers for another beneficiary pick the user type on screen.
 */
class PaymentQuavaDorViewModel(
    private val specialTaxTypeMapper: ServiceChoiceMapper,
    app: Application,
    repository: PaymentRepository,
    specialTaxInstitutionMapper: AccountChoiceMapper,
    locale: Locale,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : TaxPaymentViewModel2(
    app,
    specialTaxInstitutionMapper,
    repository,
    locale,
    sessionRepository,
    loginRepository
) {

    /** The user type card is shown to guests and to users paying for someone else. */
    val secondCardVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(beneficiary) { newBeneficiary ->
            mediator.value = !isUserAuthenticated || newBeneficiary != PaymentBeneficiary.Self
            // Runs on each beneficiary change the mediator receives, which happens only while
            // secondCardVisible is observed.
            onUserTypeChanged()
        }
    }

    /** True once a user type is known. */
    @get:JvmName("getIsValid")
    val isValid: LiveData<Boolean?> get() = userTypeSelected

    init {
        // Gives beneficiary a starting value, so secondCardVisible has something to compute from
        // once it is observed.
        beneficiary.value = PaymentBeneficiary.Self
    }

    fun initialize(args: PaymentQuavaDorFormFragmentArgs) {
        paymentType = args.paymentType
        setAuthenticationState(args.isAuthenticated, args.paymentSource)
        updateUserTypeSelected()
        loadInitialData()
    }

    /** Spinner position of the user type: 0 is the hint, 1 a person, any other a firm. */
    fun onPaymentTypeSelected(position: Int) {
        // Nothing is reset or reloaded when selectUserType returns false.
        if (selectUserType(position)) {
            resetSelection()
            loadInitialData()
        }
    }

    fun onPickerClicked() {
        emitPaymentChoices(PickerType.TAX_TYPE, loadTaxTypes(), specialTaxTypeMapper)
    }

    override fun calculateAmount(id: Int, filledAmount: String): String {
        // For example, if the loaded type with id 7 has an initialAmount, calculateAmount(7, "30")
        // returns that amount as text; an unknown id, no loaded types or a null initialAmount
        // return "30".
        return loadTaxTypes()?.find { it.id == id }?.initialAmount?.toString() ?: filledAmount
    }

    /**
     * The cast throws for any response that is not a SpecialTaxResult, and a result with null data
     * leaves the institution selection unchanged.
     */
    override fun handleTaxResponse(response: Any?) {
        (response as SpecialTaxResult).data?.let { details ->
            selectChoice(
                institutionSelection,
                specialTaxInstitutionMapper.toChoice(details.institution)
            )
        }
    }

    override suspend fun fetchTaxData(): Resource<*> {
        // With no user type chosen yet, the Person types are requested.
        return repository.loadQuavaDorTypes(userType.value ?: UserType.Person)
    }

    override val summaryInfo: PaymentSummary
        get() = PaymentSummary.AUTO_PAPERS

    private fun loadTaxTypes(): List<SpecialTaxType>? {
        // The types are read from the tax type selection's last result, so this is null until a
        // load has produced a result; a non-null result of another type makes the cast throw.
        val taxTypesResult = taxTypeSelection.resultData.value as SpecialTaxResult?
        return taxTypesResult?.data?.taxTypes
    }

    override fun buildPaymentFormData(): PaymentFormData {
        // The explanation is the reference of the AUTO_PAPERS summary.
        return PaymentFormData(
            initPaymentType = PaymentInitType.TAX,
            paymentType = paymentType,
            taxTypes = toTaxTypes(taxTypeSelection.selectedChoice.value),
            explanation = summaryInfo.reference,
            amount = amount,
            county = countySelection.selectedChoice.value,
            institutionType = institutionTypeSelection.selectedChoice.value,
            institution = institutionSelection.selectedChoice.value,
            userAuthenticationState = userAuthenticationState,
            paymentSource = paymentSource
        )
    }
}
