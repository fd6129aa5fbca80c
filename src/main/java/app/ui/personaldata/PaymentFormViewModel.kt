/*
 * Collects payer and beneficiary details for a tax, fine or debt payment, validates them and
 * publishes a one-shot summary object for the payment's init type. initialize must run first: it
 * stores the PaymentFormData that most members read, sets the user type and the fixed or variable
 * payer flags, and may copy beneficiary data from a chatbot source. The bound text fields are read
 * by submit, which normalizes them, runs every validator so each field's error and valid flags
 * update, checks the template name through TemplateApi, and only then emits a summary. Labels,
 * hints and flags are derived from userType and login state through MediatorLiveData, which
 * recompute only while observed.
 */
package app.ui.personaldata

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.input.FieldValidator
import app.input.formatDate
import app.input.isNumeric
import app.input.normalizeLiveValues
import java.util.Locale
import app.tax2.PaymentInitType
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.repository.TemplateApi
import app.response.OneShotValue
import app.result.Validation
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.TaxInstitution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.UserType
import com.evdavel.dalratia.domain.models.template.OtherPersonPaymentTemplate
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import kotlinx.coroutines.runBlocking

/**
 * loginRepository is only handed to BaseViewModel; the other dependencies are kept for the session
 * flag, template name checks and string lookups.
 */
