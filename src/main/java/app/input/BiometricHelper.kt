/*
 * Wraps androidx.biometric in three steps: it checks whether weak biometrics can be used, builds a
 * fragment-bound BiometricPrompt whose callbacks run on the main thread, and builds the prompt's
 * display options. BiometricCallback turns the library's three outcomes into plain lambdas. It
 * passes on the error code but not its message.
 */
package app.input

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object BiometricHelper {
    /**
     * Returns true when weak biometric authentication is available.
     */
    fun isBiometricAvailable(context: Context): Boolean {
        val manager = BiometricManager.from(context)
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Builds a new [BiometricPrompt] bound to the provided [Fragment], delivering callbacks
     * on the main executor.
     */
    fun createPrompt(
        fragment: Fragment,
        processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        processAuthenticationError: (Int) -> Unit,
        processAuthenticationFailed: () -> Unit
    ): BiometricPrompt {
        // The main executor means every callback below runs on the UI thread.
        val executor = ContextCompat.getMainExecutor(fragment.requireActivity().applicationContext)
        val callback =
            BiometricCallback(processAuthenticationError, processAuthenticationFailed, processSuccess)
        return BiometricPrompt(fragment, executor, callback)
    }

    /**
     * Builds the [BiometricPrompt.PromptInfo] configuring UI strings.
     */
    fun buildPromptInfo(title: String, subtitle: String? = null, negativeButtonText: String): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setConfirmationRequired(false)
            .setNegativeButtonText(negativeButtonText)
        return builder.build()
    }

    class BiometricCallback(
        private val processAuthenticationError: (Int) -> Unit,
        private val processAuthenticationFailed: () -> Unit,
        private val processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // errString is dropped; only the code is passed on.
            processAuthenticationError(errorCode)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // This fires on a rejected attempt while the prompt stays open, so it can run several
            // times.
            processAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            processSuccess(result)
        }
    }

}
