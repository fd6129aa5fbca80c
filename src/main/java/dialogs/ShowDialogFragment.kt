/*
 * Inflates the share sheet with itself bound as the layout's viewModel, so the layout's click
 * bindings reach onPrimaryClick and onSecondaryClick. Each click sends one fragment result and
 * then dismisses the sheet.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import actions.ActionButtonsPresenter
import app.BR
import app.databinding.ActionButtonsBinding
import com.evdavel.dalratia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Share prompt shown on the result screen: answers under "SHARE_BOTTOM_KEY" with the button that
 * was pressed (confirm = positive_button_click, cancel = negative_button_click), then closes.
 */
class ShowDialogFragment : BottomSheetDialogFragment(), ActionButtonsPresenter {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ActionButtonsBinding>(inflater, R.layout.bottomsheet_share, container, false)
        // Hands this fragment to the layout as its presenter. The root is returned unattached
        // because attachToRoot is false.
        binding.setVariable(BR.viewModel, this)
        return binding.root
    }

    override fun onPrimaryClick() = answer("negative_button_click")

    override fun onSecondaryClick() = answer("positive_button_click")

    private fun answer(button: String) {
        // The result is set before dismiss, so a listener registered for SHARE_BOTTOM_KEY receives
        // the pressed button even though the sheet then closes.
        setFragmentResult("SHARE_BOTTOM_KEY", bundleOf("message_bottom_sheet_button_clicked" to button))
        dismiss()
    }
}
