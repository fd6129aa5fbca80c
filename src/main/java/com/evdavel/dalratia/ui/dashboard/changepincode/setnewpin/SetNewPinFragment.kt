/*
 * First step of a PIN change, with LoginViewModel driving the keyboard and the fragment answering
 * its events. A pinResult event shows an info sheet saying the new PIN is the same as the previous
 * one, and that sheet's OK button clears the error text. A pinEvent carries the accepted PIN on to
 * ConfirmNewPinFragment as a string argument.
 */
package com.evdavel.dalratia.ui.dashboard.changepincode.setnewpin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import app.databinding.PinKeyboardBinding3 as FragmentSetNewPinBinding
import app.response.UnhandledEventObserver
import app.input.navigateByDirection
import app.fragment.changepin.HiltFragment
import app.fragment.changepin.LoginViewModel

class SetNewPinFragment : HiltFragment<LoginViewModel, FragmentSetNewPinBinding>() {

    override val layoutId: Int = R.layout.fragment_set_new_pin
    override val viewModel: LoginViewModel by viewModels()

    override fun showBiometricButton(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Registered with the same key passed as resultKey in the info sheet below. A null button
        // value compares unequal here, so only the positive click clears the error.
        setFragmentResultListener("pin_same_as_before") { _, bundle ->
            bundle.getString("message_bottom_sheet_button_clicked").let { result ->
                if (result == "positive_button_click") {
                    viewModel.clearErrorText()
                }
            }
        }

        viewModel.pinResult.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateByDirection(
                SetNewPinFragmentDirections.actionSetNewPinToInfo(
                    InfoData(
                        title = getString(R.string.attention),
                        subtitle = getString(R.string.same_as_previous),
                        positiveButtonText = getString(R.string.ok),
                        iconDrawable = R.drawable.ic_warning,
                        resultKey = "pin_same_as_before"
                    )
                )
            )
        })

        viewModel.pinEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateByDirection(
                SetNewPinFragmentDirections.actionSetNewPinToConfirmNewPin(it.toString())
            )
        })
    }

}
