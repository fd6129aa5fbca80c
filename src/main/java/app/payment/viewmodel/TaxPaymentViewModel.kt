/*
 * Abstract base view model for a tax payment form with four cascading pickers (county, institution
 * type, institution, tax type), an amount, a description and a user type, which it validates
 * before submitting. In init, the picker load states merge into one resource state that stays
 * loading while any listed picker loads. Choosing a picker's value clears every picker below it
 * and runs that picker's callback from selectionCallbacks. Subclasses supply the callbacks, the
 * search text that also carries the amount, and the summary step. setAuthenticationState must run
 * before submitForm, selectUserType or updateUserType, because they read the lateinit
 * userAuthenticationState.
 */
package app.payment.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.choice2.DebtChoiceMapper
import app.choice2.IntKeyChoiceMapper
import app.choice2.OptionChoiceMapper
import app.dalratia.reference.PaymentRepository
import app.input.parseLocalizedDouble
import app.model.CountyDetails
import app.model.InstitutionTypeDetails
import app.tax2.PaymentInstitutionDetails
import app.input.ChoiceSelector
import app.model.NetworkFailure
import app.model.ValidationException
import app.payment.ui.PickerType
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.AbstractMapper
import app.resource.Resource
import app.response.OneShotValue
import app.tax2.TaxTypesError
import app.ui.ResultViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.UserType
import java.util.Date
import java.util.Locale

abstract class TaxPaymentViewModel(app: Application, val repository: PaymentRepository, private val locale: Locale, sessionRepository: AppSessionState, loginRepository: PaymentApi) : ResultViewModel(app, sessionRepository, loginRepository) {

    class ResetEvent : OneShotValue<Unit>(Unit)

    // Runs every check so that each field shows its own error
    public open fun isFormValid(): Boolean {
        return areSelectionsValid() and validateAmount() and validateInput()
    }

    public abstract fun loadInitialData()

    public abstract fun refresh()

    /**
     * Also the amount's text: amount parses it with the locale, and clearSelections blanks it.
     */
    public abstract val searchText: MediatorLiveData<String?>

    /**
     * The keys decide which pickers count in hasLoadingSelection and areSelectionsValid; each
     * value runs after a choice in that picker.
     */
    public abstract val selectionCallbacks: Map<PickerType, (() -> Unit)?>

    @Throws(Exception::class)
    public abstract fun showPaymentSummary(fullName: String, identifier: String)

    /**
     * Holds a string resource id for the amount error, or null when the amount is valid.
     */
    private val amountError: MutableLiveData<Int?> = MutableLiveData<Int?>()
    public val amountErrorSource: LiveData<Int?>
        get() = amountError
    public final val beneficiary: MutableLiveData<PaymentBeneficiary?> = MutableLiveData<PaymentBeneficiary?>()
    public final val countySelection: ChoiceRequestViewModel = ChoiceRequestViewModel(PickerType.COUNTY, getErrorTranslator())
    public final val description: MutableLiveData<String?> = MutableLiveData<String?>()
    private val inputError: MutableLiveData<Int?> = MutableLiveData<Int?>()
    public val inputErrorSource: LiveData<Int?>
        get() = inputError
    /**
     * Set only by setAuthenticationState; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var userAuthenticationState: TaxUserAuthenticationState

    protected lateinit var paymentSource: PaymentSummarySource

    public final val institutionTypeSelection: ChoiceRequestViewModel = ChoiceRequestViewModel(PickerType.INSTITUTION_TYPE, getErrorTranslator())
    public final val institutionSelection: ChoiceRequestViewModel = ChoiceRequestViewModel(PickerType.INSTITUTION, getErrorTranslator())
    public final val taxTypeSelection: ChoiceRequestViewModel = ChoiceRequestViewModel(PickerType.TAX_TYPE, getErrorTranslator())
    /**
     * The picker whose chosen name last changed, written by selectChoice.
     */
    protected val previousSelection: MutableLiveData<PickerType?> = MutableLiveData<PickerType?>()
    /**
     * Compared with choice?.name.toString(), so a null choice is stored as "null" and still counts
     * as a change after a named choice.
     */
    private var selectedName: String = ""
    private val resourceState: MediatorLiveData<Resource<*>> = MediatorLiveData<Resource<*>>()
    public val resourceStateSource: LiveData<Resource<*>>
        get() = resourceState
    protected final val userType: MutableLiveData<UserType?> = MutableLiveData<UserType?>()
    /**
     * Raw type from selectUserType; computeUserType maps 1 to Person, any other non-zero value to
     * Firm, and 0 or null to no type.
     */
    protected final val userTypeSelection: MutableLiveData<Int?> = MutableLiveData<Int?>()
    /**
     * True once computeUserType has resolved a type, written by updateUserTypeSelected.
     */
    protected final val userTypeSelected: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()


