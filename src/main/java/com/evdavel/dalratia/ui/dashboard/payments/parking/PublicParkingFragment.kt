/*
 * Shows a list of public parking payment types and asks for confirmation in a bottom sheet when
 * the sector 6 type is tapped. onViewCreated builds the RecyclerView first, then feeds it the view
 * model's payment type list, and then registers for the bottom sheet's result. The sheet and the
 * listener are linked only by the shared "PS6_DISCLAIMER_KEY" result key. A positive answer logs
 * an event and navigates onward, while a negative one only logs.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseParkingFragment
import parking.ParkingPaymentViewModel
import app.databinding.MotionListBinding
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PublicParkingPaymentType
import com.evdavel.dalratia.domain.models.info.InfoData
import app.text.ItemDividerDecoration
import app.input.navigateByDirection
import app.payments.ui.PaymentTypeAdapter
import app.payments.ui.PaymentTypeClickHandler

class PublicParkingFragment : BaseParkingFragment<ParkingPaymentViewModel, MotionListBinding>() {

    override val viewModel: ParkingPaymentViewModel by viewModels()

    override val layoutId: Int = R.layout.fragment_public_parking

    private fun showParkingSector6Disclaimer(paymentType: PublicParkingPaymentType) {
        // Only ParkingSector6 has a branch here, so taps on any other payment type do nothing.
        when (paymentType) {
            is PublicParkingPaymentType.ParkingSector6 -> {
                val navController = findNavController()
                // The resultKey passed in InfoData must equal the key registered in
                // registerDisclaimerListener, or the button presses never reach this fragment.
                val directions = ParkingPaymentDirections.toMessageBottomSheet(
                    InfoData(
                        title = getString(R.string.ps6_title),
                        subtitle = getString(R.string.ps6_description),
                        negativeButtonText = getString(R.string.cancel),
                        positiveButtonText = getString(R.string.continue_button),
                        resultKey = "PS6_DISCLAIMER_KEY",
                        iconDrawable = R.drawable.ic_parking_ps6_disclaimer,
                    )
                )
                navController.navigateByDirection(directions)
            }
        }
    }

    // Reacts to the buttons pressed in the sector 6 disclaimer bottom sheet
    private fun registerDisclaimerListener() {
        // The bundle carries the pressed button under "message_bottom_sheet_button_clicked", and
        // any value other than the two handled ones is ignored.
        setFragmentResultListener("PS6_DISCLAIMER_KEY") { _, bundle ->
            when (bundle.getString("message_bottom_sheet_button_clicked")) {
                "positive_button_click" -> {
                    viewModel.logEvent("parking_sector_6_navigate")
                    findNavController().navigateByDirection(
                        ParkingPaymentDirections.toActionWithoutArgs()
                    )
                }
                "negative_button_click" -> {
                    viewModel.logEvent("parking_sector_6_cancel")
                }
            }
        }
    }

    private fun setupRecycler() {
        with(binding.recyclerList) {
            // Every tapped item is cast to PublicParkingPaymentType before it goes to the
            // disclaimer check.
            adapter = PaymentTypeAdapter(PaymentTypeClickHandler {
                showParkingSector6Disclaimer(it as PublicParkingPaymentType)
            })
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ItemDividerDecoration(
                    divider = ContextCompat.getDrawable(requireContext(),
                        R.drawable.rv_recycler_light_divider
                    ),
                    spacing = this.context.resources.getDimension(R.dimen.keyline_5)
                )
            )
        }
    }

    private fun observePayments() {
        // The adapter is read once, so this must run after setupRecycler; if no PaymentTypeAdapter
        // is set yet, the safe cast gives null and every list update is dropped.
        val adapter = binding.recyclerList.adapter as? PaymentTypeAdapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.getPaymentType.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list as List<PublicParkingPaymentType>)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()

        observePayments()

        registerDisclaimerListener()
    }
}
