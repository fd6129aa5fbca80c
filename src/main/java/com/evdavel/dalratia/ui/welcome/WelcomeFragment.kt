/*
 * Shows the welcome screen and turns each one-shot event from WelcomeViewModel into a navigation
 * call. On view creation it registers a result listener, shows an optional snackbar message from
 * the arguments and passes the navigation arguments to the view model, which decides whether the
 * marketing banner opens. The pay-without-account flow goes out through a message bottom sheet and
 * returns through the fragment result listener under a shared key, ending in either account
 * creation or payments.
 */
package com.evdavel.dalratia.ui.welcome

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.base.WelcomeArgs
import app.databinding.WelcomeBaseBinding
import app.input.navigateByDirection
import app.input.navigateToDestination as navigateToDestinationDefault
import app.response.OneShotValue
import com.google.android.material.snackbar.Snackbar
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData

class WelcomeFragment : BaseFragment<WelcomeViewModel, WelcomeBaseBinding>() {

    override val viewModel: WelcomeViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_welcome
    /**
     * Typed navigation arguments, handed whole to the view model on every view creation.
     */
    private val args: WelcomeArgs by navArgs()

    private fun setupInsets() {
        // The scroll view is padded below the system bars at the top
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.mScrollView) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, insets.top, 0, 0)
            WindowInsetsCompat.CONSUMED
        }
        // The divider keeps clear of the system bars at the bottom
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.mDivider) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The params are reassigned so the new bottom margin takes effect in the next layout.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = insets.bottom
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun registerResultListener() {
        // This key must equal the resultKey sent with NoAuthPayClickedEvent, or the bottom sheet's
        // answer never arrives here.
        setFragmentResultListener("payments_without_auth_result") { _, bundle ->
            if (bundle.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                findNavController().navigateToDestinationDefault(R.id.createAccount)
            } else {
                viewModel.logEvent("no_auth_pay_continue")
                findNavController().navigateByDirection(
                    WelcomeFragmentDirections.actionWelcomeFragmentToPayments(true, false)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerResultListener()
        // Read from the raw arguments, not from args, so the snackbar shows on every view creation
        // while the arguments still hold a message.
        arguments?.getString("message")?.let { msg ->
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
        }
        // Runs on every view creation; the view model's own flag keeps the banner from opening
        // again.
        viewModel.handleArgs(args)
    }

    override fun bindViews() {
        setupInsets()
    }

    override fun handleEvent(event: OneShotValue<*>) {
        // Event types not listed here fall through with no action.
        when (event) {
            is WelcomeViewModel.LoginCheckedEvent -> {
                // For example, authenticated true goes to the logout destination and false goes to
                // login.
                if (event.authenticated) {
                    findNavController().navigateToDestinationDefault(R.id.logout)
                } else {
                    findNavController().navigateToDestinationDefault(R.id.login)
                }
            }
            is WelcomeViewModel.ShowMarketingBannerEvent -> {
                findNavController().navigateToDestinationDefault(R.id.marketingBanner)
            }
            is WelcomeViewModel.CreateAccountClickedEvent -> {
                findNavController().navigateToDestinationDefault(R.id.createAccount)
            }
            is WelcomeViewModel.NoAuthPayClickedEvent -> {
                // The register button is the positive one and continue the negative one, matching
                // the two branches in registerResultListener.
                findNavController().navigateByDirection(WelcomeFragmentDirections.actionToMessageBottomSheet(InfoData(
                    title = getString(R.string.no_auth_pay_title),
                    subtitle = getString(R.string.no_auth_pay_message),
                    positiveButtonText = getString(R.string.register_button),
                    negativeButtonText = getString(R.string.continue_button),
                    resultKey = "payments_without_auth_result"
                )))
            }
            is WelcomeViewModel.ShowPaymentHelpEvent -> {
                findNavController().navigateToDestinationDefault(R.id.paymentHelp)
            }
            is WelcomeViewModel.ShowContactEvent -> {
                findNavController().navigateToDestinationDefault(R.id.contact)
            }
            is WelcomeViewModel.ShowTermsEvent -> {
                findNavController().navigateToDestinationDefault(R.id.terms)
            }
        }
    }
}
