/*
 * Base fragment that inflates a data-binding layout bound to a view model, then wires window
 * insets and view-model events once the view exists. onCreateView obtains the view model, inflates
 * layoutId through inflateBinding and passes the runtime class name to setScreenName.
 * onViewCreated pads the root for system bars and the keyboard and forwards each event to onEvent,
 * which hands it to handleUiEvent by default.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.response.EventObserver
import app.response.OneShotValue
import ro.evdavel.base.common.autoClearedValue
import app.viewmodel.CoroutineViewModel

/**
 * Intermediate fragment class that takes care of inflating the binding.
 */
abstract class BindingFragment<VM : CoroutineViewModel, out B : ViewDataBinding> : Fragment() {

    /**
     * viewBinding and binding both read the same delegated _binding property.
     */
    val viewBinding: B
        get() = _binding

    val binding: B get() = _binding

    private var _binding: B by autoClearedValue()

    abstract val layoutId: Int

    /**
     * The default getter and createViewModel each return the other.
     */
    open val viewModel: VM get() = createViewModel()

    open fun shouldRetain(): Boolean = true

    open fun createBindingComponent(): DataBindingComponent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = createViewModel()
        val layoutResId = layoutId
        // The returned component is not used for the inflation.
        createBindingComponent()
        // A null component is passed whatever createBindingComponent returned.
        _binding = inflateBinding(
            viewModel = viewModel,
            container = container,
            layoutInflater = inflater,
            layoutResId = layoutResId,
            dataBindingComponent = null
        )
        // This is the runtime subclass name, and the default setScreenName ignores it.
        val fragmentName = javaClass.simpleName
        setScreenName(fragmentName)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        // Observing with viewLifecycleOwner ties this observer to the view's lifecycle rather than
        // the fragment's.
        createViewModel().events.observe(
            viewLifecycleOwner,
            EventObserver { event: OneShotValue<*> -> onEvent(event) }
        )
    }

    open fun applyWindowInsets() {
        // The layout's own bottom padding is captured once, so each insets pass adds to it instead
        // of stacking. With 16 and a 48 inset, every pass gives 64, not 112 on the second.
        val bottomPaddingSet = viewBinding.root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.root
        ) { v: View, windowInsets: WindowInsetsCompat ->
            val systemInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.ime()
            )
            v.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                bottomPaddingSet + systemInsets.bottom
            )
            // Returning CONSUMED keeps these insets from being dispatched to child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    open fun createViewModel(): VM = viewModel

    open fun setScreenName(fragmentName: String) {}

    open fun onEvent(event: OneShotValue<*>) = handleUiEvent(event)

    open fun handleUiEvent(event: OneShotValue<*>) {
        // Only UnitEvent is handled, by popping the back stack; other events do nothing unless a
        // subclass overrides this.
        when (event) {
            is CoroutineViewModel.UnitEvent -> findNavController().popBackStack()
        }
    }
}
