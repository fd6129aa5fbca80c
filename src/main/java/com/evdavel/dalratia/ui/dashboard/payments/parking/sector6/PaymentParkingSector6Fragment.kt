/*
 * Shows a web payment page in a WebView and restyles it to fit the app theme. On resume, the
 * fragment either refreshes the activity-scoped dashboard when the session is ready, or asks its
 * view model to load the page. The view model answers with a ParkingWebEvent. handleEvent turns
 * that event into a new WebViewClient and a loadUrl call. The client resets the view model when
 * each page starts and injects a theme script when each page finishes. About 300 ms later it calls
 * setLoading, so the progress state follows page loads rather than the network request.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking.sector6

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.ParkingSectorBinding
import app.response.OneShotValue
import logging.ErrorLogger
import parkingweb.BaseBindingFragment

class PaymentParkingSector6Fragment : BaseBindingFragment<ParkingPaymentViewModel, ParkingSectorBinding>() {

    override val layoutId: Int = R.layout.fragment_paymet_parking_sector_6

    override val menuRes: Int = 2

    override val viewModel: ParkingPaymentViewModel by viewModels()

    /**
     * activityViewModels shares this instance with the host activity. The payment view model above
     * is scoped to this fragment alone.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * While this is true, onResume skips loadParkingWeb. It is cleared each time the session is
     * found ready.
     */
    private var retryPending: Boolean = false

    /**
     * darkMode is captured when the client is built. A theme change therefore takes effect only
     * after a new event installs a new client.
     */
    private fun createWebViewClient(darkMode: Boolean): WebViewClient {
        return object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load every navigation itself. In-page links
                // stay in this view, and each new page runs onPageStarted and onPageFinished
                // again.
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Runs for every page, redirects included, and returns dashboardState to loading
                // with progressVisible false.
                viewModel.resetState()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Both scripts use the same selectors and differ mainly in colours. In the dark
                // branch, greyed-out boxes are painted, and unselected boxes are cleared to empty
                // inline styles on click. In the light branch, greyed-out boxes are left alone,
                // and other boxes get explicit colours on click. Each script waits 300 ms inside
                // the page and adds a click listener to each non-greyed box that recolours the
                // whole grid. It also appends a style element, because a ::before pseudo-element
                // cannot be styled inline.
                val script = if (darkMode) {
                    """
        setTimeout(function() {
            document.body.style.backgroundColor = '#1A3052';
 
            document.querySelectorAll('.top-navbar, .second-header, .plata-main, .grid-container, .footer, .popup-terms-cond').forEach(function(node) {
                node.style.backgroundColor = '#1A3052';
            });
 
            document.querySelectorAll('.grid-item.info-parcare').forEach(function(node) {
                node.style.cssText = "color: #FFFFFF !important";
            });
 
            document.querySelectorAll('.grid-item.info-parcare svg').forEach(function(svg) {
                svg.style.cssText = "fill: #F79E1B !important; stroke: #0000FF !important";
                svg.setAttribute('fill', '#F79E1B');
                svg.setAttribute('stroke', '#0000FF');
            });
 
            document.querySelectorAll('.grid-item.box').forEach(function(el) {
                if (el.classList.contains('selected')) {
                    el.style.backgroundColor = '#F79E1B';
                    el.style.color = '#FFFFFF';
                } 
                if (el.classList.contains('greyed-out')) {
                    el.style.backgroundColor = '#9F9FB8';
                    el.style.color = '#d3d3d3';
                } else {
                    el.addEventListener('click', function() {
                    document.querySelectorAll('.grid-item.box').forEach(function(el) {
                        if (!el.classList.contains('greyed-out')) {
                            el.style.backgroundColor = '';
                            el.style.color = '';
                        }
                    });
                    el.style.backgroundColor = '#F79E1B';
                    el.style.color = '#FFFFFF';
                });
                }
            });
            document.querySelectorAll('.btn').forEach(function(button) {
                button.style.backgroundColor = '#F79E1B';
                button.style.color = '#FFFFFF';
                button.style.border = '2px solid #F79E1B';
            });
            document.querySelectorAll('.checkbox-label').forEach(function(label) {
                label.style.backgroundColor = '#1A3052';
                label.style.border = '2px solid #1A3052';
                label.style.width = '20px';
                label.style.height = '20px';
                label.style.display = 'inline-block';
                label.style.position = 'relative';
                label.style.borderRadius = '3px';
            });
 
            var style = document.createElement('style');
            style.innerHTML = `
                .checkbox-label::before {
                    background-color: #1A3052 !important;
                    border: 2px solid #FFFFFF !important;
                    width: 20px;
                    height: 20px;
                    display: block;
                    position: absolute;
                    content: "";
                    top: 0;
                    left: 0;
                    border-radius: 3px;
                }
 
            `;
            document.head.appendChild(style);
 
        }, 300);
        """.trimIndent()
                } else {
                    """
        setTimeout(function() {
            document.body.style.backgroundColor = '#FFA500';
 
            document.querySelectorAll('.top-navbar, .second-header, .plata-main, .grid-container, .footer, .popup-terms-cond').forEach(function(node) {
                node.style.backgroundColor = '#FFA500';
            });
 
            document.querySelectorAll('.grid-item.info-parcare').forEach(function(node) {
                node.style.cssText = "color: #0000FF !important";
            });
 
            document.querySelectorAll('.grid-item.info-parcare svg').forEach(function(svg) {
                svg.style.cssText = "fill: #0000FF !important; stroke: #0000FF !important";
                svg.setAttribute('fill', '#0000FF');
                svg.setAttribute('stroke', '#0000FF');
            });
 
            document.querySelectorAll('.grid-item.box').forEach(function(node) {
                if (node.classList.contains('selected')) {
                    node.style.backgroundColor = '#0000FF';
                    node.style.color = '#FFFFFF';
                }
                
                if (!node.classList.contains('greyed-out')) {
                    node.addEventListener('click', function() {
                        document.querySelectorAll('.grid-item.box').forEach(function(el) {
                            if (!el.classList.contains('greyed-out')) {
                                el.style.backgroundColor = '#FFFFFF';
                                el.style.color = '#012269';
                            }
                        });
     
                        if (!node.classList.contains('greyed-out')) {  
                            node.style.backgroundColor = '#0000FF';
                            node.style.color = '#FFFFFF';
                        } 
                    });
                }
                
        
            });
         document.querySelectorAll('.btn').forEach(function(button) {
                button.style.backgroundColor = '#0000FF';
                button.style.color = '#FFFFFF';
                button.style.border = '2px solid #0000FF';
            });
            document.querySelectorAll('.checkbox-label').forEach(function(label) {
                label.style.backgroundColor = '#0000FF';
                label.style.border = '2px solid #0000FF';
                label.style.width = '20px';
                label.style.height = '20px';
                label.style.display = 'inline-block';
                label.style.position = 'relative';
                label.style.borderRadius = '3px';
            });
 
            var style = document.createElement('style');
            style.innerHTML = `
                .checkbox-label::before {
                    background-color: #0000FF !important;
                    border: 2px solid #FFFFFF !important;
                    width: 20px;
                    height: 20px;
                    display: block;
                    position: absolute;
                    content: "";
                    top: 0;
                    left: 0;
                    border-radius: 3px;
                }
 
            `;
            document.head.appendChild(style);
 
        }, 300);
        """.trimIndent()
                }

                // view may be null according to the signature, hence the safe call. No result
                // callback is passed because the script returns nothing the app uses.
                view?.evaluateJavascript(script, null)

                super.onPageFinished(view, url)

                // The 300 ms delay matches the script's own setTimeout, so setLoading runs at
                // about the time the restyling happens. The two timers run independently. The main
                // looper is used because LiveData values must be set on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({ viewModel.setLoading() }, 300)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // A ready session skips the web load and refreshes the shared dashboard instead.
            if (viewModel.isSessionReady()) {
                retryPending = false
                dashboardViewModel.refreshDashboard()
            } else {
                if (!retryPending) {
                    viewModel.loadParkingWeb()
                }
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so onResume still completes.
            ErrorLogger.log(e)
            if (!requireActivity().isFinishing && isAdded) {
            }
        }
    }

    /**
     * Only ParkingWebEvent is handled here. Every other event falls through to the base fragment.
     */
    override fun handleEvent(event: OneShotValue<*>) = when (event) {
        is ParkingPaymentViewModel.ParkingWebEvent -> {
            binding.webView.run {
                // The client must be installed before loadUrl, so the first page's start and
                // finish callbacks reach it and the event's darkMode flag is applied.
                webViewClient = createWebViewClient(event.parkingWebData.darkMode)
                loadUrl(event.parkingWebData.url)
            }
        }

        else -> super.handleEvent(event)
    }
}
