/*
 * Drives a fine payment form. The user picks a county, then an institution, then a fine type, then
 * enters report series and number, issue and notice dates, an amount and an optional photo, and
 * the form is validated and handed on. The picker cascade is wired through selectionCallbacks, so
 * choosing a county loads institutions and choosing an institution loads fine types. The loaded
 * fine type list feeds the amount text, its editability and the fine type label through mediators.
 * Validators both read and write the form's LiveData fields, setting per-field error ids and valid
 * flags, while chatbot payments are filled from their payload by prefillFromChatbot and finish
 * with ChatbotPaymentReady rather than continueToPayment.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.UserType
import app.response.OneShotValue as Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.ErrorLogger as Logger
import api.response.ApiResponse
import app.model.CountyDetails
import app.model.FineTypeDetails
import app.tax2.PaymentInstitutionDetails
import app.choice2.IntKeyChoiceMapper
import app.choice2.KeyChoiceMapper
import app.choice2.OptionChoiceMapper
import app.payments.form.PaymentFormFragmentArgs
import app.payment.ui.PickerType
import app.dalratia.reference.PaymentRepository
import app.resource.Resource
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.tax2.PaymentInitType as PaymentCategory
import app.input.AmountFormatter
import app.input.copyUriToCache
import app.input.formatDate
import app.input.normalizeDottedDate
import app.input.normalizeLiveValues
import app.input.parseDate
import app.input.stripControlChars
import app.input.parseLocalizedDouble
import app.payment.viewmodel.TaxPaymentViewModel
import java.util.Date
import java.util.Locale

/**
 * Builds on TaxPaymentViewModel through inherited members such as the county, institution and fine
 * type selections, beneficiary, user type and postEvent. The three mappers turn county,
 * institution and fine type details into picker choices.
 */
