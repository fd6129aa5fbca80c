/*
 * Shows a web payment page in a WebView and carries events between it and the screen's view model.
 * The view model sends one-shot events that onEvent turns into a date picker, a page load, or
 * navigation to a result screen on success or failure. loadPage installs a WebViewClient that,
 * after each page finishes, runs the WebPage's scripts, restyles the page's buttons and alerts,
 * and reads the page's success or failure alert back into the view model. onResume either
 * refreshes the shared dashboard, when the view model reports a ready session, or restarts the web
 * parser unless skipNextLoad is set.
 */
package com.evdavel.dalratia.ui.dashboard.payments.rovinieta

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.WebPage
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.WebViewLoadingBinding
import app.response.OneShotValue
import logging.ErrorLogger
import app.input.navigateByDirection
import app.input.pickerDayToDate
import app.input.toPickerDay
import java.util.Date

/**
 * Uses the web view loading binding, so binding.webView is the view that every page is loaded
 * into.
 */
class RovinietaFragment : BaseFragment<RovinietaViewModel, WebViewLoadingBinding>() {

    /**
     * Scoped to this fragment, so parser and session state last only as long as this screen does.
     */
    override val viewModel: RovinietaViewModel by viewModels()
    /**
     * Scoped to the activity, so a refresh started here reaches the dashboard screens that share
     * the same activity.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()
    /**
     * While false, onResume restarts the web parser whenever the session is not ready. It is
     * cleared again once the session is ready.
     */
    private var skipNextLoad = false

    /**
     * requestCode is passed to setTitleText(Int), so it must be a string resource id. onSelection
     * receives the date the user confirms.
     */
    private fun showDatePicker(
        requestCode: Int,
        currentDate: Date?,
        onSelection: (Date) -> Unit
    ) {
        // Only today and later dates can be picked
        val validator = CompositeDateValidator.allOf(
            listOf(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()))
        )
        // The constraints carry the validator, so the calendar greys out earlier days and they
        // cannot be selected.
        val constraints = CalendarConstraints.Builder()
            .setValidator(validator)
            .build()
        // The selection is UTC milliseconds at the start of a day, which is why dates go through
        // toPickerDay and pickerDayToDate.
        val selected: MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
            .apply {
                setTitleText(requestCode)
                setCalendarConstraints(constraints)
                // A null currentDate, or one that toPickerDay maps to null, opens the picker with
                // no day preselected.
                currentDate?.toPickerDay()?.also { setSelection(it) }
            }
            .build().apply {
                // Only the positive button delivers a date. Dismissing or cancelling the picker
                // never calls onSelection.
                addOnPositiveButtonClickListener { onDateSelected(onSelection, it) }
            }

