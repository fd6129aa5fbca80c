/*
 * Drives the PIN login screen: it passes navigation arguments to the view model and reacts to its
 * one-shot UI events by showing message bottom sheets, starting a biometric prompt bound to a
 * cipher, or loading a login web page. Button results from those sheets flow back through fragment
 * result listeners, either into the view model or on to the dashboard. A WebViewClient built for
 * each web payload injects the payload's commands as script on one page and records in preferences
 * whether a later page was reached, clearing that flag on load errors. Observers are registered in
 * onViewCreated before the PIN is set from arguments, and each resume clears the session and
 * rechecks biometric login.
 */
package com.evdavel.dalratia.ui.login.pinlogin

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.pinlogin.HiltBaseFragment
import app.pinlogin.InfoBuilders
import app.pinlogin.PinLoginFragmentArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import app.databinding.PinLoginBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import javax.crypto.Cipher
import javax.inject.Inject
import logging.ErrorLogger
import login.ui.LoginViewModel
import login.ui.LoginWebData
import data.prefs.PreferenceStore
import app.input.BiometricHelper
import app.input.navigateByDirection
import app.input.navigateToDestination as navigateToDestinationDefault

class PinLoginFragment : HiltBaseFragment<PinLoginViewModel, PinLoginBinding>() {

    /**
     * getResultKey returns this value and registerObservers listens on the same literal, so the
     * two must stay identical.
     */
    private val invalidCredentialsResultKey: String = "pin_login_invalid_credentials_error_result"