class PaymentFormViewModel(
    private val app: Application,
    repository: PaymentRepository,
    private val choiceCountyMapper: IntKeyChoiceMapper,
    private val choiceInstitutionMapper: OptionChoiceMapper,
    private val choiceFineTypeMapper: KeyChoiceMapper,
    private val locale: Locale,
    savedStateHandle: SavedStateHandle,
    private val sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : TaxPaymentViewModel(app, repository, locale, sessionRepository, loginRepository) {

    /**
     * Holds the error id for the series field, or null; written only through validateRequired.
     */
    private val _seriesError = MutableLiveData<Int?>()
    val seriesError: LiveData<Int?> get() = _seriesError

    private val _dateError = MutableLiveData<Int?>()
    val dateError: LiveData<Int?> get() = _dateError

    private val _numberError = MutableLiveData<Int?>()
    val numberError: LiveData<Int?> get() = _numberError

    private val _attachmentError = MutableLiveData<Int?>()
    val attachmentError: LiveData<Int?> get() = _attachmentError

    /**
     * Rewritten by validateRequired for the report number on every validation pass.
     */
    private val _numberValid = MutableLiveData<Boolean>()
    val numberValid: LiveData<Boolean> get() = _numberValid

    /**
     * Written by validateRequired and also by onReportNumberChanged when it fills in or clears the
     * default series.
     */
    private val _seriesValid = MutableLiveData<Boolean>()
    val seriesValid: LiveData<Boolean> get() = _seriesValid

    /**
     * True when the issue date is not later than the notice date; only written once both dates
     * exist.
     */
    private val _datesOrdered = MutableLiveData<Boolean>()
    val datesOrdered: LiveData<Boolean> get() = _datesOrdered

    /**
     * False only when the selected institution requires a report photo and none is attached.
     */
    private val _attachmentValid = MutableLiveData<Boolean>()
    val attachmentValid: LiveData<Boolean> get() = _attachmentValid

    /**
     * Flags a missing issue date; the same object is exposed as startDateErrorVisible, so that
     * reference can write it too.
     */
    private val dateErrorVisible = MutableLiveData(false)
    val startDateErrorVisible = dateErrorVisible

    /**
     * Flags a missing notice date and is exposed as noticeDateErrorFlag in the same way.
     */
    private val noticeDateErrorVisible = MutableLiveData(false)
    val noticeDateErrorFlag = noticeDateErrorVisible

    /**
     * issueDate and noticeDate must never be set to null, because the text mediators below
     * dereference each value with !!.
     */
    private val issueDate = MutableLiveData<Date>()
    private val noticeDate = MutableLiveData<Date>()
    /**
     * attachmentUri keeps the URI the user picked, not the cached copy, while attachmentName keeps
     * the cached file's base name.
     */
    private val attachmentUri = MutableLiveData<Uri>()
    private val attachmentName = MutableLiveData<String>()

    /**
     * Bound to the form fields; validateRequired treats null and empty alike as missing.
     */
    val reportNumber = MutableLiveData<String?>()
    val reportSeries = MutableLiveData<String?>()
    val fileLabel = MutableLiveData<String>()

    val issueDateText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        // Reformats each new issue date as day, month and four-digit year separated by dots, in
        // the device locale.
        result.addSource(issueDate) { date ->
            result.value = date!!.formatDate(DATE_FORMAT, Locale.getDefault())
        }
        issueDateText = result
    }

    val noticeDateText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        result.addSource(noticeDate) { date ->
            result.value = date!!.formatDate(DATE_FORMAT, Locale.getDefault())
        }
        noticeDateText = result
    }

    /**
     * Amount text, overridden so that selecting a fine type can replace the typed amount with that
     * fine type's initial amount.
     */
    override val searchText: MediatorLiveData<String?>

    init {
        val result = MediatorLiveData<String?>()
        result.addSource(taxTypeSelection.selectedChoice) { choice ->
            var text = result.value
            // A null text means the amount has not been set yet, so a fine type selection then
            // leaves it null and does not clear the amount error.
            if (text != null) {
                if (shouldPrefillAmount() && choice != null) {
                    val fineType = fineTypeList?.firstOrNull { it.id == choice.id }
                    // An initial amount of 0.0 gives an empty field rather than a formatted zero;
                    // any other value is formatted for the locale. For chatbot payments
                    // shouldPrefillAmount is false, so the current text is kept.
                    text = if (fineType?.initialAmount == 0.0) {
                        ""
                    } else {
                        AmountFormatter.formatAmount(fineType?.initialAmount, locale)
                    }
                }
                result.value = text
                clearAmountError()
            }
        }
        searchText = result
    }

    /**
     * True when no loaded fine type matches the choice or the matched one is not fixed-amount; a
     * fixed-amount fine type locks the field.
     */
    val amountEditable: LiveData<Boolean> = taxTypeSelection.selectedChoice.map { choice ->
        val fineType = fineTypeList?.firstOrNull { choice != null && it.id == choice.id }
        fineType == null || !fineType.isFixAmount
    }

    val fineTypeText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        // Shows the trimmed full name of the matched fine type, or null when the list is not
        // loaded or nothing matches.
        result.addSource(taxTypeSelection.selectedChoice) { choice ->
            val fineType = fineTypeList?.firstOrNull { choice != null && it.id == choice.id }
            result.value = fineType?.fullName?.trim()
        }
        fineTypeText = result
    }

    val beneficiaryOptionsVisible: LiveData<Boolean>

    init {
        val result = MediatorLiveData<Boolean>()
        result.addSource(beneficiary) { selected ->
            val self = selected?.isSelf() ?: false
            // Reduces to: not a chatbot payment, and either not authenticated or a beneficiary
            // other than self. For example, an authenticated user paying for themselves sees no
            // options, while an unauthenticated user always does outside the chatbot flow. A null
            // beneficiary counts as not self.
            result.value = paymentSource !is PaymentSummarySource.ChatbotPayment &&
                (!isUserAuthenticated || isUserAuthenticated && !self)
        }
        beneficiaryOptionsVisible = result
    }

    /**
     * Private, and set to true in the init block below, which is the only write in this class.
     */
    private val formEnabled = MutableLiveData<Boolean>()
    val formEnabledState: LiveData<Boolean> get() = formEnabled
    val labelHidden: LiveData<Boolean?> get() = userTypeSelected

    /**
     * Assigned from the navigation arguments in the init block below and passed on in
     * PaymentFormData.
     */
    private var paymentType: PaymentType

    /**
     * This must stay below the mediators above, because Kotlin runs initializers in declaration
     * order. setInitialState has to run before paymentSource is read here.
     */
    init {
        // Beneficiary starts as Self, and the chatbot prefill may later switch it to Other.
        // Chatbot payments load their lists inside prefillFromChatbot, so refresh runs only for
        // the other sources, where it loads counties when no picker was used before.
        val args = PaymentFormFragmentArgs.fromSavedState(savedStateHandle)
        setAuthenticationState(args.isAuthenticated, args.paymentSource)
        beneficiary.value = PaymentBeneficiary.Self
        formEnabled.value = true
        paymentType = args.paymentType
        if (paymentSource is PaymentSummarySource.ChatbotPayment) {
            prefillFromChatbot(paymentSource as PaymentSummarySource.ChatbotPayment)
        } else {
            refresh()
        }
    }

    /**
     * Each validator is evaluated into its own value before the && so that every field gets its
     * error state updated in one pass, instead of stopping at the first failure.
     */
    private fun validateReportFields(): Boolean {
        val number = reportNumber.value
        // A 23-character report number makes the series optional
        val seriesOk = validateRequired(reportSeries, _seriesValid, _seriesError, number != null && number.length == 23)
        val numberOk = validateRequired(reportNumber, _numberValid, _numberError)
        val datesOk = validateDates()
        val attachmentOk = validateAttachment()
        return seriesOk && numberOk && datesOk && attachmentOk
    }

    /**
     * Missing means null or empty, and allowEmpty skips that check. The valid flag is written
     * inside the block handed to validateCondition with the given error id, and
     * validateCondition's result is returned.
     */
    private fun validateRequired(
        value: MutableLiveData<String?>,
        valid: MutableLiveData<Boolean>,
        error: MutableLiveData<Int?>,
        allowEmpty: Boolean = false
    ): Boolean {
        return validateCondition(error, 2131951869) {
            val isValid = allowEmpty || !value.value.isNullOrEmpty()
            valid.value = isValid
            isValid
        }
    }

    /**
     * Only checks that the dates are present and raises the per-date missing flags; ordering is
     * left to validateDates. isFormValid runs this after validateReportFields, so the missing
     * flags end up reflecting presence alone.
     */
    private fun validateDatesSet(): Boolean {
        val hasIssueDate = issueDate.value != null
        val hasNoticeDate = noticeDate.value != null
        dateErrorVisible.value = !hasIssueDate
        noticeDateErrorVisible.value = !hasNoticeDate
        return hasIssueDate && hasNoticeDate
    }

    /**
     * Returns false without touching the ordering error when either date is missing, leaving that
     * case to validateDatesSet. Equal dates count as ordered, because the comparison is <= on
     * millisecond times.
     */
    private fun validateDates(): Boolean {
        val notice = noticeDate.value ?: return false
        val issue = issueDate.value ?: return false
        return validateCondition(_dateError, 2131951855) {
            val ordered = issue.time <= notice.time
            _datesOrdered.value = ordered
            // Both dates are present here, so the missing flags are cleared and only the ordering
            // error applies.
            if (!ordered) {
                dateErrorVisible.value = false
                noticeDateErrorVisible.value = false
            }
            ordered
        }
    }

    private fun validateAttachment(): Boolean {
        return validateCondition(_attachmentError, 2131951859) {
            // The selected choice id is widened to Long to match the institution ids. With no
            // list, no selection or no match, the photo is treated as optional.
            val institution = institutionList?.firstOrNull { item ->
                val choice = institutionSelection.selectedChoice.value
                choice != null && item.id == choice.id.toLong()
            }
            val attachmentRequired = institution?.isPvMandatory ?: false
            val isValid = !attachmentRequired || attachmentUri.value != null
            _attachmentValid.value = isValid
            isValid
        }
    }

    /**
     * Both lists are read from the picker's last ApiResponse with unchecked casts, and stay null
     * until that picker has loaded data.
     */
    private val fineTypeList: List<FineTypeDetails>?
        get() = (taxTypeSelection.resultData.value as ApiResponse?)?.data as List<FineTypeDetails>?

    private val institutionList: List<PaymentInstitutionDetails>?
        get() = (institutionSelection.resultData.value as ApiResponse?)?.data as List<PaymentInstitutionDetails>?

    override fun loadInitialData() = loadCounties(choiceCountyMapper)

    /**
     * A null choice clears the fine type selection, which is how clearFailedSelection uses it.
     */
    private fun onFineTypeSelected(choice: Choice? = null) {
        selectChoice(taxTypeSelection, choice)
    }

    /**
     * Loads the three lists in sequence, each step running only when the previous lookup found the
     * chatbot's id, so no matching county means no institution or fine type request. Dates arrive
     * as year-month-day text and are parsed with a Romanian locale. Any exception in the chain is
     * caught, stored as an error resource and shown, and nothing is then collected.
     */
    private fun prefillFromChatbot(payment: PaymentSummarySource.ChatbotPayment) {
        viewModelScope.launch {
            flow {
                setResourceState(Resource.loading<Any?>())
                val county = ((countySelection.loadResult { repository.getCounties() } as ApiResponse?)
                    ?.data as List<CountyDetails>?)?.firstOrNull { it.id == payment.countyId }
                val institution = if (county == null) {
                    null
                } else {
                    ((institutionSelection.loadResult { repository.getPaymentInstitutions(county.id.toInt(), 2) } as ApiResponse?)
                        ?.data as List<PaymentInstitutionDetails>?)?.firstOrNull { it.id == payment.institutionId }
                }
                val fineType = if (institution == null) {
                    null
                } else {
                    ((taxTypeSelection.loadResult { repository.getFineTypes(institution.id.toInt()) } as ApiResponse?)
                        ?.data as List<FineTypeDetails>?)?.firstOrNull { it.id == payment.fineTypeId }
                }
                val countyChoice = county?.let { choiceCountyMapper.toChoice(it) }
                val institutionChoice = institution?.let { choiceInstitutionMapper.toChoice(it) }
                val fineTypeChoice = fineType?.let { choiceFineTypeMapper.toChoice(it) }
                val preparationDate = payment.preparationDate?.let {
                    it.parseDate("yyyy-MM-dd", Locale("ro", "RO"))
                }
                val communicationDate = payment.communicationDate?.let {
                    it.parseDate("yyyy-MM-dd", Locale("ro", "RO"))
                }
                // A missing sum becomes an empty amount text.
                val sum = payment.sum?.toString() ?: ""
                val uri = payment.chatFile?.uriString?.let { Uri.parse(it) }
                val fileName = payment.chatFile?.filename
                emit(
                    ChatbotPaymentModel(
                        countyChoice,
                        institutionChoice,
                        fineTypeChoice,
                        payment.reportSeries,
                        payment.reportNumber,
                        preparationDate,
                        communicationDate,
                        sum,
                        uri,
                        fileName
                    )
                )
            }.catch { throwable ->
                setResourceState(Resource.error<Any?>(10, throwable))
                displayError(Resource.error<Any?>(10, throwable))
            }.collect { prefill ->
                val otherPersonData = payment.otherPersonData
                if (otherPersonData != null) {
                    val user = loginState.value
                    val userIdentifier = user?.identifier
                    if (!otherPersonData.identifier.isNullOrEmpty() && otherPersonData.identifier != userIdentifier) {
                        beneficiary.value = PaymentBeneficiary.Other
                    } else {
                        beneficiary.value = PaymentBeneficiary.Self
                    }
                }
                // When the county was not found, the county list is loaded again and no choices
                // are applied. Otherwise all three found choices are selected, some possibly null,
                // and the loading state is replaced by success.
                if (prefill.county == null) {
                    loadCounties(choiceCountyMapper)
                } else {
                    countySelection.selectChoice(prefill.county)
                    institutionSelection.selectChoice(prefill.institution)
                    taxTypeSelection.selectChoice(prefill.taxType)
                    setResourceState(Resource.success(null))
                }
                // These fields are filled even when the county lookup failed. A missing series or
                // number becomes an empty string, while missing dates, file and name leave the
                // current values.
                reportNumber.value = prefill.pvNumber ?: ""
                reportSeries.value = prefill.pvSeries ?: ""
                prefill.fineDate?.let { issueDate.value = it }
                prefill.noticeDate?.let { noticeDate.value = it }
                // Written after the fine type choice; for chatbot payments shouldPrefillAmount is
                // false, so the fine type mediator keeps this sum.
                searchText.value = prefill.amount
                prefill.fileUri?.let { attachmentUri.value = it }
                prefill.fileName?.let {
                    attachmentName.value = it
                    fileLabel.value = it
                }
            }
        }
    }

    /**
     * Does nothing when no institution is selected; errors from the fine type request go to
     * displayError.
     */
    private fun getFines() {
        val institutionId = institutionSelection.selectedChoiceId ?: return
        taxTypeSelection.request(viewModelScope, { repository.getFineTypes(institutionId) }, { resourceException ->
            displayError(resourceException)
        })
    }

    fun onDateInfoClicked() {
        postEvent(OpenDateInfo())
    }

    fun onCountyClicked() {
        showCountyChoices(choiceCountyMapper)
    }

    fun onFineTypeClicked() {
        emitPaymentChoices(PickerType.FINE_TYPES, fineTypeList, choiceFineTypeMapper)
    }

    /**
     * Opens a date picker that starts at the stored issue date or today, with no upper limit. A
     * pick stores the date, hides the missing-date flag and rechecks the ordering against the
     * notice date.
     */
    fun onIssueDateClicked() {
        val selected = issueDate.value
        postEvent(
            TaxPaymentViewModel.DatePickerRequest(
                2131952092,
                currentDate = selected ?: Date(),
                maxDate = null,
                tag = PickerType.CREATION_DATE_PICKER.key,
                onSelection = { date: Date ->
                    issueDate.value = date
                    dateErrorVisible.value = false
                    validateDates()
                }
            )
        )
    }

    fun onNoticeDateClicked() {
        val selected = noticeDate.value
        // The notice picker's lower bound is the issue date after normalizeDottedDate, or none
        // when no issue date is set.
        val minDate = issueDate.value?.let { it.normalizeDottedDate() }
        postEvent(
            TaxPaymentViewModel.DatePickerRequest(
                2131952096,
                minDate = minDate,
                currentDate = selected ?: Date(),
                maxDate = null,
                tag = PickerType.NOTICE_DATE_PICKER.key,
                onSelection = { date: Date ->
                    noticeDate.value = date
                    noticeDateErrorVisible.value = false
                    validateDates()
                }
            )
        )
    }

    fun onInstitutionClicked() {
        showInstitutionChoices(choiceInstitutionMapper)
    }

    /**
     * Number and description are always normalized, but the series is left as is when it equals
     * the default series string that onReportNumberChanged fills in. A valid chatbot form only
     * posts ChatbotPaymentReady, while any other source goes on to continueToPayment.
     */
    fun onNextClicked() {
        normalizeLiveValues(listOf(reportNumber, description))
        if (reportSeries.value != app.getString(2131952147)) {
            normalizeLiveValues(listOf(reportSeries))
        }
        if (isFormValid()) {
            if (paymentSource is PaymentSummarySource.ChatbotPayment) {
                postEvent(ChatbotPaymentReady())
            } else {
                continueToPayment()
            }
        }
    }

    fun onHelpClicked() {
        postEvent(OpenHelp())
    }

    fun onFineInfoClicked() {
        postEvent(OpenFineInfo())
    }

    /**
     * Copies the picked content into the cache to get a file name but stores the original URI; the
     * label and attachment name both use the name without extension. The photo requirement is then
     * rechecked so the attachment valid flag follows the pick.
     */
    fun onImageSelected(uri: Uri?) {
        if (uri == null) {
            return
        }
        val applicationContext: Context = app.applicationContext
        val file = copyUriToCache(applicationContext, uri)
        Logger.debug("onImageSelected: " + file.nameWithoutExtension)
        fileLabel.value = file.nameWithoutExtension
        attachmentUri.value = uri
        attachmentName.value = file.nameWithoutExtension
        validateAttachment()
    }

    /**
     * Keeps the series in step with the 23-character rule. A 23-character number with an empty
     * series fills in the default series and marks it valid, while any other length with the
     * default series still present empties it and marks it invalid. For example, typing the 23rd
     * character fills the series and deleting one character clears it again. A typed series is
     * left alone unless it equals the default string.
     */
    fun onReportNumberChanged(number: String?) {
        val defaultSeries: String = app.getString(2131952147)
        val isLongNumber = number != null && number.length == 23
        val seriesEmpty = reportSeries.value == null || reportSeries.value == ""
        if (isLongNumber && seriesEmpty) {
            reportSeries.value = defaultSeries
            _seriesValid.value = true
        } else if (!isLongNumber && reportSeries.value == defaultSeries) {
            reportSeries.value = ""
            _seriesValid.value = false
        }
    }

    fun openAttachmentOptions() {
        postEvent(OpenAttachmentEvent())
    }

    fun onReportInfoClicked() {
        postEvent(OpenReportInfo())
    }

    /**
     * Collects the form into PaymentFormData with category FINE, stripping control characters from
     * the series. Routing: Self with an authenticated user, or Self unauthenticated with a
     * non-firm or null user type, goes to submitForm; Self unauthenticated as a firm, or any other
     * beneficiary, posts PaymentFormSubmitted instead.
     */
    fun continueToPayment() {
        val category = PaymentCategory.FINE
        val type = paymentType
        val authState = userAuthenticationState
        val source = paymentSource
        val county = countySelection.selectedChoice.value
        val institution = institutionSelection.selectedChoice.value
        val fineType = taxTypeSelection.selectedChoice.value
        val amount = amount
        val detailsText = description.value
        val series = reportSeries.value?.let { it.stripControlChars() }
        val number = reportNumber.value
        val uri = attachmentUri.value
        val fileName = attachmentName.value
        val issue = issueDate.value
        val notice = noticeDate.value
        val selectedUserType = userType.value
        val data = PaymentFormData(
            category,
            type,
            pvNumber = number,
            pvSerial = series,
            creationDate = issue,
            noticeDate = notice,
            explanation = detailsText,
            amount = amount,
            county = county,
            institution = institution,
            fineType = fineType,
            proofPhotoUri = uri,
            pvFileName = fileName,
            userAuthenticationState = authState,
            paymentSource = source,
            userType = selectedUserType
        )
        logEvent("next_button")
        if (beneficiary.value == PaymentBeneficiary.Self) {
            if (!isUserAuthenticated) {
                val currentUserType = userType.value
                if (currentUserType != null && currentUserType.isFirm) {
                    postEvent(TaxPaymentViewModel.PaymentFormSubmitted(data))
                    return
                }
            }
            submitForm(data)
        } else {
            postEvent(TaxPaymentViewModel.PaymentFormSubmitted(data))
        }
    }

    /**
     * Routes picker results to the handler for that picker; other picker types are ignored here.
     */
    override fun onPaymentChoiceSelected(paymentPicker: PickerType, choice: Choice?) {
        when (paymentPicker) {
            PickerType.COUNTY -> onCountyChosen(choice)
            PickerType.INSTITUTION -> onInstitutionChosen(choice)
            PickerType.FINE_TYPES -> onFineTypeSelected(choice)
            else -> {}
        }
    }

    /**
     * All three checks run before they are combined, so base and form-specific errors appear
     * together.
     */
    override fun isFormValid(): Boolean {
        val baseValid = super.isFormValid()
        val reportFieldsValid = validateReportFields()
        val datesSet = validateDatesSet()
        return baseValid && reportFieldsValid && datesSet
    }

    @Throws(Exception::class)
    override fun showPaymentSummary(beneficiaryName: String, beneficiaryIdentifier: String) {
        val institutionChoice = institutionSelection.selectedChoice.value ?: throw Exception("Invalid institution")
        val fineTypeChoice = taxTypeSelection.selectedChoice.value ?: throw Exception("Invalid fine")
        val amountText = searchText.value ?: throw Exception("Invalid amount")
        val amount = amountText.parseLocalizedDouble(locale)
        val institution = TaxInstitution(institutionChoice.id, institutionChoice.name)
        val id = fineTypeChoice.id
        val name = fineTypeChoice.name
        val taxType = TaxType(id, name, "", null, amount, "", null)
        val selectedUserType = userType.value ?: UserType.Person
        val series = reportSeries.value
        val number = reportNumber.value
        val uri = attachmentUri.value
        val fileName = attachmentName.value
        val issue = issueDate.value?.let { it.formatDate("yyyy-MM-dd", Locale.getDefault()) }
        val notice = noticeDate.value?.let { it.formatDate("yyyy-MM-dd", Locale.getDefault()) }
        val detailsText = description.value
        val authState = userAuthenticationState
        val source = paymentSource
        val data = FinePaymentSummaryData(
            institution,
            taxType,
            amount,
            selectedUserType,
            beneficiaryName,
            beneficiaryIdentifier,
            explanation = detailsText,
            pvNumber = number,
            pvSeries = series,
            creationDate = issue,
            noticeDate = notice,
            pvPictureUri = uri,
            pvFileName = fileName,
            userAuthenticationState = authState,
            paymentSource = source
        )
        postEvent(OpenPaymentSummary(data))
    }

    /**
     * Reloads whichever list the last picker showed, falling back to counties when there is none
     * or another picker was used.
     */
    override fun refresh() {
        when (previousSelection.value) {
            PickerType.COUNTY -> loadCounties(choiceCountyMapper)
            PickerType.INSTITUTION -> getInstitutions(2)
            PickerType.FINE_TYPES -> getFines()
            else -> loadCounties(choiceCountyMapper)
        }
    }

    /**
     * Clears the selection of the last picker by calling its handler with no choice; other picker
     * types are left alone.
     */
    fun clearFailedSelection() {
        when (previousSelection.value) {
            PickerType.COUNTY -> onCountyChosen()
            PickerType.INSTITUTION -> onInstitutionChosen()
            PickerType.FINE_TYPES -> onFineTypeSelected()
            PickerType.INSTITUTION_TYPE -> onInstitutionTypeChosen()
            else -> {}
        }
    }

    /**
     * A new map is built on each read. Each entry names the load that follows a selection: a
     * county loads institutions, an institution loads fine types, and a fine type triggers
     * nothing.
     */
    override val selectionCallbacks: Map<PickerType, (() -> Unit)?> get() = mapOf<PickerType, (() -> Unit)?>(
        PickerType.COUNTY to { getInstitutions(2) },
        PickerType.INSTITUTION to ::getFines,
        PickerType.FINE_TYPES to null
    )

    /**
     * False for chatbot payments, so the chatbot's sum is not replaced by a fine type's initial
     * amount.
     */
    fun shouldPrefillAmount(): Boolean {
        return paymentSource !is PaymentSummarySource.ChatbotPayment
    }

    /**
     * One-shot events posted to the screen; all of them carry Unit except OpenPaymentSummary,
     * which carries the summary data.
     */
    class ChatbotPaymentReady : Event<Unit>(Unit)

    class OpenFineInfo : Event<Unit>(Unit)

    class OpenPaymentSummary(
        val finePaymentSummaryData: FinePaymentSummaryData
    ) : Event<FinePaymentSummaryData>(finePaymentSummaryData)

    class OpenReportInfo : Event<Unit>(Unit)

    class OpenDateInfo : Event<Unit>(Unit)

    class OpenHelp : Event<Unit>(Unit)

    class OpenAttachmentEvent : Event<Unit>(Unit)

    /** The photo sheet's answers: take a photo with the camera, or pick one from the gallery. */
    class OpenCountyEvent : Event<Unit>(Unit)

    class OpenInfoEvent : Event<Unit>(Unit)

    fun openChoiceEvent() = postEvent(OpenCountyEvent())

    fun openInfo() = postEvent(OpenInfoEvent())

    companion object {
        /**
         * Display pattern for issueDateText and noticeDateText; the summary and chatbot data use
         * year-month-day instead.
         */
        private const val DATE_FORMAT = "dd.MM.yyyy"
    }
}
