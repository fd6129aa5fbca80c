/*
 * Confirms a new PIN as the second step of a PIN change. The PIN typed on the previous screen
 * arrives as a navigation argument and is handed to PinViewModel, and the fragment then reacts to
 * two one-shot events from it. A mismatch event opens a message bottom sheet, and that sheet's
 * positive button sends the user back up the navigation stack. A pin event moves forward to a
 * success result screen.
 */
package com.evdavel.dalratia.ui.dashboard.changepincode.confirmnewpin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.register.setpin.ConfirmPinDirections
import app.databinding.PinKeyboardBaseBinding
import app.response.UnhandledEventObserver
import app.input.navigateByDirection
import pinconfirm.ConfirmNewPinArgs
import pin.PinBaseFragment as PinKeyboardBaseFragment
import ui.pin.PinViewModel

class ConfirmNewPinFragment : PinKeyboardBaseFragment<PinViewModel, PinKeyboardBaseBinding>() {

    override val layoutId: Int = R.layout.fragment_confirm_new_pin
    override val viewModel: PinViewModel by viewModels()

    private val args: ConfirmNewPinArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the view model with the PIN that SetNewPinFragment passed as a string when it
        // navigated here; the keyboard input on this screen is checked against it.
        viewModel.setPin(args.newPin)

        observeViewModel()
    }

    private fun observeViewModel() {
        // The key must equal the resultKey given to InfoData below, or the sheet's button click
        // never reaches this listener. A null or any other button value leaves the user on this
        // screen.
        setFragmentResultListener("PIN_MISMATCH_RESULT") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked").let { result ->
                if (result == "positive_button_click") {
                    findNavController().navigateUp()
                }
            }
        }

        viewModel.mismatchEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            // The sheet is built with iconDrawable 0, unlike the warning icon used on the
            // set-new-PIN screen.
            findNavController().navigateByDirection(
                ConfirmPinDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.attention),
                        subtitle = getString(R.string.new_code_not_match),
                        positiveButtonText = getString(R.string.ok),
                        iconDrawable = 0,
                        resultKey = "PIN_MISMATCH_RESULT"
                    )
                )
            )
        })

        // The result screen gets a title, a success message resource, an empty list, the
        // R.raw.success resource and a button label; the two trailing nulls fill the remaining
        // ResultData parameters.
        viewModel.pinEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateByDirection(
                ConfirmNewPinFragmentDirections.actionConfirmNewPinToResult(
                    ResultData(
                        getString(R.string.new_pin_code_change),
                        R.string.pin_changed_successfully,
                        emptyList(),
                        0,
                        R.raw.success,
                        getString(R.string.result_button_text),
                        null,
                        null
                    )
                )
            )
        })
    }

}
