/*
 * Shows the dashboard's portfolio of debts and taxes in a veiled list and turns the view model's
 * one-shot events into navigation. onViewCreated sets up the LiveData observers, the adapter, the
 * chatbot button and the result listeners. When a user arrives, their institutions are mapped and
 * handed to loadPortfolio, and a DebtsListEvent fills the adapter. Row callbacks from the adapter
 * go to PortfolioViewModel or straight to a destination, while refreshes, messages and logout
 * requests go to the activity-scoped DashboardViewModel. Message bottom sheets report button
 * clicks back through the result keys "key_show_chatbot_pdf" and "no_data", which this screen
 * listens for.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio

import androidx.fragment.app.activityViewModels
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.info.SubtitleWithCountdown
import com.evdavel.dalratia.ui.dashboard.DashboardFragmentDirections
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.ChatLockoutState
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.DebtsListEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.ErrorCodeEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.NoInternetEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.OpenAlarmsEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.OpenBellNotificationsEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.OpenFinesEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.OpenInstitutionsEvent
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel.OpenPortfolioDetailsEvent
import app.databinding.PortfolioBinding
import extensions.navGraphStoreOwner
import app.input.navigateByDirection
import logging.ErrorLogger
import app.model.FeeKind
import app.model.ResourceLabel
import app.model.TaxKind
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.settings.UserRepository
import tax.BaseBindingFragment
import app.tax.PortfolioTaxAdapter
import app.tax.TaxScreenListeners

/**
 * The base class is given the view model and layout id below; binding and onEvent are inherited
 * from it.
 */
class PortfolioFragment : BaseBindingFragment<PortfolioViewModel, PortfolioBinding>() {

    override val viewModel: PortfolioViewModel by viewModels()
    override val layoutId = R.layout.fragment_portfolio

    /**
     * Built in setupRecyclerView and cleared in onDestroyView, so it exists only while the view
     * does; every use goes through a safe call.
     */
    private var adapter: PortfolioTaxAdapter? = null

    // Shared with the other screens of the dashboard navigation graph
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Reached from the adapter's insurance row callback; the event is logged before the navigation
     * call.
     */
    private fun navigateToInsurance() {
        viewModel.logEvent("insurance_navigate")
        findNavController().navigateByDirection(
            PortfolioFragmentDirections.actionPortfolioFragmentToNavInsurance()
        )
    }

    /**
     * Builds a new ToPortfolioDetails from only the institution and local-tax flag of the event's
     * details and passes that to the destination.
     */
    private fun navigateToPortfolioDetails(details: PortfolioNavigationArgs.ToPortfolioDetails) {
        findNavController().navigateByDirection(
            PortfolioFragmentDirections.actionPortfolioFragmentToPortfolioDetailsFragment(
                PortfolioNavigationArgs.ToPortfolioDetails(
                    details.institution,
                    details.isLocalTax
                )
            )
        )
    }

    /**
     * Passes the institutions and debt tax from the args; this screen always passes null as the
     * third argument.
     */
    private fun navigateToPortfolioList(args: PortfolioNavigationArgs.DebtTaxArgs) {
        findNavController().navigateByDirection(
            PortfolioFragmentDirections.actionPortfolioFragmentToPortfolioListFragment(
                args.getInstitutions(),
                args.getDebtTax(),
                null
            )
        )
    }

    /**
     * Reached from the criminal record row callback; the event is logged before the navigation
     * call.
     */
    private fun navigateToRecord() {
        viewModel.logEvent("navigate_to_record")
        findNavController().navigateByDirection(
            PortfolioFragmentDirections.actionPortfolioFragmentToRecordFragment()
        )
    }

    private fun navigateToRovinieta() {
        findNavController().navigateByDirection(
            PortfolioFragmentDirections.actionPortfolioFragmentToRovinietaFragment()
        )
    }

    /**
     * Used as the adapter's retry action, so a retry refreshes the dashboard's view model rather
     * than this screen's own.
     */
    private fun refreshDashboard() {
        dashboardViewModel.emitDashboardRefresh()
    }

    /**
     * The chatbot button does not navigate itself: the view model checks the lockout, and the
     * ChatLockoutState branch of onEvent picks the destination.
     */
    private fun onButtonClick(it: View) {
        viewModel.checkChatbotLockout()
    }

