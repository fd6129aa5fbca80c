/*
 * Hosts a searchable list of screens: text typed into the input field goes to the view model's
 * filter, and the results it publishes are shown in the RecyclerView. Tapping a title turns its
 * string into a deep link. That link then calls a view model navigation method, opens a screen
 * directly, shows a disclaimer sheet, or falls back to URI navigation. Events from the view model
 * are mapped in handleUiEvent to destination ids with slide animations. An activity-scoped
 * dashboard view model has its institutions flag set to false while this view exists and set back
 * to true on exit.
 */
package com.evdavel.dalratia.ui.browse

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import browse.BrowseHandler
import browse.BrowseScreenAdapter
import app.browse.BaseBrowseFragment
import app.browse.BrowseUiState
import app.browse.BrowseViewModel
import app.browse.DetailArgs
import app.browse.HomeArgs
import app.browse.ListArgs
import app.browse.NavigateToAutoPapersTax
import app.browse.NavigateToFine
import app.browse.NavigateToLicensePlateTax
import app.browse.SearchArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.ListFormBinding
import app.input.navigateByDirection
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import logging.ErrorLogger
import app.response.OneShotValue
import app.view.ViewCompat
import app.viewmodel.CoroutineViewModel

class BrowseFragment : BaseBrowseFragment<BrowseViewModel, ListFormBinding>() {
    
    override val layoutId = R.layout.fragment_browse
    private val browseViewModel: BrowseViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the flag and refresh
     * calls reach the instance the dashboard also uses.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels(
        ownerProducer = { 
            requireActivity()
        }
    )

    /**
     * Returns the single lazily created instance held by browseViewModel, so every
     * createViewModel() call in this class reaches the same view model.
     */
    override fun createViewModel(): BrowseViewModel = browseViewModel

