package com.evdavel.dalratia.ui.dashboard

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ActionPanelBinding
import app.databinding.LottieBaseBinding
import app.databinding.ViewBindingBase
import app.databinding.WelcomeBaseBinding
import app.model.AuthState
import app.model.FeeKind
import app.model.TaxEntry
import app.model.TaxKind
import app.repository.AppSessionState
import app.repository.PaymentApi
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.Launcher.Companion.find
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.ui.browse.BrowseFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn

/** The dashboard shell and the portfolio screens as the app shows them to a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {

    /** A member of the app's own object graph, read off the dashboard view model that holds it. */
    private fun <T> graphMember(owner: Any, name: String): T {
        // Walks up from the owner's class through every superclass, because the field may be
        // declared on a parent. firstNotNullOf throws NoSuchElementException when no class in the
        // chain declares a field with that name.
        val field = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.find { it.name == name } }
        // The field is private, so it has to be made accessible before get. The cast is unchecked,
        // so asking for the wrong T fails only where the caller uses the value.
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(owner) as T
    }

    /** Starts the app, signs the stand-in user in through the app's own repositories and lands on the dashboard as after login. */
    private fun signedIn(backend: BackendStandIn): MainActivity {
        backend.useAsAppBackend()
        val activity = Launcher.launch()
        // The activity-scoped ViewModelProvider hands back the very DashboardViewModel the
        // dashboard uses, so the repositories read from it are the app's own instances.
        val dashboard = ViewModelProvider(activity)[DashboardViewModel::class.java]
        val login: PaymentApi = graphMember(dashboard, "loginRepository")
        runBlocking(Dispatchers.IO) {
            login.payWithCard(login.initiatePayment("ion.popescu", "Parola123!").data as AuthState.AuthSucceeded)
        }
        // Setting the session authenticated and in use mirrors what the app's login leaves behind,
        // so the dashboard does not send the user to the PIN screen.
        graphMember<AppSessionState>(dashboard, "sessionRepository").run {
            setAuthenticated(true)
            // In use, as after the app's own login: the PIN is asked again only after 15 s in the background.
            markInUse()
        }
        // The navigation is given the same fromLogin argument a real login passes, and settle(3)
        // then lets the dashboard and its first tab finish opening.
        Launcher.navHost(activity).navController.navigate(R.id.dashboard_navigation, bundleOf("fromLogin" to true))
        Launcher.settle(3)
        return activity
    }

    /**
     * Resolves the NavHostFragment nested in the dashboard, which hosts the tab screens. single()
     * fails if no DashboardFragment is attached, or if more than one is.
     */
    private fun tabs(activity: MainActivity): NavHostFragment =
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .childFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment

    /** Taps a tab of the bottom navigation of the dashboard that [Launcher.signIn] lands on. */
    private fun tab(activity: MainActivity, id: Int) {
        // Clicks the bottom navigation item's own view rather than navigating directly, so the
        // app's item-selection handling runs. settle(2) lets the fragment transaction complete.
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .binding.bottomNavigation.findViewById<View>(id).performClick()
        Launcher.settle(2)
    }

    /**
     * Dialog fragments are skipped because sheets raised on a tab live in the same fragment
     * manager, which leaves the visible tab screen as the last fragment. The reified cast throws
     * ClassCastException if a different screen is on top.
     */
    private inline fun <reified T> screen(activity: MainActivity): T =
        tabs(activity).childFragmentManager.fragments.last { it !is DialogFragment } as T

    /**
     * The host defaults to the activity's main graph; pass tabs(activity) for sheets raised from
     * within a tab. The most recently added sheet is taken, and its button is matched by visible
     * text against the string resource.
     */
    private fun answerSheet(activity: MainActivity, button: Int, host: NavHostFragment = Launcher.navHost(activity)) {
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MessageBottomSheetFragment>().last()
        // find returns null when no text view carries that text, and the !! then fails the test at
        // this point.
        find(sheet.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == activity.getString(button) }!!.performClick()
        Launcher.settle(1)
    }

    @Test
    fun thePortfolioListsTheSignedInUsersDebts() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            assertEquals(R.id.portfolioFragment, tabs(activity).navController.currentDestination?.id)

            val list = screen<PortfolioFragment>(activity).binding.recyclerIncidents.getRecyclerView().adapter as ListAdapter<*, *>
            // The portfolio loads asynchronously after the screen opens, so this waits for the
            // adapter's first non-empty submitted list.
            Launcher.settleUntil { list.currentList.isNotEmpty() }
            // Only DetailedTaxEntry items are compared; any other TaxEntry kinds in the list are
            // ignored.
            val debts = list.currentList.filterIsInstance<TaxEntry.DetailedTaxEntry>()
            // Two institutions with local debts, one ANAF debt.
            assertEquals(listOf(TaxKind.ProfessionTaxKind to 2, TaxKind.IncomeTaxKind to 1), debts.map { it.type to it.flags })
        }
    }

    /** Local taxes of two institutions open the list, and Primaria Alba Iulia its details, once drawn. */
    private fun albaIuliaDetails(activity: MainActivity): PortfolioDetailsFragment {
        // Drives the view models directly rather than tapping rows, and waits for each navigation.
        // The extra settle after each wait lets the new fragment create its binding before
        // screen() reads it.
        screen<PortfolioFragment>(activity).viewModel.onItemClick(TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
        Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.portfolioListFragment }
        Launcher.settle(1)
        screen<PortfolioListFragment>(activity).viewModel.onItemSelected("Primaria Alba Iulia", TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
        Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.portfolioDetailsFragment }
        Launcher.settle(1)
        val details = screen<PortfolioDetailsFragment>(activity)
        // Details are drawn into layoutContent only after the taxes load, so waiting for a child
        // guarantees that callers find the action panel.
        Launcher.settleUntil { details.binding.layoutContent.childCount > 0 }
        return details
    }

    @Test
    fun chosenTaxesAndAPartialAmountGoToThePaymentWithTheirTotal() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            val details = albaIuliaDetails(activity)

            // The first child of layoutContent is the action panel. Each child of its container is
            // bound as a ViewBindingBase, one per tax type.
            val panel = DataBindingUtil.getBinding<ActionPanelBinding>(details.binding.layoutContent.getChildAt(0))!!
            val rows = (0 until panel.containerLayout.childCount).map { DataBindingUtil.getBinding<ViewBindingBase>(panel.containerLayout.getChildAt(it))!! }
            // The first tax type is checked to be paid in full, and 100 is typed as a partial
            // amount for the second.
            rows[0].mCheckBox.performClick()
            rows[1].mAmountEdit.setText("100")
            Launcher.settle(1)
            panel.actionButton.performClick()
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.paymentSummaryFragment }

            @Suppress("DEPRECATION")
            val summary = tabs(activity).navController.currentBackStackEntry!!.arguments!!.getParcelable<PaymentSummaryData>("data")!!
            // Each tax type counts its partialAmount when one is set and its full amount
            // otherwise. The checked first type contributes 312.5 and the typed partial
            // contributes 100, for a total of 412.5.
            assertEquals(312.5 + 100.0, summary.taxTypes.sumOf { it.partialAmount ?: it.amount }, 0.0)
        }
    }

    @Test
    fun theLocalTaxDetailsOpenTheInstitutionsInfoSheetAndTheInstitutionsList() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            val details = albaIuliaDetails(activity)

            // The panel's icon opens the institution's info sheet on the activity's main graph
            // rather than the tab graph, which is why the wait reads the main controller.
            DataBindingUtil.getBinding<ActionPanelBinding>(details.binding.layoutContent.getChildAt(0))!!.iconView.performClick()
            val main = Launcher.navHost(activity).navController
            Launcher.settleUntil { main.currentDestination?.id == R.id.institutionInfoBottomSheetDialogFragment }
            assertTrue(Launcher.visibleTexts(activity).containsAll(listOf("Primaria Alba Iulia", "0258000001")))
            // Popping the sheet returns to the details screen, so its subtitle can be used next.
            main.popBackStack()
            Launcher.settle(1)

            // The subtitle is a Spanned that must hold exactly one ClickableSpan (single() fails
            // otherwise). Calling its onClick directly stands in for a tap on the span, and should
            // reach the institutions screen.
            val subtitle = details.binding.labelSubtitle
            (subtitle.text as Spanned).getSpans(0, subtitle.text.length, ClickableSpan::class.java).single().onClick(subtitle)
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.institutionsFragment }
        }
    }

    @Test
    fun eachBrowseRowOpensItsScreen() {
        BackendStandIn.start().use { backend ->
            val activity = signedIn(backend)
            val nav = tabs(activity).navController
            // This home-screen view opens the browse services list, and the test waits for that
            // list before reading its rows.
            screen<PortfolioFragment>(activity).binding.mboundView7.performClick()
            Launcher.settleUntil { nav.currentDestination?.id == R.id.browseServices }
            Launcher.settle(1)
            // Each key is a row label and each value the destination that row should reach. mapOf
            // keeps insertion order, so the entry index can serve as the row's scroll position.
            val rows = mapOf(
                R.string.screen_name_fines to R.id.paymentFormFragment,
                R.string.screen_name_car_papers to R.id.paymentQuavaDorFormFragment,
                R.string.screen_name_passport to R.id.paymentPassportFormFragment,
                R.string.screen_name_other_taxes to R.id.otherPaymentsFormFragment,
                R.string.screen_name_license_plate to R.id.paymentLicensePlateFormFragment,
                R.string.screen_name_portfolio to R.id.portfolioDetailsFragment,
                R.string.screen_name_institutions to R.id.portfolioListFragment,
                R.string.screen_name_about to R.id.legalDataFragment,
                R.string.screen_name_browse to R.id.dashboardPayments,
                R.string.screen_name_ps6 to R.id.paymentParkingSector6Fragment,
                R.string.screen_name_data_access to R.id.dataAccessFragment
            )
            rows.entries.forEachIndexed { row, (name, destination) ->
                // The list shows the rows in the order above.
                val list = screen<BrowseFragment>(activity).binding.recyclerView.apply { scrollToPosition(row) }
                // The lookup is a lambda so it re-scans the recycler's current children after each
                // settle. The click then goes to the label's parent, the row view.
                val label = { find(list) { it is TextView && it.text.toString() == activity.getString(name) } }
                Launcher.settleUntil { label() != null }
                (label()!!.parent as View).performClick()
                Launcher.settle(1)
                // The sector 6 row asks first (so does the licence-plate row when the config says so): its sheet goes on.
                tabs(activity).childFragmentManager.fragments.filterIsInstance<MessageBottomSheetFragment>().forEach {
                    // Presses the caution sheet's call-phone button when one is shown. Rows
                    // without a sheet find nothing, so the safe call does nothing.
                    find(it.dialog!!.window!!.decorView) { v -> v is TextView && v.text.toString() == activity.getString(R.string.payment_ps6_caution_call_phone) }?.performClick()
                }
                // getBackStackEntry throws when the destination is not on the back stack. Through
                // runCatching it becomes a check that the destination was reached, even if another
                // screen opened on top of it.
                Launcher.settleUntil { runCatching { nav.getBackStackEntry(destination) }.isSuccess }
                // Pops back to the browse list while keeping the list itself, so every row starts
                // from the same state.
                nav.popBackStack(R.id.browseServices, false)
                Launcher.settle(1)
            }
        }
    }

    @Test
    fun theTabsOpenTheirScreensAndAskForNoPinUntilTheAppWasLongInTheBackground() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            val tabIds = listOf(R.id.dashboardPayments, R.id.paymentsHistoryFragment, R.id.moreFragment, R.id.portfolioFragment)
            // Time in the foreground does not count towards the re-lock.
            Thread.sleep(16_000)
            // Each tab is tapped in turn and the destination reached is recorded, so the lists are
            // equal only if every tab opened its own screen.
            assertEquals(tabIds, tabIds.map { tab(activity, it); tabs(activity).navController.currentDestination?.id })
            // performPause and performResume are called by reflection to send the activity to the
            // background and bring it back. The 16 s between them passes the threshold, so the
            // resume should show the PIN screen on the main host.
            ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
            Thread.sleep(16_000)
            // Reflection matches on exact parameter types, so the primitive boolean and the String
            // reason must be declared as they are here.
            ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
                ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false), ReflectionHelpers.ClassParameter.from(String::class.java, "test"))
            Launcher.settle(2)
            assertEquals(R.id.pinLoginFragment, Launcher.navHost(activity).navController.currentDestination?.id)
        }
    }

    @Test
    fun okOnASignedInPaymentsResultReturnsToThePaymentTypes() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // Opening the payments tab first puts dashboardPayments on the back stack for the
            // result's action to return to.
            tab(activity, R.id.dashboardPayments)
            // The result as the payment brief opens it for a signed-in payment of the payments tab.
            tabs(activity).navController.navigate(R.id.action_paymentSummary_to_result, bundleOf("data" to ResultData(
                "Plata", R.string.payments_result_error, emptyList(), 0, 0, "OK", R.id.action_result_to_payments,
                bundleOf("isAuthenticated" to true, "isFromChatbot" to false))))
            // The ResultData navigated to above carries action_result_to_payments for its button,
            // along with flags for a signed-in, non-chatbot payment.
            Launcher.settle(2)
            // The result screen is bound as a LottieBaseBinding, and its action button triggers
            // the action carried in the ResultData.
            DataBindingUtil.getBinding<LottieBaseBinding>(screen<Fragment>(activity).requireView())!!.actionButton.performClick()
            Launcher.settle(2)
            assertEquals(R.id.dashboardPayments, tabs(activity).navController.currentDestination?.id)
        }
    }

    @Test
    fun theHomeTabsBellOpensTheNotificationsAndItsChatbotEntryTheChat() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            val home = { screen<PortfolioFragment>(activity).binding }
            // This home-screen view is the bell; the wait below checks that the notifications list
            // entered the back stack.
            home().mboundView8.performClick()
            // Without the notification permission the list asks for it on top of itself.
            Launcher.settleUntil { runCatching { tabs(activity).navController.getBackStackEntry(R.id.notificationListFragment) }.isSuccess }
            // Popping back to portfolioFragment, which is kept, removes the notifications list and
            // anything opened on top of it.
            tabs(activity).navController.popBackStack(R.id.portfolioFragment, false)
            Launcher.settle(1)
            // The home screen's list is filled again after returning, so the wait for non-empty
            // debts is repeated before the chatbot entry is checked.
            Launcher.settleUntil { (home().recyclerIncidents.getRecyclerView().adapter as ListAdapter<*, *>).currentList.isNotEmpty() }
            // isShown is true only if this view and all its ancestors are visible; clicking it
            // should reach chatbotFragment.
            assertTrue(home().mboundView4.isShown)
            home().mboundView4.performClick()
            Launcher.settleUntil { tabs(activity).navController.currentDestination?.id == R.id.chatbotFragment }
        }
    }

    @Test
    fun theNoConnectionSheetAsksForTheLogoutThatReturnsToTheWelcomeScreen() {
        BackendStandIn.start().use { backend ->
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            var online: NetworkCapabilities? = null
            // The network is lost before the dashboard opens.
            val activity = Launcher.signIn(backend) {
                // The real capabilities are saved before being replaced, so they can be restored
                // later. This lambda runs inside Launcher.signIn, before the dashboard opens.
                online = cm.getNetworkCapabilities(cm.activeNetwork)
                // A NetworkCapabilities created empty carries no capabilities at all, so the
                // active network looks offline.
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            }
            val dashboard = ViewModelProvider(activity)[DashboardViewModel::class.java]
            // The biometric offer comes first after login, then the one-time notification permission offer: both declined.
            answerSheet(activity, R.string.settings_biometric_popup_cancel)
            // single() expects exactly one notifications offer once the biometric sheet has been
            // declined.
            val offer = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<ActivateNotificationsBottomSheetDialog>().single()
            // find serves only as a traversal here: the predicate collects each Button and returns
            // false, so the search visits every view. buttons[1] is the second button in traversal
            // order.
            val buttons = mutableListOf<View>().apply { find(offer.requireView()) { if (it is Button) add(it); false } }
            buttons[1].performClick()
            Launcher.settle(1)
            // The home tab's no-connection sheet: its positive button closes it.
            answerSheet(activity, R.string.return_to_the_home_screen, tabs(activity))
            assertEquals(R.id.portfolioFragment, tabs(activity).navController.currentDestination?.id)
            // Each load of the home tab shows it again; its negative button asks for the logout, and "no" keeps the session.
            val session = graphMember<AppSessionState>(dashboard, "sessionRepository")
            // Switching to another tab and back reloads the home tab, which shows the
            // no-connection sheet again.
            tab(activity, R.id.dashboardPayments)
            tab(activity, R.id.portfolioFragment)
            // Inside the tab, the sheet's button_go_to_portfolio button raises the logout question
            // on the main host. Answering no keeps the session authenticated.
            answerSheet(activity, R.string.button_go_to_portfolio, tabs(activity))
            answerSheet(activity, R.string.no)
            assertTrue(session.isAuthenticated)
            tab(activity, R.id.dashboardPayments)
            tab(activity, R.id.portfolioFragment)
            answerSheet(activity, R.string.button_go_to_portfolio, tabs(activity))
            // The network is back for the app's new start.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
            // The network is restored before answering yes, so the app's restart after logout can
            // load normally.
            answerSheet(activity, R.string.yes)
            // The app starts over: the splash (its consent given at the first start; the window shown for its animation),
            // then the welcome screen (its banner on top).
            Launcher.settleUntil { Launcher.navHost(activity).childFragmentManager.fragments.any { it is SplashFragment } }
            // The window has to be shown so the splash can run its animation and go on to the
            // welcome screen.
            Launcher.showWindow(activity, true)
            Launcher.settleUntil { runCatching { Launcher.navHost(activity).navController.getBackStackEntry(R.id.welcomeFragment) }.isSuccess }

            // After logout the user store emits null and the session is no longer authenticated.
            assertNull(runBlocking { dashboard.userManager.userFlow.first() })
            assertFalse(session.isAuthenticated)
            // The next login asks for the credentials again (the window hidden: the login form would redraw on every frame).
            Launcher.showWindow(activity, false)
            // The welcome banner may sit above the welcome screen; one pop clears it so the
            // welcome buttons are on top.
            with(Launcher.navHost(activity).navController) { if (currentDestination?.id != R.id.welcomeFragment) popBackStack() }
            Launcher.settle(1)
            // The first welcome button must open the full login form rather than the PIN screen,
            // because the stored user was removed.
            Launcher.binding<WelcomeBaseBinding>(activity).mButtonFirst.performClick()
            Launcher.settle(2)
            assertEquals(R.id.loginFragment, Launcher.navHost(activity).navController.currentDestination?.id)
        }
    }
}
