/*
 * Runs the splash screen: on view creation it either jumps straight to the dashboard or subscribes
 * to the view model's streams and registers listeners for bottom-sheet results. Each view-model
 * signal (error, required or optional update, remote config, UI events) becomes a navigation to
 * the welcome or GDPR screen or to a message bottom sheet. The sheet gets an InfoData whose
 * resultKey names the listener that receives the pressed button. The listener then calls back into
 * the view model, finishes the activity or opens the store page. Any resultKey passed to a sheet
 * must match a key registered in observeViewModel, or the button press is lost.
 */
package com.evdavel.dalratia.ui.splash

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.SplashBinding
import base.BaseFragment
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.domain.models.info.InfoData
import app.input.navigateByDirection
import app.input.openStorePage as openPlayStore

class SplashFragment : BaseFragment<SplashViewModel, SplashBinding>() {

    override val viewModel: SplashViewModel by viewModels()

    @LayoutRes
    override val layoutId = R.layout.fragment_splash

    /**
     * Called only from the non-dashboard branch of onViewCreated, so when the dashboard shortcut
     * is taken none of these observers or result listeners exist.
     */
    private fun observeViewModel() {
        // The payload is cast to String, so a payload of any other type throws ClassCastException
        // instead of showing a sheet.
        viewModel.errors.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { errorMessage ->
                showErrorMessage(errorMessage as String)
            }
        )

        viewModel.configLiveDataForUi.observe(viewLifecycleOwner,
            UnhandledEventObserver {
                // The non-null cast throws if the event carries null or a non-RemoteConfigData
                // value.
                navigateToWelcome(it as RemoteConfigData)
            })

