/*
 * Loads the address from the navigation arguments into a WebView and keeps it inside the app. Each
 * page load reports its start and finish to the view model. After a page loads, and if the view
 * model asks for it, injected JavaScript recolors some header elements. The WebView client is set
 * up in onViewCreated, after the base class has done its own setup.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.insurance.check

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import app.databinding.BaseWebBinding
import pad.PadFragmentBase
import app.pad.PadViewModel
import pad.PadWebArgs

class PADInsuranceFragment : PadFragmentBase<PadViewModel, BaseWebBinding>(){
    override val viewModel: PadViewModel by viewModels()
    override val layoutId = R.layout.fragment_pad_insurance_webview
    private val args by navArgs<PadWebArgs>()

    private fun createWebViewClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
          // Returning false lets this WebView load every link itself instead of passing it to
          // another app.
          return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            viewModel.onPageLoadStarted()
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Styling needs both the view model's consent and a non-null view to run the script
            // on.
            if (viewModel.shouldStylePage() && view != null) {
            // Recolors the page's navigation and back headers
            val js = """setTimeout(function() {
    document.querySelectorAll('.nav-container').forEach(function(node) {
        node.style.backgroundColor = '#CE1126';
    });
    document.querySelectorAll('.back-header').forEach(function(node) {
        node.style.backgroundColor = '#CE1126';
    });
}, 100);"""
                // The script waits 100 ms before recoloring, so the color change can appear after
                // onPageLoadFinished below has already run.
                view.evaluateJavascript(js, null)
            }
            super.onPageFinished(view, url)
            viewModel.onPageLoadFinished()
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            // Third-party cookies are accepted for this WebView, so cookies set by other domains
            // during the flow are kept.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
            // The client is assigned before loadUrl, so the first page already triggers its
            // callbacks.
            webViewClient = createWebViewClient()
            val url = args.url
            loadUrl(url)
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }
}
