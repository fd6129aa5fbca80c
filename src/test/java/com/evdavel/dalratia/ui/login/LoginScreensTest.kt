/*
 * Drives MainActivity through the login navigation graph under Robolectric, and each test starts
 * its own BackendStandIn in a use block that closes it at the end. Launcher opens the app: with
 * clearPin = true it lands on the credential form, and after an earlier Launcher.signIn without
 * it, on the PIN login. Every tap or entry is followed by Launcher.settle with a count before the
 * test asserts the navigation destination or the visible texts. An error sheet must be dismissed
 * through tapSheet before the next step.
 */
package com.evdavel.dalratia.ui.login

import androidx.fragment.app.DialogFragment
import app.databinding.FormInputBinding
import app.databinding.LottieBaseBinding
import app.databinding.PinLoginBinding
import app.databinding.PinLoginLayoutBinding
import app.databinding.ScrollWebFormBinding
import app.databinding.TwoFieldInputBinding
import app.databinding.WebContentBinding2
import app.databinding.WelcomeBaseBinding
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.main.MainActivity
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The login and account screens as the app reaches them from Welcome, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    /**
     * A getter, so every use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Null when the controller has no current destination.
     */
    private fun destination(activity: MainActivity) = Launcher.navHost(activity).navController.currentDestination?.id

    private fun texts(activity: MainActivity) = Launcher.visibleTexts(activity)

    /** Taps the button labelled [text] on the open message sheet. */
    private fun tapSheet(activity: MainActivity, text: String) {
        // The last DialogFragment among the nav host's children is taken as the sheet opened most
        // recently. The !! calls fail the test if it has no dialog or window.
        val sheet = Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        Launcher.clickText(sheet.dialog!!.window!!.decorView, text)
        // Gives the dismissal one settle step before the caller continues.
        Launcher.settle(1)
    }

    /**
     * Sets the text on the EditText that Launcher.find returns inside this view, since the bound
     * input fields wrap one.
     */
    private fun android.view.View.type(text: String) = (Launcher.find(this) { it is EditText } as EditText).setText(text)

    @Test
    fun credentialLoginRefusesAWrongPasswordAndLeadsTheRightOneToPinSetUp() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.openLogin(backend, clearPin = true)
            assertEquals(R.id.loginFragment, destination(activity))
            Launcher.binding<ScrollWebFormBinding>(activity).run {
                // A field counts as masked when its EditText uses PasswordTransformationMethod:
                // the second input must be masked and the first must not.
                val masked = { field: android.view.View -> (Launcher.find(field) { it is EditText } as EditText).transformationMethod is PasswordTransformationMethod }
                assertTrue(masked(secondInput))
                assertFalse(masked(firstInput))
            }

            // The password differs from the right one in its last character. The server's message
            // must be shown, and the sheet is closed before retrying.
            Launcher.logIn(activity, "ion.popescu", "Parola123?")
            assertTrue(texts(activity).contains("Utilizator sau parola incorecta"))
            tapSheet(activity, app.getString(R.string.common_action_close))

            Launcher.logIn(activity, "ion.popescu", "Parola123!")
            // With no stored PIN, a successful login continues to PIN set-up.
            assertEquals(R.id.setPinCodeFragment, destination(activity))
        }
    }

    @Test
    fun theFormsLinksOpenThePasswordResetAndAccountCreationAndCancelReturnsToWelcome() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.openLogin(backend, clearPin = true)
            // A lambda, so the binding is looked up again after each back navigation instead of
            // reusing the one from before leaving the form.
            val form = { Launcher.binding<ScrollWebFormBinding>(activity) }
            // Each link is checked in turn: title to pinFragment and footer to
            // loginNewAccountFragment, each followed by back, then cancel to welcomeFragment.
            form().titleText.performClick()
            Launcher.settle(1)
            assertEquals(R.id.pinFragment, destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            Launcher.settle(1)
            form().footerText.performClick()
            Launcher.settle(1)
            assertEquals(R.id.loginNewAccountFragment, destination(activity))
            activity.onBackPressedDispatcher.onBackPressed()
            Launcher.settle(1)
            form().cancelButton.performClick()
            Launcher.settle(1)
            assertEquals(R.id.welcomeFragment, destination(activity))
        }
    }

    @Test
    fun aConfirmedPinThatDiffersIsRefusedAndTheSamePinIsSaved() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.openLogin(backend, clearPin = true)
            Launcher.logIn(activity, "ion.popescu", "Parola123!")
            // The first PIN only moves on to the confirmation screen.
            Launcher.typePin(activity, "2580")
            assertEquals(R.id.confirmPinCodeFragment, destination(activity))

            // 2589 differs from 2580 in its last digit. Cancel on the mismatch sheet keeps the
            // confirmation screen open.
            Launcher.typePin(activity, "2589")
            assertTrue(texts(activity).contains(app.getString(R.string.error_mismatch)))
            tapSheet(activity, app.getString(R.string.action_cancel))
            assertEquals(R.id.confirmPinCodeFragment, destination(activity))

            Launcher.typePin(activity, "2580")
            // A matching PIN reaches the result screen, which shows the fingerprint title.
            assertEquals(R.id.resultFragment, destination(activity))
            assertTrue(texts(activity).contains(app.getString(R.string.fingerprint_process_title)))
        }
    }

    @Test
    fun pinLoginRefusesAWrongPinAndTheRightOneOpensTheDashboard() {
        BackendStandIn.start().use { backend ->
            Launcher.leave(Launcher.signIn(backend))
            val activity = Launcher.openLogin(backend)
            assertEquals(R.id.pinLoginFragment, destination(activity))

            Launcher.typePin(activity, "1111")
            assertTrue(texts(activity).contains(app.getString(R.string.pin_code_mismatch_error)))
            tapSheet(activity, app.getString(R.string.pin_code_used_changed_roger))

            Launcher.typePin(activity, "2580")
            // A longer settle, as the dashboard and the sheet over it take several steps to open.
            Launcher.settle(5)
            // The dashboard opens (with its offer of biometric login on top).
            assertNotNull(Launcher.navHost(activity).navController.getBackStackEntry(R.id.dashboardFragment))
        }
    }

    @Test
    fun forgottenPinRegeneratesThePasswordAndLeadsBackToTheCredentialLogin() {
        BackendStandIn.start().use { backend ->
            Launcher.leave(Launcher.signIn(backend))
            val activity = Launcher.openLogin(backend)
            // The label on the PIN login opens the forgotten-PIN form.
            Launcher.binding<PinLoginBinding>(activity).labelView.performClick()
            Launcher.settle(2)
            assertEquals(R.id.pinFragment, destination(activity))

            Launcher.binding<PinLoginLayoutBinding>(activity).run {
                // Fields are filled as they are bound: confirmInput takes the 13-digit number and
                // pinInput the e-mail.
                confirmInput.type("1850304012349")
                pinInput.type("ion.popescu@mail.test")
                confirmButton.performClick()
            }
            Launcher.settle(3)
            // The backend must have issued a new password for the account.
            assertNotNull(backend.issuedPassword("ion.popescu"))
            assertTrue(texts(activity).contains(app.getString(R.string.forgotten_pin_title)))

            // The result screen's action button leads back to the credential form.
            Launcher.binding<LottieBaseBinding>(activity).actionButton.performClick()
            Launcher.settle(2)
            assertEquals(R.id.loginFragment, destination(activity))
        }
    }

    @Test
    fun aPasswordChangeTheServerRefusesShowsItsMessage() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // Opened by navigating straight to the destination on the signed-in activity.
            Launcher.navHost(activity).navController.navigate(R.id.changeCurrentPasswordFragment)
            Launcher.settle(1)

            Launcher.binding<FormInputBinding>(activity).run {
                // The current password is wrong while both new fields match, so only the server
                // can refuse the change.
                idInput.type("Parola999!")
                phoneInput.type("Parola456!")
                nameInput.type("Parola456!")
                submitButton.performClick()
            }
            Launcher.settle(3)
            // The refusal opens the message sheet as the current destination, showing the server's
            // text.
            assertEquals(R.id.messageBottomSheet, destination(activity))
            assertTrue(texts(activity).toString(), texts(activity).contains("Utilizator sau parola incorecta"))
        }
    }

    @Test
    fun anInitialPasswordMustBeChangedBeforeThePinIsSet() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.openLogin(backend, clearPin = true)
            // This account holds an initial password, so login is redirected to the change screen
            // before any PIN step.
            Launcher.logIn(activity, "ana.vasile", "Initiala1!")
            assertEquals(R.id.changeInitialPasswordFragment, destination(activity))
            assertEquals(activity.getString(R.string.initial_password_new_hint), (Launcher.find(Launcher.binding<TwoFieldInputBinding>(activity).passwordInput) { it is EditText } as EditText).hint.toString())

            // Both fields take the same new password, after which the flow continues to PIN
            // set-up.
            Launcher.binding<TwoFieldInputBinding>(activity).run { emailInput.type("Noua1234!"); passwordInput.type("Noua1234!"); submitButton.performClick() }
            Launcher.settle(5)
            assertEquals(R.id.setPinCodeFragment, destination(activity))
        }
    }

    @Test
    fun welcomesRegisterEntryOpensTheRegistrationPage() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.openLogin(backend, clearPin = true)
            // Popping the login form returns to the welcome screen underneath it.
            Launcher.navHost(activity).navController.popBackStack()
            Launcher.settle(1)
            Launcher.binding<WelcomeBaseBinding>(activity).mCreateAccountText.performClick()
            Launcher.settle(2)
            assertEquals(R.id.newAccountFragment, destination(activity))
            val web = Launcher.binding<WebContentBinding2>(activity).contentWeb
            // The shadow WebView reports the last URL loaded into the registration page.
            assertEquals("https://www.dalratia.ro/dalratia/public/credentiale", shadowOf(web).lastLoadedUrl)
        }
    }
}
