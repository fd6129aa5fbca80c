/*
 * Shows a bottom sheet for the alarm status type passed as a navigation argument, and swaps in a
 * red circle icon for error types. onViewCreated makes the window background transparent and, once
 * the dialog is shown, sets the sheet's peek height to its measured height. It then hands the type
 * to the view model and observes the view model's error-visible flag, which either dismisses the
 * sheet or leaves the current flow.
 */
package com.evdavel.dalratia.ui.velnevex.bottomdialog

import alarm.bottomsheet.AlarmDialogViewModel
import alarm.bottomsheet.AlarmStatusBottomSheetFragmentArgs
import alarm.bottomsheet.BaseAlarmStatusBottomSheetFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdavel.dalratia.R
import app.databinding.ActionBaseBinding2 as TaxAlarmsActionBaseBinding

class AlarmStatusBottomSheetFragment : BaseAlarmStatusBottomSheetFragment<AlarmDialogViewModel, TaxAlarmsActionBaseBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_alarm_bottom_sheet

    override val viewModel: AlarmDialogViewModel by viewModels()

    private val args: AlarmStatusBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close this sheet, so only the observer below closes
        // it.
        isCancelable = false

        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.setOnShowListener { dialogInterface: DialogInterface ->
            run {
                val bottomSheet = dialogInterface as BottomSheetDialog
                bottomSheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let {
                        val height = it.height
                        // A peek height equal to the sheet's full height makes it open fully
                        // expanded rather than partly collapsed.
                        bottomSheet.behavior.peekHeight = height
                        // The sheet's grandparent is laid out again so that the new peek height
                        // takes effect.
                        it.parent.parent.requestLayout()
                    }
            }
        }

        val alarmType = args.alarmBottomSheetType
        viewModel.applyType(alarmType)

        // Only types listed in errorTypes get the red circle; all other types keep the icon set by
        // the layout.
        if (errorTypes.contains(args.alarmBottomSheetType)) {
            binding.iconView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.shape_circle_red, context?.theme)
            )
        }

        viewModel.getErrorVisible()
            .observe(viewLifecycleOwner) { shouldDismiss ->
                if (shouldDismiss) {
                    // A true value closes only this dialog and leaves the screen beneath it in
                    // place.
                    dismiss()
                } else {
                    // Return to the alarms list, or simply go up if it is not on the back stack
                    val poppedBackStack = findNavController().popBackStack(R.id.tax_alarms_fragment, false)

                    if (!poppedBackStack) {
                        findNavController()
                            .navigateUp()
                    }
                }
            }
    }
}