        viewModel.requiredUpdateLiveDataForUi.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { showMandatoryUpdate() })

        viewModel.optionalUpdateLiveDataForUi.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { showOptionalUpdate() })

        // Every listener reads the same bundle entry; if it is absent, getString returns null and
        // let skips the body, so the result is ignored.
        setFragmentResultListener("MANDATORY_UPDATE_KEY") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                if (buttonClicked == "positive_button_click") {
                    // The activity finishes before the store page opens. The mandatory sheet
                    // offers only this button, so the app cannot continue past a required update.
                    activity?.finish()
                    openPlayStore()
                }
            }
        }

        setFragmentResultListener("OPTIONAL_UPDATE_KEY") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                when (buttonClicked) {
                    "positive_button_click" -> {
                        activity?.finish()
                        openPlayStore()
                    }

                    "negative_button_click" -> {
                        // Declining the optional update does not exit; the flow resumes by loading
                        // the remote config entry.
                        viewModel.loadRemoteConfigEntry()
                    }
                }
            }
        }

        setFragmentResultListener("error_request") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                when (buttonClicked) {
                    "positive_button_click" -> {
                        // Retry restarts from the version check; the session was already cleared
                        // in showErrorMessage before this sheet opened.
                        viewModel.checkVersion()
                    }

                    "negative_button_click" -> {
                        activity?.finish()
                    }
                }
            }
        }

        setFragmentResultListener("IMPORTANT_MESSAGE_KEY") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                if (buttonClicked == "positive_button_click") {
                    // Acknowledging an important message closes the app, while the info variant
                    // below lets the flow proceed.
                    activity?.finish()
                }
            }
        }

        setFragmentResultListener("INFO_MESSAGE_KEY") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                if (buttonClicked == "positive_button_click") {
                    viewModel.proceed()
                }
            }
        }

        // These answers come from the three-button sheet built for ContinueEvent: accept, reject
        // and later map to positive, negative and neutral.
        setFragmentResultListener("PREFERENCES_KEY") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked")?.let { buttonClicked ->
                when (buttonClicked) {
                    "positive_button_click" -> {
                        viewModel.onAcceptTracking()
                    }
                    "negative_button_click" -> {
                        viewModel.onDeclineTracking()
                    }
                    "neutral_button_click" -> {
                        viewModel.emitNavigate()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The splash flow is skipped only when both checks pass; otherwise the observers are
        // registered.
        if (viewModel.shouldShowWelcome() && viewModel.isNotStale()) {
            findNavController().navigateByDirection(SplashDirections.actionSplashFragmentToDashboardFragment())
        } else {
            observeViewModel()
        }
    }

    override fun onUiEvent(event: OneShotValue<*>) {
        super.onUiEvent(event)
        when (event) {
            is SplashViewModel.MessageEvent -> {
                // isInfo chooses the title and the resultKey together, so an info message
                // continues through viewModel.proceed() while an important one finishes the
                // activity.
                val title = if (event.infoMessage.isInfo) getString(R.string.info_title)
                else getString(R.string.important_title)
                findNavController().navigateByDirection(
                    SplashDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = title,
                            subtitle = event.infoMessage.message,
                            positiveButtonText =  getString(R.string.continue_btn),
                            iconDrawable = R.drawable.ic_information,
                            resultKey = if (event.infoMessage.isInfo) "INFO_MESSAGE_KEY" else "IMPORTANT_MESSAGE_KEY"
                        )
                    )
                )
            }

            is SplashViewModel.ContinueEvent -> {
                // Unlike the other sheets, this one sets no iconDrawable and offers three buttons.
                // Its answers return under PREFERENCES_KEY.
                findNavController().navigateByDirection(
                    SplashDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.feedback_title),
                            subtitle = getString(R.string.feedback_message),
                            positiveButtonText = getString(R.string.accept_button),
                            negativeButtonText = getString(R.string.rejectTitle),
                            neutralButtonText = getString(R.string.later_button),
                            resultKey = "PREFERENCES_KEY",
                        )
                    )
                )
            }

            is SplashViewModel.NavigateEvent -> {
                // NavigateEvent goes to the GDPR screen directly, without any sheet.
                findNavController().navigateByDirection(SplashDirections.actionSplashFragmentToGdprFragment())
            }
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        // An empty message is ignored entirely: the session is not cleared and no sheet is shown.
        if(errorMessage != "") {
            // The session is cleared before the error sheet opens, so both retry and exit start
            // from a cleared session.
            viewModel.clearSession()
            findNavController().navigateByDirection(
                SplashDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.error_title),
                        subtitle = errorMessage,
                        positiveButtonText = getString(R.string.retry_btn),
                        negativeButtonText = getString(R.string.exit_button),
                        iconDrawable = R.drawable.ic_error,
                        resultKey = "error_request"
                    )
                )
            )
        }
    }

    /**
     * A null config falls back to a default-constructed RemoteConfigData, so the welcome
     * destination always receives an argument.
     */
    private fun navigateToWelcome(config: RemoteConfigData?) {
        config?.let {
            findNavController().navigateByDirection(
                SplashDirections.actionSplashFragmentToWelcomeFragment(it)
            )
        } ?: findNavController().navigateByDirection(
            SplashDirections.actionSplashFragmentToWelcomeFragment(RemoteConfigData())
        )
    }

    /**
     * This sheet offers only a positive button, and the MANDATORY_UPDATE_KEY listener acts only on
     * that value.
     */
    private fun showMandatoryUpdate() {
        findNavController().navigateByDirection(
            SplashDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.new_version),
                    subtitle = getString(R.string.mandatory_upd_msg),
                    positiveButtonText = getString(R.string.go_to_play_store),
                    iconDrawable = R.drawable.ic_information,
                    resultKey = "MANDATORY_UPDATE_KEY"
                )
            )
        )
    }

    /**
     * The cancel button is delivered as the negative button, which the OPTIONAL_UPDATE_KEY
     * listener turns into loadRemoteConfigEntry.
     */
    private fun showOptionalUpdate() {
        findNavController().navigateByDirection(
            SplashDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.new_version),
                    subtitle = getString(R.string.opt_upd_msg),
                    positiveButtonText = getString(R.string.go_to_play_store),
                    negativeButtonText = getString(R.string.cancel_button),
                    iconDrawable = R.drawable.ic_version,
                    resultKey = "OPTIONAL_UPDATE_KEY"
                )
            )
        )
    }
}