    /**
     * Posted by emitPaymentChoices so the view can show the choices for paymentPicker.
     */
    class PaymentChoicesLoaded(val paymentPicker: PickerType, val choices: List<Choice>) : OneShotValue<List<Choice>>(choices)

    class PaymentFormReady(val paymentFormData: PaymentFormData) : OneShotValue<PaymentFormData>(paymentFormData)

    class SummaryReady(val taxPaymentSummaryData: TaxPaymentSummaryData) : OneShotValue<TaxPaymentSummaryData>(taxPaymentSummaryData)

    class PaymentFormSubmitted(val paymentFormData: PaymentFormData) : OneShotValue<PaymentFormData>(paymentFormData)

    /**
     * currentDate defaults to the time the request is built.
     */
    class DatePickerRequest(val requestId: Int, val minDate: Date? = null, val currentDate: Date = Date(), val maxDate: Date?, val tag: String, val onSelection: Function1<Date, Unit>) : OneShotValue<Unit>(Unit)

    /**
     * Read by validateAmount and toTaxTypes, so both see the text currently in searchText.
     */
    protected val amount: Double
        get() = this.searchText.value.parseLocalizedDouble(this.locale)

    protected val isUserAuthenticated: Boolean
        get() = userAuthenticationState.isAuthenticated

    init {
        // The merged state stays loading while any picker is still loading
        resourceState.addSource(countySelection.state) { resource ->
            resolveResourceState(resource)
        }
        resourceState.addSource(institutionTypeSelection.state) { resource ->
            resolveResourceState(resource)
        }
        resourceState.addSource(institutionSelection.state) { resource ->
            resolveResourceState(resource)
        }
        resourceState.addSource(taxTypeSelection.state) { resource ->
            resolveResourceState(resource)
        }
    }

    /**
     * The error handlers for institution types, institutions and counties all forward to
     * displayError with no callback.
     */
    private fun handleInstitutionTypesError(resourceException: Resource<*>) {
        displayError(resourceException)
    }

    private fun handleInstitutionsError(resourceException: Resource<*>) {
        displayError(resourceException)
    }

    /**
     * For an unauthenticated user, or when the beneficiary is "other", the manual selection
     * applies; otherwise the logged-in user's type does. Example: authenticated, own payment,
     * login type 1 gives Person; beneficiary "other" with selection 2 gives Firm.
     */
    private fun computeUserType(): UserType? {
        var isPayeeOther = false
        if (this.beneficiary.value?.isOther() == true) {
            isPayeeOther = true
        }
        val asUserType = loginState.value?.userType
        val effectiveUserType = if (!isUserAuthenticated || isPayeeOther) userTypeSelection.value else asUserType
        // 1 is a person, any other non-zero type is a firm
        if (effectiveUserType != null && effectiveUserType != 0) {
            return if (effectiveUserType == 1) UserType.Person else UserType.Firm
        }
        return null
    }

