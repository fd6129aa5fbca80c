/*
 * Shows the contact info screen and sends its errors to a place that depends on where it sits in
 * navigation. When the current back stack entry is auth_navigation, an error opens an info sheet,
 * and a positive click on that sheet pops this screen. Anywhere else, errors go to the
 * activity-scoped DashboardViewModel, and that model's authFlow events also pop this screen.
 */
package com.evdavel.dalratia.ui.publicdata.contact

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.contact.BaseContactInfoFragment
import app.contact.ContactInfoMapper
import app.contact.ContactViewModel
import app.databinding.BaseDashboardBinding
import app.response.UnhandledEventObserver
import extensions.navGraphStoreOwner
import app.input.navigateByDirection
import kotlinx.coroutines.launch
import logging.ErrorLogger

class ContactInfoFragment : BaseContactInfoFragment<ContactViewModel, BaseDashboardBinding>() {

    override val layoutId: Int = R.layout.fragment_contact_info
    override val viewModel by viewModels<ContactViewModel>()
    /**
     * Scoped to the activity, so this instance is the one the dashboard observes.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    /**
     * Returns the same lazily created instance as viewModel, so the base class and this fragment
     * use one model.
     */
    override fun createViewModel(): ContactViewModel = viewModel

    override fun onResume() {
        super.onResume()
        // Refresh only runs with a ready session. A failed refresh is passed to ErrorLogger instead
        // of being thrown out of onResume.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }

    private fun observeState() {
        // Payloads must be Strings, because the cast throws for any other type.
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { error ->
            showContactError(error as String)
        })
        // Registered with the view, before any error sheet can be shown, so the sheet's result
        // reaches onErrorSheetResult.
        setFragmentResultListener(CONTACT_INFO_ERROR_RESULT_KEY) { _, bundle ->
            onErrorSheetResult(bundle)
        }

        // Only close on dashboard events when not shown as the standalone destination
        val inAuthFlow = findNavController().currentBackStackEntry?.destination?.id == R.id.auth_navigation
        if (!inAuthFlow) {
            // Collection ends with the view lifecycle, and each authFlow emission pops one back
            // stack entry.
            viewLifecycleOwner.lifecycleScope.launch {
                dashboardViewModel.authFlow.collect { findNavController().navigateUp() }
            }
        }
    }

    private fun showContactError(error: String) {
        // The back stack is checked again when the error arrives, since the current entry may have
        // changed after observeState ran.
        val inAuthFlow = findNavController().currentBackStackEntry?.destination?.id == R.id.auth_navigation
        if (inAuthFlow) {
            val data = InfoData(
                title = getString(R.string.invoice_error_title),
                subtitle = error,
                positiveButtonText = getString(R.string.at_the_counter),
                iconDrawable = R.drawable.ic_account_reconfigure,
                resultKey = CONTACT_INFO_ERROR_RESULT_KEY
            )
            findNavController().navigateByDirection(ContactInfoMapper.mapInfo(data))
        } else {
            dashboardViewModel.postErrorMessage(error)
        }
    }

    private fun onErrorSheetResult(bundle: Bundle) {
        // getString gives null when the key is absent, so a missing value, like any other button,
        // leaves the screen open.
        if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
            findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * The InfoData sent with the sheet and the listener reading its result must use this same
         * key.
         */
        private const val CONTACT_INFO_ERROR_RESULT_KEY = "contact_info_error_result"
    }
}
