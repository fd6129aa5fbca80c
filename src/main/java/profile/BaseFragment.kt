package profile

import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel

/**
 * Base of the account screens whose view model comes from the object graph.
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : base.BaseFragment<VM, B>()
