/*
 * Shows the page at the navigation argument url in a WebView and leaves the screen when the
 * dashboard's authFlow emits. onViewCreated sets up the WebView, then starts the observers, and
 * only then loads the page, so the settings, client and JavaScript bridge apply from the first
 * request. Messages from chatViewModel become snackbars on the activity-scoped DashboardViewModel,
 * and each authFlow value pops this destination through NavigationCollector.
 */
package com.evdavel.dalratia.ui.chat.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bridge.AnalyticsBridge
import app.databinding.FragmentChatbotWebviewBinding as AppInfoRepository
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.web.touch.configure
import appstore.AppStore
import appstore.BaseFragment
import appstore.ChatbotWebviewArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatbotWebviewFragment : BaseFragment<AppStore, AppInfoRepository>() {

    override val chatViewModel: AppStore by viewModels()
    private val args: ChatbotWebviewArgs by navArgs()
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override val layoutId: Int = R.layout.fragment_chatbot_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureWebView()
        observeState()

        binding.chatWebView.loadUrl(args.url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() = binding.chatWebView.apply {
        CookieManager.getInstance().setAcceptCookie(true)
        configure()
        settings.apply {
            javaScriptEnabled = true
            // A cached copy is used even when stale; the network is used only when nothing is
            // cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            allowContentAccess = true
        }
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Page scripts reach this bridge as window.Android, and it reports through this fragment's
        // analyticsManager.
        addJavascriptInterface(AnalyticsBridge().apply { analyticsManager = this@ChatbotWebviewFragment.analyticsManager }, "Android")
        webViewClient = ChatWebViewClient()
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed; each
        // value is cast to String before being posted.
        chatViewModel.getMessages().observe(viewLifecycleOwner, UnhandledEventObserver {
            dashboardViewModel.postSnackbar(it as String)
        })

        // No closing on auth events while this destination is on top
        if (findNavController().currentBackStackEntry?.destination?.id == 2131362905) {
            // Returning here still leaves the snackbar observer active, but authFlow is never
            // collected, so no auth emission navigates up.
            return
        }

        // Collection is cancelled with the view lifecycle scope, so a recreated view starts a
        // fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.authFlow.collect(NavigationCollector())
        }
    }

    /**
     * Returning false lets the WebView load every link itself rather than handing it to another
     * app.
     */
    private class ChatWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Allow all navigations to stay in the WebView
            return false
        }
    }

    /**
     * Inner so it can call the fragment's findNavController.
     */
    private inner class NavigationCollector() : FlowCollector<OneShotValue<*>> {

        override suspend fun emit(value: OneShotValue<*>) {
            navigate(value)
        }

        /**
         * The value's contents are ignored: every emission calls navigateUp once.
         */
        private suspend fun navigate(value: OneShotValue<*>) {
            findNavController().navigateUp()
        }
    }
}
