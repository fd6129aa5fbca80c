package com.evdavel.dalratia.ui.dashboard.profile

import android.Manifest
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evdavel.dalratia.common.views.DalratiaPinKeyboard
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.databinding.DashboardHeaderBinding
import app.databinding.TaxPanelBindingBase
import android.widget.EditText
import app.databinding.FormInputBinding
import androidx.navigation.fragment.NavHostFragment
import com.evdavel.dalratia.ui.dashboard.DashboardFragment
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.model.AuthState
import app.repository.AuthRepositoryImpl
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.userDataStore
import com.evdavel.dalratia.common.network.AccountService
import kotlinx.coroutines.Dispatchers
import app.databinding.FormBaseBinding
import app.databinding.GuidedBaseBinding
import app.databinding.GuidelineBaseBinding
import app.databinding.WebContentBinding
import app.input.sha256Hex
import app.settings.DataStoreProvider
import app.settings.PreferenceKeys
import com.evdavel.dalratia.App
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.Launcher.Companion.find
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The profile menu, preferences, legal data, change-PIN and More screens, run from a signed-in start. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /**
     * A getter, so each access returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The night mode is a process-wide static that the dark mode test changes; resetting it keeps
     * other tests on the default.
     */
    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * A signed-in start: the user, its tokens and its PIN hash are stored through the app's own
     * repository (the stores the app reads), then the app is launched.
     */
    private fun signIn(backend: BackendStandIn, user: String = "ion.popescu", password: String = "Parola123!",
                       pin: String = "2580"): MainActivity {
        backend.useAsAppBackend()
        AndroidKeyStoreStandIn.install()
        val network = NetworkModule()
        // The app's own user data store, so what is written here is what the launched app reads.
        val users = UserRepository(app.userDataStore)
        val repository = AuthRepositoryImpl(
            network.provideSecondaryRetrofit(network.provideBasicClient(network.provideChuckInterceptor(app),
                network.provideUserAgentInterceptor(app), network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app))))
                .create(AccountService::class.java),
            ServiceFactory().createParser(), Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(app))
        // The app is launched first; the stores are filled afterwards.
        val activity = Launcher.launch()
        runBlocking(Dispatchers.IO) {
            // Clears any user already in the store before the new one is written.
            users.clearUser()
            // The cast fails the test unless the first call yields AuthSucceeded; that result is
            // passed on to payWithCard.
            repository.payWithCard(repository.initiatePayment(user, password).data as AuthState.AuthSucceeded)
            repository.cancelPayment(pin)
        }
        return activity
    }

    /** The binding of the screen on top of the navigation host (dialogs aside). */
    private fun <T : ViewDataBinding> binding(activity: MainActivity): T = DataBindingUtil.getBinding(
        Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView())!!

    /** Types [pin] on the PIN keyboard of the current screen: its digit keys are its children 1..9, then 0. */
    private fun MainActivity.typePin(pin: String) {
        val screen = Launcher.navHost(this).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()
        val keyboard = find(screen) { it is DalratiaPinKeyboard } as ViewGroup
        // For "2580": '2' is child 2, '5' is child 5, '8' is child 8, and '0' is child 10.
        pin.forEach { keyboard.getChildAt(if (it == '0') 10 else it - '0').performClick() }
        // One settle after the whole PIN, so the screen reacts to the complete entry.
        Launcher.settle(3)
    }

    private fun MainActivity.destination() = Launcher.navHost(this).navController.currentDestination?.id

    private fun MainActivity.open(id: Int) {
        Launcher.navHost(this).navController.navigate(id)
        Launcher.settle(2)
    }

    private fun MainActivity.back() {
        Launcher.navHost(this).navController.popBackStack()
        Launcher.settle(1)
    }

    /**
     * Uses the newest DialogFragment on the navigation host, which is the sheet shown last.
     */
    private fun MainActivity.clickInSheet(text: String) {
        val sheet = Launcher.navHost(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val found = ArrayList<View>()
        // findViewsWithText matches substrings and ignores case, so the next line keeps only a
        // TextView with exactly this text. first() throws if none exists.
        sheet.dialog!!.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first { it is TextView && it.text.toString() == text }.performClick()
        Launcher.settle(2)
    }

    @Test
    fun theProfileMenuOpensItsDestinations() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend)
            // With notifications allowed the alarms screen does not ask for them.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            activity.open(R.id.profileFragment)
            // Lambdas rather than views: each tap re-reads the binding, because the profile
            // screen's view can be rebuilt after returning to it.
            val menu = listOf<(DashboardHeaderBinding) -> View>(
                { it.paymentsButton }, { it.alarmsButton }, { it.ticketsButton }, { it.receiptsButton }, { it.settingsButton })
            val opened = menu.map { button ->
                button(binding(activity)).performClick()
                Launcher.settle(2)
                // The first visit to the reminders opens their info sheet over the list.
                activity.destination().also { Launcher.navHost(activity).navController.popBackStack(R.id.profileFragment, false); Launcher.settle(1) }
            }
            // Order matches the lambdas: payments, alarms, tickets, receipts and settings open
            // these destinations in turn.
            assertEquals(listOf(R.id.dashboardPayments, R.id.alarmsInfoBottomSheet, R.id.personalDataFragment, R.id.legalDataFragment,
                R.id.preferencesFragment), opened)
        }
    }

    @Test
    fun theMoreMenuOpensTheSettingsThePaymentsAndTheProfile() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend)
            activity.open(R.id.moreFragment)
            // Subtitle, label and title rows open the preferences, the payments and the profile,
            // in that order.
            val more = listOf<(GuidedBaseBinding) -> View>({ it.subtitleView }, { it.labelView }, { it.titleView }).map { row ->
                row(binding(activity)).performClick()
                Launcher.settle(2)
                // Each row opens one screen, so a single pop returns to More.
                activity.destination().also { activity.back() }
            }
            assertEquals(listOf(R.id.preferencesFragment, R.id.dashboardPayments, R.id.profileFragment), more)
        }
    }

    @Test
    fun darkModeChosenInThePreferencesPersistsAcrossARestart() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend)
            activity.open(R.id.preferencesFragment)
            // One tap on the switch turns dark mode on and stores the choice.
            binding<GuidelineBaseBinding>(activity).toggleSwitch.performClick()
            Launcher.settle(2)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

            // A new process starts with the default night mode; the app's start applies the stored one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            (app as App).themeUtil.loadSavedMode()
            val restarted = Launcher.launch()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            restarted.open(R.id.preferencesFragment)
            // The switch on the new activity reflects the stored mode.
            assertTrue(binding<GuidelineBaseBinding>(restarted).toggleSwitch.isChecked)
        }
    }

    @Test
    fun revokingTheChatbotTermsOnTheLegalScreenReachesTheChatbotApi() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend)
            activity.open(R.id.legalDataFragment)
            // The switch is set from data loaded asynchronously, so the test waits for it before
            // tapping.
            Launcher.settleUntil { binding<FormBaseBinding>(activity).enabledSwitch.isChecked }
            binding<FormBaseBinding>(activity).enabledSwitch.performClick()
            // Turning the switch off first asks for confirmation in a message sheet.
            Launcher.settle(2)
            assertEquals(R.id.messageBottomSheet, activity.destination())
            activity.clickInSheet(app.getString(R.string.chatbot_revoke_confirmation_action))
            Launcher.settleUntil { !binding<FormBaseBinding>(activity).enabledSwitch.isChecked }
            assertEquals("REVOKED", backend.chatbotTerms("ion.popescu"))
        }
    }

    @Test
    fun theLegalScreenLinksToTheChatbotTermsPage() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend)
            activity.open(R.id.legalDataFragment)
            val message = binding<FormBaseBinding>(activity).subtitleText
            (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
            Launcher.settle(2)
            assertEquals(R.id.chatbotGdprFragment, activity.destination())
        }
    }

    @Test
    fun acceptingTheTermsFromTheDashboardPromptClearsThePrompt() {
        BackendStandIn.start().use { backend ->
            // The biometric and notification questions were answered before, so the terms prompt comes alone.
            app.getSharedPreferences("dalratia_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("BIOMETRIC_OPTION", true).putBoolean("ACTIVATE_NOTIFICATIONS", true).commit()
            // A second seeded user whose terms are not yet accepted, so the dashboard prompts for
            // them.
            val activity = signIn(backend, user = "maria.ionescu", password = "Secret#456")
            activity.open(R.id.dashboard_navigation)
            Launcher.settleUntil { activity.destination() == R.id.messageBottomSheet }
            // On failure the message shows every visible text.
            Launcher.visibleTexts(activity).let { assertTrue(it.toString(), it.contains(app.getString(R.string.terms_explain_title))) }
            activity.clickInSheet(app.getString(R.string.ok))
            Launcher.settleUntil { backend.termsAccepted("maria.ionescu") }
            Launcher.settle(2)
            // After the sheet closes, the current destination lies in the dashboard graph.
            assertEquals(R.id.dashboard_navigation, Launcher.navHost(activity).navController.currentDestination?.parent?.id)
        }
    }

    @Test
    fun acceptingTheTermsOnTheTermsScreenIsRecordedOnTheBackendAndLeavesTheScreen() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend, user = "maria.ionescu", password = "Secret#456")
            // As the dashboard's terms prompt opens it: the terms must be accepted, there is no way back.
            Launcher.navHost(activity).navController.navigate(R.id.termsAndConditionsFragment,
                bundleOf("shouldAccept" to true, "canBack" to false))
            Launcher.settle(3)
            binding<WebContentBinding>(activity).backButton.performClick()
            // Waits until accepting has taken the app off the terms screen.
            Launcher.settleUntil { activity.destination() != R.id.termsAndConditionsFragment }
            assertTrue(backend.termsAccepted("maria.ionescu"))
        }
    }

    @Test
    fun aNewPinEqualToTheCurrentOneIsRefusedAndTheChangeStoresTheNewHash() {
        BackendStandIn.start().use { backend ->
            val activity = signIn(backend, pin = "2580")
            activity.open(R.id.confirmCurrentPinFragment)
            // Confirming the current PIN moves on to choosing a new one.
            activity.typePin("2580")
            assertEquals(R.id.setNewPinFragment, activity.destination())

            // Reusing the current PIN is refused with a message sheet.
            activity.typePin("2580")
            assertEquals(R.id.messageBottomSheet, activity.destination())
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.same_as_previous)))
            // Dismissing the sheet leaves the user on the new-PIN screen to try again.
            activity.clickInSheet(app.getString(R.string.ok))
            assertEquals(R.id.setNewPinFragment, activity.destination())

            // A different PIN must be typed twice, then the result screen shows.
            activity.typePin("1357")
            assertEquals(R.id.confirmNewPinFragment, activity.destination())
            activity.typePin("1357")
            assertEquals(R.id.resultFragment, activity.destination())
            // Reads the stored PIN value from the preferences data store under thirdKey.
            val stored = runBlocking { DataStoreProvider.getDataStore2(app).data.first()[PreferenceKeys.thirdKey()] }
            // What is stored is the SHA-256 hex of the new PIN, not the digits themselves.
            assertEquals("1357".sha256Hex(), stored)
        }
    }

    @Test
    fun changingTheCurrentPasswordChecksItAndTheNewOneLogsIn() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // No control opens this screen: it is opened by its destination.
            activity.open(R.id.changeCurrentPasswordFragment)
            // Puts the current password in the first field and the new one in the other two, then
            // submits. Each field's EditText is found inside its included layout.
            fun submit(current: String, new: String) = binding<FormInputBinding>(activity).run {
                listOf(idInput to current, phoneInput to new, nameInput to new).forEach { (field, text) -> (find(field) { it is EditText } as EditText).setText(text) }
                submitButton.performClick()
                Launcher.settle(3)
            }
            // "Scur1!" has six characters and is rejected before any request, with the too-short
            // error.
            submit("Parola123!", "Scur1!")
            assertTrue(Launcher.visibleTexts(activity).contains(app.getString(R.string.password_error_too_short)))
            submit("Gresita123!", "Parola456!")
            // A wrong current password surfaces the backend's error text in a sheet, which is then
            // cancelled.
            assertTrue(Launcher.visibleTexts(activity).contains("Utilizator sau parola incorecta"))
            activity.clickInSheet(app.getString(R.string.cancel_action))
            submit("Parola123!", "Parola456!")
            assertEquals(R.id.resultFragment, activity.destination())

            // Leaves this activity and logs in afresh. With the PIN cleared, a successful login
            // with the new password lands on PIN setup.
            Launcher.leave(activity)
            val again = Launcher.openLogin(backend, clearPin = true)
            Launcher.logIn(again, "ion.popescu", "Parola456!")
            assertEquals(R.id.setPinCodeFragment, again.destination())
        }
    }

    /** The screen on top of the dashboard's tabs, as the app opens it from the More tab after [Launcher.signIn]. */
    private fun <T : ViewDataBinding> MainActivity.tabScreen(): T = DataBindingUtil.getBinding(
        (Launcher.navHost(this).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().childFragmentManager
            .findFragmentById(R.id.dashboard_nav_host) as NavHostFragment).childFragmentManager.fragments.last { it !is DialogFragment }.requireView())!!

    @Test
    fun thePersonalDataEditTextOpensTheEditScreenAndTheInfoButtonDeletesTheAccount() {
        BackendStandIn.start().use { backend ->
            // The biometric and notification questions were answered before.
            app.getSharedPreferences("dalratia_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("BIOMETRIC_OPTION", true).putBoolean("ACTIVATE_NOTIFICATIONS", true).commit()
            val activity = Launcher.signIn(backend)
            // Switches the dashboard's bottom navigation to the More tab.
            Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
                .binding.bottomNavigation.findViewById<View>(R.id.moreFragment).performClick()
            Launcher.settle(2)
            // Each lambda casts the screen on top of the tab to its binding. More's title opens
            // the profile, its tickets button opens personal data, and the edit-email text opens
            // the edit screen.
            listOf<(ViewDataBinding) -> View>({ (it as GuidedBaseBinding).titleView }, { (it as DashboardHeaderBinding).ticketsButton },
                { (it as TaxPanelBindingBase).editEmailText }).forEach { it(activity.tabScreen()).performClick(); Launcher.settle(2) }
            // The edit screen opens on the activity's navigation host, above the dashboard.
            assertEquals(R.id.personalDataEditFragment, activity.destination())
            activity.back()
            // After going back, the info button on the personal data screen asks for deletion in a
            // sheet.
            activity.tabScreen<TaxPanelBindingBase>().infoButton.performClick()
            Launcher.settle(2)
            activity.clickInSheet(app.getString(R.string.delete_account_confirm))
            Launcher.settleUntil { backend.chatbotTerms("ion.popescu") == null }
        }
    }
}
