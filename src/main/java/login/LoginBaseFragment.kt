package login

import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel

/**
 * Base of the login web screens whose view model comes from the object graph.
 */
abstract class LoginBaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : base.BaseFragment<VM, B>()