class PaymentFormViewModel(
    private val app: Application,
    private val sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val paymentTemplatesRepository: TemplateApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Set only by initialize; any member that reads it before then throws, since it is lateinit.
     */
    private lateinit var paymentFormData: PaymentFormData

    /**
     * One event stream per init type; a single submit call emits on at most one of them, and only
     * when every check passes and the required values are present.
     */
    private val _summaryEvent = MutableLiveData<OneShotValue<PaymentSummaryData>>()
    val summaryEvent: LiveData<OneShotValue<PaymentSummaryData>> get() = _summaryEvent
    private val _taxSummaryEvent = MutableLiveData<OneShotValue<TaxPaymentSummaryData>>()
    val taxSummaryEvent: LiveData<OneShotValue<TaxPaymentSummaryData>> get() = _taxSummaryEvent
    private val _fineSummaryEvent = MutableLiveData<OneShotValue<FinePaymentSummaryData>>()
    val fineSummaryEvent: LiveData<OneShotValue<FinePaymentSummaryData>> get() = _fineSummaryEvent

    /**
     * Valid flags written by the validators during submit, paired with the error values declared
     * below.
     */
    private val _identifierValid = MutableLiveData<Boolean>()
    val identifierValid: LiveData<Boolean> get() = _identifierValid
    private val _emailValid = MutableLiveData<Boolean>()
    val emailValid: LiveData<Boolean> get() = _emailValid
    private val _confirmEmailValid = MutableLiveData<Boolean>()
    val confirmEmailValid: LiveData<Boolean> get() = _confirmEmailValid
    private val _nameValid = MutableLiveData<Boolean>()
    val nameValid: LiveData<Boolean> get() = _nameValid
    private val _otherIdentifierValid = MutableLiveData<Boolean>()
    val otherIdentifierValid: LiveData<Boolean> get() = _otherIdentifierValid
    private val _addressValid = MutableLiveData<Boolean>()
    val addressValid: LiveData<Boolean> get() = _addressValid
    /**
     * Set in initialize, defaulting to Person; canRequestOtherPerson, otherPersonLabel,
     * identifierHint and validateOtherIdentifier all read it.
     */
    private val userType = MutableLiveData<UserType>()

    // Templates can only be saved by authenticated users when the remote config allows it
    val templatesEnabled = MediatorLiveData<Boolean>().apply {
        // Recomputed on each sessionState emission and reads paymentFormData, so it relies on
        // initialize having run before the first value is delivered.
        addSource(sessionState.asLiveData()) { config ->
            val isAuthenticated =
                paymentFormData.userAuthenticationState == TaxUserAuthenticationState.Authenticated
            value = config.arePaymentTemplatesEnabled && isAuthenticated
        }
    }

    /**
     * Bound name for a saved template; validated in submitTemplateSave and copied into the
     * template by buildTemplateFromFields.
     */
    val templateName = MutableLiveData<String>()

    /**
     * Holds the message for a rejected template name, or null once the name is valid.
     */
    private val _submitError = MutableLiveData<String?>()
    val submitError: LiveData<String?> get() = _submitError

    /**
     * Starts false, so the equality checks against false in buildTemplateFromFields never see
     * null.
     */
    private val _saveAsTemplate = MutableLiveData(false)
    val saveAsTemplate: LiveData<Boolean> get() = _saveAsTemplate
    /**
     * Template passed in through the form data; buildTemplateFromFields copies it rather than
     * creating a new one.
     */
    private val template = MutableLiveData<PaymentTemplate?>()

    /**
     * True only for AutoPapersTax or LicensePlateTax; as a source of otherPersonEnabled it only
     * recomputes while that LiveData is observed.
     */
    private val canRequestOtherPerson = MediatorLiveData<Boolean>().apply {
        addSource(userType) {
            value = listOf(PaymentType.AutoPapersTax, PaymentType.LicensePlateTax)
                .contains(paymentFormData.paymentType)
            // Called after value is set because prefillPayerData reads canRequestOtherPerson.value
            // to decide whether to fill the identifier.
            prefillPayerData()
        }
    }

    val otherPersonEnabled: LiveData<Int> = MediatorLiveData<Int>().apply {
        // Authenticated users who are not firms, or whose user is null, get 2131952141; everyone
        // else gets 2131952137, e.g. an authenticated firm user or a guest.
        addSource(loginState.asLiveData()) { user ->
            value = if (sessionRepository.isAuthenticated &&
                (user == null || user.userType != UserType.Firm.value)
            ) 2131952141 else 2131952137
        }
        // A true value forces 2131952141 even for a firm user, while false leaves the last value
        // alone, so whichever source fires last decides.
        addSource(canRequestOtherPerson) {
            if (it == true) {
                value = 2131952141
            }
        }
    }

    val otherPersonLabel: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(userType) {
            // Firm users get 2131952134 and every other type, including null, gets 2131952141.
            value = if (it == UserType.Firm) 2131952134 else 2131952141
        }
    }

    val identifierHint: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(userType) {
            // Same split on userType: Firm gives 2131952135, anything else 2131952136.
            value = if (it == UserType.Firm) 2131952135 else 2131952136
        }
    }

    /**
     * Error values written only by the validators; several validators write them only on failure,
     * so the matching valid flag is the one that carries the outcome.
     */
    private val _identifierError = MutableLiveData<Int>()
    val identifierError: LiveData<Int> get() = _identifierError
    private val _emailError = MutableLiveData<Int>()
    val emailError: LiveData<Int> get() = _emailError
    private val _confirmEmailError = MutableLiveData<Int>()
    val confirmEmailError: LiveData<Int> get() = _confirmEmailError
    private val _nameError = MutableLiveData<Int>()
    val nameError: LiveData<Int> get() = _nameError
    private val _otherIdentifierError = MutableLiveData<Int>()
    val otherIdentifierError: LiveData<Int> get() = _otherIdentifierError
    private val _otherAddressError = MutableLiveData<Int>()
    val otherAddressError: LiveData<Int> get() = _otherAddressError

    /**
     * Exactly one of these two is true after initialize; before it only fixedPayer has a value and
     * variablePayer is null.
     */
    private val _fixedPayer = MutableLiveData<Boolean>()
    val fixedPayer: LiveData<Boolean> get() = _fixedPayer
    private val _variablePayer = MutableLiveData<Boolean>()
    val variablePayer: LiveData<Boolean> get() = _variablePayer

    /**
     * Payer fields, two-way bound and possibly prefilled by prefillPayerData or
     * populateOtherPerson.
     */
    val identifier = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val confirmEmail = MutableLiveData<String>()

    /**
     * Beneficiary fields; all three are copied into the template when one is saved.
     */
    val otherPersonName = MutableLiveData<String>()
    val otherPersonIdentifier = MutableLiveData<String>()
    val otherPersonAddress = MutableLiveData<String>()

    init {
        // Gives fixedPayer a definite false so validatePayerFields takes the short path until
        // initialize says otherwise.
        _fixedPayer.value = false
    }

    /**
     * Must be called once, before submit or any observer that reads paymentFormData, with the
     * navigation arguments carrying the form data.
     */
    fun initialize(args: PaymentPersonalDataOtherFragmentArgs) {
        paymentFormData = args.paymentFormData
        // Setting userType triggers the mediators above, which in turn may prefill the payer
        // fields.
        userType.value = args.paymentFormData.userType ?: UserType.Person
        // Pushes the authentication state into the shared session, which validateIdentifier and
        // otherPersonEnabled read back through isAuthenticated.
        sessionRepository.setAuthenticated(
            paymentFormData.userAuthenticationState == TaxUserAuthenticationState.Authenticated)
        template.value = args.paymentFormData.paymentTemplate
        // PassportTax, AutoPapersTax and LicensePlateTax use a fixed payer with confirmed email;
        // every other type uses a variable payer that also needs an address.
        when(paymentFormData.paymentType) {
            is PaymentType.PassportTax -> {
                _variablePayer.value = false
                _fixedPayer.value = true

            }
            is PaymentType.AutoPapersTax -> {
                _variablePayer.value = false
                _fixedPayer.value = true
            }
            is PaymentType.LicensePlateTax -> {
                _fixedPayer.value = true
                _variablePayer.value = false
            }
            else -> {
                _fixedPayer.value = false
                _variablePayer.value = true
            }
        }
        // Runs last so chatbot data overwrites anything the mediators prefilled.
        populateOtherPerson(paymentFormData.paymentSource)
    }

    /**
     * Only a ChatbotPayment source with both a logged-in user and other-person data changes
     * anything; payer fields come from the user and null beneficiary values become empty strings.
     */
    private fun populateOtherPerson(paymentSource: PaymentSummarySource) {
        when (paymentSource) {
            is PaymentSummarySource.ChatbotPayment -> {
                val data = paymentSource.otherPersonData
                val user = loginState.value
                if (user != null && data != null) {
                    identifier.value = user.identifier
                    email.value = user.email
                    otherPersonName.value = data.name.orEmpty()
                    otherPersonIdentifier.value = data.identifier.orEmpty()
                    otherPersonAddress.value = data.address.orEmpty()
                }
            }
            else -> Unit
        }
    }

    // Fills the payer fields from the logged in user's profile
    private fun prefillPayerData() {
        // Guests and a missing login state leave the fields untouched.
        if (!paymentFormData.userAuthenticationState.isAuthenticated) return
        val user = loginState.value ?: return
        // A firm user paying a type that allows another person must enter a personal number, so
        // the firm's own identifier is not prefilled; validateIdentifier would reject it on that
        // path.
        val isFirmWithOtherPerson = user.userType == UserType.Firm.value && canRequestOtherPerson.value == true
        if (!user.identifier.isNullOrEmpty() && !isFirmWithOtherPerson) {
            identifier.value = user.identifier
        }
        if (!user.email.isNullOrEmpty()) {
            email.value = user.email
            // The confirm field is filled only for a fixed payer, since only that path validates
            // it.
            if (fixedPayer.value == true) {
                confirmEmail.value = user.email
            }
        }
    }

    /**
     * Entry point for the form's next button; emits a summary event only after every check passes.
     */
    fun submit() {

        // Unchecked cast so the shared helper can normalize String? values in place before
        // validation reads them.
        normalizeLiveValues(
            listOf(
                otherPersonName, otherPersonIdentifier, otherPersonAddress,
                email, confirmEmail, identifier
            ) as List<MutableLiveData<String?>>
        )

        // All three checks run before the combined test, so every invalid field gets its error
        // shown in one pass rather than stopping at the first failure.
        val isValidOne = validatePayerFields()
        val isValidOtherPerson = validateOtherPersonFields()
        val isValidTemplate = submitTemplateSave()
        if (isValidOne && isValidOtherPerson && isValidTemplate) {
            logEvent("next_button")
            // Any of these being null ends submit silently, with no event and no error set.
            val otherPersonName = otherPersonName.value ?: return
            val otherPersonIdentifier = otherPersonIdentifier.value ?: return
            val identifier = identifier.value ?: return
            val institution = paymentFormData.institution ?: return
            val amount = paymentFormData.amount ?: return
            val email = this.email.value
            val otherPersonAddress =  otherPersonAddress.value

            when(paymentFormData.initPaymentType) {
                PaymentInitType.TAX -> {
                    // A tax payment without tax types ends submit without an event.
                    val types = paymentFormData.taxTypes ?: return
                    val institutionDomain = TaxInstitution(institution.id, institution.name)
                    val explanation = paymentFormData.explanation
                    val userType = this.userType.value ?: UserType.Person
                    val data = TaxPaymentSummaryData(
                        institution = institutionDomain,
                        taxTypes = types,
                        amount = amount,
                        personType = userType,
                        beneficiaryName = otherPersonName,
                        beneficiaryIdentifier = otherPersonIdentifier,
                        initiatorIdentifier = identifier,
                        address = otherPersonAddress,
                        explanation = explanation,
                        email = email,
                        userAuthenticationState = paymentFormData.userAuthenticationState,
                        paymentSource = paymentFormData.paymentSource,
                        paymentTemplate = buildTemplateFromFields()
                    )
                    // Wrapping the data in OneShotValue lets the summary be consumed once rather
                    // than replayed to a new observer.
                    _taxSummaryEvent.value = OneShotValue(data)
                }
                // The fine summary carries the fine's extra fields but, unlike the other two
                // branches, no payment template.
                PaymentInitType.FINE -> {
                    val type = paymentFormData.fineType ?: return
                    val institutionDomain = TaxInstitution(institution.id, institution.name)
                    // A single TaxType built from the fine type's id and name with the form's
                    // amount; the remaining arguments are empty strings or null.
                    val taxType = TaxType(
                        type.id,
                        type.name,
                        "",
                        null,
                        amount,
                        "",
                        null
                    )
                    val explanation = paymentFormData.explanation
                    val userType = this.userType.value ?: UserType.Person

                    // Dates are formatted with pattern yyyy-MM-dd in the default locale; a null
                    // date stays null.
                    val creationDate = paymentFormData.creationDate?.formatDate("yyyy-MM-dd", Locale.getDefault())
                    val noticeDate = paymentFormData.noticeDate?.formatDate("yyyy-MM-dd", Locale.getDefault())

                    val data = FinePaymentSummaryData(
                        institution = institutionDomain,
                        taxType = taxType,
                        amount = amount,
                        personType = userType,
                        beneficiaryName = otherPersonName,
                        beneficiaryIdentifier = otherPersonIdentifier,
                        initiatorIdentifier = identifier,
                        email = email,
                        explanation = explanation,
                        pvSeries =  paymentFormData.pvSerial,
                        pvNumber = paymentFormData.pvNumber,
                        creationDate = creationDate,
                        noticeDate = noticeDate,
                        pvPictureUri = paymentFormData.proofPhotoUri,
                        pvFileName = paymentFormData.pvFileName,
                        address = otherPersonAddress,
                        userAuthenticationState = paymentFormData.userAuthenticationState,
                        paymentSource = paymentFormData.paymentSource
                    )
                    _fineSummaryEvent.value = OneShotValue(data)
                }
                // A debt reuses fineType and wraps it in a one-element list of TaxType with the
                // form amount.
                PaymentInitType.DEBT -> {
                    val fineType = paymentFormData.fineType ?: return

                    // Always DEBT inside this branch; it is passed through so PaymentSummaryData
                    // records which type built it.
                    val initPaymentType = paymentFormData.initPaymentType
                    val institutionDomain = TaxInstitution(institution.id, institution.name)
                    val tax = listOf(TaxType(
                        fineType.id,
                        fineType.name,
                        "",
                        null,
                        amount,
                        "",
                        null
                    ))

                    val data = PaymentSummaryData(
                        initPaymentType = initPaymentType,
                        beneficiaryName = otherPersonName,
                        beneficiaryIdentifier = otherPersonIdentifier,
                        initiatorIdentifier = identifier,
                        email = email,
                        address = otherPersonAddress,
                        institution = institutionDomain,
                        taxTypes = tax,
                        userAuthenticationState = paymentFormData.userAuthenticationState,
                        paymentSource = paymentFormData.paymentSource,
                        paymentTemplate = buildTemplateFromFields()
                    )
                    _summaryEvent.value = OneShotValue(data)
                }
            }

        }
    }

    /**
     * Identifier and email are always checked; the confirm email and the match check apply only
     * when fixedPayer is not false.
     */
    private fun validatePayerFields(): Boolean {
        val isIdentifierValid = validateIdentifier()
        val isEmailValid = validateEmail()
        if (fixedPayer.value == false) {
            return isEmailValid && isIdentifierValid
        }
        val isConfirmEmailValid = validateConfirmEmail()
        // The match is checked only if both emails are individually valid; otherwise their own
        // errors stay and the result is false, e.g. a valid email with an empty confirm field.
        val emailsMatch = if (isEmailValid && isConfirmEmailValid) checkEmailsMatch() else false
        return isIdentifierValid && emailsMatch
    }

    /**
     * All three validators run, without short-circuit, so each beneficiary field reports its own
     * state.
     */
    private fun validateOtherPersonFields(): Boolean {
        val isNameValid = validateOtherName()
        val isIdentifierValid = validateOtherIdentifier()
        val isAddressValid = validateOtherAddress()
        return isNameValid && isIdentifierValid && isAddressValid
    }

    /**
     * Picks the rule: empty gives 2131951869; an other-person type, or an authenticated non-firm
     * user, needs a personal number; anyone else may enter a personal or a numeric firm code.
     */
    private fun validateIdentifier(): Boolean {
        val identifier = identifier.value
        val user = loginState.value
        val isFirmUser = user != null && user.userType == UserType.Firm.value
        val requiresPersonIdentifier = canRequestOtherPerson.value == true
        var isValid = false
        if (!identifier.isNullOrEmpty()) {
            isValid = if (requiresPersonIdentifier) {
                validatePersonIdentifier()
            } else if (sessionRepository.isAuthenticated && !isFirmUser) {
                validatePersonIdentifier()
            } else {
                validateIdentifierFormat(identifier)
            }
        } else {
            // isValid keeps its initial false here, so an empty identifier always fails.
            _identifierError.value = 2131951869
            _identifierValid.value = false
        }
        return isValid
    }

    /**
     * Sets the error only on failure but always updates the valid flag.
     */
    private fun validatePersonIdentifier(): Boolean {
        val isValid = FieldValidator.isValidPersonalNumber(identifier.value)
        if (!isValid) {
            _identifierError.value = 2131951857
        }
        _identifierValid.value = isValid
        return isValid
    }

    // Accepts either a person or a firm identifier
    private fun validateIdentifierFormat(identifier: String): Boolean {
        val isPersonIdentifier = FieldValidator.isValidPersonalNumber(identifier)
        val isFirmIdentifier = FieldValidator.isValidNumericCode(identifier)
        val isValid = if (!identifier.isNumeric()) {
            _identifierError.value = 2131951906
            false
        } else if (isPersonIdentifier || isFirmIdentifier) {
            true
        } else {
            _identifierError.value = 2131951907
            false
        }
        _identifierValid.value = isValid
        return isValid
    }

    /**
     * An empty email gets 2131951869; otherwise the error is set to 2131951854 whatever the
     * outcome, and emailValid carries the result.
     */
    private fun validateEmail(): Boolean {
        val email = email.value
        val isValid: Boolean
        if (email.isNullOrEmpty()) {
            _emailError.value = 2131951869
            isValid = false
        } else {
            isValid = FieldValidator.isValidEmail(email)
            _emailError.value = 2131951854
        }
        _emailValid.value = isValid
        return isValid
    }

    /**
     * Same pattern as validateEmail, applied to the confirm field.
     */
    private fun validateConfirmEmail(): Boolean {
        val confirmEmail = confirmEmail.value
        val isValid: Boolean
        if (confirmEmail.isNullOrEmpty()) {
            _confirmEmailError.value = 2131951869
            isValid = false
        } else {
            isValid = FieldValidator.isValidEmail(confirmEmail)
            _confirmEmailError.value = 2131951854
        }
        _confirmEmailValid.value = isValid
        return isValid
    }

    private fun checkEmailsMatch(): Boolean {
        val emailsMatch = email.value == confirmEmail.value
        // Overwrites the error validateConfirmEmail set, with 0 on a match; the comparison is
        // exact, so addresses that differ only in letter case do not match.
        _confirmEmailError.value = if (emailsMatch) 0 else 2131951918
        _confirmEmailValid.value = emailsMatch
        return emailsMatch
    }

    /**
     * The name only has to be non-empty.
     */
    private fun validateOtherName(): Boolean {
        val isValid = !otherPersonName.value.isNullOrEmpty()
        if (!isValid) {
            _nameError.value = 2131951869
        }
        _nameValid.value = isValid
        return isValid
    }

    /**
     * Firm users need a numeric code and everyone else a personal number; each kind of failure has
     * its own error value, 2131951851 or 2131951852.
     */
    private fun validateOtherIdentifier(): Boolean {
        val otherIdentifier = otherPersonIdentifier.value
        val isValid: Boolean
        if (otherIdentifier.isNullOrEmpty()) {
            _otherIdentifierError.value = 2131951869
            isValid = false
        } else {
            isValid = if (userType.value == UserType.Firm) {
                FieldValidator.isValidNumericCode(otherIdentifier)
            } else {
                FieldValidator.isValidPersonalNumber(otherIdentifier)
            }
            if (!isValid) {
                _otherIdentifierError.value = if (userType.value == UserType.Firm) 2131951851 else 2131951852
            }
        }
        _otherIdentifierValid.value = isValid
        return isValid
    }

    // The address is only required when the payer is not fixed
    private fun validateOtherAddress(): Boolean {
        // Returns true without touching addressValid or the error, so those keep their last
        // values.
        if (variablePayer.value != true) return true
        val isValid = !otherPersonAddress.value.isNullOrEmpty()
        if (!isValid) {
            _otherAddressError.value = 2131951869
        }
        _addressValid.value = isValid
        return isValid
    }

    /**
     * Returns null when saving is off or no template came in with the form data; otherwise a copy
     * renamed to the entered name, with the current beneficiary fields.
     */
    private fun buildTemplateFromFields(): PaymentTemplate? {
        if (saveAsTemplate.value == false) return null
        return template.value?.copy(
            name = templateName.value.orEmpty(),
            otherPersonPaymentTemplate = OtherPersonPaymentTemplate(
                otherPersonName.value,
                otherPersonIdentifier.value,
                otherPersonAddress.value
            )
        )
    }

    /**
     * Passes when templates are disabled or saving is off; otherwise the name check runs inside
     * runBlocking, which holds the calling thread until the repository answers.
     */
    private fun submitTemplateSave(): Boolean {
        return if (templatesEnabled.value == true && saveAsTemplate.value == true) {
            val result = runBlocking {
                paymentTemplatesRepository.validateTemplateName(templateName.value)
            }
            val isValid = when (result) {
                is Validation.Invalid, is Validation.InvalidLength -> {
                    // Invalid and InvalidLength share one message, formatted with 2 and 50 as its
                    // arguments.
                    _submitError.value =
                        app.getString(R.string.error_template_name_length, 2, 50)
                    false
                }
                is Validation.Valid -> {
                    _submitError.value = null
                    true
                }
                is Validation.AlreadyExists -> {
                    _submitError.value = app.getString(R.string.error_template_already_exists)
                    false
                }
            }
            isValid
        } else true
    }

    /**
     * Writes only on a real change, because LiveData notifies observers on every set even when the
     * value is equal.
     */
    fun setSaveAsTemplate(isSave: Boolean) {
        if (_saveAsTemplate.value != isSave) {
            _saveAsTemplate.value = isSave
        }
    }

}
