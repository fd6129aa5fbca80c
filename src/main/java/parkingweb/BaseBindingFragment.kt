package parkingweb

import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel

/**
 * The parking screen's name for the data-bound base with the handleEvent hook.
 */
abstract class BaseBindingFragment<VM : CoroutineViewModel, B : ViewDataBinding> : app.base.BaseFragment<VM, B>() {
    open val menuRes: Int = 0
}
