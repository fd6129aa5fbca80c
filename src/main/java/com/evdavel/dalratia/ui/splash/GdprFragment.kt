package com.evdavel.dalratia.ui.splash

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.WebViewBinding2
import app.input.navigateByDirection
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import base.BaseFragment
import com.evdavel.dalratia.R
import support.SupportViewModel

/**
 * The data-protection page that the start opens when the consent question is put off ("Later").
 * Its title leaves the page and goes on to the welcome screen; nothing is recorded, so the question
 * comes again on the next start.
 */
class GdprFragment : BaseFragment<SupportViewModel, WebViewBinding2>() {

    override val viewModel: SupportViewModel by viewModels()

    override val layoutId = R.layout.fragment_gdpr

    override fun onUiEvent(event: OneShotValue<*>) {
        if (event is CoroutineViewModel.UnitEvent) {
            findNavController().navigateByDirection(SplashDirections.actionSplashFragmentToWelcomeFragment(viewModel.config))
        } else {
            super.onUiEvent(event)
        }
    }
}
