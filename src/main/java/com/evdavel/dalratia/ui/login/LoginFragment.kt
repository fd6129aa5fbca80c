/*
 * Hosts the login screen. The view model emits one-shot UI events, and handleUiEvent turns them
 * into dialog navigation, back navigation or loading a login page into the WebView. A custom
 * WebViewClient keeps a "has_cookies" flag in the injected PreferenceStore. Every finished page or
 * load error resets the flag to false, and only pages on one host set it to true. On the public
 * portal page the client runs the supplied JavaScript commands. Login errors arrive through
 * LiveData and open a message bottom sheet.
 */
package com.evdavel.dalratia.ui.login

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ScrollWebFormBinding
import app.input.navigateToDestination as navigateToDestinationDefault
import login.ui.LoginFragment2 as LoginBaseFragment
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import login.LoginInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt as LoginDirections
import app.form.InputFormViewModel as PaymentsHistoryViewModel
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import login.ui.LoginWebData
import login.ui.LoginViewModel as LoginWebEvent
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import dagger.hilt.android.AndroidEntryPoint
import data.prefs.PreferenceStore
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment  : LoginBaseFragment<PaymentsHistoryViewModel, ScrollWebFormBinding>() {

    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as LoginInjector).injectLoginFragment(this)
    }
    override fun getResultKey(): String = "login_invalid_credentials_error_result"

    override val layoutId: Int = R.layout.fragment_login

    override val viewModel: PaymentsHistoryViewModel by viewModels()
    /**
     * Gives the viewModels() delegate a Hilt factory built from the activity, this fragment and
     * its arguments, wrapping the base factory.
     */
    override val defaultViewModelProviderFactory get() =
        HiltViewModelFactory.createInternal(requireActivity(), this, arguments, super.defaultViewModelProviderFactory)
    override fun createViewModel(): PaymentsHistoryViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the observer is bound to viewLifecycleOwner, which exists only once
        // the view is created.
        observeResults()
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        // Base handling runs first; an event that matches none of the types below gets no further
        // handling here.
        super.handleUiEvent(event)
        if(event is PaymentsHistoryViewModel.ShowFirstDialog) {
            this@LoginFragment.findNavController().navigateToDestinationDefault(R.id.firstDialog)
        } else if(event is PaymentsHistoryViewModel.ShowSecondDialog) {
            this@LoginFragment.findNavController().navigateToDestinationDefault(R.id.secondDialog)
        } else if (event is LoginWebEvent.OpenLoginWeb) {
            loadWebPage(event.loginWebData)
        } else if (event is PaymentsHistoryViewModel.GoBack) {
            this@LoginFragment.navigateBack()
        }
    }

    fun navigateBack() {
        try {
            // On success this goes through the goBack action and then pops one more level with
            // navigateUp. If the action throws, for example because it is not valid from the
            // current destination, it jumps to the payments history destination and stops.
            this@LoginFragment.findNavController().navigate(R.id.goBack)
        } catch (e: Throwable) {
            this@LoginFragment.findNavController().navigateToDestinationDefault(R.id.paymentsHistoryFragment)
            return
        }
        this@LoginFragment.findNavController().navigateUp()
    }

    private fun loadWebPage(webData: LoginWebData) {
        binding.contentWebView.apply {
            // The client is set before loadUrl so the first page's callbacks already see this
            // webData.
            webViewClient = createWebViewClient(webData)
            loadUrl(webData.url)
        }
    }

    private fun createWebViewClient(webData: LoginWebData) = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Reset on every finished page, so the flag stays true only while the last finished
            // page is on the accepted host and no error has come since.
            sharedPreferencesManager.put("has_cookies", false)
            // On the public portal page the login cookies are set through JavaScript
            if ("https://www.dalratia.ro/dalratia/public/" == url) {
                // The commands run as one script; for example ["a()", "b()"] becomes "a();b()".
                val javaScript = webData.commands.joinToString(";")
                view?.evaluateJavascript(javaScript) {
                    onJavascriptResult(it)
                }
            } else if(url?.startsWith("https://hub.mai.gov.ro") == true) {
                sharedPreferencesManager.put("has_cookies", true)

            }

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The request is not checked, so any reported error clears the flag.
            sharedPreferencesManager.put("has_cookies", false)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            sharedPreferencesManager.put("has_cookies", false)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            sharedPreferencesManager.put("has_cookies", false)
        }

        // Returning false lets the WebView load every navigation itself, so redirects still pass
        // through these callbacks.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

        private fun onJavascriptResult(result: String?) {

        }
    }

    private fun observeResults() {
        viewModel.loginError.observe(viewLifecycleOwner, UnhandledEventObserver {
            // The cast throws if loginError ever carries a value that is not a String.
            showErrorSheet(it as String)
        })
    }

    private fun showErrorSheet(message: String) {
        // The sheet shows the error message as its subtitle, with close and retry buttons, and
        // carries "error_request" as its result key.
        val action = LoginDirections.actionToMessageBottomSheet(
            InfoData(
                title = getString(R.string.parking_search_button_text),
                subtitle = message,
                positiveButtonText = getString(R.string.common_action_close),
                negativeButtonText = getString(R.string.common_action_retry),
                iconDrawable = R.drawable.ic_login_error_warning,
                resultKey = "error_request"
            )
        )
        this@LoginFragment.findNavController().navigate(action)
    }
}
