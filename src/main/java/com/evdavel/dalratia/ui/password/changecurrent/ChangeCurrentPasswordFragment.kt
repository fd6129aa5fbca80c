/*
 * Lets the user change their current password and turns ChangeCurrentPasswordViewModel outputs
 * into navigation: a successful result opens the shared result screen, and each error opens a
 * message bottom sheet. That sheet is given the result key PASSWORD_IS_SAME_AS_OLD. The listener
 * registered for that same key clears the inputs when the sheet reports its positive (reload)
 * button.
 */
package com.evdavel.dalratia.ui.password.changecurrent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.ResultData
import com.evdavel.dalratia.domain.models.info.InfoData
import base.BaseFragment as BindingFragment
import app.databinding.FormInputBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import app.input.navigateByDirection

class ChangeCurrentPasswordFragment : BindingFragment<ChangeCurrentPasswordViewModel, FormInputBinding>() {

    override val viewModel: ChangeCurrentPasswordViewModel by viewModels()
    override val layoutId = R.layout.fragment_change_current_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {

        // Clears the inputs when the user confirms the bottom sheet
        setFragmentResultListener("PASSWORD_IS_SAME_AS_OLD") { _, bundle ->
            val result = bundle.getString("message_bottom_sheet_button_clicked")
            // A cancel reply, or a bundle without this string, gives something other than
            // positive_button_click, so the inputs are left as typed.
            if (result == "positive_button_click") {
                viewModel.clearInputs()
            }
        }

        // Each unhandled error payload is cast to String, so a payload of any other type would
        // throw ClassCastException here.
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { showErrorSheet(it as String) })
        // The result screen opens only when take() yields a non-null value, so the OneShotValue
        // decides whether a given emission navigates.
        viewModel.result.observe(viewLifecycleOwner) { event -> event.take()?.let { showSuccessResult(event) } }
    }

    /**
     * The success value is not read; each new result leads to the result screen once.
     */
    private fun showSuccessResult(data: OneShotValue<String>) {
        // Holds a title string, a message resource id, an empty list, 0, a raw success resource
        // and a close label, and leaves the last two fields null.
        val direction = ChangeCurrentPasswordDirections.actionChangeCurrentPasswordFragmentToResultFragment(
            ResultData(
                getString(R.string.result_title_change_password),
                R.string.result_message_change_password,
                emptyList(),
                0,
                R.raw.result_success,
                getString(R.string.close_btn),
                null,
                null,
            )
        )
        findNavController().navigateByDirection(direction)
    }

    private fun showErrorSheet(errorMessage: String) = findNavController().navigate(
        ChangeCurrentPasswordDirections.actionToMessageBottomSheet(
            InfoData(
                title = getString(R.string.error_title),
                subtitle = errorMessage,
                positiveButtonText = getString(R.string.reload),
                negativeButtonText = getString(R.string.cancel_action),
                iconDrawable = R.drawable.ic_info,
                resultKey = "PASSWORD_IS_SAME_AS_OLD",
            )
        )
    )
}