    /**
     * Called last in onViewCreated, since it needs the nav controller's current back stack entry
     * and viewLifecycleOwner.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("key_show_chatbot_pdf") { requestKey, bundle ->
            onChatbotPdfResult(requestKey, bundle)
        }

        // The PDF URI is read from the saved state of this screen's back stack entry, where the
        // chatbot puts it. With no entry, nothing is observed. The observer is tied to the view lifecycle and
        // stops in onDestroyView.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        savedStateHandle
            ?.getLiveData<Uri>("key_pdf_uri")
            ?.observe(viewLifecycleOwner) { uri ->
                onPdfUriReceived(uri)
                // Removing the value after handling it stops a recreated view's new observer from
                // receiving the same URI again and reopening the share sheet.
                savedStateHandle?.remove<Uri>("key_pdf_uri")
            }
    }

    /**
     * Runs when the share sheet opened by onPdfUriReceived is closed; only a positive-button click
     * opens the PDF, and any other click does nothing.
     */
    private fun onChatbotPdfResult(requestKey: String, bundle: Bundle) {
        if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
            // Reads the URI under the same key that onPdfUriReceived put into the sheet's InfoData
            // bundle.
            val pdfUri =
                BundleCompat.getParcelable(
                    bundle,
                    "key_pdf_uri",
                    Uri::class.java
                )

            // The read-grant flag lets the viewer app read the content behind the URI passed to
            // it.
            val openFileIntent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(pdfUri, "application/pdf")
                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // resolveActivity returns null when no installed app handles PDFs, and startActivity
            // would then throw, so a toast is shown instead.
            if (openFileIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(openFileIntent)
            } else {
                Toast.makeText(context, getString(R.string.no_document_app), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Rather than opening the PDF directly, shows a message sheet whose result key leads to
     * onChatbotPdfResult, carrying the URI in its bundle; a null URI shows nothing.
     */
    private fun onPdfUriReceived(uri: Uri?) {
        uri?.let { safeUri ->
            findNavController().navigateByDirection(
                PortfolioFragmentDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.limit_reached_title_content),
                        positiveButtonText = getString(R.string.chatbot_review_and_share),
                        iconDrawable = R.drawable.share,
                        resultKey = "key_show_chatbot_pdf",
                        bundle = bundleOf(
                            "key_pdf_uri" to safeUri
                        )
                    )
                ),
            )
        }
    }

    /**
     * The adapter formats its rows with the first locale of the current configuration.
     */
    private fun setupRecyclerView() {
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
        // Each row callback maps to one of the handlers below; the first, positional argument is
        // the retry handler.
        adapter = PortfolioTaxAdapter(
            TaxScreenListeners(::handleRetry, payFineListener = ::onPayClicked, criminalRecordListener = ::onRecordClicked, rovinietaListener = ::onRovinietaClicked, insuranceListener = ::onInsuranceClicked, errorListener = ::onErrorReceived, proceedToNextStepListener = ::onPaymentResult),
            locale
        )
        binding.veilRecyclerFrameView.setAdapter(adapter)
        binding.veilRecyclerFrameView.setLayoutManager(LinearLayoutManager(requireContext()))
        // Fills the list with five veiled placeholder rows at setup.
        binding.veilRecyclerFrameView.addVeiledItems(5)
    }

    /**
     * A retry from any row refreshes the whole dashboard.
     */
    private fun handleRetry(number: Int?) {
        refreshDashboard()
    }

    /**
     * Paying is routed through the view model instead of navigating here.
     */
    private fun onPayClicked() {
        viewModel.openFines()
    }

    private fun onRecordClicked() {
        navigateToRecord()
    }

    private fun onRovinietaClicked() {
        navigateToRovinieta()
    }

    private fun onInsuranceClicked() {
        navigateToInsurance()
    }

    /**
     * Errors reported by a row are passed to the view model to handle.
     */
    private fun onErrorReceived(resourceLabel: ResourceLabel) {
        viewModel.handleError(resourceLabel)
    }

    /**
     * Forwards the tapped row's tax kind and fee kind to the view model's item click handling.
     */
    private fun onPaymentResult(unused: String?, taxKind: TaxKind, feeKind: FeeKind?) {
        viewModel.onItemClick(taxKind, feeKind)
    }

