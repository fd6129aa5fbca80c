/*
 * Drives a tax payment form in which county, institution type, institution and tax type pickers
 * load one after another, alongside beneficiary, amount, description and saved-template handling.
 * Each pick triggers the next list load through selectionCallbacks. Mediators read the loaded tax
 * type list in taxTypeSelection.resultData to derive the amount text, tax type label and amount
 * editability. A chosen template replays its picks in picker order, waiting for each list to load.
 * submitPayment validates the form both locally and through the template repository, builds
 * PaymentFormData, and either submits it or posts it as an event; it does nothing until setArgs
 * has set paymentType.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.choice2.DebtChoiceMapper
import app.choice2.IntKeyChoiceMapper
import app.choice2.ItemChoiceMapper
import app.choice2.OptionChoiceMapper
import app.choice2.PaymentTemplateChoiceMapper
import app.input.AmountFormatter
import app.input.formatDate
import app.model.TaxTypeDetails
import api.response.ApiResponse
import app.input.normalizeLiveValues
import app.payment.viewmodel.ChoiceRequestViewModel
import app.dalratia.reference.PaymentRepository
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.repository.TemplateApi
import app.resource.AbstractMapper
import app.resource.Resource
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.result.Validation
import app.tax2.PaymentInitType
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.UserType
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.Locale

/**
 * Hands the shared collaborators to the base view model and keeps the picker mappers and template
 * repository; each mapper turns a loaded list item into a Choice for display and id lookup.
 */
