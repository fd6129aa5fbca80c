/*
 * Base fragment that inflates a data binding for layoutId against its view model, then routes the
 * view model's one-shot events to onEvent, whose default pops the back stack on a unit event.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.response.EventObserver
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel
import ro.evdavel.base.common.autoClearedValue
import ui.inflateBinding

abstract class BindingFragment<VM: CoroutineViewModel, B : ViewDataBinding> :
    Fragment() {

    abstract val layoutId: Int
    abstract val viewModel: VM

    private var _binding by autoClearedValue<B>()
    val binding: B get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = inflateBinding(viewModel, container, layoutInflater, layoutId)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, EventObserver(::onEvent))
    }

    /**
     * Subclasses override this to handle other events; calling super keeps the back navigation on
     * UnitEvent.
     */
    open fun onEvent(event: OneShotValue<*>) {
        if (event is CoroutineViewModel.UnitEvent) {
            findNavController().popBackStack()
        }
    }
}
