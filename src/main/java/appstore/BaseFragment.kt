package appstore

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.appstore.AppStoreInjector
import app.ui.AnalyticsFragment
import app.viewmodel.CoroutineViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the chatbot's web view screen: [chatViewModel] is its view model, and the object graph
 * sets analyticsManager (screen views and the page's JS bridge) when the fragment attaches.
 */
abstract class BaseFragment<VM : CoroutineViewModel, B : ViewDataBinding> : AnalyticsFragment<VM, B>() {

    abstract val chatViewModel: VM

    override fun createViewModel(): VM = chatViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AppStoreInjector).injectAppStoreFragment(this)
    }
}
