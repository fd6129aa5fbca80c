/*
 * Hosts a WebView found by id web in the binding: onViewCreated stores it, registers a back
 * handler tied to the view lifecycle and then configures it, and onDestroyView releases it. Back
 * presses and UnitEvent UI events both go through goBack, which steps back in page history before
 * popping the navigation stack, unless backEnabled is false.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import app.bridge.AnalyticsBridge
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import app.web.touch.configure
import com.evdavel.dalratia.R
import androidx.navigation.fragment.findNavController

abstract class WebFragment<VM : CoroutineViewModel, B : ViewDataBinding> : AnalyticsFragment<VM, B>() {

    protected var backEnabled = true

    private var webView: WebView? = null

    /**
     * Subclasses may override this to change how the WebView uses its cache; it is applied once,
     * in setupWebView.
     */
    protected open val cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun setupWebView() {

        // Returns without any setup when the layout has no view with id web.
        val web = webView ?: return

        CookieManager.getInstance()
            .setAcceptCookie(true)

              web.configure()

        web.settings.apply {
            javaScriptEnabled = true
            cacheMode = this@WebFragment.cacheMode
            allowFileAccess = false
            allowContentAccess = false

        }

        web.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        web.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Page scripts reach AnalyticsBridge under the name Android.
        web.addJavascriptInterface(AnalyticsBridge(), "Android")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = binding.root.findViewById(R.id.web)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            })

        setupWebView()
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }


    override fun handleUiEvent(event: OneShotValue<*>) {
        when (event) {
            is CoroutineViewModel.UnitEvent -> {
                goBack()
            }

            else -> super.handleUiEvent(event)
        }
    }

    open protected fun goBack() {

        // With backEnabled false, both back presses and UnitEvent are ignored, and because the
        // callback stays enabled the system back does nothing.
        if (!backEnabled) {
            return
        }

        // Navigates inside the page history first, then leaves the screen
        val web = webView
        if (web?.canGoBack() == true) {
            web.goBack()
        } else {
            findNavController()
                .popBackStack()
        }
    }
}
