/*
 * Backs a payer-details form for three payment flows. initFromArgs must run first: it stores the
 * PaymentFormData, sets userType and decides which fields apply. The UI writes the five text
 * inputs through the exposed MutableLiveData and observes per-field error ids and valid flags,
 * which change only when onContinueClicked runs isFormValid. When every check passes and the
 * needed form data is present, one summary matching initPaymentType is posted as a OneShotValue on
 * its own event stream. firmSelected, firmTitle and continueEnabled are derived from userType.
 */
package app.ui.personaldata

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.input.FieldValidator
import app.input.formatDate
import app.input.normalizeLiveValues
import app.repository.AppSessionState as SessionRepository
import app.repository.PaymentApi as LoginRepository
import app.response.OneShotValue
import app.tax2.PaymentInitType
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.UserType

class PaymentViewModel(
    app: Application,
    private val sessionRepository: SessionRepository,
    loginRepository: LoginRepository
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Set only by initFromArgs; reading it earlier, from onContinueClicked or the firmSelected
     * source, throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentFormData: PaymentFormData

    /**
     * One event stream per init type; a successful continue posts on just the one matching
     * initPaymentType, wrapped so an observer can consume it once.
     */
    private val debtSummaryEvent = MutableLiveData<OneShotValue<PaymentSummaryData>>()
    fun getDebtSummaryEvent(): LiveData<OneShotValue<PaymentSummaryData>> = debtSummaryEvent

    private val taxSummaryEvent = MutableLiveData<OneShotValue<TaxPaymentSummaryData>>()
    fun getTaxSummaryEvent(): LiveData<OneShotValue<TaxPaymentSummaryData>> = taxSummaryEvent

    private val fineSummaryEvent = MutableLiveData<OneShotValue<FinePaymentSummaryData>>()
    fun getFineSummaryEvent(): LiveData<OneShotValue<FinePaymentSummaryData>> = fineSummaryEvent

    /**
     * Written only by the validate functions during isFormValid, not while the user types.
     */
    private val primaryValid = MutableLiveData<Boolean>()
    private val confirmValid = MutableLiveData<Boolean>()
    private val holderNameValid = MutableLiveData<Boolean>()
    private val taxpayerIdValid = MutableLiveData<Boolean>()
    private val additionalInfoValid = MutableLiveData<Boolean>()

    /**
     * String resource ids. Each is read together with its valid flag, because a non-empty email
     * sets validEmail even when the email is valid, and holder name and taxpayer id keep a stale
     * id after they become valid.
     */
    private val primaryError = MutableLiveData<Int>()
    private val confirmError = MutableLiveData<Int>()
    private val holderNameError = MutableLiveData<Int>()
    private val taxpayerIdError = MutableLiveData<Int>()
    private val additionalInfoError = MutableLiveData<Int>()
    private val showSubjectSelector = MutableLiveData<Boolean>()
    private val authenticationRequired = MutableLiveData<Boolean>()

    /**
     * Exposed as MutableLiveData so the view can write into them; isFormValid normalizes them
     * before checking.
     */
    private val primaryInput = MutableLiveData<String>()
    private val confirmInput = MutableLiveData<String>()
    private val holderName = MutableLiveData<String>()
    private val taxpayerId = MutableLiveData<String>()
    private val additionalInfo = MutableLiveData<String>()

    private val userType = MutableLiveData<UserType>()

    // True for auto papers and license plate payments
    private val firmSelected = MediatorLiveData<Boolean>().apply {
        // Ignores the emitted user type and depends only on paymentType, e.g. AutoPapersTax gives
        // true for Firm and Person alike. A MediatorLiveData computes only while observed, here
        // through continueEnabled; otherwise it stays null, which validateTaxpayerId reads as
        // false.
        addSource(userType) {
            value = listOf(PaymentType.AutoPapersTax, PaymentType.LicensePlateTax).contains(paymentFormData.paymentType)
        }
    }

    /**
     * Label resource for the taxpayer id field: firm code for Firm, personal code for anything
     * else.
     */
    private val firmTitle = MediatorLiveData<Int>().apply {
        addSource(userType) { type ->
            value = if (type == UserType.Firm)
                R.string.fiscalCodeFirm else R.string.fiscalCodePerson
        }
    }

    /**
     * Holds one of two integer constants chosen by userType. A true from firmSelected forces the
     * second one, while a false leaves whatever userType last set.
     */
    private val continueEnabled = MediatorLiveData<Int>().apply {
        addSource(userType) { type ->
            value = if (type == UserType.Firm) 2131952134 else 2131952141
        }
        addSource(firmSelected) { selected ->
            if (selected == true) {
                value = 2131952141
            }
        }
    }

    /**
     * Must run before continue. paymentFormData is assigned before userType because setting
     * userType can trigger firmSelected, which reads paymentFormData.
     */
    fun initFromArgs(args: PaymentPersonalDataSelfFragmentArgs) {
        paymentFormData = args.paymentFormData
        userType.value = paymentFormData.userType ?: UserType.Person
        sessionRepository.setAuthenticated(paymentFormData.userAuthenticationState == TaxUserAuthenticationState.Authenticated)

        // PassportTax and AutoPapersTax show the selector and skip the extra field.
        // LicensePlateTax shows the selector but leaves authenticationRequired unset, and
        // validateAdditionalInfo treats that null as not required. Every other type hides the
        // selector and requires the extra field.
        when (paymentFormData.paymentType) {
            is PaymentType.PassportTax, is PaymentType.AutoPapersTax,-> {
                authenticationRequired.value = false
                showSubjectSelector.value = true
            }
            is PaymentType.LicensePlateTax -> {
                showSubjectSelector.value = true
            }

            else -> {
                showSubjectSelector.value = false
                authenticationRequired.value = true
            }
        }
    }

    /**
     * Validates first, so error flags update on every click. Then it logs the click, collects the
     * values and builds at most one summary.
     */
    fun onContinueClicked() {
        if (!isFormValid()) return

        logEvent("next_button")

        // A null here, or in the form data below, ends the click silently, after the event was
        // logged, with no summary and no error shown. The holder name is carried as the variable
        // email.
        val email = holderName.value ?: return
        val taxpayer = taxpayerId.value ?: return
        val institution = paymentFormData.institution ?: return
        val amount = paymentFormData.amount ?: return
        // Optional: the phone slot gets the primary input and appNo gets the additional info,
        // either of which may be null.
        val phone = primaryInput.value
        val appNo = additionalInfo.value

        when (paymentFormData.initPaymentType) {
            PaymentInitType.DEBT -> {
                // The debt flow reuses fineType to build a single TaxType that carries the whole
                // amount.
                val fine = paymentFormData.fineType ?: return
                val summary = PaymentSummaryData(
                    paymentFormData.initPaymentType,
                    email,
                    taxpayer,
                    taxpayer,
                    phone,
                    appNo,
                    TaxInstitution(institution.id, institution.name),
                    listOf(TaxType(fine.id, fine.name, "", null, amount, "", null)),
                    paymentFormData.userAuthenticationState,
                    paymentFormData.paymentSource
                )
                debtSummaryEvent.value = OneShotValue(summary)
            }

            PaymentInitType.TAX -> {
                // The tax flow needs the taxTypes list from the form and passes it through
                // unchanged.
                val taxTypes = paymentFormData.taxTypes ?: return
                val summary = TaxPaymentSummaryData(
                    TaxInstitution(institution.id, institution.name),
                    taxTypes,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    amount,
                    userType.value ?: UserType.Person,
                    email,
                    taxpayer,
                    taxpayer,
                    appNo,
                    phone,
                    paymentFormData.explanation,
                    paymentFormData.userAuthenticationState,
                    paymentFormData.paymentSource
                )
                taxSummaryEvent.value = OneShotValue(summary)
            }

            PaymentInitType.FINE -> {
                val fineType = paymentFormData.fineType ?: return
                val summary = FinePaymentSummaryData(
                    TaxInstitution(institution.id, institution.name),
                    TaxType(fineType.id, fineType.name, "", null, amount, "", null),
                    amount,
                    userType.value ?: UserType.Person,
                    email,
                    taxpayer,
                    taxpayer,
                    phone,
                    paymentFormData.explanation,
                    paymentFormData.pvSerial,
                    paymentFormData.pvNumber,
                    paymentFormData.creationDate?.formatDate("yyyy-MM-dd"),
                    paymentFormData.noticeDate?.formatDate("yyyy-MM-dd"),
                    paymentFormData.proofPhotoUri,
                    paymentFormData.pvFileName,
                    appNo,
                    paymentFormData.userAuthenticationState,
                    paymentFormData.paymentSource
                )

                fineSummaryEvent.value = OneShotValue(summary)
            }
        }
    }

    private fun isFormValid(): Boolean {
        // Normalization runs first so every validator sees the normalized values; the cast is
        // unchecked.
        normalizeLiveValues(listOf(holderName, taxpayerId, additionalInfo, primaryInput, confirmInput) as List<MutableLiveData<String?>>)
        // All four checks run before any result is combined, so every field gets its flag and
        // error in one click.
        val isHolderOk = validateHolderName()
        val isTaxIdOk = validateTaxpayerId()
        val isInfoOk = validateAdditionalInfo()
        val isPrimaryOk = validatePrimaryInput()

        // Only an explicit false skips confirmation; null, before init, still requires it.
        val skipConfirm = showSubjectSelector.value == false

        return if (skipConfirm) {
            isPrimaryOk && isHolderOk && isInfoOk && isTaxIdOk
        } else {
            val isConfirmInputOk = validateConfirmInput()
            // validateConfirm runs only when both emails are individually valid, so a mismatch
            // error never hides a format error.
            val isConfirmOk = isPrimaryOk && isConfirmInputOk && validateConfirm()
            isConfirmOk && isHolderOk && isInfoOk && isTaxIdOk
        }
    }

    private fun validatePrimaryInput(): Boolean {
        val input = primaryInput.value

        val isValid: Boolean
        if (input.isNullOrEmpty()) {
            isValid = false
            primaryError.value = R.string.errorInputRequired
        } else {
            // Sets validEmail whenever the input is non-empty, valid or not; primaryValid decides
            // whether it shows.
            isValid = FieldValidator.isValidEmail(input)
            primaryError.value = R.string.validEmail
        }
        primaryValid.value = isValid
        return isValid
    }

    private fun validateConfirmInput(): Boolean {
        val input = confirmInput.value

        val isValid: Boolean
        if (input.isNullOrEmpty()) {
            isValid = false
            confirmError.value = R.string.errorInputRequired
        } else {
            isValid = FieldValidator.isValidEmail(input)
            confirmError.value = R.string.validEmail
        }
        confirmValid.value = isValid
        return isValid
    }

    /**
     * Exact string equality after normalization. A match writes 0 and true, overwriting what
     * validateConfirmInput just set.
     */
    private fun validateConfirm(): Boolean {
        val same = primaryInput.value == confirmInput.value
        confirmError.value = if (same) 0 else R.string.errorEmailConfirmationMatch
        confirmValid.value = same
        return same
    }

    private fun validateHolderName(): Boolean {
        // Only emptiness is checked, and the error is not cleared on success.
        val isValid = !holderName.value.isNullOrEmpty()

        if (!isValid) {
            holderNameError.value = R.string.errorInputRequired
        }
        holderNameValid.value = isValid
        return isValid
    }

    private fun validateTaxpayerId(): Boolean {
        val input = taxpayerId.value

        val isFirm = firmSelected.value == true
        val type = userType.value

        val isValid: Boolean
        if (input.isNullOrEmpty()) {
            isValid = false
            taxpayerIdError.value = R.string.errorInputRequired
        } else {
            // Firm codes are checked only for a Firm when firmSelected is not true. Firm with
            // PassportTax uses isValidNumericCode; Firm with AutoPapersTax, or any Person, uses
            // isValidPersonalNumber.
            isValid = if (type == UserType.Firm && !isFirm) {
                FieldValidator.isValidNumericCode(input)
            } else {
                FieldValidator.isValidPersonalNumber(input)
            }

            if (!isValid) {
                taxpayerIdError.value = if (type == UserType.Firm && !isFirm) R.string.errorInvalidFirmCode else R.string.errorInvalidPersonalCode
            }
        }
        taxpayerIdValid.value = isValid


        return isValid
    }

    private fun validateAdditionalInfo(): Boolean {
        // When the field is not required (false, or null for LicensePlateTax), this passes without
        // touching its flag or error.
        if (authenticationRequired.value != true) return true
        val isValid = !additionalInfo.value.isNullOrEmpty()

        if (!isValid) {
            additionalInfoError.value = R.string.errorInputRequired
        }
        additionalInfoValid.value = isValid
        return isValid
    }

    fun getShowSubjectSelector(): LiveData<Boolean> = showSubjectSelector


    fun getAdditionalInfoError(): LiveData<Int> = additionalInfoError
    /**
     * The input fields are returned as MutableLiveData so the view can write into them; error and
     * valid state are read-only.
     */
    fun getAdditionalInfo(): MutableLiveData<String> = additionalInfo
    fun getAdditionalInfoValid(): LiveData<Boolean> = additionalInfoValid

    fun getTaxpayerIdError(): LiveData<Int> = taxpayerIdError
    fun getTaxpayerId(): MutableLiveData<String> = taxpayerId
    fun getTaxpayerIdValid(): LiveData<Boolean> = taxpayerIdValid

    fun getConfirmError(): LiveData<Int> = confirmError
    fun getConfirmInput(): MutableLiveData<String> = confirmInput
    fun getConfirmValid(): LiveData<Boolean> = confirmValid

    fun getPrimaryError(): LiveData<Int> = primaryError
    fun getPrimaryInput(): MutableLiveData<String> = primaryInput
    fun getPrimaryValid(): LiveData<Boolean> = primaryValid

    fun getContinueEnabled(): LiveData<Int> = continueEnabled
    fun getHolderNameError(): LiveData<Int> = holderNameError

    fun getFirmTitle(): LiveData<Int> = firmTitle
    fun getHolderName(): MutableLiveData<String> = holderName
    fun getHolderNameValid(): LiveData<Boolean> = holderNameValid

    fun getAuthenticationRequired(): LiveData<Boolean> = authenticationRequired

}
