/*
 * Runs a payment in a WebView and turns the view model's events into navigation. onViewCreated
 * registers the observers and configures the WebView first, then either hands the navigation
 * arguments to the view model (first visit) or restores the WebView state saved in
 * viewModel.savedState by onPause. When a page whose URL starts with viewModel.statusPageUrl
 * finishes, its body HTML is read through JavaScript and passed to handlePaymentResult. Result,
 * error and origin events then lead to the result screen, an info dialog or back to the screen the
 * payment started from. Leaving through exitPayment disables the dashboard session, and every
 * onPause enables it again.
 */
package com.evdavel.dalratia.ui.dashboard.payments.summary

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.WebPageBaseBinding
import logging.ErrorLogger
import app.input.navigateByDirection as navigateTo
import app.payment.HiltPaymentSummaryFragment
import app.payment.PaymentSummaryArgs as PaymentSummaryFragmentArgs
import app.payment.PaymentSummaryViewModel
import app.response.UnhandledEventObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.launch
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Tranzactia initiata pt efectuare */
class PaymentSummaryFragment : HiltPaymentSummaryFragment<PaymentSummaryViewModel, WebPageBaseBinding>() {
    override val layoutId = R.layout.fragment_payment_summary
    override val viewModel by viewModels<PaymentSummaryViewModel>()
    /**
     * Activity-scoped, so it is shared with the dashboard screens; used here for the session
     * toggles, error messages and authFlow.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()
    private val summaryArgs by navArgs<PaymentSummaryFragmentArgs>()

    /**
     * Runs on every pause, including when this screen is left for another destination.
     */
    override fun onPause() {
        super.onPause()

        // Undoes exitPayment's disableSession, so the session is enabled again whichever way this
        // screen was left.
        dashboardViewModel.enableSession()
        // A fresh Bundle replaces any earlier one, so only the latest WebView state is kept.
        viewModel.savedState = Bundle()
        binding.webView.saveState(viewModel.savedState!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupWebView()

        // savedState stays null until the first onPause of this view model, so a recreated view
        // restores the WebView history instead of starting the payment again. Both branches run
        // after the observers and WebView client are set, so whatever follows goes through them.
        if (viewModel.savedState == null) {
            viewModel.applyArguments(summaryArgs)
        } else {
            binding.webView.restoreState(viewModel.savedState!!)
        }
    }

    /** Configureaza webView */
    private fun setupWebView() {
        // JavaScript is required by the evaluateJavascript calls in onPageFinished.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Only Back key events are consumed. Back on key-down leaves the payment through
        // exitPayment instead of navigating back in the WebView history.
        binding.webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                exitPayment()
            }
            // Back is reported as handled on both key-down and key-up, so the WebView never sees
            // either event. Other keys return false.
            keyCode == KeyEvent.KEYCODE_BACK
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Loading is shown at each page start and hidden only in the non-status branch of
                // onPageFinished.
                viewModel.showLoading()
                super.onPageStarted(view, url, favicon)
            }

