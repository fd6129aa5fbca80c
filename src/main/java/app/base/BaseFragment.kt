/*
 * Adds two empty hooks to base.BaseFragment for subclasses to override. bindViews runs right after
 * the superclass's onViewCreated, once the views exist. handleEvent gets each UI event after the
 * superclass's onUiEvent has handled it. mBinding exposes the inherited binding.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.response.OneShotValue
import app.viewmodel.CoroutineViewModel

/**
 * Screen base with a views hook and an event hook.
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : base.BaseFragment<VM, B>() {

    val mBinding: B get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    open fun bindViews() {}

    override fun onUiEvent(event: OneShotValue<*>) {
        super.onUiEvent(event)
        handleEvent(event)
    }

    open fun handleEvent(event: OneShotValue<*>) {}
}