    /**
     * Shown when the chatbot is locked with time left: the sheet counts down remainingMillis with
     * the chat_help_wait text, and message becomes its plain subtitle.
     */
    private fun showCountdownSheet(remainingMillis: Long, message: String) {
        findNavController().navigateByDirection(
            DashboardFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.earn_free_questions),
                    subtitle = message,
                    subtitleWithCountdown = SubtitleWithCountdown(
                        subtitle = R.string.chat_help_wait,
                        countdown = remainingMillis
                    ),
                    positiveButtonText = getString(R.string.return_to_the_home_screen),
                    iconDrawable = R.drawable.hourglass,
                    resultKey = "error"
                )
            ),
        )
    }


    /**
     * UnhandledEventObserver delivers each wrapped error and filter change once; the casts expect
     * String content and throw on any other type.
     */
    private fun observeViewModel() {
        viewModel.errors.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { message -> showErrorMessage(message as String) })

        viewModel.user.observe(viewLifecycleOwner) {
            onUserLoaded(it)
        }
        viewModel.filterChanges.observe(viewLifecycleOwner, UnhandledEventObserver {
            onFilterChanged(it as String)
        })
        // Listens on the parent fragment manager for the "no_data" key set by the no-internet
        // sheet in onEvent, for as long as this fragment's lifecycle lasts.
        parentFragmentManager.setFragmentResultListener("no_data", this) { key, bundle ->
            onNegativeResult(key, bundle)
        }
    }

    /**
     * Uses the dashboard's message sheet action, with "error" as the result key.
     */
    private fun showErrorMessage(message: String) {
        findNavController().navigateByDirection(
            DashboardFragmentDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.error_happened),
                    subtitle = message,
                    positiveButtonText = getString(R.string.return_to_the_home_screen),
                    resultKey = "error",
                )
            ),
        )
    }

    /**
     * A null user is ignored; otherwise each institution is mapped through
     * UserRepository.ProtoMapper, and a null institutions list is passed on as null.
     */
    private fun onUserLoaded(user: ProtoUser?) {
        user?.let {
            val institutions = user.institutionsList?.map { institution ->
                with(UserRepository.ProtoMapper) { institution.toInstitution() }
            }
            viewModel.loadPortfolio(institutions)
        }
    }

    /**
     * Each filter change is shown as the dashboard's profile message.
     */
    private fun onFilterChanged(state: String) {
        dashboardViewModel.postProfileMessage(state)
    }

    /**
     * Only a negative-button click on the no-internet sheet asks the dashboard to log out; the
     * positive button does nothing here.
     */
    private fun onNegativeResult(key: String, bundle: Bundle) {
        if (bundle.getString("message_bottom_sheet_button_clicked") == "negative_button_click") {
            dashboardViewModel.emitLogoutRequest()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view, so the next view gets a fresh one from
        // setupRecyclerView.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Chatbot availability is checked again on every resume.
        viewModel.observeChatbotAvailability()
        // The dashboard refreshes only when the session is ready, and any exception from the
        // refresh is logged and swallowed, so resuming goes on.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapter is built; the dashboard's institutions flag
        // is set to true each time the view is created.
        observeViewModel()
        setupRecyclerView()
        dashboardViewModel.postInstitutionsFlag(true)
        binding.secondFrame.setOnClickListener { onButtonClick(it) }
        registerResultListeners()
    }

    /**
     * super sees each event first; the when then branches on the event's type, and a type that no
     * branch matches does nothing here.
     */
    override fun onEvent(event: OneShotValue<*>) {
        super.onEvent(event)
        when (event) {
            is DebtsListEvent -> {
                // The safe call ignores a list that arrives when the view, and with it the
                // adapter, is gone.
                adapter?.submitList(event.debts)
            }

            is OpenFinesEvent -> findNavController()
                .navigateByDirection(
                    PortfolioFragmentDirections.actionPortfolioFragmentToNavPaymentFlow(
                        true,
                        PaymentType.Fine,
                        PaymentSummarySource.DashboardPayments
                    )
                )

            is OpenAlarmsEvent -> findNavController()
                .navigateByDirection(PortfolioFragmentDirections.actionPortofolioFragmentToNavBrowse())

            is OpenPortfolioDetailsEvent -> navigateToPortfolioDetails(event.details)

            is ErrorCodeEvent -> dashboardViewModel.showMessage(getString(event.code))
            is OpenBellNotificationsEvent -> findNavController()
                .navigateByDirection(PortfolioFragmentDirections.actionPortfolioFragmentToNotificationList())
            is OpenInstitutionsEvent -> navigateToPortfolioList(event.args)
            is NoInternetEvent -> {
                // The "no_data" result key feeds onNegativeResult, so this sheet's negative button
                // leads to logout.
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.title_internet),
                            subtitle = getString(R.string.portfolio_no_internet_notice),
                            positiveButtonText = getString(R.string.return_to_the_home_screen),
                            negativeButtonText = getString(R.string.button_go_to_portfolio),
                            resultKey = "no_data"
                        )
                    ),
                )
            }

            is ChatLockoutState -> {
                val remainingMillis = event.remainingMillis

                // Locked with 60000 ms left opens the countdown sheet; locked with 0 or less opens
                // the chatbot; not locked always opens the terms screen with remainingMillis as
                // its argument.
                if (event.isLocked) {
                    if (remainingMillis > 0) {
                        showCountdownSheet(remainingMillis, event.lockoutFlag)
                    } else {
                        findNavController().navigateByDirection(
                            PortfolioFragmentDirections.actionPortfolioFragmentToNavChatbot()
                        )
                    }
                } else {
                    findNavController().navigateByDirection(
                        PortfolioFragmentDirections.actionPortfolioFragmentToTermsAndConditionsFragment(remainingMillis)
                    )
                }
            }
        }
    }
}

/** The list of debts, veiled while it loads. */
private val PortfolioBinding.veilRecyclerFrameView get() = recyclerIncidents

/** The chatbot button: the frame that the binding leaves without a click handler of its own (the others open browse and the bell). */
private val PortfolioBinding.secondFrame get() = mboundView4
