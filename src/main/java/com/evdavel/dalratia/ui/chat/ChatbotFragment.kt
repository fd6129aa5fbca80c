/*
 * Runs the chatbot screen. It passes chat view callbacks (sent messages, label taps, links, bot
 * message actions, photo requests) to ChatViewModel, and turns each one-shot event received in
 * handleUiEvent into a chat view update, a navigation step, or a start or stop command for the
 * streaming foreground service. Every dialog is a message bottom sheet tagged with a result key,
 * and the listeners registered in registerResultListeners send the pressed button on to permission
 * requests, image picking, PDF export or leaving the chat. Back presses do not leave directly:
 * they ask the view model whether the chat has messages, and the ChatHasMessagesState reply
 * decides between a close dialog and returning. Storage permission results reach the code through
 * two callback fields that each request overwrites.
 */
package com.evdavel.dalratia.ui.chat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.chat.model.ChatFile
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamData
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamingService
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import actions.BotMessageAction
import actions.ChatLabelAction
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BaseChatBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.input.copyToClipboard
import app.input.copyUriToCache
import app.input.findParentFragmentById
import app.input.hasNotificationPermission
import app.input.hasStoragePermission
import app.input.navigateByDirection
import javax.inject.Inject
import listeners.ChatListener
import logging.ErrorLogger
import ui.rows.DownloadNotifier as FileNotifier
import app.payment.ui.PickerType
import com.evdavel.dalratia.ui.chat.ChatbotFragmentDirections2 as ChatbotFragmentDirections

@AndroidEntryPoint
class ChatbotFragment : ChatbotHiltFragment<ChatViewModel, BaseChatBinding>() {

    override val layoutId = R.layout.fragment_chatbot

    override val viewModel: ChatViewModel by viewModels()
    /**
     * Scoped to the activity, as the dashboard shell's view model, so this state is shared with the screens
     * outside the chat rather than owned by it.
     */
    private val sheetViewModel by viewModels<DashboardViewModel>(ownerProducer = { requireActivity() })
    /**
     * Registered while the fragment is being constructed, because result launchers must exist
     * before the fragment starts. The granted callback runs only when every requested permission
     * is granted, and any denial runs the denied callback. `all` is true on an empty map, so an
     * empty result also runs the granted callback.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result -> if (result.values.all { it }) permissionGrantedCallback?.invoke() else permissionDeniedCallback?.invoke() }
    /**
     * Set by requestStoragePermissions just before launching and read by the launcher result, so
     * only the most recent request's callbacks can run.
     */
    private var permissionGrantedCallback: (() -> Unit)? = null
    private var permissionDeniedCallback: (() -> Unit)? = null

    @Inject
    lateinit var fileNotifier: FileNotifier

