/*
 * Wires the preferences layout to a fragment-scoped AppServices view model for the Hilt base
 * fragment.
 */
package com.evdavel.dalratia.ui.dashboard.profile.preferences

import androidx.fragment.app.viewModels
import app.databinding.GuidelineBaseBinding
import app.ui.hilt.AppServices
import app.ui.hilt.HiltFragment
import com.evdavel.dalratia.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferencesFragment: HiltFragment<AppServices, GuidelineBaseBinding>(){
    override val layoutId: Int = R.layout.fragment_preferences

    override val viewModel: AppServices by viewModels()
    /**
     * Returns the lazily created viewModel instance, so the base class and this fragment share it.
     */
    override fun createViewModel(): AppServices = viewModel

}
