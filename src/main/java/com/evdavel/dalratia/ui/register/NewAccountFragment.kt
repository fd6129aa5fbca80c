/*
 * Shows the web registration page inside the login flow in a WebView, and restyles it to match the
 * app after each page load. onViewCreated calls loadRegistrationPage, which installs the custom
 * WebViewClient and then loads the registration URL. Every page start calls viewModel.stopLogin,
 * and every page finish injects a restyling script and calls viewModel.startLogin after a 100 ms
 * delay. Login is therefore paused while any page in the WebView is loading and resumed once it
 * has loaded.
 */
package com.evdavel.dalratia.ui.register

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.evdavel.dalratia.R
import app.databinding.WebContentBinding2 as WebContentBinding
import login.LoginBaseFragment
import app.login3.LoginViewModel

class NewAccountFragment : LoginBaseFragment<LoginViewModel, WebContentBinding>() {

    override val layoutId: Int = R.layout.fragment_new_account_webview

    override val viewModel: LoginViewModel by viewModels()

    /**
     * Each call builds a new client whose callbacks capture this fragment's viewModel, so the
     * client must not outlive the fragment's view.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * This runs at the start of every navigation, including links followed inside the
             * page, so stopLogin is called before each load and is paired with the startLogin
             * posted from onPageFinished.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.stopLogin()
                super.onPageStarted(view, url, favicon)
            }

            /**
             * The script hides or removes the page's nav, header, footer and accessibility
             * elements and shrinks the fonts. It then appends a style element whose !important
             * rules recolour the wizard step and primary buttons over the page's own stylesheet.
             * Its body is wrapped in a 100 ms setTimeout so it runs after the page's own load-time
             * scripts, and the null callback discards any result.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                // Restyle the registration page for display inside the app
                view?.evaluateJavascript(
                    """setTimeout(function() {
                    |    
                    |    document.body.style.backgroundColor = '#ECEFFA';
                    |    document.body.style.paddingTop = 0;
                    |     
                    |    var nav = document.getElementsByTagName('nav')[0]; if (nav) { nav.remove(); }
                    |    $('#divCookie').hide();
                    |
                    |    var appBody = document.querySelector('main .app-body');
                    |    if (appBody) {
                    |        appBody.style.backgroundColor = '#ECEFFA';
                    |    }
                    |    
                    |    var appHeader = document.querySelector('main .app-header');
                    |    if (appHeader) {
                    |        appHeader.style.display = 'none';
                    |        appHeader.remove();
                    |    }
                    |    
                    |    var pageTitle = document.querySelector('h1.page-title');
                    |    if (pageTitle) {
                    |        pageTitle.style.paddingTop = '0';
                    |        pageTitle.style.marginTop = '0';
                    |        pageTitle.style.fontSize = '24px';
                    |    }
                    |    
                    |    document.querySelectorAll('h3').forEach(function(node) {
                    |        node.style.fontSize = '16px';
                    |    });
                    |    
                    |    document.querySelectorAll('p').forEach(function(node) {
                    |        node.style.fontSize = '14px';
                    |    });
                    |    
                    |    document.querySelectorAll('ul li').forEach(function(node) {
                    |        node.style.fontSize = '16px';
                    |    });
                    |    
                    |    document.querySelectorAll('._access').forEach(function(node) {
                    |        node.remove();
                    |    });
                    |    
                    |    var mainContainer = document.querySelector('main#credentiale-main');
                    |    if (mainContainer) {
                    |        mainContainer.style.backgroundColor = '#ECEFFA';
                    |    }
                    |
                    |    var footerContainer = document.querySelector('footer');
                    |    if (footerContainer) {
                    |        footerContainer.style.display = 'none';
                    |        footerContainer.remove();
                    |    }
                    |    
                    |    var accessibilityIcon = document.querySelector('i._access-icon');
                    |    if (accessibilityIcon) {
                    |        accessibilityIcon.style.display = 'none';
                    |        accessibilityIcon.remove();
                    |    }
                    |    
                    |    var style = document.createElement('style');
                    |    style.innerHTML = `
                    |        .wizard .current {
                    |            background: #F79E1B !important;
                    |        }
                    |        .wizard .current::after {
                    |            border-left-color: #F79E1B !important;
                    |        }
                    |        .btn-primary {
                    |            background: #F79E1B !important;
                    |            border-color: #F79E1B !important;
                    |        }
                    |    `;
                    |    document.head.appendChild(style);
                    |},100);""".trimMargin(), null
                )
                // The restyling timer runs in the page and the startLogin delay runs on the main
                // looper. Both are 100 ms but are scheduled separately, so neither waits for the
                // other.
                super.onPageFinished(view, url)
                // Notify the view model shortly after the page has finished loading
                Handler(Looper.getMainLooper()).postDelayed({ viewModel.startLogin() }, 100)
            }

            /**
             * Returning false lets the WebView load every link itself instead of handing it to
             * another app, so those loads also pass through onPageStarted and onPageFinished.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return false
            }
        }
    }

    /**
     * The client is assigned before loadUrl so that the very first load already triggers the stop
     * and start calls and the restyling.
     */
    private fun loadRegistrationPage() = with(binding) {
        contentWeb.webViewClient = createWebViewClient()

        contentWeb.loadUrl("https://www.dalratia.ro/dalratia/public/credentiale")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation and nothing is restored from savedInstanceState, so a
        // recreated view reloads the registration page from its start.
        loadRegistrationPage()
    }
}