    /**
     * The order of steps is: reset the shared flag, intercept back, wire the chat view, start the
     * chat with the quick labels, then register the dialog result listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared on entry. returnPdfToPreviousScreen sets it back to true when the chat is left.
        sheetViewModel.postInstitutionsFlag(false)

        // The callback is enabled and bound to the view lifecycle. It takes over every back press
        // while the view exists and is removed with the view, so leaving goes through the
        // ChatHasMessagesState handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Check if the user has any interaction with the chatbot
                viewModel.emitHasMessages()
            }
        })

        // Normal label taps and follow-up label selections both go to handleLabelAction, so they
        // behave the same way.
        binding.chatView.setChatListener(object : ChatListener {
            override fun onBotMessageAction(chatMessage: ChatMessage.BotMessage?, chatMessageAction: BotMessageAction) {
                handleBotMessageAction(chatMessage, chatMessageAction)
            }

            override fun onUserMessageSent(chatMessage: ChatMessage.UserMessage) {
                viewModel.sendUserMessage(chatMessage)
            }

            override fun onLabelClicked(chatLabel: ChatLabel) {
                handleLabelAction(chatLabel)
            }

            override fun onLinkClicked(url: String) {
                openUri(url)
            }

            override fun onFollowUpLabelSelected(chatLabel: ChatLabel) {
                handleLabelAction(chatLabel)
            }

            override fun onChatPhotoPickerRequested() {
                showPhotoPickerDialog()
            }

        })

        // This button starts a PDF export with finalAction false, so the chat stays open.
        // setHistoryButtonVisible shows it only when messages exist.
        binding.backButton.setOnClickListener {
            requestStorageAndDownload()
        }

        // Send default input texts
        val defaultInputs = loadQuickLabels()
        // The quick labels come from a string resource array, one ChatLabel per entry, with only
        // the text set.
        viewModel.startChat(defaultInputs)

        registerResultListeners()
    }

    /**
     * Handles the exported PDF file.
     */
    private fun handlePdfUri(uri: Uri?, goBack: Boolean) {
        // A null uri means there is nothing to deliver, so the method returns without notifying or
        // navigating.
        uri ?: return
        // With notification permission the notification reports the download, and its callback
        // leaves the chat without passing the uri back. Without permission, goBack hands the uri
        // to the previous screen, and otherwise a bottom sheet offers to open the PDF.
        if (context?.hasNotificationPermission() == true) {
            val title = getString(R.string.download_complete)
            val message = getString(R.string.download_complete)
            fileNotifier.showDownloadNotification(uri, title, message) { if (goBack) returnPdfToPreviousScreen() }
        } else {
            if (goBack) {
                returnPdfToPreviousScreen(uri)
            } else {
                // The uri travels in the sheet's bundle under key_pdf_uri, and the
                // show_pdf_and_exit_chatbot listener reads it back to open the viewer.
                findNavController().navigateByDirection(
                    ChatbotFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.export_pdf_title),
                            positiveButtonText = getString(R.string.export_pdf_open_button),
                            iconDrawable = R.drawable.ic_alert_dialog_image,
                            resultKey = "show_pdf_and_exit_chatbot",
                            bundle = bundleOf("key_pdf_uri" to uri),
                            isCancelable = true
                        )
                    )
                )
            }
        }
    }

    private fun setHistoryButtonVisible(visible: Boolean) {
        // isInvisible keeps the button's layout space when hidden, so the header does not shift as
        // messages appear.
        binding.backButton.isInvisible = !visible
    }

    /**
     * Opens the payment flow with the parsed payload from the chatbot.
     */
    private fun navigateToPaymentFlow(isLoggedIn: Boolean, payment: PaymentSummarySource.ChatbotPayment) {
        // The payment type is fixed to Fine here, whatever the payload contains.
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionChatbotFragmentToNavPaymentFlow(isLoggedIn, PaymentType.Fine, payment)
        )
    }

    /**
     * Attaches the selected image, or resets the input when no image was selected.
     */
    override fun onImageSelected(uri: Uri?) {
        // A null uri means the picker returned nothing, so the labels are hidden and any pending
        // label is cleared instead.
        if (uri != null) {
            showAttachedFile(uri)
        } else {
            resetUserInput()
        }
    }

    override fun onCameraNotFound() {
        showSettingsDialog()
    }

    private fun showAttachedFile(uri: Uri) {
        // The file is copied into the cache so that its name and extension can be read. The
        // attachment still stores the original uri string, not the cached file's path.
        val file = copyUriToCache(requireContext(), uri)
        val attachment = ChatFile(
            uriString = uri.toString(),
            filename = file.name, type = file.extension
        )
        binding.chatView.setAttachment(attachment)
    }

    /**
     * Hides the labels and clears the selected label.
     */
    private fun resetUserInput() {
        binding.chatView.hideLabels()
        viewModel.toggleLabel(null)
    }

    /**
     * Handles the behaviour for button options.
     */
    private fun handleLabelAction(chatLabel: ChatLabel) {
        // The attachment is cleared for every label action, before the branch is chosen.
        binding.chatView.setAttachment(null) // remove any previously attached file from the message
        // TAKE_PICTURE opens the picker dialog, BUTTON sends the label text at once, and
        // USER_INPUT stores the label until the user types. Any other action only fills the input
        // field with the label text so it can be edited before sending.
        when (chatLabel.action) {
            ChatLabelAction.TAKE_PICTURE -> {
                binding.chatView.setInputText(null) // reset user input
                showPhotoPickerDialog()
            }

            ChatLabelAction.BUTTON -> {
                viewModel.sendUserMessage(ChatMessage.UserMessage(chatLabel.text))
            }

            ChatLabelAction.USER_INPUT -> {
                binding.chatView.hideLabels()
                // Store chat option that requires further user input, if any.
                viewModel.toggleLabel(chatLabel)
            }

            else -> {
                binding.chatView.setInputText(chatLabel.text)
            }
        }
    }

    /**
     * Handles the actions on bot messages.
     */
    private fun handleBotMessageAction(chatMessage: ChatMessage.BotMessage?, chatMessageAction: BotMessageAction) {
        when (chatMessageAction) {
            // The message and its text may be null, and the null is passed on to copyToClipboard
            // as it is.
            BotMessageAction.COPY -> requireContext().copyToClipboard(chatMessage?.text)
            BotMessageAction.LIKE -> viewModel.sendFeedback(chatMessage, true)
            BotMessageAction.DISLIKE -> viewModel.sendFeedback(chatMessage, false)
            // RELOAD ignores the tapped message and asks the view model to resend the last user
            // message.
            BotMessageAction.RELOAD -> viewModel.retryLastUserMessage()
        }
    }

    private fun showChatDisabledDialog() {
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.chat_disclaimer_title_1),
                    subtitle = getString(R.string.chat_disclaimer_desc_1),
                    positiveButtonText = getString(R.string.dialog_ok),
                    iconDrawable = R.drawable.ic_dalratia_support,
                    resultKey = "chat_disabled"
                )
            )
        )
    }

    /**
     * The exit_chatbot listener handles this sheet. Positive exports with finalAction true, and
     * negative leaves without a file. Neutral matches no branch, so the chat stays open.
     */
    private fun showCloseChatDialog() {
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.dialog_close_chat_title),
                    subtitle = getString(R.string.dialog_close_chat_description),
                    positiveButtonText = getString(R.string.dialog_close_chat_positive_button_text),
                    negativeButtonText = getString(R.string.dialog_close_chat_negative_button_text),
                    neutralButtonText = getString(R.string.dialog_close_chat_neutral_button_text),
                    iconDrawable = R.drawable.ic_dalratia_support,
                    resultKey = "exit_chatbot"
                )
            )
        )
    }

    /**
     * The shared flag set here undoes the false posted in onViewCreated. When no uri is given,
     * null is written under key_pdf_uri, which replaces any value stored there before. If there is
     * no previous back stack entry, nothing is stored.
     */
    private fun returnPdfToPreviousScreen(fileUri: Uri? = null) {
        sheetViewModel.postInstitutionsFlag(true)
        findNavController().previousBackStackEntry?.savedStateHandle?.set("key_pdf_uri", fileUri)
        viewModel.emitUnitEvent()
    }

    private fun showPhotoPickerDialog() {
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.dialog_open_photo_picker_title),
                    subtitle = getString(R.string.dialog_open_photo_picker_description),
                    positiveButtonText = getString(R.string.dialog_open_photo_picker_positive_button_text),
                    negativeButtonText = getString(R.string.dialog_open_photo_picker_negative_button_text),
                    neutralButtonText = getString(R.string.commons_cancel),
                    iconDrawable = R.drawable.ic_photo_picker,
                    resultKey = PickerType.PHOTO_PICKER.key
                )
            )
        )
    }

    /**
     * Shown when no camera is found. The positive button opens the system application settings
     * through the navigate_to_settings listener.
     */
    private fun showSettingsDialog() {
        findNavController().navigateByDirection(
            ChatbotFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.general_error_title),
                    subtitle = getString(R.string.general_error_desc),
                    positiveButtonText = getString(R.string.settings),
                    negativeButtonText = getString(R.string.alert_companies_cancel),
                    iconDrawable = R.drawable.ic_warning,
                    resultKey = "navigate_to_settings"
                )
            )
        )
    }

    private fun registerResultListeners() {
        // Positive requests camera permission, negative opens the image picker, and neutral
        // cancels and resets the label state.
        setFragmentResultListener("photo_picker") { _, bundle ->
            when (bundle.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> {
                    requestCameraPermission()
                }

                "negative_button_click" -> {
                    pickImage()
                }

                "neutral_button_click" -> {
                    resetUserInput()
                }
            }
        }

        setFragmentResultListener("exit_chatbot") { _, bundle ->
            when (bundle.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> {
                    requestStorageAndDownload(
                        finalAction = true
                    )
                }

                "negative_button_click" -> {
                    returnPdfToPreviousScreen()
                }
            }
        }

        setFragmentResultListener("show_pdf_and_exit_chatbot") { _, bundle ->
            when (bundle.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> {
                    // BundleCompat reads the typed parcelable on every API level, and the uri may
                    // come back null.
                    val uri = BundleCompat.getParcelable(bundle, "key_pdf_uri", Uri::class.java)
                    // The read grant lets the external viewer open the content uri, which it could
                    // not read otherwise.
                    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // If no installed app can view PDFs, a toast is shown instead of starting an
                    // activity that would fail.
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(context, getString(R.string.error_could_not_preview_pdf), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        setFragmentResultListener("navigate_to_settings") { _, bundle ->
            when (bundle.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> {
                    startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                }
            }
        }

        // Each value is handled once through UnhandledEventObserver and is cast to String, so this
        // observer expects only string payloads.
        viewModel.getMessages().observe(
            viewLifecycleOwner, UnhandledEventObserver {
                showErrorDialog(it as String)
            })
    }

    /**
     * Downloads the chat history as PDF file.
     * If the storage permission is missing, it is requested first.
     *
     * @param finalAction passed on to the availability check of the export.
     * */
    private fun requestStorageAndDownload(finalAction: Boolean = false) {
        // The application context is used for the permission check, and the method returns quietly
        // when the fragment is not attached to an activity.
        val ctx = activity?.applicationContext ?: return
        if (ctx.hasStoragePermission()) {
            viewModel.exportFile(finalAction)
        } else {
            // Both write and read storage are requested in one launch. The export runs only if
            // every one of them is granted, and otherwise a short snackbar explains the denial.
            requestStoragePermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), {
                    viewModel.exportFile(
                        finalAction
                    )
                }, {
                    Snackbar.make(
                        requireView(),
                        getString(R.string.storage_permission_denied_snack_text),
                        Snackbar.LENGTH_SHORT
                    ).show()
                })
        }
    }

    private fun requestStoragePermissions(
        permissions: Array<String>,
        permissionGrantedCallback: () -> Unit,
        permissionDeniedCallback: () -> Unit
    ) {
        this.permissionGrantedCallback = permissionGrantedCallback
        this.permissionDeniedCallback = permissionDeniedCallback
        // A new request overwrites the callbacks stored by any earlier one.
        permissionLauncher?.launch(permissions)
    }

    /**
     * Reads the chat_default_options string array and maps each entry to a label that holds only
     * its text.
     */
    private fun loadQuickLabels() = resources.getStringArray(R.array.chat_default_options).map { ChatLabel(text = it) }

    private fun openUri(link: String) {
        // The link is not opened here. The view model receives the uri, and UriState events reach
        // handleDeepLink together with the login flag.
        viewModel.onUri(link.toUri())
    }

    /**
     * Handles and opens a URI.
     */
    private fun handleDeepLink(uri: Uri, isLoggedIn: Boolean) {
        val link = uri.toString()
        // The checks run in order and the first match wins. Any http or https link opens in the
        // chat web view before the deeplink strings are tested, so a web URL containing, for
        // example, the profile deeplink text still opens as a web page.
        if (URLUtil.isHttpUrl(link) || URLUtil.isHttpsUrl(link)) {
            findNavController().navigate(ChatbotFragmentDirections.actionChatbotFragmentToChatbotWebviewFragment(link))
        } else if (link == getString(R.string.webview_back_to_bot_deeplink)) {
            findNavController().navigate(ChatbotFragmentDirections.actionChatbotFragmentToTermsAndConditions(false, true))
        } else if (link.contains(getString(R.string.deeplink_max_possible_file_size_increment_portfolio))) {
            viewModel.handleDeepLink(uri)
        } else if (link.contains(getString(R.string.deeplink_prefill_form))) {
            viewModel.prefillPayment(uri, isLoggedIn)
        } else if (link.contains(getString(R.string.deeplink_to_profile))) {
            findNavController().navigateByDirection(ChatbotFragmentDirections.actionChatbotFragmentToNavProfile())
        } else if (link.contains(getString(R.string.deeplink_to_portfolio))) {
            findNavController().navigateByDirection(ChatbotFragmentDirections.actionChatbotFragmentToPortfolioDetailsFragment(PortfolioNavigationArgs.ToPortfolioDetails(null, false)))
        } else if (link.contains(getString(R.string.auto_transport_payment_deeplink))) {
            findNavController().navigateByDirection(
                ChatbotFragmentDirections.actionChatbotFragmentToNavQuavaDorPaymentFlow(
                    isLoggedIn, PaymentType.LicensePlateTax, PaymentSummarySource.ChatbotPayment()
                )
            )
        } else if (link.contains(getString(R.string.other_taxes_payment_deeplink))) {
            findNavController().navigateByDirection(
                ChatbotFragmentDirections.actionChatbotFragmentToNavOtherPaymentsFlow(
                    isLoggedIn, PaymentType.OtherTax, PaymentSummarySource.ChatbotPayment()
                )
            )
        } else if (link.contains(getString(R.string.passport_payment_deeplink))) {
            findNavController().navigateByDirection(
                ChatbotFragmentDirections.actionChatbotFragmentToPassportFormFragment(true, PaymentType.PassportTax, PaymentSummarySource.ChatbotPayment())
            )
        } else if (link.contains(getString(R.string.payment_history_deeplink))) {
            findNavController().navigateByDirection(
                ChatbotFragmentDirections.actionChatbotFragmentToPaymentsHistoryFragment()
            )
        } else {
            // navigate(uri) throws when no destination in the graph matches the uri. The exception
            // is caught and logged, so an unknown link does nothing visible.
            try {
                findNavController().navigate(uri)
            } catch (e: Exception) {
                ErrorLogger.log("Unhandled deeplink: $uri")
            }
        }
    }

    /**
     * Shows an error message, unless it is empty.
     */
    private fun showErrorDialog(errorMessage: String) {
        // An empty message skips the dialog completely, so an empty string can be posted without
        // showing an error.
        if (errorMessage != "") findNavController().navigate(
            ChatbotFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.general_error_title),
                    subtitle = errorMessage,
                    positiveButtonText = getString(R.string.dialog_ok),
                    iconDrawable = R.drawable.ic_warning,
                    resultKey = "error_bottom_sheet"
                )
            )
        )
    }

    /**
     * Each state type updates the chat view, navigates, or controls the streaming service. Any
     * state not matched here goes to the base class.
     */
    override fun handleUiEvent(state: OneShotValue<*>) {
        when (state) {
            is ChatViewModel.ChatResponseState -> {
                with(binding.chatView) {
                    // Whether the welcome labels are visible depends on whether picture upload is
                    // enabled, not on whether there are labels to show.
                    showWelcomeMessage(
                        welcomeUserMessage = getString(R.string.chat_welcome_message, state.username),
                        chatActions = state.chatLabels,
                        labelsVisible = state.isPictureUploadEnabled
                    )
                    if (state.messages.isNotEmpty()) {
                        showMessages(state.messages, true)
                    }
                }
                setHistoryButtonVisible(state.messages.isNotEmpty())
            }

            is ChatViewModel.ErrorState -> {
                with(binding.chatView) {
                    // Show the error message with the fallback text
                    showMessages(listOf(state.errorMessage.copy(text = getString(R.string.chat_irrelevant_message))), false)
                    setHistoryButtonVisible(false)
                    setInputText(null, false)
                }
            }

            is ChatViewModel.ChatAvailabilityState -> {
                if (state.isChatAvailable) {
                    // Chatbot is enabled
                    binding.chatView.setChatEnabled(true)
                    // Show text field and possible follow-up questions
                    binding.chatView.setFollowUpQuestions(state.chatActions)
                } else {
                    // Chatbot is disabled
                    startStreamingService("chat_service_action_stop")
                    binding.chatView.showMessages(state.messages, false)
                    binding.chatView.setInputText(null, false)
                    showChatDisabledDialog()
                }
            }

            is ChatViewModel.StreamState -> {
                // Each stream event sends a start command that carries its stream data to the
                // service.
                startStreamingService("chat_service_action_start", state.streamData)
            }

            is ChatViewModel.MessagesState -> {
                with(binding.chatView) {
                    // The view scrolls to the end only when loading has finished, so incoming
                    // partial updates do not jump the view.
                    showMessages(state.messages, state.isChatAvailable, scrollToEnd = !state.isLoading)
                    setHistoryButtonVisible(state.messages.isNotEmpty())
                    setFollowUpQuestions(state.labels)
                }
            }

            is ChatViewModel.PortfolioState -> {
                findNavController().navigateByDirection(ChatbotFragmentDirections.actionChatbotFragmentToPortfolioDetailsFragment(state.details))
            }

            is ChatViewModel.InstitutionsState -> {
                findNavController().navigateByDirection(
                    ChatbotFragmentDirections.actionChatbotFragmentToPortfolioListFragment(state.institutions, state.debtTaxResponse, PaymentSummarySource.ChatbotPayment())
                )
            }

            is ChatViewModel.PaymentState -> {
                navigateToPaymentFlow(state.isChatbotPayment, state.chatbotPayment)
            }

            is ChatViewModel.UriState -> {
                handleDeepLink(state.uri, state.isLoggedIn)
            }

            is ChatViewModel.ChatHasMessagesState -> {
                // If any user interaction with the chat has occurred, open the dialog
                if (state.hasMessages) {
                    showCloseChatDialog()
                } else {
                    // Navigate back to previous screen if there is no chat started
                    returnPdfToPreviousScreen()
                }
            }

            is ChatViewModel.ExportUriState -> {
                // goToPortfolio decides whether the chat is left after the PDF is delivered.
                handlePdfUri(state.uri, state.goToPortfolio)
            }

            is ChatViewModel.MessageState -> {
                binding.chatView.setInputText(state.message, state.isEmpty)
            }

            else -> super.handleUiEvent(state)
        }
    }

    /**
     * The service is started as a foreground service for both start and stop commands. The extra
     * is added only when stream data is present, so the stop command carries only the action.
     */
    private fun startStreamingService(action: String, streamData: ChatbotStreamData? = null) {
        val intent = Intent(requireContext(), ChatbotStreamingService::class.java)
        intent.action = action
        if (streamData != null) {
            intent.putExtra("chat_service_stream_data", streamData)
        }
        ContextCompat.startForegroundService(requireContext(), intent)
    }
}
