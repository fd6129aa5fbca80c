/*
 * Shows the chatbot's legal and consent settings. It wires a switch and a clickable subtitle link,
 * and it reacts to the view model's events by navigating to the terms screen, going back, or
 * opening info bottom sheets. Each sheet is opened with a result key, and that key must match a
 * listener registered in registerResultListeners. A positive answer on the confirmation sheet
 * revokes the terms, and a positive answer on the error sheet retries. On resume, the shared
 * dashboard model is refreshed once the session is ready.
 */
package com.evdavel.dalratia.ui.dashboard.profile.legal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import chatbot.ChatbotBaseFragment
import app.chatbot.ChatbotViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.FormBaseBinding
import app.input.highlightClickableText
import app.input.navigateByDirection
import app.input.navigateToDestination
import logging.ErrorLogger
import app.response.OneShotValue
import app.response.UnhandledEventObserver

class LegalDataFragment : ChatbotBaseFragment<ChatbotViewModel, FormBaseBinding>() {

    override val layoutId: Int = R.layout.fragment_legal

    /**
     * Unlike chatbotViewModel, this instance is scoped to the fragment itself, so it is recreated
     * with each new fragment instance.
     */
    override val viewModel: ChatbotViewModel by viewModels()
    /**
     * Scoped to the activity, so this shares the dashboard's DashboardViewModel instance rather
     * than creating its own.
     */
    private val chatbotViewModel: DashboardViewModel by activityViewModels()

    /**
     * The switch does not change any state directly. It only asks the view model, which may answer
     * through openTermsEvent.
     */
    private fun onMainButtonClick(v: View) {
        viewModel.onTermsClicked()
    }

    private fun onChatbotTermsClick(v: View) {
        findNavController().navigateByDirection(LegalDataDirections.actionLegalDataFragmentToChatbotGdprFragment())
    }

    /**
     * The resultKey "chatbot_confirmation" has to equal the key registered in
     * registerResultListeners. Otherwise the positive button would never reach revokeTerms.
     */
    private fun showConfirmationSheet() {
        findNavController().navigateByDirection(
            LegalDataDirections.actionToInfo(
                InfoData(
                    title = getString(R.string.chatbot_revoke_confirmation_title),
                    subtitle = getString(R.string.chatbot_revoke_confirmation_message),
                    iconDrawable = R.drawable.ic_warning,
                    positiveButtonText = getString(R.string.chatbot_revoke_confirmation_action),
                    negativeButtonText = getString(R.string.cancel),
                    resultKey = "chatbot_confirmation"
                )
            )
        )
    }

    /**
     * When the message is empty, nothing is shown at all. When no argument is given, the generic
     * error description is used.
     */
    private fun showErrorSheet(message: String = getString(R.string.error_generic_description)) {
        if (message.isNotEmpty()) findNavController().navigateByDirection(
            LegalDataDirections.actionToInfo(
                InfoData(
                    title = getString(R.string.error_generic_title),
                    subtitle = message,
                    positiveButtonText = getString(R.string.try_again),
                    iconDrawable = R.drawable.ic_alert_dialog,
                    resultKey = "api_error_result"
                )
            )
        )
    }

    /**
     * Each listener acts only when the returned bundle reports "positive_button_click". Any other
     * value, or a missing value, is ignored.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("chatbot_confirmation") { _, bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click")
                viewModel.revokeTerms()
        }
        setFragmentResultListener("api_error_result") { _, bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click")
                viewModel.retry()
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.openTermsEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateByDirection(
                LegalDataDirections.actionToTermsAndConditions(false, true)
            )
        })

        viewModel.closeTermsEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateToDestination(R.id.action_back)
        })

        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver {
            // The sheet's subtitle is the error value's toString(). If that string is empty,
            // showErrorSheet shows nothing.
            showErrorSheet(it.toString())
        })
    }

    override fun onResume() {
        super.onResume()
        // The dashboard is refreshed only once the session is ready. Any exception is logged
        // instead of thrown, so onResume still completes.
        if (viewModel.isSessionReady()) {
            try {
                chatbotViewModel.refreshDashboard()
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and result listeners are set up here, before the switch and link can be
        // tapped.
        viewModel.refreshLoggingEnabled()
        observeViewModel()
        registerResultListeners()
        binding.enabledSwitch.setOnClickListener(::onMainButtonClick)
        // Only the span matching the chatbot_enable_title string becomes clickable, and tapping it
        // opens the GDPR screen.
        binding.subtitleText.highlightClickableText(
            linkText = getString(R.string.chatbot_enable_title),
            clickListener = ::onChatbotTermsClick
        )
    }

    /**
     * Events other than the two chatbot types fall through to the base class's handling.
     */
    override fun onEvent(event: OneShotValue<*>) = when (event) {
        is ChatbotViewModel.NavigateToChatEvent -> showConfirmationSheet()
        is ChatbotViewModel.NavigateToErrorEvent -> showErrorSheet()
        else -> super.onEvent(event)
    }
}
