package infocontent

import androidx.databinding.ViewDataBinding
import app.ui.base.BindingBottomSheetFragment
import app.viewmodel.CoroutineViewModel

/**
 * Bottom sheet base whose subclasses name their view model mViewModel.
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : BindingBottomSheetFragment<VM, B>() {

    abstract val mViewModel: VM

    override val viewModel: VM get() = mViewModel
}
