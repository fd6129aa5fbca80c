/*
 * Shows a cancelable info bottom sheet about alarms, with a transparent window background and a
 * peek height set to the sheet's full height once it is shown. After setup it observes two view
 * model events. A navigation event opens the privacy statement deep link, and a reload event goes
 * back up one destination.
 */
package com.evdavel.dalratia.ui.velnevex.info

import alarm.info.BaseAlarmsInfoBottomSheetDialog
import alarm.info.ProfileAlarmsViewModel
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdavel.dalratia.R
import app.databinding.ButtonBaseBinding as TaxAlarmsActionBaseBinding

class AlarmsInfoBottomSheetDialog : BaseAlarmsInfoBottomSheetDialog<ProfileAlarmsViewModel, TaxAlarmsActionBaseBinding>() {

    override val layoutId: Int
        get() = R.layout.bottom_sheet_first_info_alarms

    override val viewModel: ProfileAlarmsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the status sheet, this one closes on a back press or an outside tap.
        isCancelable = true

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            run {
                val bottomSheet = dialogInterface as BottomSheetDialog
                bottomSheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        val height = it.height
                        // Setting the peek height to the measured height opens the sheet fully
                        // expanded.
                        bottomSheet.behavior.peekHeight = height
                        it.parent.parent.requestLayout()
                    }
            }
        }

        viewModel.navigationEvent
            .observe(viewLifecycleOwner) {
                // The event's value is ignored, and every emission opens the same deep link taken
                // from a string resource.
                val placesDeeplink = getString(R.string.deeplink_privacy_statement)
                val uri = Uri.parse(placesDeeplink)
                // Navigation's navigate(Uri) throws if no destination in the graph matches the
                // deep link.
                findNavController().navigate(uri)
            }

        viewModel.reloadEvent
            .observe(viewLifecycleOwner) {
                // This pops this dialog off the back stack and returns to whatever opened it.
                findNavController().navigateUp()
            }
    }
}
