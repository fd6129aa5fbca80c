/*
 * Shows a bottom sheet that cannot be cancelled and asks the user to turn on notifications. When
 * it appears, the peek height is set to the button area's height so only the contents show, over a
 * transparent window background. Two view-model events close it: a granted permission just
 * navigates up, while a request for settings navigates up and then opens the system notification
 * settings.
 */
package com.evdavel.dalratia.ui.velnevex.activatenotifications

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdavel.dalratia.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogButtonsBinding
import app.injection.ActivateNotificationsBaseFragment
import app.injection.NotificationPermissionViewModel
import app.input.openNotificationSettings

@AndroidEntryPoint
class ActivateNotificationsBottomSheetDialog :
    ActivateNotificationsBaseFragment<NotificationPermissionViewModel, DialogButtonsBinding>() {

    override val layoutId: Int = R.layout.bottom_sheet_activate_notifications
    override val viewModel: NotificationPermissionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do nothing, so the sheet closes only through the
        // view-model events.
        isCancelable = false

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs on show because the button area has its measured height only then.
        dialog?.setOnShowListener { di ->
            expandBottomSheet(di)
        }


        viewModel.permissionGrantedEvent.observe(viewLifecycleOwner, ::navigateBack)
        viewModel.navigateToPermissionsEvent.observe(viewLifecycleOwner, ::confirmAndNavigateBack)

    }

    /**
     * Expand the bottom sheet and display only the contents
     * Note: most likely only works with [BottomSheetDialog]s
     */
    private fun expandBottomSheet(di: DialogInterface) {
        // Throws ClassCastException if the dialog is not a BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.confirmation_dialog_buttons)
        // If the view is missing, the sheet keeps its default peek height.
        if (bottomSheet != null) {
            dialog.behavior.peekHeight = bottomSheet.height

            // Request relayout of the bottomsheet container
            // since we changed the peekHeight, that height is used to
            // place the container
            (bottomSheet.parent.parent).requestLayout()
        }
    }

    private fun navigateBack(unit: Unit) {
        findNavController().navigateUp()
    }

    private fun confirmAndNavigateBack(unit: Unit) {
        // Navigation happens first. When the fragment has no context, the settings screen is not
        // opened.
        findNavController().navigateUp()
        context?.let { it.openNotificationSettings() }
    }
}
