/*
 * Shows the outcome screen after a payment or other action and routes the user onward. The message
 * comes from the navigation arguments, which the fragment passes to ResultViewModel and then
 * renders from its LiveData. On a payment success it saves any template, may start the Play in-app
 * review, and may show the share dialog. Those steps run once per screen instance: a flag saved in
 * the instance state stops them repeating after recreation. Navigation, dialog and chatbot
 * requests come back as one-shot events through handleEvent.
 */
package com.evdavel.dalratia.ui.result

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import base.ResultFragmentArgs
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.template.PaymentTemplate
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LottieBaseBinding
import dialogs.ShowDialogFragment
import app.input.navigateToDestination
import app.input.shareText
import javax.inject.Inject
import data.prefs.PreferenceStore
import dagger.hilt.android.internal.managers.FragmentComponentManager
import login.LoginInjector
import app.response.OneShotValue

@AndroidEntryPoint
class ResultFragment : BaseFragment<ResultViewModel, LottieBaseBinding>() {

    override val layoutId = R.layout.fragment_result
    val hasActionId: Boolean
        get() = navArgs.data.actionId != null

    override val viewModel: ResultViewModel by viewModels()
    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore

    /**
     * Injection runs through the generated component cast to LoginInjector, which fills
     * sharedPreferencesManager; the cast throws if the component is not a LoginInjector.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as LoginInjector).injectResultFragment(this)
    }

    private val navArgs: ResultFragmentArgs by navArgs()

    private var successShown = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("success_shown", successShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same navigation data is pushed again on every view creation, so the view model
        // always reflects this screen's arguments.
        viewModel.setResultData(navArgs.data)
        setFragmentResultListener("SHARE_BOTTOM_KEY") { requestKey, bundle ->
            onBottomSheetResult(requestKey, bundle)
        }
        // The flag is restored before the observer is registered, so the first render already
        // knows whether the success steps have run.
        savedInstanceState?.let { successShown = it.getBoolean("success_shown", false) }
        observeResultData()
    }

    override fun handleEvent(event: OneShotValue<*>) {
        when (event) {
            is ResultViewModel.NavigateBackEvent -> findNavController().navigateUp()
            is ResultViewModel.ActionEvent -> handleActionEvent(event)
            is ResultViewModel.ShowDialogEvent -> {
                ShowDialogFragment().run { show(this@ResultFragment.parentFragmentManager, tag) }
            }
            is ResultViewModel.ChatbotEvent -> findNavController().popBackStack(R.id.chatBotFragment, false)
        }
    }

    private fun handleActionEvent(event: ResultViewModel.ActionEvent) {
        val fromBrowsing = event.fromBrowsing == true
        // Going home after browsing restarts the activity instead of navigating to the
        // destination. Signed in, the payment types are dashboardPayments, while the payments action
        // pops up to the start graph's paymentsFragment.
        if (event.actionId == R.id.action_home && fromBrowsing) {
            restartActivity()
        } else if (event.actionId != R.id.action_result_to_payments || !findNavController().popBackStack(R.id.dashboardPayments, false)) {
            findNavController().navigateToDestination(
                event.actionId, navArgs.data.actionBundle, null
            )
        }
    }

    private fun showPaymentTemplate(template: PaymentTemplate?) {
        template?.let {
            viewModel.saveTemplate(it)
            binding.titleView.text = getString(R.string.finished_text)
        } ?: run { binding.titleView.text = "" }
    }

    /**
     * The intent that launched the activity is reused, so the new instance starts the way the
     * current one did before it was finished.
     */
    private fun restartActivity() {
        val intent = requireActivity().intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    private fun onBottomSheetResult(requestKey: String, bundle: Bundle) {
        val result = bundle.getString("message_bottom_sheet_button_clicked")
        // We use a String here, but any type that can be put in a Bundle is supported.
        when (result) {
            "positive_button_click" -> {
                context?.let {
                    shareText(it, message = "")
                }
            }
        }
    }

    private fun requestReview() {
        // A detached fragment has no context, so the review is silently skipped.
        val context = context ?: return

        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { onReviewFlowComplete(reviewManager, it) }
    }

    /**
     * The review flow is launched only when the request succeeded and the fragment still has an
     * activity; otherwise nothing is recorded and a later success can try again.
     */
    private fun onReviewFlowComplete(
        reviewManager: ReviewManager,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            activity?.let {
                val flow = reviewManager.launchReviewFlow(it, reviewInfo)
                flow.addOnCompleteListener { review ->
                    if (review.isSuccessful) {
                        // The review flag, read back in renderResult, is set only on a completed
                        // flow, so failed attempts keep the review eligible.
                        sharedPreferencesManager.put("review", true)
                    }
                }
            }
        } else {
            (task.exception as? ReviewException)?.errorCode
        }
    }

    private fun observeResultData() {
        viewModel.resultData.observe(viewLifecycleOwner) { renderResult(it) }
    }

    private fun renderResult(data: ResultData) {
        binding.messageView.text = getString(data.messageResourceId)
        if (data.messageResourceId == R.string.payment_success) {
            // After recreation only the title is rebuilt, matching what showPaymentTemplate set,
            // without saving the template again or repeating the review and share steps.
            if (successShown) {
                binding.titleView.text = if (data.paymentTemplate != null) getString(R.string.finished_text) else ""
                return
            }
            successShown = true
            showPaymentTemplate(data.paymentTemplate)
            val availability = GoogleApiAvailability.getInstance()
            // A null context makes the left side null, so the comparison fails and no review is
            // requested.
            if (context?.let { availability.isGooglePlayServicesAvailable(it) } == 0) {
                val inAppReviewRan = sharedPreferencesManager.prefs.getBoolean("review", false)
                if (!inAppReviewRan) {
                    requestReview()
                }
            }
            // The share flag defaults to true and is stored inverted below, so successes
            // alternate: the first one shows the dialog, the second does not, the third does, and
            // so on.
            val shouldShowShare = sharedPreferencesManager.prefs.getBoolean("share_key", true)
            if (shouldShowShare) {
                viewModel.emitDelayedEvent()
            }
            sharedPreferencesManager.put("share_key", !shouldShowShare)
        }
    }
}
