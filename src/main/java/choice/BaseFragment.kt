package choice

import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel

/**
 * Data-bound base of the choose screen, which names its view model, layout and binding
 * provideViewModel(), provideLayoutId() and binding().
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : base.BaseFragment<VM, B>() {

    open fun provideViewModel(): VM = viewModel

    open fun provideLayoutId(): Int = layoutId

    fun binding(): B = binding
}
