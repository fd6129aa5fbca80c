/*
 * Shows a list of taxes from navigation arguments and sends taps on its items to the details
 * screen, using a view model that turns those arguments into list items and one-shot events. When
 * the view is created, the fragment builds the RecyclerView adapter and then hands its arguments
 * to the view model, which answers with events that onEvent turns into a list update, an error
 * sheet or navigation. The adapter's callbacks lead back to the view model, so each tap is judged
 * there and returns as an event. The adapter field exists only while the view does.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.list

import android.os.Bundle
import android.view.View
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardFragmentDirections
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListDirections as PortfolioListFragmentDirections
import portfoliolist.BaseViewModelFragment
import portfoliolist.PortfolioArgs as PortfolioListFragmentArgs
import app.databinding.PortfolioListBinding
import logging.ErrorLogger
import app.model.FeeKind
import app.model.ResourceLabel
import app.model.TaxKind
import app.input.navigateByDirection
import app.response.OneShotValue
import app.tax.PortfolioTaxAdapter
import app.tax.TaxScreenListeners

class PortfolioListFragment : BaseViewModelFragment<PortfolioListViewModel, PortfolioListBinding>() {
    override val viewModel: PortfolioListViewModel by viewModels()

    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    private val args: PortfolioListFragmentArgs by navArgs()

    private var adapter: PortfolioTaxAdapter? = null

    override val layoutId: Int
        get() = R.layout.fragment_portfolio_list

    /**
     * The adapter holds listeners bound to this fragment, so it is dropped with the view. A
     * ShowDebts event that arrives before the next setupList is then ignored by the safe call in
     * onEvent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the shared dashboard only once the session is ready. Any exception is logged
        // and swallowed so that resuming never crashes the screen.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupList must run before loadArgs: loadArgs posts ShowDebts, and if the adapter is
        // still null when that event is handled, the list is lost.
        setupList()
        viewModel.loadArgs(args)
    }

    override fun onEvent(event: OneShotValue<*>) {
        super.onEvent(event)

        // Only these three event types are handled here; any other event gets only the base
        // handling in super.
        when (event) {
            is PortfolioListViewModel.NavigateToDetails -> navigateToDetails(event.destination)
            is PortfolioListViewModel.ShowMessage ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.error),
                            subtitle = getString(event.messageRes),
                            positiveButtonText = getString(R.string.back),
                            resultKey = "error",
                        ),
                    ),
                )

            is PortfolioListViewModel.ShowDebts -> adapter?.submitList(event.debts)
        }
    }

    private fun setupList() {
        // Uses the first locale in the current configuration for the adapter's formatting.
        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]!!

        val listeners =
            TaxScreenListeners(
                errorListener = this::forwardError,
                proceedToNextStepListener = this::forwardItemClick,
            )

        adapter = PortfolioTaxAdapter(listeners, locale)

        binding.recyclerView.apply {
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@PortfolioListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Called by the adapter for item errors; the view model decides whether this becomes a
     * connection error as well as a message.
     */
    private fun forwardError(error: ResourceLabel) {
        viewModel.handleError(error)
    }

    /**
     * Passes the adapter's raw tap data through unchanged; the view model ignores taps whose fee
     * kind is not ServiceFeeKind.
     */
    private fun forwardItemClick(s: String?, type: TaxKind, u: FeeKind?) {
        viewModel.onItemSelected(s, type, u)
    }

    /**
     * The view model builds the destination without a payment source, so this copies institution
     * and isLocalTax and adds paymentSource from this screen's own navigation args.
     */
    private fun navigateToDetails(details: PortfolioNavigationArgs.ToPortfolioDetails) {
        val navController = findNavController()

        val action =
            PortfolioListFragmentDirections.actionPortfolioListFragmentToPortfolioDetailsFragment(
                PortfolioNavigationArgs.ToPortfolioDetails(
                    institution = details.institution,
                    isLocalTax = details.isLocalTax,
                    paymentSource = args.paymentSource,
                ),
            )

        navController.navigateByDirection(action)
    }
}