class TaxPaymentViewModel(

    private val app: Application,
    locale: Locale,
    sessionRepository: AppSessionState,
    repository: PaymentRepository,
    loginRepository: PaymentApi,
    private val choiceCountyMapper: IntKeyChoiceMapper,
    private val choiceInstitutionTypeMapper: DebtChoiceMapper,
    private val choiceInstitutionMapper: OptionChoiceMapper,
    private val choiceTaxTypeMapper: ItemChoiceMapper,
    private val choicePaymentTemplatesMapper: PaymentTemplateChoiceMapper,
    private val paymentTemplatesRepository: TemplateApi,
) : app.payment.viewmodel.TaxPaymentViewModel(
    app = app,
    repository = repository,
    locale = locale,
    sessionRepository = sessionRepository,
    loginRepository = loginRepository
) {

    /**
     * Posted when the template picker is opened while the template list is null or empty, in place
     * of showing the picker.
     */
    class PaymentTemplateSavedEvent : OneShotValue<Unit>(Unit)

    /**
     * Posted only when the terms acceptance value actually changes, as guarded in
     * onTermsAcceptedChanged.
     */
    class ToggleTermsEvent : OneShotValue<Unit>(Unit)

    /**
     * True means the amount is editable: isChoiceDisabled yields true when no tax type is chosen
     * or the chosen one is missing from the loaded list, so only a found fixed-amount type gives
     * false.
     */
    val taxEnabled: LiveData<Boolean> = taxTypeSelection.selectedChoice.map { isChoiceDisabled(it) }

    /**
     * Holds the chosen tax type's trimmed info text, or null when the choice is null or has no
     * match in the loaded tax type list.
     */
    val institutionTypeLabel: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(taxTypeSelection.selectedChoice) { updateTaxTypeName(this, it) }
    }

    val amountText: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(taxTypeSelection.selectedChoice) { updateAmountText(this, locale, it) }
    }

    /**
     * The base class's search text reads the same mediator as the amount field, so both see one
     * value.
     */
    override val searchText: MediatorLiveData<String?> get() = amountText

    /**
     * The source callback unwraps beneficiary with !!, so beneficiary must hold a non-null value
     * whenever this mediator is active.
     */
    val beneficiaryState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(beneficiary) { updateSelfBeneficiary(this, it!!) }
    }

    /**
     * Unlike the other pickers, whose resultData holds an ApiResponse, this loader's resultData is
     * read as a plain List<PaymentTemplate>.
     */
    val templatesLoader = ChoiceRequestViewModel(PickerType.PAYMENT_TEMPLATE, getErrorTranslator())

    /**
     * Re-evaluated on each session state emission; every evaluation that yields true also starts a
     * template list load.
     */
    val templatesEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(sessionState.asLiveData()) { config -> updateTemplatesEnabled(this, config) }
    }

    /**
     * True only when templates are enabled and the beneficiary is self; it reads templatesEnabled
     * at the time beneficiary changes and is not updated when templatesEnabled changes later.
     */
    val selfBeneficiaryEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(beneficiary) { updateSelfRequired(this, it!!) }
    }

    /**
     * Serves as the template name: trimmed in paymentTemplate and passed to validateTemplateName.
     */
    val beneficiaryNameInput: MutableLiveData<String> = MutableLiveData()

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = _errorMessage

    private val _termsAccepted = MutableLiveData(false)
    val termsAccepted: LiveData<Boolean> get() = _termsAccepted

    private val _optionsExpanded = MutableLiveData(false)
    val optionsExpanded: LiveData<Boolean> get() = _optionsExpanded

    /**
     * Assigned only in setArgs; submitPayment checks isInitialized before reading it.
     */
    private lateinit var paymentType: PaymentType

    /**
     * Sets a self beneficiary with the user type marked as selected, then loadInitialData picks
     * what to load from previousSelection, falling back to counties.
     */
    init {
        beneficiary.value = PaymentBeneficiary.Self
        userTypeSelected.value = true
        loadInitialData()
    }

    private fun updateTemplatesEnabled(
        obs: MediatorLiveData<Boolean>,
        config: RemoteConfigData
    ) {
        val enabled = isUserAuthenticated && config.arePaymentTemplatesEnabled
        obs.value = enabled
        if (enabled) saveTemplate()
    }

    /**
     * A self payment yields null only while terms are explicitly false; a null terms value still
     * builds a template. Missing picks become 0, e.g. no county chosen gives countyId 0L.
     */
    private val paymentTemplate: PaymentTemplate?
        get() {
            val isSelf = beneficiary.value?.isSelf() ?: false
            if (isSelf && _termsAccepted.value == false) {
                return null
            }
            return PaymentTemplate(
                name = beneficiaryNameInput.value.orEmpty().trim(),
                isSelfPayment = isSelf,
                selectedPersonType = userTypeSelection.value,
                countyId = countySelection.selectedChoice.value?.id?.toLong() ?: 0L,
                institutionId = institutionSelection.selectedChoice.value?.id?.toLong() ?: 0L,
                institutionTypeId = institutionTypeSelection.selectedChoice.value?.id?.toLong() ?: 0L,
                taxId = taxTypeSelection.selectedChoice.value?.id ?: 0,
                explanation = description.value?.trim(),
            )
        }

    /**
     * Loads the saved template list through templatesLoader, always wrapping the result as
     * success; the error callback ignores failures.
     */
    private fun saveTemplate() {
        templatesLoader.request(viewModelScope, {
            return@request Resource.success(paymentTemplatesRepository.loadPaymentTemplates())
        }, { _ -> })
    }

    /**
     * Requests nothing until an institution is chosen. The call passes the institution id, the
     * user type (defaulting to Person) and the authentication state. Its response fills
     * taxTypeSelection's resultData, which the tax type helpers read as a List<TaxTypeDetails>.
     * Failures are shown through displayError.
     */
    private fun getTaxTypes() {
        val institution = institutionSelection.selectedChoiceId
        if (institution != null) {
            taxTypeSelection.request(viewModelScope, {
                return@request repository.loadInstitutions(
                    institution,
                    userType.value ?: UserType.Person,
                    userAuthenticationState,
                    null
                )
            }, {
                displayError(it)
            })
        }
    }

    /** The amount stays editable unless the chosen tax type has a fixed amount */
    private fun isChoiceDisabled(item: Choice?): Boolean {
        val taxTypes = ((taxTypeSelection.resultData.value as ApiResponse?)?.data as List<TaxTypeDetails>?)
        val taxType = taxTypes?.firstOrNull { it.id == item?.id }
        return taxType == null || !taxType.isFixAmount
    }

    /**
     * Copies the tax type's default info into the description only when it is non-empty, so a type
     * without it keeps the user's text.
     */
    private fun updateNote(item: Choice?) {
        val selectedTaxType = ((taxTypeSelection.resultData.value as ApiResponse?)?.data as List<TaxTypeDetails>?)
        val taxType = selectedTaxType?.firstOrNull { it.id == item?.id }
        val note = taxType?.defaultInfo
        if (!note.isNullOrEmpty()) {
            description.value = note
        }
    }

    private fun updateAmountText(
        obs: MediatorLiveData<String?>,
        locale: Locale,
        item: Choice?
    ) {
        // This does nothing while amountText has no value yet and no choice is made. A null choice
        // keeps the current text but still clears the amount error.
        var text = obs.value
        if (text != null || item != null) {
            if (item != null) {
                // Example: a type with initialAmount 0.0 yields an empty field instead of a
                // formatted zero; a type missing from the list hands null to the formatter.
                val selectedTaxType = ((taxTypeSelection.resultData.value as ApiResponse?)?.data as List<TaxTypeDetails>?)
                val taxType = selectedTaxType?.firstOrNull { it.id == item.id }
                text = if (taxType?.initialAmount == 0.0) {
                    ""
                } else {
                    AmountFormatter.formatAmount(taxType?.initialAmount, locale)
                }
            }
            obs.value = text
            clearAmountError()
        }
    }

    private fun updateTaxTypeName(obs: MediatorLiveData<String>, item: Choice?) {
        val selectedTaxType = ((taxTypeSelection.resultData.value as ApiResponse?)?.data as List<TaxTypeDetails>?)
        obs.value = selectedTaxType?.firstOrNull { it.id == item?.id }?.info?.trim()
    }

    /**
     * Called with no argument, it clears the note lookup to a null choice; updateNote runs after
     * the picker records the selection.
     */
    private fun selectTaxType(item: Choice? = null) {
        selectChoice(taxTypeSelection, item) { updateNote(item) }
    }

    private fun selectPaymentTemplate(item: Choice?) {
        selectChoice(templatesLoader, item) {
            // The template's picks follow the pickers' order, each once its list has loaded; the explanation comes last.
            val template = (templatesLoader.resultData.value as List<PaymentTemplate>?)?.firstOrNull { it.id.toInt() == item?.id }
            // Each loadedChoice suspends until its picker leaves LOADING, because choosing a
            // county starts the institution type load, and so on down the chain, so the next id
            // can only be found after the previous step's list arrives.
            if (template != null) viewModelScope.launch {
                onCountyChosen(countySelection.loadedChoice(choiceCountyMapper, template.countyId))
                onInstitutionTypeChosen(institutionTypeSelection.loadedChoice(choiceInstitutionTypeMapper, template.institutionTypeId))
                onInstitutionChosen(institutionSelection.loadedChoice(choiceInstitutionMapper, template.institutionId))
                selectTaxType(taxTypeSelection.loadedChoice(choiceTaxTypeMapper, template.taxId.toLong()))
                description.value = template.explanation
            }
        }
    }

    /** Waits until this picker's list has loaded and returns its entry with [id]. */
    private suspend fun <T> ChoiceRequestViewModel.loadedChoice(mapper: AbstractMapper<T, Choice>, id: Long): Choice? {
        // Skips past LOADING states; a picker that is not loading returns at once with whatever
        // list it holds.
        state.asFlow().first { it?.status != ResourceStatus.LOADING }
        // Example: for id 12 it maps every loaded item and returns the Choice with id 12, or null
        // when the list is unloaded or has no match.
        return ((resultData.value as ApiResponse?)?.data as List<T>?)?.map { mapper(it) }?.firstOrNull { it.id.toLong() == id }
    }

    fun openTaxTypePicker() {
        // The list may be null when tax types have not loaded; it is passed on as is.
        val types = ((taxTypeSelection.resultData.value as ApiResponse?)?.data as List<TaxTypeDetails>?)
        emitPaymentChoices(
            paymentPicker = PickerType.TAX_TYPE,
            list = types,
            mapper = choiceTaxTypeMapper
        )
    }

    fun openPaymentTemplates() {

        val list = templatesLoader.resultData.value as List<PaymentTemplate>?
        if (!list.isNullOrEmpty()) {
            emitPaymentChoices(
                paymentPicker = PickerType.PAYMENT_TEMPLATE,
                list = list,
                mapper = choicePaymentTemplatesMapper
            )
        } else {
            postEvent(PaymentTemplateSavedEvent())
        }
    }

    /**
     * Routes a picked choice to the step handler for its picker; any other picker type is ignored.
     */
    override fun onPaymentChoiceSelected(paymentPicker: PickerType, choice: Choice?) {
        when (paymentPicker) {
            PickerType.COUNTY -> onCountyChosen(choice)
            PickerType.INSTITUTION_TYPE -> onInstitutionTypeChosen(choice)
            PickerType.INSTITUTION -> onInstitutionChosen(choice)
            PickerType.TAX_TYPE -> selectTaxType(choice)
            PickerType.PAYMENT_TEMPLATE -> selectPaymentTemplate(choice)
            else -> {}
        }
    }

    /**
     * Retries the step named by previousSelection. For every step except county, it first clears
     * that picker's choice so the reload starts blank.
     */
    override fun refresh() {
        when (previousSelection.value) {
            PickerType.COUNTY -> onCountyChosen()
            PickerType.INSTITUTION_TYPE -> {
                institutionTypeSelection.selectChoice(null)
                onInstitutionTypeChosen()
            }
            PickerType.INSTITUTION -> {
                institutionSelection.selectChoice(null)
                onInstitutionChosen()
            }
            PickerType.TAX_TYPE -> {
                taxTypeSelection.selectChoice(null)
                selectTaxType()
            }
            else -> {}
        }
    }

    /** Handles toggling of user type and discards previous input */
    override fun selectUserType(index: Int): Boolean {
        // Clears selections only when the base class reports the new index as selected.
        val selected = super.selectUserType(index)
        if (selected) {
            clearSelections()
        }
        return selected
    }

    /**
     * Institution and tax type choices are cleared while county and institution type stay;
     * description and amount text become empty strings.
     */
    private fun clearSelections() {
        institutionSelection.selectChoice(null)
        taxTypeSelection.selectChoice(null)
        description.value = ""
        amountText.value = ""
    }

    /**
     * Compares the user type before and after updateUserType, so selections are cleared only on a
     * real change.
     */
    private fun resetIfUserTypeChanged() {
        val previousType = userType.value
        updateUserType()
        if (previousType != userType.value) {
            clearSelections()
        }
    }

    /** Triggered when the payment beneficiary changes */
    private fun updateSelfBeneficiary(
        obs: MediatorLiveData<Boolean>,
        beneficiary: PaymentBeneficiary
    ) {
        val isSelf = beneficiary.isSelf()
        /** fields stay editable unless an authenticated user pays for self */
        obs.value = !isUserAuthenticated || isUserAuthenticated && !isSelf
        // Runs on each beneficiary change, because the beneficiary can change the derived user
        // type.
        resetIfUserTypeChanged()
    }

    /**
     * Builds a new map on each read: county loads institution types, institution type loads
     * institutions, institution loads tax types, and tax type has no follow-up.
     */
    override val selectionCallbacks: Map<PickerType, (() -> Unit)?> get() {
        return mapOf(
            PickerType.COUNTY to ::loadInstitutionTypes,
            PickerType.INSTITUTION_TYPE to { getInstitutions() },
            PickerType.INSTITUTION to ::getTaxTypes,
            PickerType.TAX_TYPE to null
        )
    }

    /**
     * Resumes loading at the step after previousSelection; the institution and tax type cases both
     * reload tax types.
     */
    override fun loadInitialData() {
        when (previousSelection.value) {
            PickerType.COUNTY -> loadInstitutionTypes()
            PickerType.INSTITUTION_TYPE -> getInstitutions()
            PickerType.INSTITUTION, PickerType.TAX_TYPE -> getTaxTypes()
            else -> loadCounties(choiceCountyMapper)
        }
    }

    fun openCountyPicker() {
        showCountyChoices(choiceCountyMapper)
    }

    fun openInstitutionTypePicker() {
        showInstitutionTypeChoices(choiceInstitutionTypeMapper)
    }

    fun openInstitutionPicker() {
        showInstitutionChoices(choiceInstitutionMapper)
    }

    private fun updateSelfRequired(
        obs: MediatorLiveData<Boolean>,
        beneficiary: PaymentBeneficiary
    ) {
        obs.value = templatesEnabled.value == true && beneficiary.isSelf()
    }

    override fun showPaymentSummary(beneficiaryName: String, beneficiaryIdentifier: String) {
        // The creation and notice dates both get the current date formatted with the default
        // locale.
        val date = Date().formatDate("yyyy-MM-dd", Locale.getDefault())
        val payment = TaxPaymentSummaryData(
            personType = userType.value ?: UserType.Person,
            beneficiaryName = beneficiaryName,
            beneficiaryIdentifier = beneficiaryIdentifier,
            explanation = description.value,
            amount = amount,
            taxTypes = toTaxTypes(taxTypeSelection.selectedChoice.value),
            userAuthenticationState = userAuthenticationState,
            paymentSource = paymentSource,
            institution = toTaxInstitution(institutionSelection.selectedChoice.value),
            creationDate = date,
            noticeDate = date,
            paymentTemplate = paymentTemplate
        )
        // The summary carries paymentTemplate, which may be null as described above.
        postEvent(SummaryReady(payment))
    }

    /** Checks the template name when the payment is to be saved as a template */
    private fun validateRemotely(): Boolean {
        // Only checks the name when templates are enabled and terms are accepted; otherwise it
        // returns true. runBlocking waits for the repository's result on the calling thread. A
        // valid name clears the message. A length failure sets a message formatted with 2 and 50.
        // Any other result returns false and leaves the previous message in place.
        if (templatesEnabled.value == true && _termsAccepted.value == true) {
            val result = runBlocking {
                paymentTemplatesRepository.validateTemplateName(beneficiaryNameInput.value)
            }
            when (result) {
                is Validation.Valid -> {
                    _errorMessage.value = null
                    return true
                }
                is Validation.InvalidLength -> _errorMessage.value = app.getString(2131952059, 2, 50)
                is Validation.Invalid -> _errorMessage.value = app.getString(2131952058)
                else -> {}
            }
            return false
        }
        return true
    }

    override fun isFormValid(): Boolean {
        // All three checks run before the && combines them, so each one updates its own error
        // state even when an earlier one fails.
        val baseValid = super.isFormValid()
        val authenticatedValid = updateUserTypeSelected()
        val templateValid = validateRemotely()
        return baseValid && authenticatedValid && templateValid
    }

    fun submitPayment() {
        // Normalizes the description before validation so the checks and PaymentFormData see the
        // same value.
        normalizeLiveValues(listOf(description))
        if (isFormValid() && ::paymentType.isInitialized) {
            logEvent("next_button")
            val data = PaymentFormData(
                initPaymentType = PaymentInitType.TAX,
                userAuthenticationState = userAuthenticationState,
                paymentSource = paymentSource,
                county = countySelection.selectedChoice.value,
                institutionType = institutionTypeSelection.selectedChoice.value,
                institution = institutionSelection.selectedChoice.value,
                taxTypes = toTaxTypes(taxTypeSelection.selectedChoice.value),
                explanation = description.value,
                amount = amount,
                paymentType = paymentType,
                userType = userType.value,
                paymentTemplate = paymentTemplate
            )
            // Authenticated self payments and unauthenticated non-firm self payments go straight
            // to submitForm; unauthenticated firm self payments and any other beneficiary post
            // PaymentFormReady instead.
            if (beneficiary.value == PaymentBeneficiary.Self) {
                if (!isUserAuthenticated) {
                    val currentType = userType.value
                    if (currentType != null && currentType.isFirm) {
                        postEvent(PaymentFormReady(data))
                        return
                    }
                }
                submitForm(data)
            } else {
                postEvent(PaymentFormReady(data))
            }
        }
    }

    fun setArgs(args: OtherPaymentFormArgs) {
        val authenticated = args.isAuthenticated
        // Must run before submitPayment, which does nothing while paymentType is unset.
        paymentType = args.paymentType
        setAuthenticationState(authenticated, args.paymentSource)
    }

    fun onTermsAcceptedChanged(accepted: Boolean) {
        if (_termsAccepted.value != accepted) {
            _termsAccepted.value = accepted
            postEvent(ToggleTermsEvent())
        }
    }

    fun onOptionsCardClicked() {
        // Treats null as collapsed, so the first click expands the options card.
        _optionsExpanded.value = _optionsExpanded.value != true
    }

    fun getUserTypeSelectedLiveData(): LiveData<Boolean?> {
        // Exposes the base class's user type selection flag, which init sets to true.
        return userTypeSelected
    }

}
