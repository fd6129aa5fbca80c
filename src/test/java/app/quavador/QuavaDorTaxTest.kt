/*
 * Runs the auto tax form's view model as a guest against PaymentFixture. The user type must be
 * picked before the form is valid, and the institution is selected once the data loads. Picking a
 * tax type fills in its amount, and Next emits the form data. Events land in seen in arrival order
 * and are searched by type after each settle.
 */
package app.quavador

import app.choice2.AccountChoiceMapper
import app.choice2.ServiceChoiceMapper
import app.payment.PaymentFixture
import app.payment.ui.PickerType
import app.payment.viewmodel.TaxPaymentViewModel.PaymentChoicesLoaded
import app.payment.viewmodel.TaxPaymentViewModel.PaymentFormReady
import app.response.OneShotValue
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The auto tax form: a guest picks the user type, then a tax type whose amount is filled in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuavaDorTaxTest {

    private val f = PaymentFixture()
    private val seen = mutableListOf<OneShotValue<*>>()

    @After
    fun tearDown() = f.close()

    @Test
    fun aGuestPicksPersonAndAnAutoTaxTypeAndContinuesToThePayerForm() {
        // The factory method returns the view model, which apply then sets up in the order the
        // screen would: analytics, observers, initialize.
        val viewModel = QuavaDorFactoryModule.provideFactory(ServiceChoiceMapper(), f.app, f.referenceData(),
            AccountChoiceMapper(), Locale("ro", "RO"), f.session, f.loginRepository).apply {
            analyticsManager = f.analytics
            events.observeForever { seen += it }
            searchText.observeForever { }
            // The form is opened for a guest, for the auto papers tax, from the unauthenticated
            // payments list.
            initialize(PaymentQuavaDorFormFragmentArgs.Builder(false, PaymentType.AutoPapersTax,
                PaymentSummarySource.UnauthenticatedPayments).build())
            // The binding observes after the fragment has initialized the view model.
            secondCardVisible.observeForever { }
        }
        // A guest must choose the user type on screen before the form is valid.
        assertEquals(true, viewModel.secondCardVisible.value)
        assertEquals(false, viewModel.isValid.value)
        // isValid turns true as soon as the user type is chosen, before any tax type is picked.
        viewModel.onPaymentTypeSelected(1)
        assertEquals(true, viewModel.isValid.value)
        // Waits until an institution is selected, without the test picking one.
        f.settle { viewModel.institutionSelection.selectedChoice.value != null }

        viewModel.onPickerClicked()
        f.settle { seen.any { it is PaymentChoicesLoaded } }
        // seen is never cleared in this test, so single requires exactly one choice list to have
        // arrived so far.
        val choices = seen.filterIsInstance<PaymentChoicesLoaded>().single().choices
        viewModel.onPaymentChoiceSelected(PickerType.TAX_TYPE, choices.single { it.name == "Contravaloare permis" })
        // The picked tax's amount appears in searchText with the ro-RO decimal comma.
        assertEquals("89,00", viewModel.searchText.value)

        viewModel.onNextClicked()
        f.settle { seen.any { it is PaymentFormReady } }
        val data = seen.filterIsInstance<PaymentFormReady>().single().paymentFormData
        // The 89,00 shown on screen reaches the form data as 89.0 for tax type 3002, with
        // institution 301.
        assertEquals(listOf(3002 to 89.0), data.taxTypes!!.map { it.id to it.amount })
        assertTrue(data.institution!!.id == 301)
    }
}