    /**
     * Example: 0.0 sets the enter-amount warning, -5.0 the negative warning, 12.5 clears the error
     * and returns true.
     */
    private fun validateAmount(): Boolean {
        val amount = this.amount
        amountError.value = when {
            amount == 0.0 -> R.string.text_enter_amount_warning
            amount < 0.0 -> R.string.text_negative_amount_warning
            else -> null
        }
        return amount > 0.0
    }

    private fun validateInput(): Boolean {
        return validateCondition(inputError, R.string.error_enter_valid_text) {
            // The description must have between 2 and 150 characters
            val length = description.value?.length ?: 0
            2 <= length && length < 151
        }
    }

    private fun hasLoadingSelection(): Boolean {
        // Only pickers in selectionCallbacks count; TAX_TYPE and FINE_TYPES both read
        // taxTypeSelection, and any other type is never loading.
        return this.selectionCallbacks.keys.any { type ->
            when (type) {
                PickerType.COUNTY -> countySelection.isLoading
                PickerType.INSTITUTION_TYPE -> institutionTypeSelection.isLoading
                PickerType.INSTITUTION -> institutionSelection.isLoading
                PickerType.TAX_TYPE, PickerType.FINE_TYPES -> taxTypeSelection.isLoading
                else -> false
            }
        }
    }

    private fun resolveResourceState(resource: Resource<*>?) {
        // Example: if the county request succeeds while institutions still load, the merged state
        // is loading rather than that success.
        resourceState.value = if (hasLoadingSelection()) Resource.loading<Any?>() else resource
    }

    // Checks every picker, without stopping at the first invalid one
    private fun areSelectionsValid(): Boolean {
        var isValid = true
        for (type in this.selectionCallbacks.keys) {
            // Picker types other than the four mapped ones count as selected.
            val hasSelection = when (type) {
                PickerType.COUNTY -> countySelection.hasSelectedChoice()
                PickerType.INSTITUTION_TYPE -> institutionTypeSelection.hasSelectedChoice()
                PickerType.INSTITUTION -> institutionSelection.hasSelectedChoice()
                PickerType.TAX_TYPE, PickerType.FINE_TYPES -> taxTypeSelection.hasSelectedChoice()
                else -> true
            }
            if (!hasSelection) {
                isValid = false
            }
        }
        return isValid
    }

    private fun clearSelections(selections: List<ChoiceRequestViewModel>) {
        for (selection in selections) {
            selection.clearSelection()
        }
        // The search text is blanked only when something was cleared and the subclass has not
        // turned clearing off through shouldClearSearch.
        if (this.shouldClearSearch() && selections.isNotEmpty()) {
            this.searchText.value = ""
        }
    }

    /**
     * The exception's message, possibly null, is turned into an event by translateToEvent and
     * stored in the shared error LiveData before the callback runs.
     */
    protected fun displayError(resource: Resource<*>, callback: (() -> Unit)? = null) {
        val error = resource.exception
        getMutableErrors().value = translateToEvent(error?.message)
        callback?.invoke()
    }

    private fun handleCountiesError(resourceException: Resource<*>) {
        this.displayError(resourceException)
    }

    private fun handleCountiesResponse(mapper: IntKeyChoiceMapper, response: ValidationException) {
        // A null data list is treated as empty; onCountyChosen is passed to ChoiceSelector's
        // selectChoice as the callback for a chosen county.
        val counties = response.data as List<CountyDetails>?
        with(ChoiceSelector) { (counties ?: emptyList()).selectChoice(mapper) { choice ->
            this@TaxPaymentViewModel.onCountyChosen(choice)
        } }
    }

    /**
     * Returns without a request when no county is chosen, or when no type id is passed and none is
     * selected; the request runs in viewModelScope.
     */
    protected fun getInstitutions(institutionTypeId: Int? = null) {
        val countyId = countySelection.selectedChoiceId
        countyId ?: return
        val typeId = institutionTypeId ?: (institutionTypeSelection.selectedChoice.value?.id) ?: return
        institutionSelection.request(this.viewModelScope, {
            return@request this.repository.getPaymentInstitutions(countyId, typeId)
        }, { resourceException ->
            this.handleInstitutionsError(resourceException)
        })
    }

