package com.evdavel.dalratia.ui.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ActionPanelBinding
import app.databinding.ViewBindingBase
import app.model.AuthState
import app.model.FeeKind
import app.model.TaxEntry
import app.model.TaxKind
import app.repository.AppSessionState
import app.repository.PaymentApi
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.Launcher.Companion.find
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioFragment
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsFragment
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListFragment
import com.evdavel.dalratia.ui.main.MainActivity
import com.evdavel.dalratia.ui.splash.SplashFragment
import com.evdavel.dalratia.ui.message.MessageBottomSheetFragment
import com.evdavel.dalratia.ui.velnevex.activatenotifications.ActivateNotificationsBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The dashboard shell and the portfolio screens as the app shows them to a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {

    /** A member of the app's own object graph, read off the dashboard view model that holds it. */
    private fun <T> graphMember(owner: Any, name: String): T {
        val field = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.find { it.name == name } }
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(owner) as T
    }

    /** Starts the app, signs the stand-in user in through the app's own repositories and lands on the dashboard as after login. */
    private fun signedIn(backend: BackendStandIn): MainActivity {
        backend.useAsAppBackend()
        val activity = Launcher.launch()
        val dashboard = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val login: PaymentApi = graphMember(dashboard, "loginRepository")
        runBlocking(Dispatchers.IO) {
            login.payWithCard(login.initiatePayment("ion.popescu", "Parola123!").data as AuthState.AuthSucceeded)
        }
        graphMember<AppSessionState>(dashboard, "sessionRepository").run {
            setAuthenticated(true)
            // In use just now: the PIN is asked again only once the session has gone stale.
            setLastFetchTime(System.currentTimeMillis())
        }
        Launcher.navHost(activity).navController.navigate(R.id.dashboard_navigation, bundleOf("fromLogin" to true))
        Launcher.settle(3)
        return activity
    }

    private fun tabs(activity: MainActivity): NavHostFragment =
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .childFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment

    private inline fun <reified T> screen(activity: MainActivity): T =
        tabs(activity).childFragmentManager.fragments.last { it !is DialogFragment } as T

    private fun answerSheet(activity: MainActivity, button: Int) {
        val sheet = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<MessageBottomSheetFragment>().last()
        find(sheet.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == activity.getString(button) }!!.performClick()
        Launcher.settle(1)
    }

    @Test
    fun thePortfolioListsTheSignedInUsersDebts() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            assertEquals(R.id.portfolioFragment, tabs(activity).navController.currentDestination?.id)

            val list = screen<PortfolioFragment>(activity).binding.recyclerIncidents.getRecyclerView().adapter as ListAdapter<*, *>
            Launcher.settleUntil { list.currentList.isNotEmpty() }
            val debts = list.currentList.filterIsInstance<TaxEntry.DetailedTaxEntry>()
            // Two institutions with local debts, one ANAF debt.
            assertEquals(listOf(TaxKind.ProfessionTaxKind to 2, TaxKind.IncomeTaxKind to 1), debts.map { it.type to it.flags })
        }
    }

    @Test
    fun chosenTaxesAndAPartialAmountGoToThePaymentWithTheirTotal() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            // Local taxes of two institutions open the list, and the chosen one its details.
            screen<PortfolioFragment>(activity).viewModel.onItemClick(TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.portfolioListFragment }
            Launcher.settle(1)
            screen<PortfolioListFragment>(activity).viewModel.onItemSelected("Primaria Alba Iulia", TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.portfolioDetailsFragment }
            val details = screen<PortfolioDetailsFragment>(activity)
            Launcher.settleUntil { details.binding.layoutContent.childCount > 0 }

            val panel = DataBindingUtil.getBinding<ActionPanelBinding>(details.binding.layoutContent.getChildAt(0))!!
            val rows = (0 until panel.containerLayout.childCount).map { DataBindingUtil.getBinding<ViewBindingBase>(panel.containerLayout.getChildAt(it))!! }
            rows[0].mCheckBox.performClick()
            rows[1].mAmountEdit.setText("100")
            Launcher.settle(1)
            panel.actionButton.performClick()
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.paymentSummaryFragment }

            @Suppress("DEPRECATION")
            val summary = tabs(activity).navController.currentBackStackEntry!!.arguments!!.getParcelable<PaymentSummaryData>("data")!!
            assertEquals(312.5 + 100.0, summary.taxTypes.sumOf { it.partialAmount ?: it.amount }, 0.0)
        }
    }

    @Test
    fun logoutReturnsToTheWelcomeScreenAndClearsTheSession() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            val dashboard = ViewModelProvider(activity)[DashboardViewModel::class.java]
            // The biometric offer comes first after login; declining it leaves the dashboard.
            answerSheet(activity, R.string.settings_biometric_popup_cancel)
            // Then the one-time notification permission offer: "later".
            val offer = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<ActivateNotificationsBottomSheetDialog>().single()
            val buttons = mutableListOf<View>().apply { find(offer.requireView()) { if (it is Button) add(it); false } }
            buttons[1].performClick()
            Launcher.settle(1)
            dashboard.emitLogoutRequest()
            Launcher.settle(1)
            answerSheet(activity, R.string.yes)
            // The app starts over: the splash, its consent sheet, then the welcome screen (its banner on top).
            Launcher.settleUntil { Launcher.navHost(activity).childFragmentManager.fragments.any { it is SplashFragment } }
            Launcher.settle(2)
            answerSheet(activity, R.string.accept_button)
            Launcher.settleUntil { runCatching { Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment) }.isSuccess }

            assertNull(runBlocking { dashboard.userManager.userFlow.first() })
            assertFalse(graphMember<AppSessionState>(dashboard, "sessionRepository").isAuthenticated)
        }
    }
}
