/*
 * Shows an institution's details in a bottom sheet. Once the view exists, the navigation arguments
 * go to the view model, and then its back and dial events are observed for the view's lifetime. A
 * back event pops the navigation stack, and a dial event opens the phone dialer with the number
 * from the event.
 */
package com.evdavel.dalratia.ui.dashboard.paymentshistory.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BindingBottomSheetFragment as BaseBottomSheetDialogFragment
import app.institution.InstitutionDetailsViewModel
import base.InstitutionInfoArgs
import com.evdavel.dalratia.R
import app.databinding.InstitutionDetailsBinding
import app.response.UnhandledEventObserver

class InstitutionInfoBottomSheetDialogFragment : BaseBottomSheetDialogFragment<InstitutionDetailsViewModel, InstitutionDetailsBinding>() {

    override val layoutId: Int = R.layout.fragment_institution_info_bottom_sheet
    private val navArgs: InstitutionInfoArgs by navArgs()
    override val viewModel: InstitutionDetailsViewModel by viewModels()

    private fun setupObservers() {
        viewModel.apply {

            navigateBackEvent.observe(viewLifecycleOwner, UnhandledEventObserver { navigateBack() })
            // The event payload must be a String; any other type makes the cast throw a
            // ClassCastException.
            dialPhoneEvent.observe(viewLifecycleOwner, UnhandledEventObserver { dialPhone(it as String) })
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // start the call.
        startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNumber") })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setArgs runs before setupObservers, so the view model already has its arguments when the
        // event observers attach.
        viewModel.setArgs(navArgs)
        setupObservers()
    }
}