            // Loads matching status requests directly, forwarding the WebView's request headers
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                // The prefix may occur anywhere in the URL because contains is used. Non-matching
                // requests return null and load normally.
                if (request.url.toString().contains("https://acs.revolut.com/transactions/status/")) {
                    try {
                        val url = URL(request.url.toString())
                        val connection: HttpsURLConnection = url.openConnection() as HttpsURLConnection

                        request.requestHeaders.entries.forEach { connection.addRequestProperty(it.key, it.value) }
                        // Set after the copied headers so it replaces any Cache-Control value the
                        // WebView sent.
                        connection.setRequestProperty("Cache-Control", "no-cache")

                        val encodingString = connection.contentType ?: ""
                        // "text/html; charset=ISO-8859-1" gives "text/html" here and "ISO-8859-1"
                        // as the encoding below. With no ";", including a missing header read as
                        // "", the MIME type is "text/html".
                        val mimeType = encodingString.substringBefore(";", "text/html")

                        val contentTypeString = connection.contentType ?: ""
                        // Reading inputStream performs the request. The open stream is handed to
                        // the WebView, which reads the body from it.
                        return WebResourceResponse(mimeType, contentTypeString.substringAfter("charset=", "UTF-8"), connection.inputStream)
                    } catch (e: Exception) {
                        // Any failure is logged and recorded, then the method falls through to
                        // null, so the WebView loads the URL itself.
                        ErrorLogger.log(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                return null
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Hides the page's navigation bar
                view?.evaluateJavascript("document.getElementsByTagName('nav')[0].style.display='none';" + "document.body.style.paddingTop=0;") { }

                // evaluateJavascript delivers the result as a JSON-encoded value, so
                // handlePaymentResult receives the HTML as a quoted, escaped string. Loading is
                // not hidden in this branch.
                if (url != null && url.startsWith(viewModel.statusPageUrl)) {
                    view?.evaluateJavascript(
                        "document.getElementsByTagName('body')[0].innerHTML"
                    ) { result ->
                        viewModel.handlePaymentResult(result)
                    }
                } else {
                    // Logged for every non-status page that finishes, so it can fire more than
                    // once per payment.
                    viewModel.logEvent("pay_preview")
                    viewModel.hideLoading()

                    super.onPageFinished(view, url)
                }
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                // Shows loading as soon as a status URL enters the history, for example after a
                // redirect.
                if (url != null && url.startsWith(viewModel.statusPageUrl)) {
                    viewModel.showLoading()
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }
    }

    /** Seteaza observerii [viewModel] */
    private fun observeViewModel() {
        // Any unhandled init event leaves the payment the same way Back does.
        viewModel.initState.observe(viewLifecycleOwner, UnhandledEventObserver {
            exitPayment()
        })

        viewModel.redirectUrlEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            // Empty or null URLs are ignored.
            if (!(it as String).isNullOrEmpty()) {
                binding.webView.loadUrl(it)
                // Color 0 is fully transparent, so the layout behind shows through the page
                // background.
                binding.webView.setBackgroundColor(0)
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        })

        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver {
            // The dialog's resultKey matches the listener registered further down, which closes
            // this screen on OK.
            if ((it as String).isNotEmpty()) {
                findNavController().navigateTo(
                    PaymentSummaryFragmentDirections.actionToInfo(
                        InfoData(
                            title = getString(R.string.dialog_error_title),
                            subtitle = it,
                            positiveButtonText = getString(R.string.button_ok),
                            resultKey = "api_error_result",
                            iconDrawable = R.drawable.ic_info
                        )
                    )
                )
            }
        })

        viewModel.getMessages().observe(viewLifecycleOwner, UnhandledEventObserver {
            try {
                dashboardViewModel.postErrorMessage(it as String)
            } catch (e: Exception) {
            }
        })

        // The authFlow watch is skipped only when the current back-stack entry is the
        // authenticated navigation graph itself.
        val authenticatedGraphGraph = findNavController().currentBackStackEntry
        val authenticatedGraphDestination = authenticatedGraphGraph?.destination

        if (authenticatedGraphGraph == null || authenticatedGraphDestination == null || authenticatedGraphDestination.id != R.id.authenticatedNavigationGraph) {
            // Collection is cancelled with the view's lifecycle. Each authFlow emission pops one
            // entry off the back stack.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    dashboardViewModel.authFlow.collect {
                        findNavController().popBackStack()
                    }
                } catch (e: Exception) {
                }
            }
        }

        // All five result observers build the same ResultData. They differ only in the title and
        // message strings and two numeric arguments, and the last argument is null when taxData is
        // null.
        viewModel.paymentSuccessEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            val actionDirection = PaymentSummaryFragmentDirections.actionPaymentSummaryToResult(
                ResultData(
                    getString(R.string.payments_result_success_title),
                    R.string.payment_success,
                    emptyList(),
                    0,
                    2131886082,
                    getString(R.string.button_ok),
                    2131361961,
                    it as Bundle,
                    summaryArgs.taxData?.paymentTemplate
                )
            )

            findNavController().navigateTo(actionDirection)
        })

        // Success variant that differs from paymentSuccessEvent only in its seventh argument.
        viewModel.successNavigation.observe(viewLifecycleOwner, UnhandledEventObserver {
            val actionDirection = PaymentSummaryFragmentDirections.actionPaymentSummaryToResult(
                ResultData(
                    getString(R.string.payments_result_success_title),
                    R.string.payment_success,
                    emptyList(),
                    0,
                    2131886082,
                    getString(R.string.button_ok),
                    2131361962,
                    it as Bundle,
                    summaryArgs.taxData?.paymentTemplate
                )
            )

            findNavController().navigateTo(actionDirection)
        })

        // Success variant used for the unauthenticated case, again differing only in the seventh
        // argument.
        viewModel.unauthenticatedSuccessEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            val actionDirection = PaymentSummaryFragmentDirections.actionPaymentSummaryToResult(
                ResultData(
                    getString(R.string.payments_result_success_title),
                    R.string.payment_success,
                    emptyList(),
                    0,
                    2131886082,
                    getString(R.string.button_ok),
                    2131361963,
                    it as Bundle,
                    summaryArgs.taxData?.paymentTemplate
                )
            )

            findNavController().navigateTo(actionDirection)
        })

        // Failure variant using the error title and message.
        viewModel.paymentFailureEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            val actionDirection = PaymentSummaryFragmentDirections.actionPaymentSummaryToResult(
                ResultData(
                    getString(R.string.payments_result_error_title),
                    R.string.payments_result_error,
                    emptyList(),
                    0,
                    2131886080,
                    getString(R.string.button_ok),
                    2131361961,
                    it as Bundle,
                    summaryArgs.taxData?.paymentTemplate
                )
            )

            findNavController().navigateTo(actionDirection)
        })

        // Failure variant sharing its seventh argument with successNavigation.
        viewModel.failureNavigation.observe(viewLifecycleOwner, UnhandledEventObserver {
            val actionDirection = PaymentSummaryFragmentDirections.actionPaymentSummaryToResult(
                ResultData(
                    getString(R.string.payments_result_error_title),
                    R.string.payments_result_error,
                    emptyList(),
                    0,
                    2131886080,
                    getString(R.string.button_ok),
                    2131361962,
                    it as Bundle,
                    summaryArgs.taxData?.paymentTemplate
                )
            )

            findNavController().navigateTo(actionDirection)
        })

        viewModel.paymentSourceEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            // popBackStack(id, false) keeps the named destination on top. Both
            // AuthenticatedPayments and UnauthenticatedPayments return to payments.
            when (it) {
                is PaymentSummarySource.DashboardPayments -> {
                    findNavController().popBackStack(R.id.dashboardPayments, false)
                }

                is PaymentSummarySource.AuthenticatedPayments -> {
                    findNavController().popBackStack(R.id.payments, false)
                }

                is PaymentSummarySource.UnauthenticatedPayments -> {
                    findNavController().popBackStack(R.id.payments, false)
                }

                is PaymentSummarySource.BrowsePayments -> {
                    findNavController().popBackStack(R.id.browseServices, false)
                }

                is PaymentSummarySource.UnauthenticatedBrowsePayments -> {
                    // UnauthenticatedBrowsePayments does not pop the back stack. It restarts the
                    // whole activity instead.
                    restartActivity()
                }

                is PaymentSummarySource.ChatbotPayment -> {
                    findNavController().popBackStack(R.id.chatbotPayments, false)
                }
            }
        })

        // Only the info dialog's positive button closes this screen. Any other result leaves it
        // open.
        setFragmentResultListener("api_error_result") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")

            if (result == "positive_button_click") {
                findNavController().navigateUp()
            }
        }

        viewModel.paymentResponseEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            // analyticsManager is not declared in this class.
            analyticsManager.logEvent("payment_response", it as Bundle)
        })
    }

    /** Onback pressed */
    private fun exitPayment() {
        // Disabled before navigating up. The onPause that follows enables it again.
        dashboardViewModel.disableSession()
        findNavController().navigateUp()
    }

    /** Restart activity */
    private fun restartActivity() {
        // The activity's current intent is reused, so the new instance starts with the same action
        // and extras.
        val intent = requireActivity().intent

        requireActivity().finish()
        requireActivity().startActivity(intent)
    }
}
