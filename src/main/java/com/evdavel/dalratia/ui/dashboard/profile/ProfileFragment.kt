/*
 * Runs the profile screen: it inflates its layout, refreshes the activity-wide dashboard when it
 * resumes, and re-aligns the name label while the header animation plays. Each menu event from
 * HomeViewModel becomes a navigation call, except bills, which is handed to the shared
 * DashboardViewModel. Observers are bound to the view lifecycle and registered in onViewCreated,
 * after super has set up the binding.
 */
package com.evdavel.dalratia.ui.dashboard.profile

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import app.input.navigateByDirection
import app.input.navigateToDestination

class ProfileFragment : app.profile.BaseProfileFragment<app.profile.HomeViewModel, app.databinding.DashboardHeaderBinding>() {

    override val layoutId: Int = R.layout.fragment_profile

    /**
     * Scoped to this fragment, so the menu events it emits belong to this screen alone.
     */
    override val viewModel: app.profile.HomeViewModel by viewModels()
    /**
     * Scoped to the activity rather than to this fragment, so refreshDashboard and emitGoHome
     * reach the dashboard's shared instance.
     */
    private val dashboardViewModel: com.evdavel.dalratia.ui.dashboard.DashboardViewModel by activityViewModels()

    /**
     * Navigation arguments passed to this destination. shouldShowBackButton is read once, when the
     * view is created.
     */
    private val navArgs: app.profile.ProfileFragmentArgs by navArgs()

    override fun onResume() {
        super.onResume()

        // The refresh runs only once the session is ready. Any exception is logged and swallowed,
        // so resuming the screen never fails because of it.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                logging.ErrorLogger.logError(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back-button argument is passed straight into the layout's loading binding.
        binding.setLoading(navArgs.shouldShowBackButton)

        observeViewModel()
        setupMotionListener()
    }

    private fun setupMotionListener() {
        // Only progress changes matter here. The other callbacks are empty because the interface
        // requires them.
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
            ) {
            }

            override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
            ) {
                // Progress 0.5 keeps the name centred, and 0.9 aligns it to the start. Exactly 0.8
                // still counts as centred.
                binding.fullNameText.gravity =
                        if (progress <= 0.8f) Gravity.CENTER else Gravity.START
            }

            override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int
            ) {
            }

            override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
            ) {
            }

        })
    }

    private fun observeViewModel() {
        // Tying observers to viewLifecycleOwner drops them when the view is destroyed, so a
        // rebuilt view does not stack duplicate navigations.
        viewModel.paymentsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                findNavController().navigateToDestination(R.id.paymentsFragment)
            }
        )

        viewModel.alarmsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                // Alarms go through a generated direction rather than a destination id, like the
                // other events use.
                findNavController().navigateByDirection(
                    app.profile.ProfileFragmentDirections.profileAction()
                )
            }
        )

        viewModel.ticketsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                findNavController().navigateToDestination(R.id.ticketsFragment)
            }
        )

        viewModel.receiptsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                findNavController().navigateToDestination(R.id.receiptsFragment)
            }
        )

        viewModel.settingsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                findNavController().navigateToDestination(R.id.settings_fragment)
            }
        )

        viewModel.billsEvent.observe(
            viewLifecycleOwner,
            app.response.UnhandledEventObserver {
                // Bills do not navigate from here. The shared dashboard model decides how to get
                // back home.
                dashboardViewModel.emitGoHome()
            }
        )
    }

}
