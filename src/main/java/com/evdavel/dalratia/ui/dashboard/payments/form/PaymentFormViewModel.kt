package com.evdavel.dalratia.ui.dashboard.payments.form

import analytics.logButtonClick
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
import events.Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import app.choice2.IntKeyChoiceMapper
import app.choice2.KeyChoiceMapper
import app.choice2.OptionChoiceMapper
import app.payments.form.PaymentFormFragmentArgs
import app.payment.ui.PickerType
import app.dalratia.reference.PaymentRepository
import app.resource.Resource
import app.repository.AppSessionState
import app.repository.PaymentApi
import taxes.PaymentCategory
import app.input.AmountFormatter
import app.input.AppFormatUtils
import app.payment.viewmodel.TaxPaymentViewModel
import java.util.Date
import java.util.Locale

class PaymentFormViewModel(
    private val app: Application,
    repository: PaymentRepository,
    private val choiceCountyMapper: IntKeyChoiceMapper,
    private val choiceInstitutionMapper: OptionChoiceMapper,
    private val choiceFineTypeMapper: KeyChoiceMapper,
    private val locale: Locale,
    savedStateHandle: SavedStateHandle,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : TaxPaymentViewModel(app, repository, locale, sessionRepository, loginRepository) {

    private val _seriesError = MutableLiveData<String>()
    val seriesError: LiveData<String> get() = _seriesError

    private val _dateError = MutableLiveData<String>()
    val dateError: LiveData<String> get() = _dateError

    private val _numberError = MutableLiveData<String>()
    val numberError: LiveData<String> get() = _numberError

    private val _attachmentError = MutableLiveData<String>()
    val attachmentError: LiveData<String> get() = _attachmentError

    private val _numberValid = MutableLiveData<Boolean>()
    val numberValid: LiveData<Boolean> get() = _numberValid

    private val _seriesValid = MutableLiveData<Boolean>()
    val seriesValid: LiveData<Boolean> get() = _seriesValid

    private val _datesOrdered = MutableLiveData<Boolean>()
    val datesOrdered: LiveData<Boolean> get() = _datesOrdered

    private val _attachmentValid = MutableLiveData<Boolean>()
    val attachmentValid: LiveData<Boolean> get() = _attachmentValid

    private val dateErrorVisible = MutableLiveData(false)
    val startDateErrorVisible = dateErrorVisible

    private val noticeDateErrorVisible = MutableLiveData(false)
    val noticeDateErrorFlag = noticeDateErrorVisible

    private val issueDate = MutableLiveData<Date>()
    private val noticeDate = MutableLiveData<Date>()
    private val attachmentUri = MutableLiveData<Uri>()
    private val attachmentName = MutableLiveData<String>()

    val reportNumber = MutableLiveData<String>()
    val reportSeries = MutableLiveData<String>()
    val fileLabel = MutableLiveData<String>()

    val issueDateText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        result.addSource(issueDate) { date ->
            result.value = AppFormatUtils.formatDateDefaultLocale(date!!, DATE_FORMAT)
        }
        issueDateText = result
    }

    val noticeDateText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        result.addSource(noticeDate) { date ->
            result.value = AppFormatUtils.formatDateDefaultLocale(date!!, DATE_FORMAT)
        }
        noticeDateText = result
    }

    override val amountInput: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        // Runs only once the field already holds text, so the first fine-type emission before any
        // amount is set changes nothing and skips onAmountChanged.
        result.addSource(fineTypeChoices.selected) { choice ->
            var text = result.value
            if (text != null) {
                // For chatbot payments shouldPrefillAmount is false, so picking a fine type keeps
                // the prefilled sum instead of replacing it. A fine type with amount 0.0 clears
                // the field rather than showing a formatted zero.
                if (shouldPrefillAmount() && choice != null) {
                    val fineType = fineTypeChoices.resource.value?.data?.firstOrNull { it.id == choice.id }
                    text = if (fineType?.amount == 0.0) {
                        ""
                    } else {
                        AmountFormatter.format(fineType?.amount, locale)
                    }
                }
                result.value = text
                onAmountChanged()
            }
        }
        amountInput = result
    }

    /**
     * The amount can be edited when no loaded fine type matches the selection or the matched one
     * is not fixed-amount.
     */
    override val amountEditable: LiveData<Boolean> = fineTypeChoices.selected.map { choice ->
        val fineType = fineTypeChoices.resource.value?.data?.firstOrNull { choice != null && it.id == choice.id }
        fineType == null || !fineType.isFixedAmount
    }

    override val fineTypeText: MediatorLiveData<String>

    init {
        val result = MediatorLiveData<String>()
        result.addSource(fineTypeChoices.selected) { choice ->
            val fineType = fineTypeChoices.resource.value?.data?.firstOrNull { choice != null && it.id == choice.id }
            result.value = fineType?.description?.trim()
        }
        fineTypeText = result
    }

    val beneficiaryOptionsVisible: LiveData<Boolean>

    init {
        val result = MediatorLiveData<Boolean>()
        result.addSource(beneficiary) { selected ->
            val self = selected.isSelf
            // Hidden for chatbot payments. Otherwise shown when logged out, or when logged in and
            // the beneficiary is not Self.
            result.value = paymentSummarySource !is PaymentSummarySource.ChatbotPayment &&
                (!isUserLoggedIn() || isUserLoggedIn() && !self)
        }
        beneficiaryOptionsVisible = result
    }

    val formEnabledState: LiveData<Boolean> get() = formEnabled

    private var paymentType: PaymentType

    /**
     * This must stay below the mediators above, because Kotlin runs initializers in declaration
     * order. setInitialState has to run before paymentSummarySource is read here.
     */
    init {
        val args = PaymentFormFragmentArgs.fromSavedStateHandle(savedStateHandle)
        setInitialState(args.source, args.authenticationState)
        beneficiary.value = PaymentBeneficiary.Self
        formEnabled.value = true
        paymentType = args.paymentType
        // A chatbot payment fills the form from the chatbot data. Any other source starts by
        // loading the list for the last picker, which falls back to counties.
        if (paymentSummarySource is PaymentSummarySource.ChatbotPayment) {
            prefillFromChatbot(paymentSummarySource as PaymentSummarySource.ChatbotPayment)
        } else {
            retry()
        }
    }

    /**
     * Every check runs before the results are combined, so each field's error state is refreshed
     * in one pass rather than stopping at the first failure.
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

    private fun validateRequired(
        value: MutableLiveData<String>,
        valid: MutableLiveData<Boolean>,
        error: MutableLiveData<String>,
        allowEmpty: Boolean = false
    ): Boolean {
        return validate(error, 2131951869) {
            val isValid = allowEmpty || !value.value.isNullOrEmpty()
            valid.value = isValid
            isValid
        }
    }

    private fun validateDatesSet(): Boolean {
        val hasIssueDate = issueDate.value != null
        val hasNoticeDate = noticeDate.value != null
        dateErrorVisible.value = !hasIssueDate
        noticeDateErrorVisible.value = !hasNoticeDate
        return hasIssueDate && hasNoticeDate
    }

    private fun validateDates(): Boolean {
        // With a date missing this returns false without touching the ordering error. The
        // per-field flags for missing dates are set by validateDatesSet.
        val notice = noticeDate.value ?: return false
        val issue = issueDate.value ?: return false
        return validate(_dateError, 2131951855) {
            // Equal timestamps count as ordered. When the order is wrong, the missing-date flags
            // are cleared so that only the ordering error shows.
            val ordered = issue.time <= notice.time
            _datesOrdered.value = ordered
            if (!ordered) {
                dateErrorVisible.value = false
                noticeDateErrorVisible.value = false
            }
            ordered
        }
    }

    private fun validateAttachment(): Boolean {
        return validate(_attachmentError, 2131951859) {
            // Nothing is required when no loaded institution matches the selection or the list is
            // not loaded. The choice id is widened to Long to compare with the institution id.
            val institution = institutionChoices.resource.value?.data?.firstOrNull { item ->
                val choice = institutionChoices.selected.value
                choice != null && item.id == choice.id.toLong()
            }
            val attachmentRequired = institution?.attachmentRequired ?: false
            val isValid = !attachmentRequired || attachmentUri.value != null
            _attachmentValid.value = isValid
            isValid
        }
    }

    private fun onFineTypeSelected(choice: Choice? = null) {
        selectChoice(fineTypeChoices, choice)
    }

    /**
     * The lookups are chained: county, then its institutions, then that institution's fine types.
     * A miss at any stage leaves that stage and every later one null.
     */
    private fun prefillFromChatbot(payment: PaymentSummarySource.ChatbotPayment) {
        viewModelScope.launch {
            flow {
                setLoadingState(Resource.loading())
                val county = countyChoices.fetch { repository.getCounties() }
                    ?.data?.firstOrNull { it.id == payment.countyId }
                val institution = if (county == null) {
                    null
                } else {
                    institutionChoices.fetch { repository.getPaymentInstitutions(county.id.toInt(), 2) }
                        ?.data?.firstOrNull { it.id == payment.institutionId }
                }
                val fineType = if (institution == null) {
                    null
                } else {
                    fineTypeChoices.fetch { repository.getFineTypes(institution.id.toInt()) }
                        ?.data?.firstOrNull { it.id == payment.fineTypeId }
                }
                val countyChoice = county?.let { choiceCountyMapper.toChoice(it) }
                val institutionChoice = institution?.let { choiceInstitutionMapper.toChoice(it) }
                val fineTypeChoice = fineType?.let { choiceFineTypeMapper.toChoice(it) }
                val preparationDate = payment.preparationDate?.let {
                    // Chatbot dates arrive as yyyy-MM-dd and are parsed with the ro-RO locale.
                    AppFormatUtils.parseDate(it, "yyyy-MM-dd", Locale("ro", "RO"))
                }
                val communicationDate = payment.communicationDate?.let {
                    AppFormatUtils.parseDate(it, "yyyy-MM-dd", Locale("ro", "RO"))
                }
                val sum = payment.sum?.toString() ?: ""
                val uri = payment.chatFile?.uriString?.let { Uri.parse(it) }
                val fileName = payment.chatFile?.filename
                emit(
                    ChatbotPaymentPrefill(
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
                setLoadingState(Resource.error(10, throwable))
                handleError(Resource.error(10, throwable))
            }.collect { prefill ->
                val otherPersonData = payment.otherPersonData
                // The beneficiary is switched to Other only when the chatbot gives a non-empty
                // identifier that differs from the signed-in user's. With no otherPersonData, the
                // Self set in init stays.
                if (otherPersonData != null) {
                    val user = sessionRepository.user.first()
                    val userIdentifier = user?.identifier
                    if (!otherPersonData.identifier.isNullOrEmpty() && otherPersonData.identifier != userIdentifier) {
                        beneficiary.value = PaymentBeneficiary.Other
                    } else {
                        beneficiary.value = PaymentBeneficiary.Self
                    }
                }
                // With no matching county the user picks by hand from a fresh county list.
                // Otherwise the selections are applied parent first: county, institution, fine
                // type.
                if (prefill.county == null) {
                    loadCounties(choiceCountyMapper)
                } else {
                    countyChoices.select(prefill.county)
                    institutionChoices.select(prefill.institution)
                    fineTypeChoices.select(prefill.fineType)
                    setLoadingState(Resource.success(null))
                }
                reportNumber.value = prefill.reportNumber ?: ""
                reportSeries.value = prefill.reportSeries ?: ""
                prefill.issueDate?.let { issueDate.value = it }
                prefill.noticeDate?.let { noticeDate.value = it }
                // Set directly, since the fine-type mediator does not prefill the amount for
                // chatbot payments.
                amountInput.value = prefill.amount
                prefill.fileUri?.let { attachmentUri.value = it }
                prefill.fileName?.let {
                    attachmentName.value = it
                    fileLabel.value = it
                }
            }
        }
    }

    private fun getFines() {
        // With no institution selected, fine types are not loaded at all.
        val institutionId = institutionChoices.selectedId ?: return
        fineTypeChoices.load(viewModelScope, { repository.getFineTypes(institutionId) }, { resourceException ->
            handleError(resourceException)
        })
    }

    fun onDateInfoClicked() {
        sendEvent(OpenDateInfo())
    }

    fun onCountyClicked() {
        openCountyPicker(choiceCountyMapper)
    }

    fun onFineTypeClicked() {
        openPicker(PickerType.FINE_TYPES, fineTypeChoices.resource.value?.data, choiceFineTypeMapper)
    }

    fun onIssueDateClicked() {
        val selected = issueDate.value
        sendEvent(
            TaxPaymentViewModel.DatePickerEvent(
                2131952092,
                selectedDate = selected,
                requestKey = PickerType.CREATION_DATE_PICKER.requestKey,
                onDateSelected = { date: Date ->
                    issueDate.value = date
                    dateErrorVisible.value = false
                    validateDates()
                }
            )
        )
    }

    fun onNoticeDateClicked() {
        val selected = noticeDate.value
        // The notice picker starts at the beginning of the issue day, so a same-day notice date
        // can be picked. This matches the issue <= notice check in validateDates.
        val minDate = issueDate.value?.let { AppFormatUtils.startOfDay(it) }
        sendEvent(
            TaxPaymentViewModel.DatePickerEvent(
                2131952096,
                minDate = minDate,
                selectedDate = selected,
                requestKey = PickerType.NOTICE_DATE_PICKER.requestKey,
                onDateSelected = { date: Date ->
                    noticeDate.value = date
                    noticeDateErrorVisible.value = false
                    validateDates()
                }
            )
        )
    }

    fun onInstitutionClicked() {
        openInstitutionPicker(choiceInstitutionMapper)
    }

    override fun onNextClicked() {
        AppFormatUtils.trimValues(listOf(reportNumber, details))
        // The auto-filled default series is left untrimmed, so it stays equal to the resource
        // string that onReportNumberChanged compares against.
        if (reportSeries.value != app.getString(2131952147)) {
            AppFormatUtils.trimValues(listOf(reportSeries))
        }
        if (validateForm()) {
            // A chatbot payment only signals that it is ready and does not enter the payment flow
            // from here.
            if (paymentSummarySource is PaymentSummarySource.ChatbotPayment) {
                sendEvent(ChatbotPaymentReady())
            } else {
                continueToPayment()
            }
        }
    }

    fun onHelpClicked() {
        sendEvent(TaxPaymentViewModel.OpenHelp())
    }

    fun onFineInfoClicked() {
        sendEvent(OpenFineInfo())
    }

    fun onImageSelected(uri: Uri?) {
        // A null uri, for example a cancelled picker, leaves the current attachment unchanged.
        if (uri == null) {
            return
        }
        val applicationContext: Context = app.applicationContext
        val file = AppFormatUtils.fileFromUri(applicationContext, uri)
        Logger.debug("onImageSelected: " + file.nameWithoutExtension)
        fileLabel.value = file.nameWithoutExtension
        attachmentUri.value = uri
        attachmentName.value = file.nameWithoutExtension
        validateAttachment()
    }

    /**
     * A 23-character number with an empty series fills in the default series and marks it valid.
     * Any other number clears the series only if it still holds that default, and marks it
     * invalid. A series typed by the user is never changed. For example, typing the 23rd character
     * fills the series, and deleting one character clears it again.
     */
    fun onReportNumberChanged(number: String?) {
        val defaultSeries: String = app.getString(2131952147)
        val isLongNumber = number != null && number.length == 23
        val seriesEmpty = reportSeries.value == null || reportSeries.value == ""
        if (isLongNumber && seriesEmpty) {
            reportSeries.value = defaultSeries
            _seriesValid.value = true
        } else if (reportSeries.value == defaultSeries) {
            reportSeries.value = ""
            _seriesValid.value = false
        }
    }

    fun onReportInfoClicked() {
        sendEvent(OpenReportInfo())
    }

    fun continueToPayment() {
        val category = PaymentCategory.FINE
        val type = paymentType
        val authState = authenticationState
        val source = paymentSummarySource
        val county = countyChoices.selected.value
        val institution = institutionChoices.selected.value
        val fineType = fineTypeChoices.selected.value
        val amount = amountValue()
        val detailsText = details.value
        // The series is normalized for the form data. showPaymentSummary passes reportSeries as it
        // stands.
        val series = reportSeries.value?.let { AppFormatUtils.normalizeSeries(it) }
        val number = reportNumber.value
        val uri = attachmentUri.value
        val fileName = attachmentName.value
        val issue = issueDate.value
        val notice = noticeDate.value
        val selectedUserType = userType.value
        val data = PaymentFormData(
            category,
            type,
            reportNumber = number,
            reportSeries = series,
            issueDate = issue,
            noticeDate = notice,
            details = detailsText,
            amount = amount,
            county = county,
            institution = institution,
            fineType = fineType,
            fileUri = uri,
            fileName = fileName,
            authenticationState = authState,
            paymentSummarySource = source,
            userType = selectedUserType
        )
        logButtonClick("next_button")
        // Self while logged in goes straight to payment. Self while logged out goes to the
        // beneficiary form only for a firm user type. A person or an unset type pays directly.
        // Other always opens the beneficiary form.
        if (beneficiary.value == PaymentBeneficiary.Self) {
            if (!isUserLoggedIn()) {
                val currentUserType = userType.value
                if (currentUserType != null && currentUserType.isFirm) {
                    sendEvent(TaxPaymentViewModel.OpenBeneficiaryForm(data))
                    return
                }
            }
            proceedToPayment(data)
        } else {
            sendEvent(TaxPaymentViewModel.OpenBeneficiaryForm(data))
        }
    }

    override fun onPickerResult(paymentPicker: PickerType, choice: Choice?) {
        when (paymentPicker) {
            PickerType.COUNTY -> onCountySelected(choice)
            PickerType.INSTITUTION -> onInstitutionSelected(choice)
            PickerType.FINE_TYPES -> onFineTypeSelected(choice)
            else -> {}
        }
    }

    /**
     * All validators run before the results are combined, so every error indicator is updated even
     * when an earlier group fails.
     */
    override fun validateForm(): Boolean {
        val baseValid = super.validateForm()
        val reportFieldsValid = validateReportFields()
        val commonFieldsValid = validateCommonFields()
        val datesSet = validateDatesSet()
        return baseValid && reportFieldsValid && commonFieldsValid && datesSet
    }

    @Throws(Exception::class)
    override fun showPaymentSummary(beneficiaryName: String, beneficiaryIdentifier: String) {
        // Each of institution, fine type and amount must be selected or entered, or an Exception
        // is thrown before any event is sent.
        val institutionChoice = institutionChoices.selected.value ?: throw Exception("Invalid institution")
        val fineTypeChoice = fineTypeChoices.selected.value ?: throw Exception("Invalid fine")
        val amountText = amountInput.value ?: throw Exception("Invalid amount")
        val amount = AppFormatUtils.parseAmount(amountText, locale)
        val institution = TaxInstitution(institutionChoice.id, institutionChoice.name)
        val id = fineTypeChoice.id
        val name = fineTypeChoice.name
        // Only id, name and amount carry data. The other TaxType fields are empty strings or null.
        val taxType = TaxType(id, name, "", null, amount, "", null)
        // With no user type chosen, the summary treats the payer as a person.
        val selectedUserType = userType.value ?: UserType.Person
        val series = reportSeries.value
        val number = reportNumber.value
        val uri = attachmentUri.value
        val fileName = attachmentName.value
        // The summary gets dates as yyyy-MM-dd text rather than Date values.
        val issue = issueDate.value?.let { AppFormatUtils.formatDateDefaultLocale(it, "yyyy-MM-dd") }
        val notice = noticeDate.value?.let { AppFormatUtils.formatDateDefaultLocale(it, "yyyy-MM-dd") }
        val detailsText = details.value
        val authState = authenticationState
        val source = paymentSummarySource
        val data = FinePaymentSummaryData(
            institution,
            taxType,
            amount,
            selectedUserType,
            beneficiaryName,
            beneficiaryIdentifier,
            details = detailsText,
            reportNumber = number,
            reportSeries = series,
            issueDate = issue,
            noticeDate = notice,
            fileUri = uri,
            fileName = fileName,
            authenticationState = authState,
            paymentSummarySource = source
        )
        sendEvent(OpenPaymentSummary(data))
    }

    /**
     * Reloads the list behind the last picker that was used. With no picker recorded, counties are
     * reloaded.
     */
    override fun retry() {
        when (lastPicker.value) {
            PickerType.COUNTY -> loadCounties(choiceCountyMapper)
            PickerType.INSTITUTION -> loadInstitutions(2)
            PickerType.FINE_TYPES -> getFines()
            else -> loadCounties(choiceCountyMapper)
        }
    }

    /**
     * Clears the selection for whichever picker last failed by selecting null.
     */
    override fun clearFailedSelection() {
        when (lastPicker.value) {
            PickerType.COUNTY -> onCountySelected()
            PickerType.INSTITUTION -> onInstitutionSelected()
            PickerType.FINE_TYPES -> onFineTypeSelected()
            PickerType.INSTITUTION_TYPE -> onInstitutionTypeSelected()
            else -> {}
        }
    }

    /**
     * Each picker maps to the dependent list reloaded after it: counties lead to institutions, and
     * institutions lead to fine types. Fine types have no dependent list.
     */
    override fun pickerReloadActions(): Map<PickerType, (() -> Unit)?> = mapOf<PickerType, (() -> Unit)?>(
        PickerType.COUNTY to { loadInstitutions(2) },
        PickerType.INSTITUTION to ::getFines,
        PickerType.FINE_TYPES to null
    )

    override fun shouldPrefillAmount(): Boolean {
        return paymentSummarySource !is PaymentSummarySource.ChatbotPayment
    }

    class ChatbotPaymentReady : Event<Unit>(Unit)

    class OpenFineInfo : Event<Unit>(Unit)

    class OpenPaymentSummary(
        val finePaymentSummaryData: FinePaymentSummaryData
    ) : Event<FinePaymentSummaryData>(finePaymentSummaryData)

    class OpenReportInfo : Event<Unit>(Unit)

    class OpenDateInfo : Event<Unit>(Unit)

    companion object {
        private const val DATE_FORMAT = "dd.MM.yyyy"
    }
}
