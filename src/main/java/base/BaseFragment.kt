/*
 * Makes a BindingFragment take its view models from Hilt's factory and routes one-shot events
 * through an overridable onUiEvent hook.
 */
package base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.response.OneShotValue
import ui.BindingFragment
import app.viewmodel.CoroutineViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Data-bound screen whose view model comes from the object graph.
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : BindingFragment<VM, B>() {

    /**
     * Wraps the default factory, so view models Hilt does not provide are still created the usual
     * way.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(
            requireActivity(), this, arguments, super.defaultViewModelProviderFactory
        )

    override fun onEvent(event: OneShotValue<*>) {
        onUiEvent(event)
    }

    /**
     * Subclasses override this to handle an event; calling super falls back to BindingFragment's
     * onEvent.
     */
    open fun onUiEvent(event: OneShotValue<*>) {
        super.onEvent(event)
    }
}