        // Shown through the parent fragment manager under this fragment's tag.
        selected.show(parentFragmentManager, tag)
    }

    override val layoutId: Int = R.layout.fragment_rovinieta_webview

    /**
     * The when takes only its first matching branch. When the session is ready, the dashboard is
     * refreshed and the parser is not restarted. Otherwise the parser is restarted only while
     * skipNextLoad is false.
     */
    override fun onResume() {
        super.onResume()
        try {
            when {
                viewModel.isSessionReady() -> {
                    skipNextLoad = false
                    dashboardViewModel.refreshDashboard()
                }

                !skipNextLoad -> viewModel.initWebParser()
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so a failure here does not crash the
            // resume.
            ErrorLogger.logError(e)
            if (!requireActivity().isFinishing && isAdded) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a screen event under the "rovinieta" key each time the view is created.
        viewModel.logEvent("rovinieta")
    }

    /**
     * Each view model event type maps to exactly one action. Types not listed here are left to the
     * base class call above.
     */
    override fun onEvent(value: OneShotValue<*>) {
        super.onEvent(value)
        when (value) {
            is RovinietaViewModel.OpenDatePicker -> showDatePicker(
                value.titleRes,
                value.date,
                value.onSelection
            )

            is RovinietaViewModel.OpenWebPayment -> loadPage(value.rovinietaWebData)
            is RovinietaViewModel.NavigateSuccess -> {
                // Opens the shared result screen with the success title and subtitle, an empty
                // list, the listed numeric values and the bundle from the event passed through
                // unchanged.
                findNavController().navigateByDirection(
                    RovinietaFragmentDirections.actionRovinietaToResult(
                        ResultData(
                            getString(R.string.payment_success_title),
                            R.string.payment_success_subtitle,
                            emptyList(),
                            0,
                            2131886082,
                            getString(R.string.text_go_to_main_page),
                            2131361962,
                            value.bundle
                        )
                    )
                )
            }
            is RovinietaViewModel.NavigateFailed -> {
                // Mirrors the success branch. Only the title, the subtitle and one numeric value
                // differ.
                findNavController().navigateByDirection(
                    RovinietaFragmentDirections.actionRovinietaToResult(
                        ResultData(
                            getString(R.string.payment_failed_title),
                            R.string.payment_failed_subtitle,
                            emptyList(),
                            0,
                            2131886080,
                            getString(R.string.text_go_to_main_page),
                            2131361962,
                            value.bundle
                        )
                    )
                )
            }
        }
    }

    /**
     * Converts the picker's milliseconds into a Date with pickerDayToDate before it reaches the
     * caller's callback.
     */
    private fun onDateSelected(onSelection: (Date) -> Unit, millis: Long?) =
        onSelection(pickerDayToDate(millis!!))

    /**
     * The client is set before loadUrl, so the callbacks for the first page already use the
     * scripts of this WebPage.
     */
    private fun loadPage(page: WebPage) {
        binding.webView.run {
            webViewClient = createWebViewClient(page)
            loadUrl(page.url)
        }
    }

    /**
     * A new client is created for each WebPage and keeps that page's script lists for every later
     * navigation inside the WebView.
     */
    private fun createWebViewClient(page: WebPage) = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The check is an exact string match, so a URL that differs only by a query or a
            // fragment falls into the default branch.
            if (url == "https://www.dalratia.ro/dalratia/public/") {
                // All home scripts are joined with semicolons and run as one program, and their
                // result is ignored.
                view?.evaluateJavascript(page.homeScripts.joinToString(";"), {})
            } else {
                view?.evaluateJavascript(page.defaultScripts.joinToString(";"), {})

                // Reports whether the page shows a success or a failure alert
                view?.apply {
                    // The script's last expression comes back JSON-encoded, so the quotes are
                    // stripped. For example, "\"Success\"" becomes Success. Success is tested
                    // first, so a page with both alerts reports Success.
                    evaluateJavascript(
                        """
            var isSuccess = document.querySelector('.alert.alert-success') !== null;
            var isFailed = document.querySelector('.alert.alert-danger') !== null;
        
            if (isSuccess) {
                'Success';
            } else if (isFailed) {
                'Failed';
            } else {
                'Nothing';
            }
        """
                    ) { value -> viewModel.parseRedirective(value.trim('"')) }
                }
                // Colours a panel when it is tapped. A new listener is added on every finished
                // page load.
                view?.apply {
                    evaluateJavascript(
                        """
                            document.querySelectorAll('.panel').forEach(panel => {
                                panel.addEventListener('click', function() {
                                    this.style.backgroundColor = "#FFD89F";
                                });
                            });
                        """.trimIndent(), null
                    )
                }
                // Each of the three buttons is handled only if it exists. Each one gets a click
                // listener that calls logFirebaseEvent on the page's Android object with its own
                // event name, plus orange styling.
                view?.apply {
                    evaluateJavascript(
                        """
                            var nextBtn = document.getElementById('btnTrimite');
                            if (nextBtn) {
                                nextBtn.addEventListener('click', function(event) {
                                        Android.logFirebaseEvent('next_button');
                                });
                                nextBtn.style.backgroundColor = '#FFA500';
                                nextBtn.style.color = 'white';
                                nextBtn.style.border = 'none';
                                nextBtn.style.boxShadow = 'none';
                                nextBtn.style.outline = 'none';
                            }
                            var payBtn = document.querySelector('button[onclick^="initializareRovinieta"]');
                            if (payBtn) {
                                 payBtn.addEventListener('click', function(event) {
                                        Android.logFirebaseEvent('init_payment');
                                });
                                payBtn.style.backgroundColor = '#FFA500';
                                payBtn.style.color = 'white';
                                payBtn.style.border = 'none';
                                payBtn.style.boxShadow = 'none';
                                payBtn.style.outline = 'none';
                            }
                            var paymentBtn = document.getElementById('plateste');
                            if(paymentBtn) {
                                paymentBtn.addEventListener('click', function(event) {
                                        Android.logFirebaseEvent('pay_event');
                                });
                                paymentBtn.style.backgroundColor = '#FFA500';
                                paymentBtn.style.color = 'white';
                                paymentBtn.style.border = 'none';
                                paymentBtn.style.boxShadow = 'none';
                                paymentBtn.style.outline = 'none';
                            }
                        """.trimIndent(), null
                    )
                }
                // Adds a stylesheet that shrinks the three buttons and keeps them orange while
                // pressed. It is appended again on each load.
                view?.apply {
                    evaluateJavascript(
                        """
                            (function() {
                                var style = document.createElement('style');
                                style.type = 'text/css';
                                style.innerHTML = `
                                    #btnTrimite {
                                        transition: background-color 0.3s ease, transform 0.1s ease;
                                    }
                                    #btnTrimite:active {
                                        transform: scale(0.95); 
                                        background-color: #FFA500;
                                        color: white; 
                                    }
                                    #plateste {
                                        transition: background-color 0.3s ease, transform 0.1s ease;
                                    }
                                    #plateste:active {
                                        transform: scale(0.95); 
                                        background-color: #FFA500;
                                        color: white; 
                                    }
                                    button[onclick^="initializareRovinieta"] {
                                        transition: background-color 0.3s ease, transform 0.1s ease;
                                    }
                                    button[onclick^="initializareRovinieta"]:active {
                                        transform: scale(0.95); 
                                        background-color: #FFA500;
                                        color: white; 
                                        border: none; 
                                        box-shadow: none;
                                        outline: none;
                                    }
                                `;
                                document.head.appendChild(style);
                            })();
                        """.trimIndent(), null
                    )
                }
                // Gives info alerts the same light orange used for tapped panels.
                view?.apply {
                    evaluateJavascript(
                        """
                            (function() {
                                var style = document.createElement('style');
                                style.type = 'text/css';
                                style.innerHTML = `
                                    .alert.alert-info {
                                        background-color: #FFD89F
                                    }
                                `;
                                document.head.appendChild(style);
                            })();
                        """.trimIndent(), null
                    )
                }
            }
            super.onPageFinished(view, url)
        }

        // Runs for every navigation, including redirects, so the view model's loading state is
        // reset before each new page.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            viewModel.resetLoadingState()
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            req: WebResourceRequest?
        ): Boolean {
            // Returning false lets the WebView load every link itself instead of passing it to
            // another app.
            return false
        }
    }

    companion object
}
