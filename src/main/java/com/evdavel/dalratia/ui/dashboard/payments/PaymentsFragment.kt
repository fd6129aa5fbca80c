/*
 * Shows a list of payment types and sends the user into the payment flow that matches the chosen
 * type. onViewCreated builds the list, registers the view-model observers and then passes the
 * navigation arguments to the view model. A tap on a row goes to viewModel.selectType, and the
 * view model answers through paymentSummary, whose payload decides the destination in
 * navigateToPaymentFlow. The adapter lives only as long as the fragment's view. On every resume, a
 * ready session triggers a refresh of the activity-scoped dashboard and then clears that session.
 */
package com.evdavel.dalratia.ui.dashboard.payments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.PaymentType
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.ChatScreenBaseBinding
import app.response.UnhandledEventObserver
import app.input.navigateByDirection as navigateBy
import logging.ErrorLogger
import app.payments.ui.PaymentTypeAdapter
import app.payments.ui.PaymentTypeClickHandler
import payments.PaymentsArgs
import payments.PaymentsBaseFragment
import app.payments.ui.PaymentsViewModel
import app.text.ItemDividerDecoration

class PaymentsFragment : PaymentsBaseFragment<PaymentsViewModel, ChatScreenBaseBinding>() {
    override val viewModel: PaymentsViewModel by viewModels()
    override val layoutId = R.layout.fragment_payments
    private val navArgs by navArgs<PaymentsArgs>()

    /**
     * Scoped to the hosting activity, so the refresh in onResume reaches the same
     * DashboardViewModel instance that other fragments of that activity get.
     */
    private val sharedViewModel: DashboardViewModel by activityViewModels()

    /**
     * Nullable so it can be released with the view; updateAdapter uses a safe call, so a list that
     * arrives while this is null is dropped.
     */
    private var adapter: PaymentTypeAdapter? = null


    private fun setupRecyclerView() {
        adapter = PaymentTypeAdapter(PaymentTypeClickHandler {
            selectPaymentType(it)
        })

        with(binding.recyclerView) {
            // The qualified reference is needed because inside with, a bare adapter would resolve
            // to the RecyclerView's own property.
            this.adapter = this@PaymentsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                ItemDividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_dark),
                    resources.getDimension(R.dimen.margin_normal)
                )
            )
        }
    }

    private fun selectPaymentType(type: PaymentType) {
        viewModel.selectType(type)
    }

    private fun observeViewModel() {
        viewModel.run {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and a recreated view registers a fresh pair.
            paymentTypes.observe(viewLifecycleOwner) { updateAdapter(it) }
            // The cast checks only that the payload is a Triple, because element types are erased
            // at runtime. The payload must be (PaymentType, Boolean, PaymentSummarySource or
            // null).
            paymentSummary.observe(viewLifecycleOwner, UnhandledEventObserver { @Suppress("UNCHECKED_CAST") navigateToPaymentFlow(it as Triple<PaymentType, Boolean, PaymentSummarySource?>) })
        }
    }

    private fun updateAdapter(list: List<PaymentType>) {
        adapter?.submitList(list)
    }

    private fun navigateToPaymentFlow(it: Triple<PaymentType, Boolean, PaymentSummarySource?>) {
        // The first five branches forward the flag and the source. Insurance, public parking and
        // Rovinieta open their screens with no arguments. The Rovinieta branch logs no event, and
        // any other type does nothing.
        when(it.first){
            PaymentType.AutoPapersTax -> {
                viewModel.logEvent("driving_license")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToNavQuavaDorPaymentFlow(it.second, it.first, it.third)
                )
            }
            PaymentType.LicensePlateTax ->{
                viewModel.logEvent("license_plate")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToNavLicensePlatePaymentFlow(it.second, it.first, it.third)
                )
            }
            PaymentType.PassportTax -> {
                viewModel.logEvent("passport")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToNavPassportPaymentFlow(it.second, it.first, it.third)
                )
            }
            PaymentType.Fine -> {
                viewModel.logEvent("fines")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToPaymentFormFragment(it.second, it.first, it.third)
                )
            }
            PaymentType.OtherTax -> {
                viewModel.logEvent("other_tax")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToOtherPaymentsFormFragment(it.second, it.first, it.third)
                )
            }

            PaymentType.InsuranceTax ->{
                viewModel.logEvent("insurance_navigate")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToNavInsurance()
                )
            }

            PaymentType.PublicParking -> {
                viewModel.logEvent("public_parking_navigate")
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToPublicParkingPayments()
                )
            }

            PaymentType.RovinietaTax -> {
                findNavController().navigateBy(
                    PaymentsFragmentDirections.actionPaymentsFragmentToNavRovinietaPaymentFlow()
                )
            }
            else -> {}
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the adapter is dropped here and rebuilt by
        // setupRecyclerView.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // If refreshDashboard throws, clearSession is skipped and the error is only logged.
        // isSessionReady then stays true, so the next resume tries the refresh again.
        if (viewModel.isSessionReady()) {
            try {
                sharedViewModel.refreshDashboard()
                viewModel.clearSession()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // The arguments are passed only after the adapter and observers are in place.
        viewModel.initWithArgs(navArgs)
    }
}
