package pin

import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel

/**
 * Base of the PIN screens whose view model comes from the object graph.
 */
abstract class PinBaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : base.BaseFragment<VM, B>()