    abstract fun onPaymentChoiceSelected(paymentPickerType: PickerType, paymentChoice: Choice?)

    /**
     * Default true; a subclass returns false to keep the search text when downstream pickers are
     * cleared.
     */
    public open fun shouldClearSearch(): Boolean {
        return true
    }

    /**
     * Writes the error id on failure and null on success, so a passed check also clears an earlier
     * error.
     */
    protected fun validateCondition(liveData: MutableLiveData<Int?>, error: Int, condition: () -> Boolean): Boolean {
        val isValid = condition.invoke()
        liveData.value = if (!isValid) error else null
        return isValid
    }

    protected fun clearAmountError() {
        amountError.value = null
    }

    /**
     * Returns false, changing nothing, when 0 is picked with nothing selected or the current type
     * is picked again. Example: current 1, pick 2 stores 2, recomputes userType and
     * userTypeSelected, and returns true.
     */
    public open fun selectUserType(selectedType: Int): Boolean {
        val currentSelection = userTypeSelection.value
        val isSamePerson = selectedType == 0 && currentSelection == null
        val isSamePersonAgain = currentSelection != null && selectedType == currentSelection

        if (isSamePerson || isSamePersonAgain) {
            return false
        }

        userTypeSelection.value = selectedType
        updateUserType()
        updateUserTypeSelected()
        return true
    }

    protected fun submitForm(paymentFormData: PaymentFormData) {
        // Any exception, including a missing login state or one from showPaymentSummary, is caught
        // and shown through displayError.
        try {
            if (userAuthenticationState == TaxUserAuthenticationState.Authenticated) {
                // The summary for an authenticated user uses the logged-in user's name and
                // identifier.
                val user = loginState.value ?: throw NullPointerException()
                showPaymentSummary(user.fullName, user.identifier)
            } else {
                // Without authentication the form data goes out as an event instead of a summary.
                postEvent(PaymentFormSubmitted(paymentFormData))
            }
        } catch (e: Exception) {
            displayError(Resource.error<Any?>(10, e))
        }
    }

    protected fun updateUserType() {
        userType.value = computeUserType()
    }

    protected fun selectChoice(userSelection: ChoiceRequestViewModel,
                               choice: Choice? = null,
                               clearSelections: List<ChoiceRequestViewModel> = emptyList(),
                               callback: (() -> Unit)? = null) {
        // The previous picker and the description reset happen only when the chosen name differs
        // from the last one, so reselecting the same name keeps the description.
        if (selectedName != choice?.name.toString()) {
            previousSelection.value = userSelection.picker
            selectedName = choice?.name.toString()
            description.value = ""
        }
        userSelection.selectChoice(choice)
        // Downstream pickers are cleared after this picker takes its choice, and the callback runs
        // last.
        this.clearSelections(clearSelections)
        callback?.invoke()
    }

    protected fun setResourceState(resource: Resource<*>) {
        resourceState.value = resource
    }

    /**
     * Throws NullPointerException when no choice is given.
     */
    protected fun toTaxInstitution(paymentChoice: Choice?): TaxInstitution {
        val choice = paymentChoice ?: throw NullPointerException()
        return TaxInstitution(choice.id, choice.name)
    }

    /**
     * The response is cast to ValidationException before handleCountiesResponse reads its data.
     */
    protected fun loadCounties(choiceCountyMapper: IntKeyChoiceMapper) {
        countySelection.request(viewModelScope, {
            repository.getCounties()
        }, { resourceException ->
            this@TaxPaymentViewModel.handleCountiesError(resourceException)
        }) { response ->
            this@TaxPaymentViewModel.handleCountiesResponse(choiceCountyMapper, response as ValidationException)
        }
    }

