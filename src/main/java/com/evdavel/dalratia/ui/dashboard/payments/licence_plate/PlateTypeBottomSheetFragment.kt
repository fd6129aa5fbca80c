/*
 * Shows a bottom sheet listing the licence plate geometry types passed in the navigation
 * arguments, and returns the one the user taps. In onViewCreated the arguments go to the view
 * model, and then showPlateTypes builds the list adapter from the current selection and the
 * temporary-plate flag. A tap navigates up and posts the chosen item as a fragment result under
 * the view model's result key. When the dialog is shown, its peek height is taken from the list
 * layout so the sheet opens to fit its content.
 */
package com.evdavel.dalratia.ui.dashboard.payments.licence_plate

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import app.databinding.ItemListBinding
import app.payments.LicensePlateGeometryListener
import app.payments.HiltPlateTypeBottomSheetFragment as LicensePlateTypeBottomSheetDialogFragment
import platetype.PlateTypeAdapter
import app.payments.PlateTypeBottomSheetFragmentArgs
import platetype.PlateTypeViewModel

class PlateTypeBottomSheetFragment : LicensePlateTypeBottomSheetDialogFragment<PlateTypeViewModel, ItemListBinding>() {
    @LayoutRes
    override val layoutId = R.layout.fragment_plate_type_bottom_sheet

    override val viewModel by viewModels<PlateTypeViewModel>()
    private val navArgs by navArgs<PlateTypeBottomSheetFragmentArgs>()

    // Sets the sheet's peek height to the height of its content.
    private fun setPeekHeight(di: DialogInterface) {
        val d = di as BottomSheetDialog
        // If list_layout is not found, the peek height is left unchanged.
        d.findViewById<View>(R.id.list_layout)?.let { view ->
            d.behavior.peekHeight = view.height
            // Requests a new layout from the list's grandparent so the new peek height is applied.
            view.parent.parent.requestLayout()
        }
    }

    private fun showPlateTypes(
        selectedGeometry: LicensePlateGeometryType,
        geometries: List<LicensePlateGeometryType>,
        isTemporaryPlate: Boolean,
    ) {
        // The title's plural form is chosen from the number of geometries.
        binding.titleText.text = resources.getQuantityString(R.plurals.plate_type_title, geometries.size)

        val plateTypeAdapter = PlateTypeAdapter(selectedGeometry, isTemporaryPlate)
        plateTypeAdapter.setListener(object : LicensePlateGeometryListener {
            override fun onGeometrySelected(item: LicensePlateGeometryType) {
                findNavController().navigateUp()
                // The result bundle holds the item under plate_type_result and is posted under the
                // view model's result key, so a listener must register with that same key.
                setFragmentResult(
                    viewModel.resultKey,
                    bundleOf("plate_type_result" to item),
                )
            }
        })
        plateTypeAdapter.submitList(geometries)
        binding.recyclerView.adapter = plateTypeAdapter
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setCancelable(true)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The peek height is set in the show listener, where the list layout's height is read,
        // rather than directly in onViewCreated.
        dialog?.setOnShowListener { setPeekHeight(it) }

        viewModel.setArgs(navArgs)

        // Geometries are converted with toList before they are submitted to the adapter.
        showPlateTypes(navArgs.selectedGeometry, navArgs.geometries.toList(), navArgs.isTemporaryPlate)
    }
}