    override fun onResume() {
        super.onResume()
        // Refreshes the dashboard only once the session is ready. Any exception is logged rather
        // than thrown, so resuming goes on.
        if (createViewModel().isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Set to false here and back to true in exitBrowse, so the flag stays false while this
        // screen's view exists.
        dashboardViewModel.postInstitutionsFlag(false)

        ViewCompat.applyEdgeToEdge(requireActivity().window.decorView)

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitBrowse()
            }
        })

        // Setup RecyclerView
        binding.recyclerView.apply {
            // With no animator, lists submitted by the observer below replace rows without item
            // animations.
            itemAnimator = null
            adapter = BrowseScreenAdapter(object : BrowseHandler {
                override fun onTitleClicked(titleRes: Int) {
                    // The title resource doubles as the deep link string that openUri matches
                    // against.
                    val deepLink = this@BrowseFragment.context?.getString(titleRes) ?: ""
                    openUri(Uri.parse(deepLink))
                }
            })
        }

        // The cast relies on the adapter assigned above being a BrowseScreenAdapter.
        createViewModel().searchResults.observe(viewLifecycleOwner) { list ->
            (binding.recyclerView.adapter as BrowseScreenAdapter).submitList(list)
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke refilters. The subtitle choice below depends only on the length
                // of the text.
                createViewModel().filterScreens(s.toString())
                // For example, "ab" (length 2) scrolls the list to the top and shows the enhanced
                // subtitle, while "abc" (length 3) shows the plain subtitle without scrolling.
                val subtitleRes = if (s.toString().length >= 3) {
                    R.string.browse_subtitle
                } else {
                    binding.recyclerView.scrollToPosition(0)
                    R.string.browse_subtitle_enhanced
                }
                binding.subtitleText.text = resources.getString(subtitleRes)
            }
        })

        registerDisclaimerResultListeners()
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        // Each listed event type maps to one action. Anything not listed goes to the base class
        // handler.
        when (event) {
            is HomeArgs -> navigateToReceipt(event)
            is SearchArgs -> navigateToHistory(event)
            is NavigateToFine -> navigateToSearchResults(event)
            is NavigateToAutoPapersTax -> navigateToSearchFilters(event)
            is ListArgs -> navigateToPaymentForm(event)
            is DetailArgs -> navigateToConfirmation(event)
            is NavigateToLicensePlateTax -> navigateToPropertyDetails(event)
            is BrowseUiState -> handleConfirmEvent(event)
            is CoroutineViewModel.UnitEvent -> exitBrowse()
            else -> super.handleUiEvent(event)
        }
    }

    private fun handleConfirmEvent(state: BrowseUiState) {
        // When enabled, license plate tax navigation starts with true. Otherwise the license
        // disclaimer sheet is shown, and its positive result starts the same navigation with false
        // after the disclaimer is accepted.
        if (state.enabled) {
            createViewModel().navigateToLicensePlateTax(true)
        } else {
            showLicenseDisclaimer()
        }
    }

    /**
     * Both the back press callback and UnitEvent come here, so the institutions flag is restored
     * before the back stack is popped.
     */
    private fun exitBrowse() {
        dashboardViewModel.postInstitutionsFlag(true)
        findNavController().popBackStack()
    }

    private fun openUri(uri: Uri) {
        val uriString = uri.toString()
        // The URI's full string is compared against each deep link resource in turn. A string that
        // matches none is handed to navigateToUri.
        when (uriString) {
            getString(R.string.deep_link_institution) -> createViewModel().navigateToInstitution()
            getString(R.string.deep_link_payment_portfolio) -> createViewModel().navigateToPortfolioDetails()
            getString(R.string.deep_link_tax_on_fines) -> createViewModel().navigateToFine()
            getString(R.string.deep_link_tax_on_cars) -> createViewModel().navigateToAutoPapersTax()
            getString(R.string.deep_link_tax_on_passport) -> createViewModel().navigateToPassportTax()
            getString(R.string.deep_link_tax_other_taxes) -> createViewModel().navigateToOtherTax()
            getString(R.string.deep_link_about) -> navigateToAboutScreen()
            getString(R.string.deep_link_browse) -> navigateToBrowseHome()
            // The PS6 link is not followed right away. The disclaimer sheet is shown first, and
            // the link is opened only from its positive result.
            getString(R.string.deep_link_ps6) -> showPs6Disclaimer()
            getString(R.string.deep_link_tax_property) -> createViewModel().navigateToLicensePlate()
            else -> navigateToUri(uri)
        }
    }

    private fun navigateToSearchFilters(event: NavigateToAutoPapersTax) {
        navigate(R.id.searchFiltersFragment, event.args)
    }

    private fun navigateToSearchResults(event: NavigateToFine) {
        navigate(R.id.searchResultsFragment, event.args)
    }

    private fun navigateToBrowseHome() {
        navigate(R.id.browseHomeFragment)
    }

    private fun navigateToPropertyDetails(event: NavigateToLicensePlateTax) {
        navigate(R.id.propertyDetailsFragment, event.args)
    }

    private fun navigateToPaymentForm(event: ListArgs) {
        navigate(R.id.paymentFormFragment, event.args)
    }

    private fun navigateToConfirmation(event: DetailArgs) {
        navigate(R.id.confirmationFragment, event.args)
    }

    private fun navigateToHistory(event: SearchArgs) {
        navigate(R.id.historyFragment, event.args)
    }

    private fun navigateToReceipt(event: HomeArgs) {
        navigate(R.id.receiptFragment, event.args)
    }

    private fun navigateToAboutScreen() {
        navigate(R.id.aboutFragment)
    }

    // Handles the results of the disclaimer bottom sheets
    private fun registerDisclaimerResultListeners() {
        // These keys must match the resultKey passed in showPs6Disclaimer and
        // showLicenseDisclaimer. Only the positive button value acts; any other or missing value
        // is ignored.
        setFragmentResultListener("PS6_DISCLAIMER_KEY") { _: String, bundle: Bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                // Goes straight to navigateToUri instead of openUri, because openUri would match
                // the PS6 link again and reopen the disclaimer.
                navigateToUri(Uri.parse(getString(R.string.deep_link_ps6)))
            }
        }

        setFragmentResultListener("LICENSE_IDS_DISCLAIMER_KEY") { _: String, bundle: Bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                // The disclaimer is accepted on the dashboard view model before navigation starts
                // with false.
                dashboardViewModel.acceptLicenseIdsDisclaimer()
                createViewModel().navigateToLicensePlateTax(false)
            }
        }
    }

    private fun showLicenseDisclaimer() {
        val title = getString(R.string.license_ids_open_contact)
        val message = getString(R.string.license_ids_bottom_sheet_description)
        val positiveButtonText = getString(R.string.license_ids_bottom_sheet_free)
        val details = getString(R.string.license_ids_bottom_sheet_contact)
        // resultKey ties this sheet's result to the LICENSE_IDS_DISCLAIMER_KEY listener.
        val info = InfoData(title, message, importantMessage = details, positiveButtonText = positiveButtonText, iconDrawable = R.drawable.ic_error_bottom_sheet, resultKey = "LICENSE_IDS_DISCLAIMER_KEY")
        val action = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(info)
        findNavController().navigateByDirection(action)
    }

    private fun showPs6Disclaimer() {
        val title = getString(R.string.payment_ps6_caution_title)
        val message = getString(R.string.payment_ps6_caution_disclaimer)
        val positiveButtonText = getString(R.string.payment_ps6_caution_call_phone)
        val details = getString(R.string.payment_ps6_caution_charges)
        // resultKey ties this sheet to the PS6_DISCLAIMER_KEY listener, whose positive result
        // opens the PS6 deep link.
        val info = InfoData(title, message, importantMessage = details, positiveButtonText = positiveButtonText, iconDrawable = R.drawable.ic_error_bottom_sheet, resultKey = "PS6_DISCLAIMER_KEY")
        val action = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(info)
        findNavController().navigateByDirection(action)
    }
}
