/*
 * Checks the other-payments form binding against a TaxPaymentViewModel set up for a guest paying
 * OtherTax. The view model gets the fixture's reference data, templates and analytics, then
 * navigation arguments from a bundle. The binding gets the view model and a lifecycle owner that
 * is already RESUMED, so its LiveData observers run. The test then waits for the county picker to
 * fill, toggles the options card and flips the template switch.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.choice2.DebtChoiceMapper
import app.choice2.IntKeyChoiceMapper
import app.choice2.ItemChoiceMapper
import app.choice2.OptionChoiceMapper
import app.choice2.PaymentTemplateChoiceMapper
import app.payment.PaymentFixture
import app.payment.ui.OtherPaymentFormArgs
import app.payment.ui.TaxPaymentViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentType
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The other-payments form: pickers show the view model's selections, the options card folds, the template switch sets the terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentDetailsBinding2Test {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun theFormShowsTheLoadedCountyFoldsTheOptionsAndAcceptsTheTerms() {
        val viewModel = TaxPaymentViewModel(
            f.app, Locale("ro", "RO"), f.session, f.referenceData(), f.loginRepository, IntKeyChoiceMapper(), DebtChoiceMapper(),
            OptionChoiceMapper(), ItemChoiceMapper(), PaymentTemplateChoiceMapper(), f.templates
        ).apply {
            // Both are set inside apply, before the binding is created, so the first binding pass
            // sees a fully configured view model.
            analyticsManager = f.analytics
            setArgs(OtherPaymentFormArgs.fromBundle(bundleOf("isAuthenticated" to false, "paymentType" to PaymentType.OtherTax, "paymentSource" to null)))
        }
        val binding = PaymentDetailsBinding2(object : androidx.databinding.DataBindingComponent {},
            LayoutInflater.from(ContextThemeWrapper(f.app, R.style.Theme_Dalratia)).inflate(R.layout.fragment_other_payments_form, null))
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding does not observe LiveData, so values loaded later
        // would never reach the views. An owner in RESUMED state makes them flow at once.
        binding.lifecycleOwner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        binding.executePendingBindings()
        // The county arrives later from reference data, so each poll runs the pending bindings
        // again before reading the picker text.
        f.settle { binding.executePendingBindings(); binding.firstPicker.inputText == "Bucuresti" }
        assertEquals(true, binding.firstPicker.inputEnabled)

        // A guest sees the options card; its title shows only while the card is folded.
        assertEquals(View.VISIBLE, binding.secondCard.visibility)
        assertEquals(View.VISIBLE, binding.firstText.visibility)
        // The click toggles the card. The bindings are run again before the visibility check, or
        // the old state would still be shown.
        binding.fourthText.performClick()
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.firstText.visibility)

        // Calling the binding's onCheckedChanged directly with true does what a toggled switch
        // would. It sets both termsAccepted and the template view's save box.
        binding.onCheckedChanged(7, null, true)
        binding.executePendingBindings()
        assertTrue(viewModel.termsAccepted.value!!)
        assertEquals(true, binding.paymentTemplateView.saveTemplateChecked)
    }
}
