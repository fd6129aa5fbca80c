/*
 * Shows a bottom sheet dialog whose list of info content items comes from InfoViewModel, which is
 * bound to this fragment's navigation arguments. The background is made transparent, and once the
 * dialog is shown its peek height is set to the content height. When the view model reports a
 * button result, or a countdown that finished with true, the sheet pops itself. It then posts a
 * fragment result under the view model's resultKey, holding the button value merged with the
 * optional extra bundle from the arguments.
 */
package com.evdavel.dalratia.ui.message

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdavel.dalratia.R
import app.databinding.ListScreenBinding as ListLayoutBinding
import infocontent.BaseFragment
import infocontent.InfoContentAdapter
import com.evdavel.dalratia.domain.models.info.InfoContentItem
import infocontent.InfoDialogArgs
import infocontent.InfoViewModel
import app.response.UnhandledEventObserver

class MessageBottomSheetFragment :
	BaseFragment<InfoViewModel, ListLayoutBinding>() {

	override val mViewModel: InfoViewModel by viewModels()

	private val parentViewModel: InfoDialogArgs by navArgs()
	private lateinit var contentAdapter: InfoContentAdapter

	override val layoutId: Int = R.layout.fragment_message_bottom_sheet

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Cancelability comes from the navigation arguments, so the caller decides whether back or
		// an outside tap can dismiss the sheet.
		isCancelable = parentViewModel.info.isCancelable

		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Set here, before the dialog is shown, because the listener only fires on show, when the
		// content has a measured height.
		dialog?.setOnShowListener(::expandBottomSheet)

		// Arguments are bound before the observers are attached, so the first values observed
		// already reflect them.
		mViewModel.bindArgs(parentViewModel)

		setupRecyclerView()
		observeViewModel()
	}

	private fun setupRecyclerView() {
		contentAdapter = InfoContentAdapter()

		with(binding.list) {
			adapter = contentAdapter
			layoutManager = LinearLayoutManager(requireContext())
		}
	}

	private fun observeViewModel() {
		// A null list is ignored and leaves the current items in place.
		mViewModel.infoContent.observe(viewLifecycleOwner) { items ->
			items?.let(::updateContentList)
		}

		// The event payload is cast to String and used as the clicked-button value.
		mViewModel.result.observe(viewLifecycleOwner, UnhandledEventObserver { sendButtonResult(it as String) })
		// A false value does nothing; only true sends the positive result.
		mViewModel.countdownFinished.observe(viewLifecycleOwner, ::sendPositiveButtonResult)
	}

	private fun updateContentList(items: List<InfoContentItem>) {
		contentAdapter.submitList(items)
	}

	private fun sendPositiveButtonResult(isCounterFinished: Boolean) {
		if (isCounterFinished) {
			val bundle = bundleOf(
				KEY_MESSAGE_BUTTON_CLICKED to VALUE_POSITIVE_BUTTON_CLICK
			).apply {
				// putAll runs after the button key is set, so a caller bundle with the same key
				// would overwrite it.
				putAll(parentViewModel.info.bundle ?: bundleOf())
			}

			// The sheet is popped first, then the result is delivered to whichever listener is
			// registered for resultKey.
			findNavController().popBackStack()
			setFragmentResult(mViewModel.resultKey, bundle)
		}
	}

	private fun sendButtonResult(button: String) {
		val bundle = bundleOf(
			KEY_MESSAGE_BUTTON_CLICKED to button
		).apply {
			putAll(parentViewModel.info.bundle ?: bundleOf())
		}

		findNavController().popBackStack()
		setFragmentResult(mViewModel.resultKey, bundle)
	}

	private companion object {
		const val KEY_MESSAGE_BUTTON_CLICKED = "message_bottom_sheet_button_clicked"
		const val VALUE_POSITIVE_BUTTON_CLICK = "positive_button_click"

		// Uses the content's height as peek height so the sheet opens showing all of it.
		fun expandBottomSheet(dialogInterface: DialogInterface) {
			// The cast assumes the dialog is a BottomSheetDialog; if contentView is not found, the
			// peek height is left unchanged.
			val dialog = dialogInterface as BottomSheetDialog

			val contentView = dialog.findViewById<View>(R.id.contentView)
			contentView?.let {
				dialog.behavior.peekHeight = it.height
				// Layout is requested on the grandparent so the new peek height is applied to the
				// sheet container.
				it.parent.parent.requestLayout()
			}
		}
	}
}
