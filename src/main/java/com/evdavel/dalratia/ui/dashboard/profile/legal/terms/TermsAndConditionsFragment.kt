/*
 * Shows a terms screen that pairs its own TermsViewModel with the activity-scoped
 * DashboardViewModel. onViewCreated sets the activity title from the navigation args, hands the
 * args to the view model, requests the terms and then attaches observers. Errors become a message
 * bottom sheet or a dashboard snackbar, depending on the previous back stack entry. An
 * accepted-state emission moves to helpFragment. onResume refreshes the dashboard once the session
 * is ready.
 */
package com.evdavel.dalratia.ui.dashboard.profile.legal.terms

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import logging.ErrorLogger
import app.input.navigateByDirection
import app.input.navigateToDestination
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.databinding.WebContentBindingBase
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.launch
import base.BaseFragment
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt as TermsAndConditionsFragmentDirections
import terms.TermsFragmentArgs
import terms.TermsViewModel

class TermsAndConditionsFragment : BaseFragment<TermsViewModel, WebContentBindingBase>() {


    override val viewModel: TermsViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_terms_and_conditions


    private val navArgs: TermsFragmentArgs by navArgs()
    /**
     * activityViewModels returns the instance owned by the hosting activity, so snackbars posted
     * and refreshes requested here act on state shared with other fragments.
     */
    private val termsViewModel: DashboardViewModel by activityViewModels()

    private fun observeState() {

        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed,
        // even if the fragment itself survives.
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver(::handleError))

        // True only when the previous back stack entry's destination is myAccountFragment; the same
        // test in handleError decides between a bottom sheet and a snackbar.
        val isLoggedIn =
            findNavController().previousBackStackEntry?.destination?.id == R.id.myAccountFragment

        if (!isLoggedIn) {
            // Leave this screen whenever the dashboard flow emits
            viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine is cancelled with the view lifecycle, and every emission, whatever
                // its value, triggers navigateUp.
                requireTermsViewModel().authFlow.collect {
                    findNavController().navigateUp()
                }
            }
        }

        // The emitted value is ignored, so any emission leads to navigateBack.
        viewModel.getAcceptedState().observe(
            viewLifecycleOwner) { navigateBack() }

    }

    private fun requireTermsViewModel(): DashboardViewModel = termsViewModel

    private fun handleError(errorMsg: Any) {
        // When opened from myAccountFragment, errors show as a message bottom sheet; otherwise they go to
        // the shared dashboard snackbar.
        if (findNavController().previousBackStackEntry?.destination?.id == R.id.myAccountFragment) {
            findNavController().navigateByDirection(
                TermsAndConditionsFragmentDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.general_error),
                        subtitle = errorMsg.toString(),
                        positiveButtonText = getString(R.string.ok),
                        iconDrawable = R.drawable.ic_error,
                        resultKey = "legal_error_result",
                    )
                )
            )
        } else requireTermsViewModel().postSnackbar(errorMsg.toString())
    }

    private fun navigateBack() {
        findNavController().navigateToDestination(R.id.helpFragment)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only when the session is ready; any exception it throws is logged and
        // swallowed, so onResume never fails because of it.
        if (viewModel.isSessionReady()) {
            try {
                termsViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(navArgs.titleText)
        // Args are applied before fetchTerms is called, and the observers are attached only after
        // both calls.
        viewModel.applyArgs(navArgs)
        viewModel.fetchTerms()
        observeState()
    }

    override fun onUiEvent(event: OneShotValue<*>) {
        super.onUiEvent(event)
        // Only MessageEvent is handled here; its message goes to the bottom sheet under the
        // "message" key, and other events reach only the base handling.
        if (event is DashboardViewModel.MessageEvent) {
            val bundle = bundleOf("message" to event.message)
            findNavController().navigate(R.id.action_messageBottomSheet, bundle)
        }
    }
}
