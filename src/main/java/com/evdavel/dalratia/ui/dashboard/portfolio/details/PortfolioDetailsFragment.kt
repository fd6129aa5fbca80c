/*
 * Shows the details of one portfolio's taxes. It hands the navigation arguments to its own view
 * model, builds a PortfolioTaxRenderer over the layout container, and feeds that renderer from the
 * view model's taxes and alarms LiveData. Taps in the renderer come back through
 * TaxScreenListeners and become view model requests. The view model answers with one-shot events
 * that open bottom sheets or other graphs. Button results from the "no_data" and "blocking_error"
 * sheets return through fragment result listeners, and dashboard-wide refreshes and messages go to
 * the activity-scoped DashboardViewModel.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Tax
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardFragmentDirections
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioFragmentDirections
import androidx.core.os.ConfigurationCompat as ConfigurationLocales
import app.databinding.PortfolioDetailsBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.input.highlightClickableText
import extensions.navGraphStoreOwner
import app.input.navigateByDirection as navigateTo
import logging.ErrorLogger
import app.model.ResourceLabel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.tax.portfolio.DataBindingHiltFragment
import app.tax.portfolio.PortfolioDetailsFragmentArgs
import app.tax.portfolio.PortfolioTaxRenderer
import app.tax.TaxScreenListeners
import app.model.TaxEntry

class PortfolioDetailsFragment :
    DataBindingHiltFragment<PortfolioDetailsViewModel, PortfolioDetailsBinding>() {

    override val layoutId: Int = R.layout.fragment_portfolio_details

    /**
     * The nested args.args carries alarmId, alarmTaxId and paymentSource, which are read again
     * later when paying, rendering and navigating.
     */
    private val args: PortfolioDetailsFragmentArgs by navArgs()

    // Scoped to the activity so it is shared with the dashboard screens
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike dashboardViewModel, so its state ends with this screen.
     */
    override val viewModel: PortfolioDetailsViewModel by viewModels()

    /**
     * Nullable because it lives only as long as the view; every use goes through ?. so calls after
     * the view is gone do nothing.
     */
    private var adapter: PortfolioTaxRenderer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer holds the layout inflater and the binding's container, which belong to the
        // destroyed view, so the reference is dropped here.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only once the view model reports a ready session; any exception is
        // logged and swallowed so resuming still completes.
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

        // Called first so the view model holds the arguments before the adapter is built and
        // before any observer below fires.
        viewModel.applyFragmentArgs(args)
        // Must come before observeData, since the observers write into the adapter and would do
        // nothing if it were still null.
        setupAdapter()
        observeData()
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        // Events not matched below are left to the base handling called just above.
        when (event) {
            is PortfolioDetailsViewModel.ErrorCodeEvent -> {
                // Only "no_data" and "blocking_error" get result listeners in observeData, so a
                // button result under the key "error" is not handled by this fragment.
                findNavController().navigateTo(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.title_something_not_ok),
                            subtitle = getString(event.errorCode),
                            positiveButtonText = getString(R.string.btn_back_to_see_institutions),
                            resultKey = "error"
                        )
                    )
                )
            }

            is PortfolioDetailsViewModel.ErrorResourceEvent -> {
                // Under "blocking_error" the positive button leads to onBlockingErrorResult, which
                // navigates up.
                findNavController().navigateTo(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.title_something_not_ok),
                            subtitle = getString(event.errorResourceId),
                            positiveButtonText = getString(R.string.btn_back_to_see_institutions),
                            resultKey = "blocking_error"
                        )
                    )
                )
            }

            is PortfolioDetailsViewModel.RetryEvent -> {
                // This is the only sheet here with a negative button; onNoDataResult sends
                // positive to navigateUp and negative to the institutions graph.
                findNavController().navigateTo(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.title_no_data),
                            subtitle = getString(R.string.message_connection_failed_online_payment_retry),
                            positiveButtonText = getString(R.string.btn_back_to_see_institutions),
                            negativeButtonText = getString(R.string.btn_quit),
                            resultKey = "no_data"
                        )
                    )
                )
            }

            is PortfolioDetailsViewModel.PaymentSummaryEvent -> {
                // The alarm id from the navigation arguments replaces whatever alarmId the summary
                // from the view model carried.
                findNavController().navigateTo(
                    PortfolioDetailsDirections.actionPortfolioDetailsFragmentToNavPaymentBriefFlow(
                        true,
                        event.paymentSummaryData.copy(alarmId = args.args.alarmId),
                        null,
                        null,
                        event.paymentSummaryData.paymentSource
                    )
                )
            }

            is PortfolioDetailsViewModel.TaxPaymentEvent -> {
                // A null alarmId stays null instead of becoming the text "null"; for example, 7 is
                // passed as "7".
                findNavController().navigateTo(
                    PortfolioDetailsDirections.actionPortfolioDetailsFragmentToNavSetAlarm(
                        event.taxType,
                        event.institution,
                        event.alarmId?.toString()
                    )
                )
            }

            is PortfolioDetailsViewModel.MessageEvent -> {
                // Unlike the error sheets, this uses PortfolioFragmentDirections and shows a green
                // icon.
                findNavController().navigateTo(
                    PortfolioFragmentDirections.actionToMessageBottomSheet(
                            InfoData(
                            title = getString(R.string.payment_success_message),
                            subtitle = event.message,
                            positiveButtonText = getString(R.string.btn_back_to_see_institutions),
                            iconDrawable = R.drawable.dalratia_green,
                            resultKey = "is_first_payment_result"
                        )
                    )
                )
            }

            is PortfolioDetailsViewModel.TitleMessageEvent -> {
                // The title is always set. The message is optional, and when present its text is
                // made clickable and leads to the institutions graph.
                binding.labelSubtitle.apply {
                    setText(event.title)
                    event.message?.let { resId ->
                        val text = getString(resId)
                        highlightClickableText(text) {
                            onInstitutionsClick(it)
                        }
                    }
                }
            }

            is PortfolioDetailsViewModel.NavigateBackEvent -> {
                dashboardViewModel.emitDashboardRefresh()
            }
        }
    }

    /**
     * A null id from the renderer is ignored, so no institution is loaded.
     */
    private fun onTaxIdChanged(taxId: Int?) {
        taxId?.let {
            dashboardViewModel.loadInstitution(it)
        }
    }

    private fun setupAdapter() {
        // Takes the first locale of the current configuration; the !! throws if that slot is null.
        val locale = ConfigurationLocales.getLocales(resources.configuration)
            .get(0)!!

        // TaxScreenListeners routes each renderer callback to a method of this fragment: info,
        // pay, bell and error.
        adapter = PortfolioTaxRenderer(
            inflater = layoutInflater,
            container = binding.container,
            locale = locale,
            portfolioListener = TaxScreenListeners(
                infoListener = ::handleTaxId,
                payTaxListener = ::onPayTax,
                addNotificationListener = ::onTaxTypeBellClicked,
                errorListener = ::onPaymentError
            )
        )
    }

    private fun handleTaxId(taxId: Int?) {
        onTaxIdChanged(taxId)
    }

    private fun onPayTax(tax: Tax) {
        viewModel.requestPaymentSummary(tax, args.args.paymentSource)
    }

    private fun onTaxTypeBellClicked(taxType: TaxType) {
        // The tax type id is logged as a string, for example 3 becomes "3".
        val bundle = Bundle().apply {
            putString("taxTypeId", taxType.id.toString())
        }
        analyticsManager.logEvent("tax_bell_navigate", bundle)
        viewModel.fetchAlarmForTax(taxType)
    }

    private fun onPaymentError(error: ResourceLabel) {
        viewModel.handleError(error)
    }

    private fun observeData() {
        // Each new tax list rebuilds the renderer's content through onTaxesLoaded.
        viewModel.getTaxes().observe(viewLifecycleOwner, ::onTaxesLoaded)
        // Alarm updates go straight to the renderer without resetting the tax data.
        viewModel.getAlarmsLiveData().observe(viewLifecycleOwner) { list ->
            adapter?.setAlarmList(list)
        }

        // UnhandledEventObserver wraps the callback so a message is passed on once. The cast
        // throws if the payload is not a String.
        viewModel.getMessages().observe(viewLifecycleOwner, UnhandledEventObserver {
            onFilterChanged(it as String)
        })

        // Both listeners are registered on every view creation, and each listener pairs with a
        // resultKey used in handleUiEvent.
        setFragmentResultListener("no_data", ::onNoDataResult)
        setFragmentResultListener("blocking_error", ::onBlockingErrorResult)
    }

    private fun onBlockingErrorResult(key: String, bundle: Bundle) {
        // Only the positive button acts; any other value, or no value, is ignored.
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                findNavController().navigateUp()
            }
        }
    }

    private fun onTaxesLoaded(list: List<TaxEntry>) {
        // Alarms that have not loaded yet count as an empty list. alarmTaxId is converted with
        // toInt, so, for example, 42 reaches the renderer as the Int 42.
        adapter?.setData(
            list,
            viewModel.getAlarmsLiveData().value.orEmpty(),
            viewModel.portfolioType,
            args.args.alarmTaxId?.toInt()
        )
    }

    private fun onFilterChanged(message: String) {
        dashboardViewModel.postProfileMessage(message)
    }

    /**
     * Any other button value, or none, does nothing.
     */
    private fun onNoDataResult(key: String, bundle: Bundle) {
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                findNavController().navigateUp()
            }

            "negative_button_click" -> {
                navigateToInstitutions()
            }
        }
    }

    /**
     * The clicked view is not needed; every click leads to the same destination.
     */
    private fun onInstitutionsClick(@Suppress("UNUSED_PARAMETER") it: View) {
        navigateToInstitutions()
    }

    private fun navigateToInstitutions() {
        findNavController().navigateTo(PortfolioDetailsDirections.actionToInstitutionsGraph())
    }
}

/** The layout the renderer fills with the tax panels. */
private val PortfolioDetailsBinding.container get() = layoutContent
