/*
 * Drives a licence plate tax payment form in which the user picks a tax type, a vehicle category,
 * front and back plate geometries, an extra plate count and a special plate number, and the view
 * model turns those picks into tax lines and a total. The tax type picker's resultData holds the
 * SpecialTaxLicencePlatesResult that every lookup reads. The vehicle type picker's resultData is
 * filled from that result when a vehicle is chosen. Each selection handler ends in
 * refreshDerivedState, which recomputes the section visibility flags and writes the formatted
 * total into searchText. Validators report through per-field LiveData, and once Next is pressed,
 * showValidation makes later selections re-check dependent fields.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.choice2.AccountChoiceMapper
import app.choice2.ChoiceListMapper
import app.choice2.ChoiceListMapper2
import app.choice2.IntegerChoiceMapper
import app.dalratia.reference.PaymentRepository
import app.input.AmountFormatter
import app.input.parseLocalizedDouble
import app.payment.mapper.ChoiceMapper
import app.payment.ui.PickerType
import app.payment.viewmodel.ChoiceRequestViewModel
import app.payment.viewmodel.TaxPaymentViewModel
import app.payment.viewmodel.TaxPaymentViewModel2
import app.payments.PaymentLicensePlateFormFragmentArgs
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.tax2.PaymentInitType
import app.tax2.PaymentSummary
import app.tax2.SpecialTaxLicencePlatesResult
import app.tax2.SpecialTaxType
import app.tax2.SpecialTaxTypeAction
import app.tax2.SpecialTaxVehicleCategory
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.UserType
import data.prefs.PreferenceStore
import java.util.Locale

/**
 * Hands the application, locale, institution mapper and repositories to TaxPaymentViewModel2, and
 * keeps its own mappers to build the choices for the vehicle, plate number, extra count and tax
 * type pickers.
 */
