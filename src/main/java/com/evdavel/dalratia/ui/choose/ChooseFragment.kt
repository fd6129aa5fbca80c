/*
 * Shows a list of choices from the view model and returns the one the user picks to the previous
 * screen. Observers and the adapter are set up first, and then the navigation arguments are passed
 * to the view model. filteredItems2 feeds the adapter, and a click goes to selectItem. When
 * selectedItem2 emits a choice, the fragment pops the back stack and posts the choice as a
 * fragment result under resultKey2. On resume, the shared dashboard view model is refreshed when
 * the session is ready.
 */
package com.evdavel.dalratia.ui.choose

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import choice.BaseFragment
import app.choice.ChoiceAdapter
import app.choice.ChoiceArgs
import app.choice.ChoiceClickListener
import app.choice.ChoiceSearchViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.Choice
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.TaxListBaseBinding
import logging.ErrorLogger

class ChooseFragment : BaseFragment<ChoiceSearchViewModel, TaxListBaseBinding>() {

    override val layoutId = R.layout.fragment_choose
    override fun provideViewModel() = viewModel
    override fun provideLayoutId(): Int = layoutId
    override val viewModel by viewModels<ChoiceSearchViewModel>()
    /**
     * Scoped to the activity, so the refresh in onResume reaches the instance shared by fragments
     * of the same activity.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()
    private lateinit var choiceAdapter: ChoiceAdapter
    private val args by navArgs<ChoiceArgs>()

    override fun onResume() {
        super.onResume()
        if (provideViewModel().isSessionReady()) {
            // Any exception from the refresh is logged and swallowed so resuming this screen does
            // not crash.
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers to these observers only once the view lifecycle is started, after
        // onViewCreated returns, so choiceAdapter is set by the time submitChoiceList runs even
        // though observers are registered first.
        observeViewModel()
        setupChoiceList()
        provideViewModel().loadArgs(args)
    }

    private fun setupChoiceList() {
        choiceAdapter = ChoiceAdapter(ChoiceClickListener { choice ->
            handleChoiceSelected(choice)
        })
        binding().mRecyclerView.adapter = choiceAdapter
    }

    private fun handleChoiceSelected(item: Choice) {
       provideViewModel().selectItem(item)
    }

    private fun observeViewModel() {
        provideViewModel().filteredItems2.observe(viewLifecycleOwner, Observer {
            submitChoiceList(it)
        })

        // Each value emitted here closes this screen and sends the choice back.
        provideViewModel().selectedItem2.observe(viewLifecycleOwner) { selected ->
           returnChoiceResult(selected)
        }
    }

    private fun submitChoiceList(list: List<Choice>) {
        choiceAdapter.submitList(list)
    }

    private fun returnChoiceResult(choice: Choice) {
        findNavController().popBackStack()
        // bundleOf accepts the choice only if Choice is Parcelable or Serializable, otherwise it
        // throws; the receiver reads it under the key "choice_result".
        setFragmentResult(provideViewModel().resultKey2, bundleOf("choice_result" to choice))
    }
}