    /**
     * Arguments are resolved lazily on the first read of navArgs, and that read throws
     * IllegalStateException if the fragment has no arguments yet.
     */
    private val navArgsLazy: NavArgsLazy<PinLoginFragmentArgs> =
        NavArgsLazy(PinLoginFragmentArgs::class) {
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    private val navArgs: PinLoginFragmentArgs
        get() = navArgsLazy.value

    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore

    override fun getResultKey(): String = invalidCredentialsResultKey

    /**
     * A new client is built for each payload, so the script commands it injects are always those
     * of the event that loaded the page.
     */
    private fun createWebViewClient(loginWebData: LoginWebData): WebViewClient =
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The flag is only set again once the hub page has finished loading.
                sharedPreferencesManager.put("has_cookies", false)
                when {
                    url == "https://www.dalratia.ro/dalratia/public/" -> {
                        // Commands are joined into one script string, so ["a=1", "b=2"] becomes
                        // "a=1;b=2". The result callback is empty, so whatever the script returns
                        // is discarded.
                        val cookies = loginWebData.commands.joinToString(separator = ";")

                        view?.evaluateJavascript(cookies, { })
                    }
                    // The match is by substring, so any finished URL that contains this prefix,
                    // including its paths and queries, sets the flag.
                    url != null && url.contains("https://hub.mai.gov.ro") -> {
                        sharedPreferencesManager.put("has_cookies", true)
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Any reported load failure clears the flag, even after a matching page has
                // finished, so the flag ends true only when no error follows.
                sharedPreferencesManager.put("has_cookies", false)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                sharedPreferencesManager.put("has_cookies", false)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The call to super keeps WebViewClient's default handling of the SSL error, and
                // the flag is cleared either way.
                super.onReceivedSslError(view, handler, error)
                sharedPreferencesManager.put("has_cookies", false)
            }

            // Returning false lets the WebView load every navigation itself rather than passing it
            // to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = false
        }

    private fun loadLoginWeb(loginWebData: LoginWebData) {
        binding.webView.apply {
            webViewClient = createWebViewClient(loginWebData)
            loadUrl(loginWebData.url)
        }
    }

    /**
     * The display-name observers are removed and biometrics disabled before leaving, so no further
     * name updates reach this fragment once it navigates to the dashboard.
     */
    private fun navigateAfterLogin() {
        viewModel.userDisplayName.removeObservers(this)
        viewModel.disableBiometric()
        findNavController().navigateToDestinationDefault(
            R.id.action_graph_pin_login_to_graph_dashboard
        )
    }

    private fun showBiometricFailedSheet() {
        findNavController().navigateByDirection(
            InfoBuilders.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.biometric_dialog_error_user_title),
                    subtitle = getString(R.string.biometric_dialog_error_user_subtitle),
                    positiveButtonText = getString(R.string.button_ok),
                    iconDrawable = R.drawable.ic_info,
                    resultKey = "BIOMETRIC_AUTH_FAILURE",
                )
            )
        )
    }

    /**
     * Wrapping the cipher in a CryptoObject ties a successful prompt to that cipher being
     * unlocked. Success restores the session, errors go to handleBiometricError, and each rejected
     * attempt is only logged.
     */
    private fun authenticateWithBiometric(cipher: Cipher) {
        val prompt = BiometricHelper.createPrompt(
            fragment = this,
            processSuccess = { result -> onBiometricSuccess(result) },
            processAuthenticationError = { code -> handleBiometricError(code) },
            processAuthenticationFailed = { onBiometricFailed() },
        )

        val promptInfo = BiometricHelper.buildPromptInfo(
            title = getString(R.string.biometric_dialog_title),
            negativeButtonText = getString(R.string.biometric_dialog_negative_button),
        )

        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * Success alone triggers the session restore, and nothing is read from the result.
     */
    private fun onBiometricSuccess(it: BiometricPrompt.AuthenticationResult) {
        viewModel.restoreSession()
    }

    private fun handleBiometricError(i: Int) {
        // Lockouts reset biometric readiness, and cancellation by the system, the user or the
        // negative button is silent. Any other code, such as no hardware, shows the failure sheet.
        when (i) {
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
            -> viewModel.resetBiometricReady()

            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            -> {}

            else -> showBiometricFailedSheet()
        }
    }

    /**
     * The prompt stays open after a rejected attempt, so the attempt is logged and the user can
     * try again.
     */
    private fun onBiometricFailed() {
        ErrorLogger.log("Biometric authentication failed")
    }

    private fun registerObservers() {
        // The message payload is cast to String before it is shown, so the view model must post
        // strings here.
        viewModel.getMessages().observe(
            viewLifecycleOwner,
            UnhandledEventObserver { message ->
                showErrorMessage(message as String)
            }
        )

        // Pressing the positive button on the wrong-PIN sheet clears the entered PIN so the user
        // can type it again.
        setFragmentResultListener("PIN_INVALID_RESULT") { requestKey, bundle ->
            onRetryDialogResult(requestKey, bundle)
        }

        // Pressing the positive button on a sheet that reports under this key finishes the login
        // flow through navigateAfterLogin.
        setFragmentResultListener("pin_login_invalid_credentials_error_result") { requestKey, bundle ->
            onSuccessDialogResult(requestKey, bundle)
        }
    }

    private fun showErrorMessage(message: String) {
        // An empty message opens no sheet.
        if(message != "") {
            findNavController().navigate(
                InfoBuilders.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.error_alert_title),
                        subtitle = message,
                        positiveButtonText = getString(R.string.ok_text),
                        negativeButtonText = getString(R.string.register_button),
                        iconDrawable = R.drawable.ic_info,
                        resultKey = "error_request",
                    )
                )
            )
        }
    }

    private fun onRetryDialogResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        // Any other button, or dismissing the sheet, leaves the entered PIN as it was.
        if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
            viewModel.clearPinEntry()
        }
    }

    private fun onSuccessDialogResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
            navigateAfterLogin()
        }
    }

    override val viewModel: PinLoginViewModel by viewModels()

    /**
     * The fragment is retained only when it was not opened from the background.
     */
    override fun shouldRetain(): Boolean = !navArgs.isNavigateFromBackground

    override val layoutId: Int = R.layout.fragment_pin_login

    /**
     * This runs on every return to the foreground. The session is cleared before the biometric
     * check, which may then emit a BiometricAuthEvent.
     */
    override fun onResume() {
        super.onResume()
        viewModel.clearSession()
        viewModel.checkBiometricLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set up before the PIN from the arguments is applied.
        registerObservers()
        viewModel.setPinFromArgs(navArgs)
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        // The base class handles the event first. Event types not matched below do nothing here.
        super.handleUiEvent(event)

        when (event) {
            is PinLoginViewModel.KeyInvalidatedEvent -> showBiometricFailedSheet()

            is PinLoginViewModel.LogoutEvent -> navigateAfterLogin()

            is PinLoginViewModel.WrongPinEvent -> {
                findNavController().navigateByDirection(
                    InfoBuilders.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.error_alert_title),
                            subtitle = getString(R.string.pin_code_mismatch_error),
                            positiveButtonText = getString(R.string.pin_code_used_changed_roger),
                            iconDrawable = R.drawable.ic_info,
                            resultKey = "PIN_INVALID_RESULT",
                        )
                    )
                )
            }

            is PinLoginViewModel.BiometricAuthEvent -> {
                // Any exception raised while building or starting the prompt, including from the
                // cipher, is logged and no prompt appears.
                try {
                    authenticateWithBiometric(event.cipher)
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }

            is PinLoginViewModel.LoginSuccessEvent -> {
                // On login success, a confirmation sheet is shown with its own result key, which
                // differs from the keys registered in registerObservers.
                findNavController().navigateByDirection(
                    InfoBuilders.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.biometric_dialog_success_title),
                            subtitle = getString(R.string.biometric_dialog_success_subtitle),
                            positiveButtonText = getString(R.string.button_ok),
                            iconDrawable = R.drawable.ic_info,
                            resultKey = "BIOMETRIC_AUTH_INVALIDATED",
                        )
                    )
                )
            }

            is LoginViewModel.OpenLoginWeb -> loadLoginWeb(event.loginWebData)
        }
    }
}
