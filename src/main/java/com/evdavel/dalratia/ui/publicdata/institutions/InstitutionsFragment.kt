/*
 * Shows a searchable list of institutions where the user can open an institution's website or dial
 * its phone number. onViewCreated registers the observers, builds the recycler with placeholder
 * rows, asks the view model to load, and forwards each edit of the input field to the view model's
 * filter. The filtered list then flows back into the adapter. Website and error events arrive
 * through UnhandledEventObserver. An error opens a bottom sheet when the details destination is
 * current and posts a dashboard banner otherwise. The adapter field is shared by setup, the list
 * observer and onDestroyView, which clears it.
 */
package com.evdavel.dalratia.ui.publicdata.institutions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.input.navigateByDirection
import app.input.openUrl
import app.institutions.InstitutionAdapter
import app.institutions.InstitutionBaseFragment
import app.institutions.InstitutionListeners
import app.institutions.InstitutionsViewModel
import app.databinding.FormSectionBinding
import app.response.UnhandledEventObserver
import app.text.ItemDividerDecoration
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class InstitutionsFragment : InstitutionBaseFragment<InstitutionsViewModel, FormSectionBinding>() {

    /**
     * Nullable so onDestroyView can release it. The list observer uses a safe call, so a null
     * adapter simply skips the update.
     */
    private var adapter: InstitutionAdapter? = null
    /**
     * Scoped to the activity, so banners, the auth flow and dashboard refreshes go to the same
     * instance the dashboard uses.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override val viewModel: InstitutionsViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_institutions

    private fun openDetails(item: InstitutionDetails) {
        viewModel.openWebsite(item)
    }

    private fun setupRecycler() {
        // A row click goes through handleDetailsClick to the view model's openWebsite. A phone
        // click goes to dialPhone.
        adapter = InstitutionAdapter(InstitutionListeners(::handleDetailsClick, ::dialPhone))
        with(binding.listItems) {
            setAdapter(adapter)
            // The same divider is added to both the real and the veiled recycler, so placeholder
            // rows are spaced like loaded ones.
            getRecyclerView().addItemDecoration(
                ItemDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.line_horizontal_divider
                    )
                )
            )
            getVeiledRecyclerView().addItemDecoration(
                ItemDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.line_horizontal_divider
                    )
                )
            )
            setLayoutManager(LinearLayoutManager(requireContext()))
            // Adds six veiled placeholder items to the list view.
            addVeiledItems(6)
        }
    }

    private fun handleDetailsClick(institutionDetails: InstitutionDetails) {
        openDetails(institutionDetails)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * catch covers devices with no activity for the intent by showing a toast instead of crashing.
     */
    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "No dialer app found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeData() {
        with(viewModel) {
            getFilteredInstitutions().observe(viewLifecycleOwner) {
                adapter?.submitList(it)
            }
            // The event payload is cast to String and handed to openUrl. Any other payload type
            // would throw here.
            getWebsiteEvent().observe(viewLifecycleOwner, UnhandledEventObserver { showMessage(it as String) })
            errors.observe(viewLifecycleOwner, UnhandledEventObserver { handleError(it as String) })
        }

        // This key must match the resultKey passed to the bottom sheet in handleError,
        // or the result never reaches this listener.
        setFragmentResultListener("institutions_error_result") { _, bundle ->
            handleErrorSheetResult(bundle)
        }

        // Leave this screen when the dashboard emits on its auth flow, unless the details screen is shown
        if (findNavController().currentBackStackEntry?.destination?.id != R.id.detailsFragment) {
            // The collection is bound to the view lifecycle, so it stops when the view is
            // destroyed. The details-screen check runs only once, when observeData is called.
            viewLifecycleOwner.lifecycleScope.launch {
                dashboardViewModel.authFlow.collect {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun showMessage(message: String) {
        requireActivity().openUrl(message)
    }

    private fun handleError(message: String) {
        // When the details screen is current, the error goes to a bottom sheet whose positive
        // button later triggers navigateUp via handleErrorSheetResult. On any other destination,
        // including null, it becomes a banner.
        val currentDest = findNavController().currentBackStackEntry?.destination?.id
        if (currentDest == R.id.detailsFragment) {
            findNavController().navigateByDirection(
                ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.login_error),
                        subtitle = message,
                        positiveButtonText = getString(R.string.ok_button_default),
                        iconDrawable = R.drawable.icon_attention,
                        resultKey = "institutions_error_result"
                    )
                )
            )
        } else {
            dashboardViewModel.postBanner(message)
        }
    }

    private fun handleErrorSheetResult(bundle: Bundle) {
        // These strings must match what the bottom sheet writes into the result bundle. A missing
        // value or any other value leaves the screen unchanged.
        val result = bundle.getString("message_bottom_sheet_button_clicked")
        if (result == "positive_button_click") {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the adapter tied to the old view
        // is dropped here.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupRecycler()
        // Loading starts only after the observers and the adapter exist, so the first result has
        // somewhere to go.
        viewModel.loadInstitutions()

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change, including deletions, re-filters using the whole current text
                // rather than only the changed part.
                viewModel.filterInstitutions(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }


    override fun onResume() {
        super.onResume()
        // The dashboard is refreshed only when the session is ready. Exceptions thrown
        // synchronously by the refresh are logged and not shown.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
