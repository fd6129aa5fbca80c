/*
 * Reports screen views for binding fragments: setScreenName packs the name into a bundle and logs
 * it through the injected AnalyticsManager.
 */
package app.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.viewmodel.CoroutineViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.evdavel.dalratia.AnalyticsManager
import javax.inject.Inject
import ui.BindingFragment

abstract class AnalyticsFragment<VM : CoroutineViewModel, B : ViewDataBinding> : BindingFragment<VM, B>() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun setScreenName(screenName: String) {

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // The screen class is fixed, so screens differ only by name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")

        analyticsManager.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
