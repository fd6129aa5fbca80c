/*
 * Runs the tax payment view model through the passport tax path under Robolectric. It builds the
 * view model on a PaymentFixture and starts it from nav args. It then checks that Next is refused
 * until a tax type is picked, that picking one fills the amount text, and that a second Next emits
 * a form event holding that tax and the institution. Events are gathered by an observer that is
 * set up before initFromArgs.
 */
package taxpayment

import app.choice2.AccountChoiceMapper
import app.choice2.ServiceChoiceMapper
import app.payment.PaymentFixture
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel.PaymentChoicesLoaded
import app.payment.viewmodel.TaxPaymentViewModel.PaymentFormReady
import app.response.OneShotValue
import com.evdavel.dalratia.domain.models.PaymentType
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The passport tax form: the issuing directorate comes with the tax list, a picked type sets the amount. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PassportTaxTest {

    private val f = PaymentFixture()
    /**
     * Holds every value the events LiveData emits, so later steps can find a PaymentChoicesLoaded
     * or a PaymentFormReady by its type.
     */
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    @Test
    fun aPickedPassportTypeSetsItsAmountAndAGuestContinuesToThePayerForm() {
        val viewModel = TaxPaymentViewModel(ServiceChoiceMapper(), f.app, f.referenceData(), AccountChoiceMapper(),
            Locale("ro", "RO"), f.session, f.loginRepository).apply {
            analyticsManager = f.analytics
            // This observer is attached before initFromArgs, so events emitted during start-up are
            // also recorded.
            events.observeForever { seen += it }
            searchText.observeForever { }
            initFromArgs(PaymentPassportNavArgs(false, PaymentType.PassportTax, null))
        }
        f.settle { viewModel.institutionSelection.selectedChoice.value != null }
        assertEquals("Directia Permise si Inmatriculari", viewModel.institutionSelection.selectedChoice.value!!.name)

        // Next with no tax type picked shows the picker's error and goes nowhere.
        viewModel.onNextClicked()
        assertEquals(com.evdavel.dalratia.R.string.select_tax_type_error_msg, viewModel.errorMessage.value)

        viewModel.showTaxTypes()
        f.settle { seen.any { it is PaymentChoicesLoaded } }
        // single() fails the test if the choices were loaded more than once.
        val choices = seen.filterIsInstance<PaymentChoicesLoaded>().single().choices
        viewModel.onPaymentChoiceSelected(PickerType.TAX_TYPE, choices.single { it.name == "Pasaport simplu temporar" })
        // The comma decimal follows the ro-RO locale passed to the constructor.
        assertEquals("33,00", viewModel.searchText.value)

        viewModel.onNextClicked()
        f.settle { seen.any { it is PaymentFormReady } }
        val data = seen.filterIsInstance<PaymentFormReady>().single().paymentFormData
        // The picked choice reaches the form as one tax entry whose amount, 33.0, matches the
        // "33,00" shown above.
        assertEquals(listOf(3102 to 33.0), data.taxTypes!!.map { it.id to it.amount })
        assertTrue(data.institution!!.id == 301)
    }
}
