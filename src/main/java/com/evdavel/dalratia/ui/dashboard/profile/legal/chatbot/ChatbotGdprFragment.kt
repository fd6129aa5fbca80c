/*
 * Shows a web page in this fragment, forwards its view model's error events as snackbar text
 * through the activity-shared dashboard view model, and navigates up on every auth flow emission
 * unless the current back stack entry is the chatbot destination.
 */
package com.evdavel.dalratia.ui.dashboard.profile.legal.chatbot

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import ui.terms.HtmlHeadViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.WebPageBinding2
import app.response.UnhandledEventObserver
import kotlinx.coroutines.launch
import app.web.touch.configure

class ChatbotGdprFragment : BaseFragment<HtmlHeadViewModel, WebPageBinding2>() {
    override val layoutId = R.layout.fragment_chatbot_gdpr
    override val viewModel: HtmlHeadViewModel by viewModels()
    /**
     * Activity-scoped, so other fragments in the same activity share this instance.
     */
    private val chatViewModel by activityViewModels<DashboardViewModel>()

    private fun forwardInput(text: String) {
        chatViewModel.postSnackbar(text)
    }

    private fun setupWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // Uses cached content even when expired, and goes to the network only if no cached copy
        // exists.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        binding.webView.configure()
    }

    private fun observeState() {
        viewModel.errors.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { text ->
                forwardInput(text.toString())
            },
        )
        // No navigation on auth events while the chatbot destination is the current entry
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.chatbot) return
        // The collection is cancelled when the view is destroyed, so navigateUp never runs against
        // a stale view.
        viewLifecycleOwner.lifecycleScope.launch {
            chatViewModel.authFlow.collect { findNavController().navigateUp() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        observeState()
    }
}
