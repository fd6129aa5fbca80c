/*
 * Extends TaxPaymentViewModel for special taxes chosen with an institution picker and a tax type
 * picker, leaving the tax fetch, response handling, amount calculation and form building to
 * subclasses. Loading runs fetchTaxData through the tax type selection's request, so that
 * selection holds the loading state, the result data and translated errors. Success goes to
 * handleTaxResponse and errors go to displayError. Choosing a tax type revalidates it and
 * recomputes searchText through calculateAmount. onNextClicked checks both pickers, then submits
 * directly for an authenticated person paying for themselves, or otherwise posts PaymentFormReady.
 * A real change of user type clears the selection and reloads.
 */
package app.payment.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.choice2.AccountChoiceMapper
import app.dalratia.reference.PaymentRepository
import app.input.AmountFormatter
import app.input.parseAmount
import com.evdavel.dalratia.R
import app.payment.ui.PickerType
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.tax2.PaymentSummary
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.domain.models.payment.PaymentBeneficiary
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import java.util.Locale

abstract class TaxPaymentViewModel2(
  app: Application,
  protected val specialTaxInstitutionMapper: AccountChoiceMapper,
  repository: PaymentRepository,
  locale: Locale,
  sessionRepository: AppSessionState,
  loginRepository: PaymentApi
) : TaxPaymentViewModel(app, repository, locale, sessionRepository, loginRepository) {

  abstract val summaryInfo: PaymentSummary

  /**
   * The default builds a new LiveData holding false on every read; subclasses override it to
   * expose real busy state.
   */
  open val busyState: LiveData<Boolean>
    get() = MutableLiveData(false)

  /**
   * String resource id of the tax type validation message, or null once a tax type is selected.
   */
  private val errorMessageData = MutableLiveData<Int?>()
  val errorMessage: LiveData<Int?>
    get() = errorMessageData
  /**
   * Until a subclass sets this, onNextClicked does nothing.
   */
  protected lateinit var paymentType: PaymentType

  // Recomputes the formatted amount whenever the selected tax type changes
  override val searchText: MediatorLiveData<String?> = MediatorLiveData<String?>(
  ).apply {
    addSource(taxTypeSelection.selectedChoice) { taxChoice ->
      var amountValue: String
      // value is the mediator's own last text, so the previous amount feeds calculateAmount, with
      // "0.0" when there is none. For example, the previous text "100" and tax id 5 go into
      // calculateAmount, and a result such as "33.0" is parsed and formatted for the locale. A
      // null choice keeps the old text.
      amountValue = value ?: "0.0"
      if (taxChoice != null) {
        val taxAmount: String = calculateAmount(taxChoice.id, amountValue)
        // calculateAmount gives a plain Double text ("33.0"); the ro-RO parse would read its dot as grouping
        val formattedAmount = taxAmount.toDoubleOrNull() ?: parseAmount(taxAmount)
        amountValue = AmountFormatter.formatAmount(formattedAmount, locale)
      }
      value = amountValue
    }
  }

  /**
   * Besides returning the answer, it updates the selection's ready flag and errorMessage, so
   * calling it shows or clears the validation message.
   */
  open fun hasSelectedTaxType(): Boolean {
    val hasSelection = taxTypeSelection.hasSelectedChoice()
    if (!hasSelection) {
      errorMessageData.value = R.string.select_tax_type_error_msg
    } else {
      errorMessageData.value = null
    }
    return hasSelection
  }

  open fun onNextClicked() {
    // Checking isInitialized first keeps the lateinit paymentType from being read before a
    // subclass sets it.
    if (isFormValid() && this::paymentType.isInitialized) {
      logEvent("next_button")
      val data = buildPaymentFormData()
      val beneficiaryValue = beneficiary.value
      // Only an authenticated user paying for themselves who is a person skips straight to
      // submitForm; every other case posts PaymentFormReady.
      if (beneficiaryValue == PaymentBeneficiary.Self
       && isUserAuthenticated) {
        val userTypeValue = userType.value
        if (userTypeValue != null
          && userTypeValue.isPerson) {
          submitForm(data)
          return
        }
      }
      postEvent(TaxPaymentViewModel.PaymentFormReady(data))
    }
  }

  abstract fun handleTaxResponse(response: Any?)

  abstract suspend fun fetchTaxData(): Resource<*>

  private fun onTaxTypeChosen(choice: Choice? = null) {
    // Passes hasSelectedTaxType as the callback so the validation message follows the new choice;
    // a null choice, as from refresh, takes the same path.
    selectChoice(
        userSelection = taxTypeSelection,
        choice = choice,
        callback = { hasSelectedTaxType() })
  }

  abstract fun calculateAmount(id: Int, amount: String): String

  /**
   * The text is blanked after the choice is cleared, because clearing the choice can fire the
   * searchText source, which would otherwise leave the old amount or "0.0".
   */
  open fun resetSelection() {
    taxTypeSelection.selectChoice(null)
    searchText.value = ""
  }

  override fun isFormValid(): Boolean {
    // The non-short-circuit and runs both checks, so both pickers update their ready flags and the
    // tax error message is set even when the institution check fails.
    return (institutionSelection.hasSelectedChoice()
        and hasSelectedTaxType())
  }

  abstract fun buildPaymentFormData(): PaymentFormData

  override fun showPaymentSummary(
    beneficiaryName: String,
    beneficiaryIdentifier: String
  ) {
    val specialTaxInstitution = toTaxInstitution(institutionSelection.selectedChoice.value)
    val specialTaxTypes = toTaxTypes(taxTypeSelection.selectedChoice.value)
    val reference = summaryInfo.reference
    val data = TaxPaymentSummaryData(
        specialTaxInstitution,
        specialTaxTypes,
        amount = amount,
        beneficiaryName = beneficiaryName,
        beneficiaryIdentifier = beneficiaryIdentifier,
        explanation = reference,
        userAuthenticationState = userAuthenticationState,
        paymentSource = paymentSource
    )
    postEvent(TaxPaymentViewModel.SummaryReady(data))
  }

  protected fun onUserTypeChanged() {
    val oldUserType = userType.value
    updateUserType()
    val newUserType = userType.value
    // Reloads only on a switch between two known user types; the first assignment from null does
    // not reset anything.
    if (oldUserType != newUserType && oldUserType != null && newUserType != null) {
      resetSelection()
      loadInitialData()
    }
  }

  override fun loadInitialData() {
    fetchPaymentSummary()
  }

  override fun refresh() {
    // Only the tax type picker has a refresh action, which re-runs selection with no choice.
    when (previousSelection.value) {
      PickerType.TAX_TYPE -> onTaxTypeChosen()
      else -> Unit
    }
  }

  override fun onPaymentChoiceSelected(
    paymentPicker: PickerType,
    choice: Choice?
  ) {
    // The picker argument is ignored, and every result is treated as a tax type choice.
    onTaxTypeChosen(choice)
  }

  override val selectionCallbacks: Map<PickerType, (() -> Unit)?> get() {
    // Registers the tax type picker with no extra selection callback.
    return mapOf(
        Pair(PickerType.TAX_TYPE, null)
       )
  }

  private fun fetchPaymentSummary() {
    // Runs on the tax type selection, so its state LiveData and isLoading track this load.
    taxTypeSelection.request( viewModelScope,::fetchTaxData, ::onResourceError, ::onResourceResponse)
  }

  private fun onResourceError(resourceException: Resource<*>) {
    displayError(resourceException)
  }

  private fun onResourceResponse(response: Any) {
    handleTaxResponse(response)
  }
}
