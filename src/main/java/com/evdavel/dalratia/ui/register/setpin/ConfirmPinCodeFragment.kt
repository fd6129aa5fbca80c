/*
 * Second step of setting a PIN: it receives the first PIN through navigation arguments, gives it
 * to the view model as the expected value, and then reacts to the view model's events. A mismatch
 * event opens a message bottom sheet that reports its result under "PIN_MISMATCH_RESULT". A
 * fragment-result listener for that key clears the error text. A pin event navigates to the result
 * screen with a success animation and a fromLogin flag.
 */
package com.evdavel.dalratia.ui.register.setpin

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.info.InfoData
import app.databinding.PinScreenBinding
import app.response.UnhandledEventObserver
import app.input.navigateByDirection
import pin.ConfirmPinCodeFragmentArgs
import pin.PinBaseFragment
import auth.pin.PinConfirmViewModel

class ConfirmPinCodeFragment : PinBaseFragment<PinConfirmViewModel, PinScreenBinding>() {

    override val layoutId: Int = R.layout.fragment_confirm_pin_code

    override val viewModel: PinConfirmViewModel by viewModels()

    private val navArgs by navArgs<ConfirmPinCodeFragmentArgs>()

    private fun observeViewModel() {
        // The key here must equal the resultKey given to the bottom sheet below, or the sheet's
        // button click never reaches this listener.
        setFragmentResultListener("PIN_MISMATCH_RESULT") { _, data ->
            if (data.getString("message_bottom_sheet_button_clicked") == "positive_button_click") {
                // Only the positive button clears the error, and any other result leaves the error
                // text as it is.
                viewModel.clearErrorText()
            }
        }

        // The observer is bound to viewLifecycleOwner, so events arriving while the view is
        // destroyed do not trigger navigation.
        viewModel.mismatchEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            findNavController().navigateByDirection(
                ConfirmPinDirections.actionToMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.error_mismatch),
                        subtitle = getString(R.string.mismatch_pin_info),
                        positiveButtonText = getString(R.string.action_cancel),
                        iconDrawable = R.drawable.ic_cancel_status,
                        resultKey = "PIN_MISMATCH_RESULT"
                    )
                )
            )
        })

        viewModel.pinEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            // This bundle and the exit action id are carried inside ResultData to the result
            // screen.
            val fromLogin = bundleOf("fromLogin" to true)
            findNavController().navigateByDirection(
                ConfirmPinDirections.actionConfirmPinCodeFragmentToResultFragment(
                    ResultData(
                        getString(R.string.fingerprint_process_title),
                        R.string.fingerprint_successfully,
                        emptyList(),
                        0,
                        R.raw.success,
                        getString(R.string.subtitle_changed_pin),
                        R.id.action_pin_exit_to_mpf,
                        fromLogin
                    )
                )
            )
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The expected PIN is set before the observers are attached, so any event they receive is
        // raised against the PIN from the previous step.
        viewModel.setExpectedPin(navArgs.initialPin)
        observeViewModel()
    }
}
