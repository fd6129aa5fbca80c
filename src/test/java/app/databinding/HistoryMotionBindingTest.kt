/*
 * Checks the binding generated for the payments layout against a real PaymentsViewModel. The back
 * button's visibility follows the shouldShowBackButton navigation argument, and a click on it
 * posts a UnitEvent. The bind helper builds the view model from PaymentFixture, applies bundle
 * arguments, inflates the layout under the app theme and runs the pending bindings.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.payment.PaymentFixture
import app.payments.ui.PaymentsViewModel
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payments.PaymentsArgs

/** The payment-type screen's back button: shown as the navigation argument says, and a tap sends the back event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryMotionBindingTest {

    private val f = PaymentFixture()

    @After
    fun tearDown() = f.close()

    private fun bind(vararg args: Pair<String, Any?>): Pair<HistoryMotionBinding, PaymentsViewModel> {
        val viewModel = PaymentsViewModel(f.app, f.session, f.loginRepository)
        // Arguments go in before the binding exists, so the first binding pass already sees them.
        viewModel.initWithArgs(PaymentsArgs.fromBundle(bundleOf(*args)))
        // The layout is inflated through a themed context so theme attributes resolve. The binding
        // is built by its constructor with an empty DataBindingComponent, not through
        // DataBindingUtil.
        val binding = HistoryMotionBinding(object : androidx.databinding.DataBindingComponent {}, LayoutInflater.from(android.view.ContextThemeWrapper(f.app, R.style.Theme_Dalratia)).inflate(R.layout.fragment_payments, null))
        binding.setViewModel(viewModel)
        // Data binding defers view updates, so without this call the views would still show their
        // inflated state.
        binding.executePendingBindings()
        return binding to viewModel
    }

    @Test
    fun theBackButtonFollowsTheArgumentAndATapGoesBack() {
        assertEquals(View.GONE, bind("shouldShowBackButton" to false).first.titleView.visibility)

        // With no arguments the default shows the button.
        val (binding, viewModel) = bind()
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        // An observer keeps events active. idle() drains the main looper so that any value posted
        // by the click is in place before it is read.
        viewModel.events.observeForever { }
        binding.titleView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(viewModel.events.value is CoroutineViewModel.UnitEvent)
    }
}
