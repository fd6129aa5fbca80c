/*
 * Hosts the app's navigation graph and keeps MainViewModel in step with the activity lifecycle. On
 * a fresh start it asks the view model to fetch remote config; on recreation it restores a
 * MainActivityState from the saved bundle instead. Pause and resume are forwarded to the view
 * model, and onSaveInstanceState writes a new snapshot under the same key that onCreate reads. The
 * base context is wrapped with applyLanguage("ro") before anything else uses it.
 */
package com.evdavel.dalratia.ui.main

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.NavHostFragment
import com.evdavel.dalratia.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentContainerBinding as ActivityMainBinding
import app.input.applyLanguage
import javax.inject.Inject
import app.main.MainViewModel
import app.theme.ThemeManager

@AndroidEntryPoint
class MainActivity : HiltMainActivityBase<ActivityMainBinding>() {

	override val layoutId: Int = R.layout.activity_main

	override val mViewModel: MainViewModel by viewModels()

	@Inject
	lateinit var themeUtil: ThemeManager

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before super.onCreate so the window is switched to edge-to-edge before the base
		// class does its creation work.
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		themeUtil.applyToWindow(window)
		// A non-null bundle means the activity is being recreated, so saved state is applied and
		// the remote config fetch is skipped; the state can still be null if the key is absent.
		if (savedInstanceState != null) {
			val state: MainActivityState? =
				BundleCompat.getParcelable(savedInstanceState, ACTIVITY_STATE_KEY, MainActivityState::class.java)
			mViewModel.applyState(state)
		} else {
			mViewModel.fetchRemoteConfig()
		}

		// Runs after state is applied so that consumeFromBrowsing sees the restored values.
		setupNavigation()
	}

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ContextWrapper(newBase.applyLanguage("ro")))
	}

	override fun onPause() {
		super.onPause()
		mViewModel.recordPause()
	}

	override fun onResume() {
		super.onResume()
		mViewModel.onAppResumed()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putParcelable(ACTIVITY_STATE_KEY, mViewModel.createState())
		super.onSaveInstanceState(outState)
	}

	private fun setupNavigation() {
		val navHostFragment =
			binding.fragmentContainer.getFragment<NavHostFragment>()
		val navController = navHostFragment.navController

		val navGraph = navController.navInflater.inflate(R.navigation.navigation_graph)

		// The start destination is set before the graph is assigned, because assigning a graph to
		// the controller navigates to its start destination.
		navGraph.setStartDestination(
			if (mViewModel.consumeFromBrowsing()) {
				R.id.credential_login_nav_graph
			} else {
				R.id.achizitii_nav_graph
			}
		)

		navController.graph = navGraph
	}

	private companion object {
		const val ACTIVITY_STATE_KEY = "activityState"
	}
}
