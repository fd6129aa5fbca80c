/*
 * Adapts a shared tax-payment view model to a payment that starts with the beneficiary set to Self
 * and the user type set to Person. initFromArgs sets the payment type and authentication state,
 * then loads the initial data. The loaded tax types are read back from taxTypeSelection's result
 * and used for the picker, the amount prefill and the form data. The overrides supply the hooks
 * the base class declares for fetching, handling responses, prefilling amounts, the summary and
 * the form data.
 */
package taxpayment

import android.app.Application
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

class TaxPaymentViewModel(
    private val specialTaxTypeMapper: ServiceChoiceMapper,
    app: Application,
    repository: PaymentRepository,
    specialTaxInstitutionMapper: AccountChoiceMapper,
    locale: Locale,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) :
    TaxPaymentViewModel2(
        app,
        specialTaxInstitutionMapper,
        repository,
        locale,
        sessionRepository,
        loginRepository
    ) {

    init {
        beneficiary.value = PaymentBeneficiary.Self
    }

    /**
     * loadInitialData runs last, after payment type, authentication state and user type are set.
     */
    fun initFromArgs(args: PaymentPassportNavArgs) {
        val isAuth = args.isAuthenticated
        paymentType = args.paymentType
        setAuthenticationState(isAuth, args.source)
        userType.value = UserType.Person
        loadInitialData()
    }

    fun showTaxTypes() {
        emitPaymentChoices(PickerType.TAX_TYPE, loadTaxTypes(), specialTaxTypeMapper)
    }

    /**
     * A loaded tax type with this id and a non-null initialAmount supplies the text, e.g. id 3
     * with amount 150 gives "150"; otherwise the typed filledAmount is kept.
     */
    override fun calculateAmount(id: Int, filledAmount: String): String {
        return loadTaxTypes()?.find { it.id == id }?.initialAmount?.toString() ?: filledAmount
    }

    /**
     * Throws ClassCastException for any response that is not a SpecialTaxResult, including null,
     * because the target type is non-null.
     */
    override fun handleTaxResponse(response: Any?) {
        onTaxTypesLoaded(response as SpecialTaxResult)
    }

    /**
     * Preselects the institution only when the result carries data.
     */
    fun onTaxTypesLoaded(taxTypes: SpecialTaxResult) {
        taxTypes.data?.let { details ->
            selectChoice(
                institutionSelection,
                specialTaxInstitutionMapper.toChoice(details.institution)
            )
        }
    }

    /**
     * Falls back to Person when userType holds null.
     */
    override suspend fun fetchTaxData(): Resource<*> {
        return repository.getSpecialTaxData(userType.value ?: UserType.Person)
    }

    override val summaryInfo: PaymentSummary
        get() = PaymentSummary.PASSPORT

    /**
     * Returns null when no result is stored yet or it has no data.
     */
    private fun loadTaxTypes(): List<SpecialTaxType>? {
        val taxTypesResult = taxTypeSelection.resultData.value as SpecialTaxResult?
        return taxTypesResult?.data?.taxTypes
    }

    override fun buildPaymentFormData(): PaymentFormData {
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
