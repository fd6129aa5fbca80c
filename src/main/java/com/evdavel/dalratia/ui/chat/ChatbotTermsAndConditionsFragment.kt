/*
 * Shows the chatbot terms screen and sends the user onward depending on the result of confirming
 * them. Continue calls ChatbotTermsViewModel.confirmUserAndCheckLockout, whose outcome comes back
 * through handleUiEvent or the errors LiveData, and each outcome leads to a countdown message
 * sheet, chat history, an error sheet, or back. The activity-scoped DashboardViewModel holds the
 * institutions flag, which is cleared while this screen is shown and set again when the user
 * leaves through acceptTermsAndGoBack. The countdown sheet reports back through the
 * "key_timeout_error" fragment result, so the listener registered in onViewCreated must use the
 * same key the sheet is given.
 */
package com.evdavel.dalratia.ui.chat

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import app.databinding.ChatBinding2 as ChatBinding
import app.input.findParentFragmentById
import app.input.highlightClickableText
import app.input.navigateByDirection
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.info.SubtitleWithCountdown
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Chatbot terms and conditions fragment.
 *
 * On continue the user is confirmed and the chat lockout status is checked: with time
 * remaining a bottom sheet with a countdown is shown, otherwise the chatbot is opened.
 */
@AndroidEntryPoint
class ChatbotTermsAndConditionsFragment :
    ChatbotHiltFragmentBase<ChatbotTermsViewModel, ChatBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_chatbot_terms_and_conditions

    /**
     * Scoped to this fragment, so this view model lives only as long as the fragment instance,
     * unlike chatbotViewModel below.
     */
    private val termsViewModel: ChatbotTermsViewModel by viewModels()


    /**
     * Returns the same fragment-scoped instance on every call, so onViewCreated and
     * onContinueClicked work with one view model.
     */
    override fun createViewModel(): ChatbotTermsViewModel {
        return termsViewModel
    }

    /**
     * Scoped to the activity, as the dashboard shell's view model, so the institutions flag set here is shared
     * with the rest of the chatbot flow.
     */
    private val chatbotViewModel: DashboardViewModel by viewModels<DashboardViewModel>(
        ownerProducer = { getChatbotNavEntry(this) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared as soon as the view exists, and turned back on only by acceptTermsAndGoBack.
        chatbotViewModel.postInstitutionsFlag(false)

        // Back press leaves this screen and turns the institutions flag back on
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner and stays enabled, so while this view
                // is shown, back is handled here instead of by the default back behaviour.
                override fun handleOnBackPressed() {
                    handleBackPress(this@ChatbotTermsAndConditionsFragment)
                }
            })

        // Only the privacy rules phrase inside the message text becomes tappable, and tapping it
        // opens the terms destination.
        binding.messageText.highlightClickableText(
            getString(R.string.text_privacy_rules_personal_data),
            true,
        ) { openGdprFragment(this, it) }

        // The key must match the resultKey given to the countdown sheet in showTimeoutError;
        // results under other keys, such as "api_error_result", never reach this listener.
        setFragmentResultListener("key_timeout_error") { requestKey, result ->
            onBottomSheetResult(this, requestKey, result)
        }
        binding.sendButton.setOnClickListener {
            onContinueClicked(this, it)
        }

        // Each error payload is cast to String before it reaches showApiError, which ignores empty
        // messages.
        createViewModel().errors.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { message ->
                showApiError(this, message as String)
            })
    }

    private fun getChatbotNavEntry(fragment: ChatbotTermsAndConditionsFragment): ViewModelStoreOwner {
        return fragment.requireActivity()
    }

    private fun handleBackPress(
        fragment: ChatbotTermsAndConditionsFragment
    ) {
        fragment.acceptTermsAndGoBack()
    }

    /**
     * Pops first and then sets the flag; the flag lives in the activity-scoped view model, so the
     * post still reaches it after this screen leaves the back stack. Back press, the countdown
     * sheet's positive button and a UnitEvent all end here.
     */
    private fun acceptTermsAndGoBack() {
        findNavController().popBackStack()
        chatbotViewModel.postInstitutionsFlag(true)
    }

    private fun openGdprFragment(
        fragment: ChatbotTermsAndConditionsFragment,
        view: View
    ) {
        fragment.findNavController()
            .navigateByDirection(ChatbotFragmentDirections.actionToTermsAndConditions())
    }

    private fun onBottomSheetResult(
        fragment: ChatbotTermsAndConditionsFragment,
        requestKey: String,
        result: Bundle
    ) {
        // Only the positive button leaves the screen; any other value, or a missing key that
        // yields null, matches no branch and does nothing.
        when (result.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> fragment.acceptTermsAndGoBack()
        }
    }

    private fun onContinueClicked(
        fragment: ChatbotTermsAndConditionsFragment,
        view: View
    ) {
        fragment.createViewModel().confirmUserAndCheckLockout()
    }


    private fun showApiError(
        fragment: ChatbotTermsAndConditionsFragment,
        message: String
    ) {
        // An empty message opens no sheet and leaves the user on this screen.
        if (!message.isEmpty()) {

            fragment.findNavController()
                .navigateByDirection(
                    ChatbotFragmentDirections.actionToChatbotMessage(
                        InfoData(
                            title = getString(R.string.chat_generic_error_title),
                            subtitle = message,
                            positiveButtonText = getString(R.string.btn_ok),
                            iconDrawable = R.drawable.ic_placeholder_error,
                            resultKey = "api_error_result"
                        )
                    )
                )
        }
    }

    /**
     * The sheet shows the lockout reason as its subtitle and starts its countdown from
     * remainingMillis with R.string.complete_remaining_time; for example, 90000 ms starts it at a
     * minute and a half. Its resultKey pairs with the listener in onViewCreated.
     */
    @Suppress("SameParameterValue" )
    private fun showTimeoutError(
        remainingMillis: Long,
        localizedMessage: String
    ) {
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionToChatbotMessage(
                InfoData(
                    title = getString(R.string.chat_block_title),
                    subtitle = localizedMessage,
                    subtitleWithCountdown = SubtitleWithCountdown(
                        R.string.complete_remaining_time,
                        remainingMillis,
                    ),
                    positiveButtonText = getString(R.string.btn_ok),
                    iconDrawable = R.drawable.ic_chatbot_time,
                    resultKey = "key_timeout_error",
                )
            )
        )
    }


    /**
     * UnitEvent leaves the screen, and event types not matched here go to the base class.
     */
    override fun handleUiEvent(event: OneShotValue<*>) {
        when (event) {
            is CoroutineViewModel.UnitEvent -> {
                acceptTermsAndGoBack()
            }

            is ChatbotTermsViewModel.LockoutEvent -> {
                // Only a strictly positive time counts as a lockout. Zero, which the view model
                // also sends when no lockout status came back, opens the chat history instead.
                if (event.remainingMillis > 0) {
                    showTimeoutError(
                        remainingMillis = event.remainingMillis,
                        localizedMessage = event.message,
                    )
                } else {
                    findNavController().navigateByDirection(ChatbotFragmentDirections.actionToChatHistory())

                }
            }

            else -> super.handleUiEvent(event)
        }
    }

}