    /**
     * Builds one tax type from the choice and the current amount, with empty strings for the third
     * field and the IBAN; throws NullPointerException on a null choice.
     */
    protected fun toTaxTypes(paymentChoice: Choice?): List<TaxType> {
        val choice = paymentChoice ?: throw NullPointerException()
        return listOf(TaxType(
            choice.id,
            choice.name,
            "",
            amount = amount,
            iban = ""
        ))
    }

    /**
     * Returns whether userType currently holds a type.
     */
    protected fun updateUserTypeSelected(): Boolean {
        userTypeSelected.value = userType.value != null
        return userTypeSelected.value ?: true
    }

    protected fun loadInstitutionTypes() {
        institutionTypeSelection.request(viewModelScope, {
            repository.getInstitutionTypes()
        }, { resourceException ->
            this@TaxPaymentViewModel.handleInstitutionTypesError(resourceException)
        })
    }

    /**
     * userType is recomputed right away, since computeUserType depends on the authentication flag.
     */
    fun setAuthenticationState(isAuthenticated: Boolean, paymentSource: PaymentSummarySource?) {
        userAuthenticationState = if (isAuthenticated) {
            TaxUserAuthenticationState.Authenticated
        } else {
            TaxUserAuthenticationState.Unauthenticated
        }
        updateUserType()
        // An explicit source takes precedence; otherwise it follows the authentication flag.
        if (paymentSource != null) {
            this.paymentSource = paymentSource
            return
        }
        this.paymentSource = if (isAuthenticated) {
            PaymentSummarySource.AuthenticatedPayments
        } else {
            PaymentSummarySource.UnauthenticatedPayments
        }
    }

    protected fun <T> emitPaymentChoices(paymentPicker: PickerType, list: List<T>?, mapper: AbstractMapper<T, Choice>) {
        // A null list yields an empty choice list, so the event is posted even when nothing was
        // loaded.
        val choices = list?.map {
            mapper(it)
        } ?: emptyList()
        postEvent(PaymentChoicesLoaded(paymentPicker, choices))
    }

    /**
     * Uses the cached result of the last county request rather than loading again.
     */
    fun showCountyChoices(choiceCountyMapper: IntKeyChoiceMapper) {
        emitPaymentChoices(PickerType.COUNTY, (countySelection.resultData.value as ValidationException?)?.data as List<CountyDetails>?, choiceCountyMapper)
    }

    fun showInstitutionChoices(choiceInstitutionMapper: OptionChoiceMapper) {
        emitPaymentChoices(PickerType.INSTITUTION, (institutionSelection.resultData.value as TaxTypesError?)?.data as List<PaymentInstitutionDetails>?, choiceInstitutionMapper)
    }

    fun showInstitutionTypeChoices(choiceInstitutionTypeMapper: DebtChoiceMapper) {
        emitPaymentChoices(PickerType.INSTITUTION_TYPE, (institutionTypeSelection.resultData.value as NetworkFailure?)?.data as List<InstitutionTypeDetails>?, choiceInstitutionTypeMapper)
    }

    /**
     * A new county clears institution type, institution and tax type, since each depends on the
     * county.
     */
    protected fun onCountyChosen(county: Choice? = null) {
        selectChoice(
            countySelection,
            county,
            listOf(institutionTypeSelection, institutionSelection, taxTypeSelection),
            selectionCallbacks[PickerType.COUNTY])
    }

    /**
     * A new institution clears only the tax type.
     */
    protected fun onInstitutionChosen(institution: Choice? = null) {
        selectChoice(institutionSelection,
            institution,
            listOf(taxTypeSelection),
            selectionCallbacks[PickerType.INSTITUTION])
    }

    /**
     * A new institution type clears institution and tax type but keeps the county.
     */
    protected fun onInstitutionTypeChosen(institutionType: Choice? = null) {
        selectChoice(
            institutionTypeSelection,
            institutionType, listOf(
                institutionSelection,
                taxTypeSelection
            ), selectionCallbacks[PickerType.INSTITUTION_TYPE]
        )
    }
}
