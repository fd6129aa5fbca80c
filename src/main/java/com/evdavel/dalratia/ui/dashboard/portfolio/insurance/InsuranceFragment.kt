/*
 * Shows a panel whose two buttons each pass their own fixed web address to one shared helper. The
 * helper builds a generated navigation action that carries the address and sends it to the
 * fragment's nav controller. The webview screen it opens loads whatever address it receives, so
 * changing a button's target only means changing its string here.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.insurance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import app.databinding.ListPanelBinding
import app.session.AppSessionManager
import app.session.BaseFragment
import app.input.navigateByDirection

class InsuranceFragment :
    BaseFragment<AppSessionManager, ListPanelBinding>() {
    override val viewModel: AppSessionManager by viewModels()
    override val layoutId = R.layout.fragment_insurance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers take a View so they fit setOnClickListener as method references, even
        // though the view is never read.
        binding.primaryButton.setOnClickListener(::onVerifyClick)
        binding.secondaryButton.setOnClickListener(::onRegisterClick)
    }
    private fun onVerifyClick(view: View) {
        val link = "https://www.padrom.ro/myPad/flow/?utm_source=dalratia.ro&utm_medium=Buton_Verifica_PAD&utm_campaign=Dalratia.ro_Verifica_PAD"
        navigateToWebview(link)
    }
    private fun onRegisterClick(view: View) {
        val link = "https://online.padrom.ro/sys/auth/register/?utm_source=dalratia.ro&utm_medium=Buton_Incheie_Asigurare_PAD&utm_campaign=Dalratia.ro_Incheie_Asigurare_PAD"
        navigateToWebview(link)
    }
    private fun navigateToWebview(link: String) {
            // The address is passed as an argument of the generated action, so the target screen
            // gets it through its navigation arguments.
            val action = PortfolioInsuranceDirections.actionToInsuranceWebview(link)
            findNavController().navigateByDirection(action)
    }
}
