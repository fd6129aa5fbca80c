/*
 * Hosts the signed-in dashboard: a nested navigation host drives the bottom navigation, and a
 * shared activity-scoped view model emits one-shot events that this fragment turns into navigation
 * or message bottom sheets. Each sheet carries a result key, and the fragment result listeners
 * route the button pressed back into view model calls, so data runs view model → observer → sheet
 * → result listener → view model. Setup in onViewCreated stores the child NavController first,
 * then attaches observers and listeners, then calls toggleBiometric with the login flag. onResume
 * only refreshes once the view model reports a ready session.
 */
package com.evdavel.dalratia.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.dashboard.DashboardFragmentArgs
import app.dashboard.DashboardHiltBaseFragment
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.domain.models.info.InfoContentItem
import com.evdavel.dalratia.domain.models.info.InfoData
import app.databinding.DashboardBaseBinding
import app.response.OneShotValue
import androidx.lifecycle.Observer
import app.input.navigateByDirection
import app.input.navigateToDestination
import logging.ErrorLogger

/**
 * Two NavControllers are in play: navController belongs to the nested dashboard_nav_host, while
 * findNavController() returns the controller of the host that contains this fragment, which is the
 * one every sheet and flow direction is sent through.
 */
@Suppress("TooManyFunctions")
class DashboardFragment :
    DashboardHiltBaseFragment<DashboardViewModel, DashboardBaseBinding>() {
    /**
     * Inflated by the base class; the binding type must match this layout for bottomNavigation and
     * fragmentContainer to resolve.
     */
    @LayoutRes
    override val layoutId = R.layout.fragment_dashboard
    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with other fragments of that activity.
     */
    override val viewModel: DashboardViewModel by activityViewModels()
    /**
     * Read lazily from the fragment arguments; only fromLogin is used, once per view creation.
     */
    private val navArgs: DashboardFragmentArgs by navArgs()
    /**
     * Null until onViewCreated stores the nested host's controller; the back callback is
     * registered earlier in onCreate and uses safe calls, so a press before that does nothing.
     */
    private var navController: NavController? = null

    /**
     * Handlers take the fragment explicitly, so each listener and observer lambda passes this;
     * they reach the view model through createViewModel().
     */
    companion object {
        /**
         * The Unit value is unused and only matches the observer's payload type.
         */
        private fun navigateToFirstDestination(fragment: DashboardFragment, value: Unit) = fragment.findNavController().navigateToDestination(R.id.firstDestination)

        private fun navigateToHomeDestination(fragment: DashboardFragment, value: Unit) = fragment.findNavController().navigateToDestination(R.id.homeDestination)

        /**
         * Pads the container by the system bar insets; the bottom inset is dropped while the
         * bottom navigation is visible. Example: insets left 0, top 24, right 0, bottom 48 give
         * padding (0, 24, 0, 0) with the bar shown and (0, 24, 0, 48) with it hidden.
         */
        private fun applyWindowInsets(fragment: DashboardFragment, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Visibility is read when insets arrive, so a later visibility change is only
            // reflected on the next insets dispatch.
            val isBottomNavVisible = fragment.binding.bottomNavigation.isVisible
            val bottomInset = if (isBottomNavVisible) 0 else systemBars.bottom
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomInset)

            // CONSUMED stops the insets from reaching child views, so the padding set here is the
            // only inset handling below this container.
            return WindowInsetsCompat.CONSUMED
        }

        /**
         * Only the positive button reloads the user and terms; any other value, including a
         * missing key, which yields null, is ignored.
         */
        private fun onLegalErrorResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().loadUserAndCheckTerms()
            }
        }

        /**
         * Maps the three buttons of the terms sheet to accept, the neutral action and the default
         * error; a dismissal or unknown value matches no branch and does nothing.
         */
        private fun onTermsAndConditionsResult(fragment: DashboardFragment, key: String, result: Bundle) {
            when (result.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> fragment.createViewModel().acceptTerms()
                "neutral_button_click" -> fragment.createViewModel().emitNavigateEvent()
                "negative_button_click" -> fragment.createViewModel().emitDefaultError()
            }
        }

        /**
         * Passes true only for the positive button; a negative press, a dismissal or a null value
         * all set the biometric option to false.
         */
        private fun onActivateFingerprintResult(fragment: DashboardFragment, key: String, result: Bundle) = fragment.createViewModel().setBiometricOption(result.getString("message_bottom_sheet_button_clicked") == "positive_button_click")

        private fun onLogoutResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().logout()
            }
        }

        /**
         * Confirming the invalid-token message asks the view model to emit home navigation rather
         * than navigating directly.
         */
        private fun onInvalidTokenResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().emitHomeNavigation()
            }
        }

        /**
         * Bound to the delete-account confirmation sheet; a confirmed press calls
         * fetchUserProfile, and cancel does nothing.
         */
        private fun onDeleteAccountResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().fetchUserProfile()
            }
        }

        /**
         * The institutions, contact info, FAQ and legal error sheets all retry the same way,
         * through loadUserAndCheckTerms.
         */
        private fun onInstitutionsErrorResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().loadUserAndCheckTerms()
            }
        }

        private fun onContactInfoErrorResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().loadUserAndCheckTerms()
            }
        }

        private fun onFaqErrorResult(fragment: DashboardFragment, key: String, result: Bundle) {
            if (result.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                fragment.createViewModel().loadUserAndCheckTerms()
            }
        }

        private fun navigateToSecondDestination(fragment: DashboardFragment, value: Unit) = fragment.findNavController().navigateToDestination(R.id.secondDestination)

        private fun navigateToThirdDestination(fragment: DashboardFragment, value: Unit) = fragment.findNavController().navigateToDestination(R.id.thirdDestination)
    }

    /**
     * Uses the outer controller, so a dialog destination opened from the dashboard is popped when
     * the fragment resumes instead of staying over it.
     */
    private fun handleBackNavigation() {
        // A dialog destination still on top of the dashboard is closed
        if (findNavController().currentDestination is DialogFragmentNavigator.Destination) {
            findNavController().navigateUp()
        }
    }

    /**
     * One IconText per entry of the string array, all with the same icon; an empty array yields an
     * empty list.
     */
    private fun createIconTextItems(): List<InfoContentItem.IconText> = resources.getStringArray(R.array.delete_account_bullets).map { bullet ->
        InfoContentItem.IconText(
            iconDrawable = R.drawable.ic_doc,
            value = bullet
        )
    }

    /**
     * Fixed four items: one plain paragraph followed by steps numbered 1 to 3 in display order.
     */
    private fun createInfoItems(): List<InfoContentItem> = listOf(
        InfoContentItem.SimpleText(getString(R.string.tax_info_simple_text)),
        InfoContentItem.NumberedText(1, getString(R.string.tax_info_numbered_text_first)),
        InfoContentItem.NumberedText(2, getString(R.string.tax_info_numbered_text_second)),
        InfoContentItem.NumberedText(3, getString(R.string.tax_info_numbered_text_third))
    )

    /**
     * Always returns the same activityViewModels() instance, so every handler in the companion and
     * every dashboard screen acts on one shared view model.
     */
    override fun createViewModel(): DashboardViewModel = viewModel
    /**
     * Registers back handling before the view exists; the callback is bound to this fragment's
     * lifecycle, so it is only active while the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Looks at the nested host's destination, not the outer one, so tab history
                    // decides between leaving and stepping back.
                    val currentDestId = navController?.currentDestination?.id

                    // When the nested graph sits on R.id.dashboardFragment, the activity is
                    // finished instead of popping; any other destination steps up within the
                    // nested graph.
                    if (currentDestId == R.id.dashboardFragment) {
                        this@DashboardFragment.requireActivity().finish()
                    } else {
                        navController?.navigateUp()
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // Nothing runs until the view model reports a ready session, so an early resume neither
        // pops dialogs nor refreshes.
        if (createViewModel().isSessionReady()) {
            handleBackNavigation()
            // A failing refresh is logged and swallowed, so onResume still completes and the
            // screen stays up.
            try {
                createViewModel().refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the container holds no NavHostFragment, so the layout must keep that
        // host under this id.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        navController = navHostFragment.navController

        // Binds tab selection to the nested controller, so selecting an item navigates inside
        // dashboard_nav_host and the selected item follows its destination.
        navController?.let { controller ->
            binding.bottomNavigation.setupWithNavController(controller)
        }
        // Observers and result listeners are attached before toggleBiometric runs, so anything it
        // emits finds them in place.
        observeViewModel()
        registerFragmentResultListeners()
        createViewModel().toggleBiometric(navArgs.fromLogin)
    }

    /**
     * Attaches the inset listener to the container; the companion helper receives the fragment so
     * it can read the bottom bar's visibility.
     */
    override fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { view, windowInsets ->
            applyWindowInsets(this@DashboardFragment, view, windowInsets)
        }
    }

    /**
     * The base class handles the event first; events matching none of the three types fall through
     * without further action here.
     */
    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        when (event) {
            is DashboardViewModel.TermsEvent -> {
                // The result key ties this sheet to onTermsAndConditionsResult: OK accepts, the
                // neutral button calls emitNavigateEvent, and the negative button emits the
                // default error.
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.terms_explain_title),
                            subtitle = getString(R.string.terms_info_description),
                            positiveButtonText = getString(R.string.ok),
                            negativeButtonText = getString(R.string.show_privacy_policy),
                            neutralButtonText = getString(R.string.show_terms),
                            resultKey = "terms_and_conditions_key"
                        )
                    )
                )
            }

            is DashboardViewModel.NavigateEvent -> {
                // Both boolean arguments are passed as fixed values on every navigation to the
                // terms screen.
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToTermsAndConditionsFragment(
                        true,
                        false
                    )
                )
            }

            is DashboardViewModel.MessageEvent -> {
                // The event's message travels to the third destination under the "message" key in
                // the argument bundle.
                val bundle = Bundle().apply {
                    putString("message", event.message)
                }
                findNavController().navigateToDestination(R.id.thirdDestination, bundle)
            }
        }
    }

    /**
     * Each key must equal the resultKey of the sheet that produces it; the extension registers on
     * the parent fragment manager, and results are delivered once this fragment is at least
     * started.
     */
    private fun registerFragmentResultListeners() {
        setFragmentResultListener(
            "delete_account_result"
        ) { key, result -> onDeleteAccountResult(this, key, result) }

        setFragmentResultListener(
            "terms_and_conditions_key"
        ) { key, result -> onTermsAndConditionsResult(this, key, result) }

        setFragmentResultListener(
            "legal_error_result"
        ) { key, result -> onLegalErrorResult(this, key, result) }

        setFragmentResultListener(
            "faq_error_result"
        ) { key, result -> onFaqErrorResult(this, key, result) }

        setFragmentResultListener(
            "contact_info_error_result"
        ) { key, result -> onContactInfoErrorResult(this, key, result) }

        setFragmentResultListener(
            "institutions_error_result"
        ) { key, result -> onInstitutionsErrorResult(this, key, result) }

        setFragmentResultListener(
            "invalid_token_error"
        ) { key, result -> onInvalidTokenResult(this, key, result) }

        setFragmentResultListener(
            "logout_result"
        ) { key, result -> onLogoutResult(this, key, result) }

        setFragmentResultListener(
            "activate_fingerprint_result"
        ) { key, result -> onActivateFingerprintResult(this, key, result) }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view and attached
     * again on the next onViewCreated; payloads pass through UnhandledEventObserver so each event
     * acts once.
     */
    private fun observeViewModel() {
        createViewModel().pageLoadedLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                navigateToHomeDestination(this@DashboardFragment, value)
            })
        )

        createViewModel().goHomeLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                navigateToFirstDestination(this@DashboardFragment, value)
            })
        )

        // The error text becomes the sheet subtitle; its positive button comes back through
        // "institutions_error_result" and reloads the user and terms.
        createViewModel().bannerLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "institutions_error_result"
                        )
                    )
                )
            })
        )

        // Despite its name, this event opens the biometric enable prompt, whose answer reaches
        // setBiometricOption.
        createViewModel().termsLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.settings_biometric_popup_title),
                            subtitle = getString(R.string.settings_biometric_popup_subtitle),
                            positiveButtonText = getString(R.string.settings_biometric_popup_enable),
                            negativeButtonText = getString(R.string.settings_biometric_popup_cancel),
                            iconDrawable = R.drawable.ic_fingerprint,
                            resultKey = "activate_fingerprint_result"
                        )
                    )
                )
            })
        )

        // The Unit payload is forwarded only to satisfy the helper's signature.
        createViewModel().refreshLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                navigateToSecondDestination(this@DashboardFragment, value)
            })
        )

        createViewModel().errorLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "delete_account_error"
                        )
                    )
                )
            })
        )

        createViewModel().listLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                navigateToThirdDestination(this@DashboardFragment, value)
            })
        )

        // Shows the tax information sheet with the fixed four-item list from createInfoItems.
        createViewModel().refreshStateLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.tax_info_title),
                            subtitle = getString(R.string.tax_info_description),
                            infoContent = createInfoItems(),
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_info,
                            resultKey = "tax_info_result"
                        )
                    )
                )
            })
        )

        // The event payload is passed unchanged as the navigation argument of the details sheet.
        createViewModel().detailsStateLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToInstitutionDetailsBottomSheetDialogFragment(value)
                )
            })
        )

        // Opens the logout confirmation; "Yes" comes back through "logout_result" and calls
        // logout.
        createViewModel().loadingLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.logout_title),
                            subtitle = getString(R.string.logout_description),
                            positiveButtonText = getString(R.string.yes),
                            negativeButtonText = getString(R.string.no),
                            resultKey = "logout_result"
                        )
                    )
                )
            })
        )

        // Opens the delete-account confirmation built from the bullet array; confirming calls
        // fetchUserProfile through "delete_account_result".
        createViewModel().notificationLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.delete_account_title_),
                            subtitle = getString(R.string.delete_account_description),
                            importantMessage = getString(R.string.delete_account_note),
                            infoContent = createIconTextItems(),
                            positiveButtonText = getString(R.string.delete_account_confirm),
                            negativeButtonText = getString(R.string.cancel),
                            iconDrawable = R.drawable.ic_info,
                            resultKey = "delete_account_result"
                        )
                    )
                )
            })
        )

        createViewModel().rejectState.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToNavInstitutions()
                )
            })
        )

        // Error text shown here retries through "contact_info_error_result".
        createViewModel().errorTextLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "contact_info_error_result"
                        )
                    )
                )
            })
        )

        createViewModel().apiErrorLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "api_error_result"
                        )
                    )
                )
            })
        )

        // Error text shown here retries through "faq_error_result".
        createViewModel().snackbarLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "faq_error_result"
                        )
                    )
                )
            })
        )

        // The payload is ignored; any emitted event navigates to the PIN login.
        createViewModel().dashboardRefreshLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = {
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToPinLoginFragment()
                )
            })
        )

        // Error text shown here retries through "legal_error_result".
        createViewModel().profileMessageLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "legal_error_result"
                        )
                    )
                )
            })
        )

        // Confirming this sheet goes through "invalid_token_error" to emitHomeNavigation.
        createViewModel().messageLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionToMessageBottomSheet(
                        InfoData(
                            title = getString(R.string.generic_error_title),
                            subtitle = value,
                            positiveButtonText = getString(R.string.generic_error_button_title),
                            iconDrawable = R.drawable.ic_alert,
                            resultKey = "invalid_token_error"
                        )
                    )
                )
            })
        )

        // The first argument is fixed to true and the last two to null; only the second comes from
        // the event payload.
        createViewModel().institutionsLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = { value ->
                val action =
                    DashboardFragmentDirections.actionDashboardFragmentToNavPaymentBriefFlow(true, value, null, null)
                findNavController().navigateByDirection(action)
            })
        )

        // The payload is ignored; the payment flow always starts with PaymentType.Fine.
        createViewModel().profileLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = {
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToNavPaymentFlow(true, PaymentType.Fine)
                )
            })
        )

        // The payload is ignored; each event opens the post notification dialog.
        createViewModel().notificationsLiveData.observe(
            viewLifecycleOwner,
            UnhandledEventObserver(onEvent = {
                findNavController().navigateByDirection(
                    DashboardFragmentDirections.actionDashboardFragmentToPostNotificationDialog()
                )
            })
        )
    }
}

/**
 * Observer of one-shot events that hands each value on once, typed by the LiveData it observes.
 */
@Suppress("FunctionName")
private fun <T> UnhandledEventObserver(onEvent: (T) -> Unit) = Observer<OneShotValue<T>> { event ->
    event.take()?.let(onEvent)
}
