/*
 * Shows FAQ content in a web view, sends link taps out of the web view, and routes errors either
 * to a message sheet or to the dashboard. onViewCreated first registers the observers, then asks
 * the view model to fetch content, then installs the web view client. The FAQ view model is scoped
 * to this fragment. The dashboard view model comes from the activity's store, so its refresh,
 * error text and auth flow are shared with other users of that store. The "faq_error_result" key
 * ties the sheet opened by showFaqError to handleErrorResult.
 */
package com.evdavel.dalratia.ui.publicdata.faq

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.WebViewBinding
import app.response.UnhandledEventObserver
import app.faq.BaseFaqFragment
import app.faq.FaqInfoMapper
import app.faq.FaqViewModel
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.input.navigateByDirection
import app.input.openUrl

class FaqFragment : BaseFaqFragment<FaqViewModel, WebViewBinding>() {
    override val layoutId: Int = R.layout.fragment_faq

    /**
     * owner is the fragment itself, so the store, extras and factory lambdas below resolve to this
     * fragment's own. Since a Fragment implements HasDefaultViewModelProviderFactory, the Empty
     * and fallback factory branches are not taken for this owner.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    override val viewModel: FaqViewModel by createViewModelLazy(
        FaqViewModel::class,
        { owner.value.viewModelStore },
        { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )
    /**
     * Activity-scoped, so every fragment of that activity that asks for DashboardViewModel this
     * way gets the same instance.
     */
    private val dashboardViewModel: DashboardViewModel by createViewModelLazy(
        DashboardViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onResume() {
        super.onResume()
        // The dashboard refreshes only when the session is ready. Any exception from the refresh
        // is logged and does not stop onResume.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (error: Exception) {
                ErrorLogger.log(error)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The errors observer and the fragment result listener are in place before the fetch
        // starts.
        setup()
        viewModel.fetchContent()
        setupWebView()
    }

    override fun goBack() {
        // When the current page URL contains "data", back pops the navigation stack and leaves the
        // screen. Otherwise the base class handles back.
        if (binding.webView.url?.contains("data") == true) {
            findNavController().popBackStack()
            return
        }
        super.goBack()
    }

    private fun setupWebView() {
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Injects a stylesheet that recolors the links of the loaded page
                view?.evaluateJavascript(
                    """
            (function() {
                var style = document.createElement('style');
                style.type = 'text/css';
                style.innerHTML = `
                    a {
	                    color: #F79E1B;
                    }
                    .panel-title>a:focus {
                        text-decoration: none;
                        color: #F79E1B;
                    }
                `;
                document.head.appendChild(style);
            })();
        """, null
                )
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Any real link is opened outside the app and the web view stays on its content
                if (url != null && url != "blarg://ignored") {
                    requireActivity().openUrl(url)
                    // The step back is posted to the view's message queue, so it runs after this
                    // callback returns rather than inside it.
                    postGoBackOrStop(view)
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null && url != "blarg://ignored") {
                    requireActivity().openUrl(url)
                    return true
                }
                return false
            }
        }
    }

    private fun postGoBackOrStop(view: WebView) {
        view.post { goBackOrStop(view) }
    }

    /**
     * When there is a history entry, the web view steps back to it. Otherwise it stops the load
     * that just started.
     */
    private fun goBackOrStop(view: WebView) {
        if (view.canGoBack()) {
            view.goBack()
        } else {
            view.stopLoading()
        }
    }

    private fun setup() {
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { message ->
            showFaqError(message as String)
        })
        setFragmentResultListener("faq_error_result") { key, bundle ->
            handleErrorResult(key, bundle)
        }
        // When the current back stack entry is the message result destination, the auth flow
        // collector is not started. Otherwise every authFlow emission navigates up, and collection
        // ends with the view lifecycle.
        val currentDestinationId = findNavController().currentBackStackEntry?.destination?.id
        if (currentDestinationId == R.id.appMessageResultFragment) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.authFlow.collect {
                findNavController().navigateUp()
            }
        }
    }

    private fun showFaqError(message: String) {
        // On the message result destination, the error is shown as a sheet with a title, the
        // message and one button. Its result comes back under "faq_error_result". On any other
        // destination, the text is passed to the activity-scoped dashboard view model.
        val currentDestinationId = findNavController().currentBackStackEntry?.destination?.id
        if (currentDestinationId == R.id.appMessageResultFragment) {
            val direction = FaqInfoMapper.mapInfo(
                InfoData(
                    title = getString(R.string.attention),
                    subtitle = message,
                    positiveButtonText = getString(R.string.base_got_it),
                    iconDrawable = R.drawable.ic_error,
                    resultKey = "faq_error_result",
                )
            )
            findNavController().navigateByDirection(direction)
            return
        }
        dashboardViewModel.postErrorText(message)
    }

    private fun handleErrorResult(key: String, bundle: Bundle) {
        val clickEvent = bundle.getString("message_bottom_sheet_button_clicked")
        // Only the "positive_button_click" value leaves the screen. A missing key or any other
        // value does nothing.
        if (clickEvent == "positive_button_click") {
            findNavController().navigateUp()
        }
    }
}
