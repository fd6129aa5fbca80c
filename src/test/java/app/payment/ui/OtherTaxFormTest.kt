/*
 * Drives the other-tax form's view model as a guest through its chain of pickers against
 * PaymentFixture, and checks the form data it submits. form builds the view model with a Romanian
 * locale and records every event it emits in seen. pick clears seen, opens a picker, waits until
 * that picker's choices arrive and then selects one entry by name. Each step waits for the next
 * list to load before opening its picker, because the picker's choices come from that list.
 */
package app.payment.ui

import androidx.core.os.bundleOf
import app.choice2.DebtChoiceMapper
import app.choice2.IntKeyChoiceMapper
import app.choice2.ItemChoiceMapper
import app.choice2.OptionChoiceMapper
import app.choice2.PaymentTemplateChoiceMapper
import app.payment.PaymentFixture
import app.payment.viewmodel.TaxPaymentViewModel.PaymentChoicesLoaded
import app.payment.viewmodel.TaxPaymentViewModel.PaymentFormSubmitted
import app.response.OneShotValue
import com.evdavel.dalratia.domain.models.PaymentType
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The "other taxes" form: county -> institution type -> institution -> tax type -> amount, for a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OtherTaxFormTest {

    private val f = PaymentFixture()
    /**
     * Holds events in arrival order. pick clears it first, so only the current picker's events are
     * searched.
     */
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    /**
     * The ro-RO locale is why amounts read with a decimal comma, as in 120,00.
     */
    private fun form() = TaxPaymentViewModel(
        f.app, Locale("ro", "RO"), f.session, f.referenceData(), f.loginRepository, IntKeyChoiceMapper(), DebtChoiceMapper(),
        OptionChoiceMapper(), ItemChoiceMapper(), PaymentTemplateChoiceMapper(), f.templates
    ).apply {
        analyticsManager = f.analytics
        setArgs(OtherPaymentFormArgs.fromBundle(bundleOf("isAuthenticated" to false, "paymentType" to PaymentType.OtherTax, "paymentSource" to null)))
        events.observeForever { seen += it }
        // The empty observers keep these LiveData active, so their values keep updating while the
        // test reads them.
        listOf(amountText, taxEnabled, resourceStateSource).forEach { it.observeForever { } }
    }

    /** Opens a picker as the screen does and picks the entry named [name] from the choices it offers. */
    private fun TaxPaymentViewModel.pick(picker: PickerType, name: String, open: () -> Unit) {
        seen.clear()
        open()
        // Waits for a PaymentChoicesLoaded event for this picker. The next line takes the last
        // such event, and single fails if no entry, or more than one entry, has the given name.
        f.settle { seen.any { it is PaymentChoicesLoaded && it.paymentPicker == picker } }
        val choices = seen.filterIsInstance<PaymentChoicesLoaded>().last().choices
        onPaymentChoiceSelected(picker, choices.single { it.name == name })
    }

    @Test
    fun eachPickLoadsTheNextListAndAFixedTaxFillsTheAmountForTheGuestsPayment() {
        val viewModel = form()
        // The county list is loaded with Bucuresti preselected and the institution types requested.
        f.settle { viewModel.countySelection.selectedChoice.value?.name == "Bucuresti" && viewModel.institutionTypeSelection.resultData.value != null }
        viewModel.selectUserType(1)

        viewModel.pick(PickerType.COUNTY, "Alba") { viewModel.openCountyPicker() }
        // After the county changes, no institution type is selected; the types for the new county
        // are loaded next.
        assertNull(viewModel.institutionTypeSelection.selectedChoice.value)
        f.settle { viewModel.institutionTypeSelection.resultData.value != null }
        viewModel.pick(PickerType.INSTITUTION_TYPE, "Primarie") { viewModel.openInstitutionTypePicker() }
        f.settle { viewModel.institutionSelection.resultData.value != null }
        viewModel.pick(PickerType.INSTITUTION, "Primaria Alba Iulia") { viewModel.openInstitutionPicker() }
        f.settle { viewModel.taxTypeSelection.resultData.value != null }
        viewModel.pick(PickerType.TAX_TYPE, "Taxa salubrizare") { viewModel.openTaxTypePicker() }

        // A tax type with a fixed amount fills in the amount, shown with the ro-RO comma, and
        // leaves taxEnabled false.
        assertEquals("120,00", viewModel.amountText.value)
        assertFalse(viewModel.taxEnabled.value!!)
        viewModel.description.value = "Contract 12"
        // Cleared so the single() below sees only the event from the submission.
        seen.clear()
        viewModel.submitPayment()
        f.settle { seen.any { it is PaymentFormSubmitted } }
        val data = seen.filterIsInstance<PaymentFormSubmitted>().single().paymentFormData
        assertEquals(101, data.institution!!.id)
        // The 120,00 shown on screen reaches the form data as 120.0 for tax type 1001.
        assertEquals(listOf(1001 to 120.0), data.taxTypes!!.map { it.id to it.amount })
    }
}
