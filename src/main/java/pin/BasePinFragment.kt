package pin

import androidx.databinding.ViewDataBinding
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel

/**
 * PIN screen base whose subclasses name their view model pinViewModel and their layout layoutResId.
 * With isNavigationEnabled false the view model's back event does not leave the screen.
 */
abstract class BasePinFragment<VM : CoroutineViewModel, B : ViewDataBinding> : PinBaseFragment<VM, B>() {

    abstract val pinViewModel: VM
    abstract val layoutResId: Int
    open val isNavigationEnabled: Boolean get() = true

    override val viewModel: VM get() = pinViewModel
    override val layoutId: Int get() = layoutResId

    override fun onUiEvent(event: OneShotValue<*>) {
        if (event is CoroutineViewModel.UnitEvent && !isNavigationEnabled) return
        super.onUiEvent(event)
    }
}
