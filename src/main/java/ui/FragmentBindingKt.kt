/*
 * Inflates a data-binding layout without attaching it to the container, sets the given view model
 * as the layout's viewModel variable and binds it to the fragment's view lifecycle.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.BR
import app.viewmodel.CoroutineViewModel

internal fun <VM : CoroutineViewModel, B : ViewDataBinding> Fragment.inflateBinding(
    viewModel: VM,
    container: ViewGroup?,
    layoutInflater: LayoutInflater,
    layoutResId: Int,
    dataBindingComponent: DataBindingComponent? = null
): B = DataBindingUtil.inflate<B>(
    layoutInflater,
    layoutResId,
    container,
    false,
    dataBindingComponent
).apply {
    setVariable(BR.viewModel, viewModel)
    // LiveData read by the layout then follows the view's lifecycle rather than the fragment's
    // own.
    lifecycleOwner = this@inflateBinding.viewLifecycleOwner
    // Bindings are applied at once, so the returned root already shows the view model's values.
    executePendingBindings()
}