class LicensePlatePaymentViewModel(
    app: Application,
    locale: Locale,
    private val extraPlateCountMapper: IntegerChoiceMapper,
    private val specialTaxTypeActionMapper: ChoiceMapper,
    private val plateNumberMapper: ChoiceListMapper,
    private val vehicleCategoryMapper: ChoiceListMapper2,
    repository: PaymentRepository,
    specialTaxInstitutionMapper: AccountChoiceMapper,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val sharedPreferencesManager: PreferenceStore
) : TaxPaymentViewModel2(
    app,
    specialTaxInstitutionMapper,
    repository,
    locale,
    sessionRepository,
    loginRepository
) {

    /**
     * Kept as properties because app and locale are plain constructor parameters. application4
     * supplies the fallback plate number name, and locale3 formats and parses the amount held in
     * searchText.
     */
    private val application4: Application = app
    private val locale3: Locale = locale
    /**
     * Each ...Valid field receives what its validator writes through validateCondition, and the
     * matching ...Validation getter below exposes it read-only to the UI.
     */
    private val plateTypeValid: MutableLiveData<Int?> = MutableLiveData()
    private val backPlateValid: MutableLiveData<Int?> = MutableLiveData()

    private val plateNumberValid: MutableLiveData<Int?> = MutableLiveData()

    private val extraPlateCountValid: MutableLiveData<Int?> = MutableLiveData()

    private val vehicleTypeValid: MutableLiveData<Int?> = MutableLiveData()

    /**
     * True when the chosen vehicle has front geometries and the tax type id is not 10. It is
     * exposed as plateSelectionVisible and decides whether a front plate type is required.
     */
    private val hasPlateSelection: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Exposed as backPlateVisible. It also decides whether a back plate type is required and
     * whether addPlateTaxes looks up a back plate line.
     */
    private val extraOptionsAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Exposed as extraPlateCountVisible. It is true only for tax type 50 with a vehicle whose
     * maxPlatesCount is above 1.
     */
    private val multipleTaxTypes: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True for tax type 30. It is exposed as plateNumberVisible and makes the plate number picker
     * required.
     */
    private val specialPlate: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts with no value and is set by onNextClicked. The checks written as == true treat the
     * empty state as false, so fields are not re-validated before the first Next.
     */
    private val showValidation: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each picker holds its selectedChoice and resultData. The vehicle picker's resultData is the
     * category list that findVehicleTypeData searches.
     */
    val vehicleTypePicker: ChoiceRequestViewModel =
        ChoiceRequestViewModel(PickerType.VEHICLE_TYPE_PICKER, getErrorTranslator())
    val plateNumberPicker: ChoiceRequestViewModel =
        ChoiceRequestViewModel(PickerType.PLATE_NUMBER_PICKER, getErrorTranslator())
    val extraPlateCountPicker: ChoiceRequestViewModel =
        ChoiceRequestViewModel(PickerType.EXTRA_PLATE_COUNT_PICKER, getErrorTranslator())
    val plateType: MutableLiveData<LicensePlateGeometryType?> = MutableLiveData()

    val backPlateType: MutableLiveData<LicensePlateGeometryType?> = MutableLiveData()
    /**
     * An unauthenticated user may pay for any beneficiary, while an authenticated user is allowed
     * only when the beneficiary is not Self. A MediatorLiveData observes its source only while it
     * is observed itself, so onUserTypeChanged runs on beneficiary changes only while the UI
     * watches paymentAllowed.
     */
    val paymentAllowed: LiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(beneficiary) { newBeneficiary ->
            mediator.value = if (!isUserAuthenticated) true else newBeneficiary != PaymentBeneficiary.Self
            onUserTypeChanged()
        }
    }

    val submitEnabled: LiveData<Boolean?> get() = userTypeSelected

    val plateTypeValidation: LiveData<Int?> get() = plateTypeValid

    val backPlateValidation: LiveData<Int?> get() = backPlateValid

    val plateNumberValidation: LiveData<Int?> get() = plateNumberValid

    val extraPlateCountValidation: LiveData<Int?> get() = extraPlateCountValid

    val vehicleTypeValidation: LiveData<Int?> get() = vehicleTypeValid

    val plateSelectionVisible: LiveData<Boolean> get() = hasPlateSelection

    val backPlateVisible: LiveData<Boolean> get() = extraOptionsAvailable

    val extraPlateCountVisible: LiveData<Boolean> get() = multipleTaxTypes

    val plateNumberVisible: LiveData<Boolean> get() = specialPlate

    /**
     * Starts the form with the user as beneficiary and the user type marked as selected.
     */
    init {
        beneficiary.value = PaymentBeneficiary.Self

        userTypeSelected.value = true
    }

    /**
     * Passes when the back plate section is hidden, or when a back geometry has been picked.
     */
    private fun validateBackPlate() = validateCondition(backPlateValid, R.string.error_required_field) {
        extraOptionsAvailable.value == false || backPlateType.value != null
    }

    // Back plates apply to tax types 30 and 40, and to 50 only with extra plate count choice 2
    private fun computeExtraOptions(): Boolean {
        // A vehicle with no selection, or with no back geometries, yields 0 here, so no tax type
        // can show the back plate section.
        val hasBackGeometries = (getBackPlateTypes()?.size ?: 0) > 0
        return when (taxTypeSelection.selectedChoice.value?.id) {
            30, 40 -> hasBackGeometries
            // Example: tax type 50 with extra count choice 2 and one back geometry gives true. The
            // same setup with choice 1 gives false.
            50 -> hasBackGeometries && extraPlateCountPicker.selectedChoice.value?.id == 2
            else -> false
        }
    }

    /**
     * Example: tax type 50 with a vehicle allowing 2 plates shows the extra count picker. With
     * maxPlatesCount 1, or no vehicle, the picker stays hidden.
     */
    private fun computeMultipleTaxTypes() =
        isMultiTaxChoice() && (findVehicleTypeData()?.maxPlatesCount ?: 0) > 1

    private fun computeHasPlateSelection(): Boolean {
        val plateTypes = getSelectedPlateTypes()
        val isNumberTax = taxTypeSelection.selectedChoice.value?.id == 10
        // Tax type 10 hides the front plate choice even when the vehicle has geometries.
        return (plateTypes?.size ?: 0) > 0 && !isNumberTax
    }

    /**
     * Passes when the extra count picker is hidden. Otherwise it needs a chosen count, and on
     * success it may auto-select the only front geometry.
     */
    private fun validateExtraPlateCount() =
        validateCondition(extraPlateCountValid, R.string.error_required_field) {
            multipleTaxTypes.value == false ||
                    validateSinglePlateType(extraPlateCountPicker.selectedChoice.value != null)
        }

    /**
     * Passes when the plate number picker is hidden. Otherwise a plate number choice is required,
     * with the same single-geometry auto-selection.
     */
    private fun validatePlateNumber() =
        validateCondition(plateNumberValid, R.string.error_required_field) {
            val hasChoice = plateNumberPicker.selectedChoice.value != null
            specialPlate.value == false || validateSinglePlateType(hasChoice)
        }

    private fun validatePlateType() =
        validateCondition(plateTypeValid, R.string.error_required_field) {
            hasPlateSelection.value == false || plateType.value != null
        }

    private fun validateVehicleType() =
        validateCondition(vehicleTypeValid, R.string.error_required_field) {
            vehicleTypePicker.selectedChoice.value != null
        }

    /**
     * previousSelection records PLATE_TYPE_PICKER, which refresh hands on to super.refresh.
     * Validation runs only for a non-null type, so clearing the field shows no error.
     */
    private fun setPlateType(plateType2: LicensePlateGeometryType?) {
        previousSelection.value = PickerType.PLATE_TYPE_PICKER
        plateType.value = plateType2
        refreshDerivedState()
        if (plateType2 != null)
            validatePlateType()
    }

    /**
     * Mirrors setPlateType for the back geometry, recording BACK_PLATE_TYPE_PICKER as the previous
     * picker.
     */
    private fun setBackPlateType(backPlateType2: LicensePlateGeometryType?) {
        previousSelection.value = PickerType.BACK_PLATE_TYPE_PICKER
        backPlateType.value = backPlateType2
        refreshDerivedState()
        if (backPlateType2 != null)
            validateBackPlate()
    }

    fun onBackPlateTypeSelected(type: LicensePlateGeometryType?) {
        setBackPlateType(type)
    }

    fun onPlateTypeSelected(type: LicensePlateGeometryType?) {
        setPlateType(type)
    }

    /**
     * Offers an empty list when no vehicle is chosen. specialChoice flags tax type 40 for the
     * dialog.
     */
    fun showBackPlatePicker() {
        val tv = findVehicleTypeData()
        val list = tv?.backGeometries ?: listOf()

        postEvent(
            BackPlateSelection(
                backPlateType = backPlateType.value,
                backPlateTypes = list,
                specialChoice = taxTypeSelection.selectedChoice.value?.id == 40
            )
        )
    }

    /**
     * maxPlatesCount is null when no vehicle is selected, and that null is passed as-is to the
     * mapper.
     */
    fun showPlateCountPicker() {
        postEvent(
            TaxPaymentViewModel.PaymentChoicesLoaded(
                PickerType.EXTRA_PLATE_COUNT_PICKER,
                extraPlateCountMapper.createChoices(findVehicleTypeData()?.maxPlatesCount)
            )
        )
    }

    /**
     * The only option offered is the code 20 tax type, or the built-in fallback when the loaded
     * options lack it.
     */
    fun showPlateNumberPicker() {
        postEvent(
            TaxPaymentViewModel.PaymentChoicesLoaded(
                PickerType.PLATE_NUMBER_PICKER,
                plateNumberMapper.toChoices(getPlateNumberOption())
            )
        )
    }

    /**
     * A missing count counts as 1. For tax type 50 with a count of 1, front and back geometries
     * are merged, and toSet drops duplicates while keeping first-seen order. Example: front [A, B]
     * and back [B, C] give [A, B, C]. Other cases list only the front geometries.
     */
    fun showPlateSummary() {
        val plateExtraCount = extraPlateCountPicker.selectedChoice.value?.id ?: 1
        val allPlateTypes = if (isMultiTaxChoice() && plateExtraCount == 1) {
            (findVehicleTypeData()?.geometries.orEmpty() + findVehicleTypeData()?.backGeometries.orEmpty())
        } else {
            (findVehicleTypeData()?.geometries.orEmpty())
        }.toSet().toList()
        postEvent(
            PlateSummary(
                plateType = plateType.value,
                plateTypes = allPlateTypes,
                specialChoice = taxTypeSelection.selectedChoice.value?.id == 40,
                multiTaxSelected = extraOptionsAvailable.value == true,
            )
        )
    }

    /**
     * Tax type choices come from taxTypesConfig, the same list that findTaxTypeForChoice matches
     * the selected id against.
     */
    fun openTaxTypePicker() {
        emitPaymentChoices(
            PickerType.TAX_TYPE,
            (taxTypeSelection.resultData.value as SpecialTaxLicencePlatesResult?)?.data?.taxTypesConfig,
            specialTaxTypeActionMapper
        )
    }

    fun openVehicleTypePicker() {
        postEvent(
            TaxPaymentViewModel.PaymentChoicesLoaded(
                PickerType.VEHICLE_TYPE_PICKER,
                vehicleCategoryMapper.createChoices(
                    (taxTypeSelection.resultData.value as SpecialTaxLicencePlatesResult?)?.data?.vehicleCategories
                )
            )
        )
    }

    /**
     * choiceChanged is computed before selectChoice, while the old value is still there.
     * Re-selecting the same vehicle therefore keeps the plate geometries and extra count, and a
     * new vehicle clears them.
     */
    private fun selectVehicleType(choice: Choice? = null) {
        val choiceChanged = vehicleTypePicker.selectedChoice.value != choice
        selectChoice(vehicleTypePicker, choice) {
            if (choiceChanged) {
                plateType.value = null
                backPlateType.value = null
                extraPlateCountPicker.clearSelection()
            }
            // The category list is copied in before findVehicleTypeData runs, because that lookup
            // reads this picker's resultData.
            vehicleTypePicker.resultData.value =
                (taxTypeSelection.resultData.value as SpecialTaxLicencePlatesResult?)?.data?.vehicleCategories
            // A vehicle with exactly one front or back geometry gets it selected automatically.
            // This goes through the setters, so each one refreshes and validates.
            findVehicleTypeData()?.apply {
                if (geometries.size == 1)
                    setPlateType(geometries.first())
                if (backGeometries.size == 1)
                    setBackPlateType(backGeometries.first())
            }
            // Runs again after any auto-selection so the visibility flags and total reflect the
            // new vehicle.
            refreshDerivedState()
            // Dependent fields are re-checked only for a real choice and only after Next has been
            // pressed once.
            if (choice != null) {
                validateVehicleType()
                if (showValidation.value == true) {
                    validatePlateType()
                    validateBackPlate()
                    validateExtraPlateCount()
                }
            }
        }
    }

    /**
     * The extra count changes computeExtraOptions for tax type 50, so the flags are refreshed
     * before validating. After Next has been pressed, the plate fields are re-checked.
     */
    private fun selectExtraPlateCount(choice: Choice? = null) {
        selectChoice(extraPlateCountPicker, choice) {
            refreshDerivedState()
            if (choice != null) {

                validateExtraPlateCount()
                if (showValidation.value == true) {
                    validatePlateType()
                    validateBackPlate()
                }
            }
        }
    }

    private fun selectPlateNumber(choice: Choice? = null) {
        selectChoice(plateNumberPicker, choice) {
            refreshDerivedState()
            if (choice != null)
                validatePlateNumber()
        }
    }

    /**
     * The other three pickers are passed to selectChoice together with the tax type picker.
     */
    private fun selectTaxType(choice: Choice?) {
        selectChoice(
            taxTypeSelection, choice, listOf(
                vehicleTypePicker, plateNumberPicker, extraPlateCountPicker
            )
        ) {
            taxTypeSelection.selectedChoice.value = choice
            // Plate geometries are cleared because tax line codes are built from the tax type id
            // plus the geometry id.
            plateType.value = null
            backPlateType.value = null
            refreshDerivedState()

            if (choice != null) {
                hasSelectedTaxType()
                if (showValidation.value == true) {
                    validatePlateNumber()
                    validateVehicleType()
                }
            }
        }
    }

    fun handleTaxTypes(taxTypes: SpecialTaxLicencePlatesResult) {
        taxTypes.data?.institution?.let { i ->
            selectChoice(institutionSelection, specialTaxInstitutionMapper.toChoice(i))
        }
    }

    /**
     * Falls back to an entry with id and code 20, amount 45.0 and a localized name when the loaded
     * tax types have no code 20.
     */
    private fun getPlateNumberOption(): SpecialTaxType =
        getTaxTypeOptions()?.firstOrNull { it.code == 20 }
            ?: SpecialTaxType(
                id = 20,
                code = 20,
                initialAmount = 45.0,
                name = application4.getString(R.string.special_plate_number)
            )

    /**
     * Returns null when no tax type is chosen or the configs are not loaded, and buildTaxTypes
     * then yields an empty list.
     */
    private fun findTaxTypeForChoice(): SpecialTaxTypeAction? {
        val pickerChoice = taxTypeSelection.selectedChoice.value
        return (taxTypeSelection.resultData.value as SpecialTaxLicencePlatesResult?)
            ?.data
            ?.taxTypesConfig
            ?.firstOrNull { pickerChoice != null && it.id == pickerChoice.id }
    }

    private fun getSelectedPlateTypes(): List<LicensePlateGeometryType>? =
        findVehicleTypeData()?.geometries

    private fun getBackPlateTypes(): List<LicensePlateGeometryType>? =
        findVehicleTypeData()?.backGeometries

    /**
     * The cast is unchecked because resultData is untyped. The lookup returns null when no vehicle
     * is chosen, no list is loaded, or no category has the chosen id.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findVehicleTypeData(): SpecialTaxVehicleCategory? {
        val typeId = vehicleTypePicker.selectedChoice.value ?: return null
        val types = vehicleTypePicker.resultData.value as List<SpecialTaxVehicleCategory>? ?: return null
        return types.find { it.id == typeId.id }
    }

    /**
     * A line's code is the action id plus the geometry id. Example: action 30 with front geometry
     * 2 looks up code 32. If the front geometry or its code is missing, nothing is added. While
     * the back section is visible, a missing back geometry or code also adds nothing, because the
     * return comes before tax1 is added.
     */
    private fun addPlateTaxes(list: MutableList<TaxType>, s: SpecialTaxTypeAction) {
        val front = plateType.value ?: return
        val tt1 = getTaxTypeOptions()
            ?.find { it.code == s.id + front.id }
            ?: return
        val tax1 = TaxType(
            id = tt1.id,
            name = tt1.name,
            amount = tt1.initialAmount
        )
        val tax2 = if (extraOptionsAvailable.value == true) {
            val back = backPlateType.value ?: return
            val tt2 = getTaxTypeOptions()
                ?.find { it.code == s.id + back.id }
                ?: return
            TaxType(
                id = tt2.id,
                name = tt2.name,
                amount = tt2.initialAmount
            )
        } else {
            null
        }
        // For tax type 50 the back line is added only when the extra count is not 1, where a
        // missing count counts as 1. With no vehicle, neither branch adds anything.
        if (isMultiTaxChoice()) {
            findVehicleTypeData() ?: return
            val extraCount = extraPlateCountPicker.selectedChoice.value?.id ?: 1
            list.add(tax1)
            if (extraCount != 1 && tax2 != null) {
                list.add(tax2)
            }
        } else {
            findVehicleTypeData() ?: return
            list.add(tax1)
            if (tax2 != null) {
                list.add(tax2)
            }
        }
    }

    /**
     * Adds the special plate number line when the plate number picker holds choice id 20, using
     * the code 20 option or its 45.0 fallback.
     */
    private fun addBackPlateTax(list: MutableList<TaxType>) {
        if (isSpecialPlateNumberSelected()) {
            val tt = getPlateNumberOption()
            list.add(
                TaxType(
                    id = tt.id,
                    name = tt.name,
                    amount = tt.initialAmount
                )
            )
        }
    }

    /**
     * The total is the sum of the lines from buildTaxTypes, and 0.0 when there are none.
     */
    private fun getTotalAmount(): Double = buildTaxTypes().sumOf { it.amount }

    /**
     * Matches a tax type whose code equals the action id itself. When one exists, it is the single
     * line for the whole payment.
     */
    private fun findTaxTypeList(list: List<SpecialTaxType>?, s: SpecialTaxTypeAction): List<TaxType>? =
        list
            ?.find { it.code == s.id }
            ?.let { listOf(TaxType(id = it.id, name = it.name, amount = it.initialAmount)) }

    private fun getTaxTypeOptions(): List<SpecialTaxType>? {
        return (taxTypeSelection.resultData.value as SpecialTaxLicencePlatesResult?)
            ?.data
            ?.taxTypes
    }

    /**
     * A flat match for the action returns at once and skips the plate and plate number lines.
     * Otherwise plate lines come first, then the plate number line. Example: front 10.0 plus back
     * 12.0 plus the plate number 45.0 gives 67.0.
     */
    private fun buildTaxTypes(): List<TaxType> {
        val list = mutableListOf<TaxType>()
        val options = getTaxTypeOptions()
        findTaxTypeForChoice()?.let { s ->
            val single = findTaxTypeList(options, s)
            if (single != null) {
                return single
            }
            addPlateTaxes(list, s)
            addBackPlateTax(list)
        }
        return list
    }

    // Selects the plate type automatically when the vehicle has only one
    private fun validateSinglePlateType(condition: Boolean): Boolean {
        // A false condition returns before any auto-selection, so the field reports as missing. On
        // success, setPlateType here also reruns refreshDerivedState and validatePlateType.
        if (!condition) return false
        val plateTypes = getSelectedPlateTypes()
        if (plateTypes != null && plateTypes.size == 1)
            setPlateType(plateTypes.first())
        return true
    }

    /**
     * The flags are set before the total because addPlateTaxes reads extraOptionsAvailable.
     * Computing the total first would use the previous back-plate state.
     */
    private fun refreshDerivedState() {
        multipleTaxTypes.value = computeMultipleTaxTypes()
        specialPlate.value = isLicensePlateChoice()
        hasPlateSelection.value = computeHasPlateSelection()
        extraOptionsAvailable.value = computeExtraOptions()
        searchText.value = AmountFormatter.formatAmount(getTotalAmount(), locale3)
    }

    private fun isLicensePlateChoice() = taxTypeSelection.selectedChoice.value?.id == 30

    private fun isMultiTaxChoice() = taxTypeSelection.selectedChoice.value?.id == 50

    private fun isSpecialPlateNumberSelected() = plateNumberPicker.selectedChoice.value?.id == 20

    override val summaryInfo get() = PaymentSummary.LICENSE_PLATE

    /**
     * Falls back to UserType.Person when no user type is set.
     */
    override suspend fun fetchTaxData() = repository.fetchTaxTypes(userType.value ?: UserType.Person)
    /**
     * The cast throws if the result is null or of another type.
     */
    override fun handleTaxResponse(result: Any?) {
        handleTaxTypes(result as SpecialTaxLicencePlatesResult)
    }

    /**
     * The infix and does not short-circuit, so every validator runs and each field shows its own
     * state even after an earlier one fails.
     */
    override fun isFormValid(): Boolean = super.isFormValid() and updateUserTypeSelected() and validateVehicleType() and
            validatePlateType() and validateBackPlate() and validatePlateNumber() and validateExtraPlateCount()

    override fun showPaymentSummary(beneficiaryName: String, beneficiaryIdentifier: String) {
        // The amount is parsed back from the formatted total in searchText, and is 0.0 when
        // searchText is null.
        val taxAmount = searchText.value?.parseLocalizedDouble(locale3) ?: 0.0

        val taxTypes = buildTaxTypes()

        val institution = toTaxInstitution(institutionSelection.selectedChoice.value)
        val summaryInfo = description.value
        val summarySource = paymentSource
        val summary = TaxPaymentSummaryData(
            institution,
            taxTypes,
            amount = taxAmount,
            personType = userType.value ?: UserType.Person,
            beneficiaryName = beneficiaryName,
            beneficiaryIdentifier = beneficiaryIdentifier,
            explanation = summaryInfo,
            userAuthenticationState = userAuthenticationState,
            paymentSource = summarySource
        )

        postEvent(TaxPaymentViewModel.SummaryReady(summary))
    }

    override fun onNextClicked() {
        // Set before the superclass handling so that any later selection re-checks dependent
        // fields.
        showValidation.value = true
        super.onNextClicked()
    }

    /**
     * Re-runs the handler of the last picker with a null choice. PLATE_TYPE_PICKER,
     * BACK_PLATE_TYPE_PICKER and other pickers fall through to the superclass.
     */
    override fun refresh() {
        when (previousSelection.value) {
            PickerType.VEHICLE_TYPE_PICKER -> selectVehicleType()
            PickerType.PLATE_NUMBER_PICKER -> selectPlateNumber()
            PickerType.EXTRA_PLATE_COUNT_PICKER -> selectExtraPlateCount()
            else -> super.refresh()
        }
    }

    /**
     * Uses the same parsed total and tax lines as showPaymentSummary. The explanation is the
     * reference of PaymentSummary.LICENSE_PLATE.
     */
    override fun buildPaymentFormData(): PaymentFormData {
        val b = beneficiary.value
        val amount = searchText.value?.parseLocalizedDouble(locale3) ?: 0.0
        return PaymentFormData(
            initPaymentType = PaymentInitType.TAX,
            paymentType = paymentType,
            beneficiary = b,
            taxTypes = buildTaxTypes(),
            institution = institutionSelection.selectedChoice.value,
            explanation = summaryInfo.reference,
            amount = amount,
            userType = userType.value,
            userAuthenticationState = userAuthenticationState,
            paymentSource = paymentSource
        )
    }

    /**
     * Both arguments are ignored, and the result is the computed total as an unformatted string.
     */
    override fun calculateAmount(userType: Int, filledAmount: String): String {
        return getTotalAmount().toString()
    }

    /**
     * Pickers owned by this form go to their own handlers, and the institution and others go to
     * the superclass.
     */
    override fun onPaymentChoiceSelected(paymentPicker: PickerType, choice: Choice?) {
        when (paymentPicker) {
            PickerType.TAX_TYPE -> selectTaxType(choice)
            PickerType.VEHICLE_TYPE_PICKER -> selectVehicleType(choice)
            PickerType.PLATE_NUMBER_PICKER -> selectPlateNumber(choice)
            PickerType.EXTRA_PLATE_COUNT_PICKER -> selectExtraPlateCount(choice)
            else -> super.onPaymentChoiceSelected(paymentPicker, choice)
        }
    }

    /**
     * After the superclass reset, the three pickers and both geometries are cleared. The refresh
     * then hides the dependent sections and recomputes the total.
     */
    override fun resetSelection() {
        super.resetSelection()
        vehicleTypePicker.selectChoice(null)
        plateNumberPicker.selectChoice(null)
        extraPlateCountPicker.selectChoice(null)
        plateType.value = null
        backPlateType.value = null
        refreshDerivedState()
    }

    override fun selectUserType(newUserType: Int): Boolean {
        val result = super.selectUserType(newUserType)
        // A changed user type clears every selection and reloads data, because the fetch depends
        // on the user type. After Next has been pressed, the tax type and vehicle are re-checked.
        if (result) {
            resetSelection()
            loadInitialData()
            if (showValidation.value == true) {
                hasSelectedTaxType()
                validateVehicleType()
            }
        }
        return result
    }

    /**
     * A one-shot event asking the UI to show the back geometry picker with the current choice
     * preselected.
     */
    class BackPlateSelection(
        val backPlateType: LicensePlateGeometryType?,
        val backPlateTypes: List<LicensePlateGeometryType>,
        val specialChoice: Boolean,
    ) : OneShotValue<Unit>(Unit)

    /**
     * A one-shot event carrying the geometries built by showPlateSummary and whether the back
     * plate section is visible.
     */
    class PlateSummary(
        val plateType: LicensePlateGeometryType?,
        val plateTypes: List<LicensePlateGeometryType>,
        val specialChoice: Boolean,
        val multiTaxSelected: Boolean,
    ) : OneShotValue<Unit>(Unit)

    /**
     * The payment type and authentication state are set before loadInitialData so the load uses
     * them. A flag is stored under from_browsing when the form is opened from unauthenticated
     * browsing.
     */
    fun applyNavigationArgs(args: PaymentLicensePlateFormFragmentArgs) {
        val isAuthenticated = args.isAuthenticated
        paymentType = args.paymentType
        setAuthenticationState(isAuthenticated, args.paymentSource)
        val fromBrowsePayments = args.paymentSource == PaymentSummarySource.UnauthenticatedBrowsePayments
        sharedPreferencesManager.put("from_browsing", fromBrowsePayments)
        loadInitialData()
    }
}
