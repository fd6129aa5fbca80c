package com.evdavel.dalratia

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.tax3.Tax3Injector
import app.ui.BaseViewModel
import com.evdavel.dalratia.common.alarms.VelneVexReceiver
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    /** An activity that takes its component from the app's graph, as MainActivity's Hilt base does. */
    class Host : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Tied to this activity, so the component it returns is the activity-scoped one.
         */
        private val components = ActivityComponentManager(this)
        override fun generatedComponent(): Any = components.generatedComponent()
    }

    @Test
    fun activityGraphBuildsTheScreensViewModelsAndInjectsTheAlarmReceiver() {
        BackendStandIn.start().use { backend ->
            backend.useAsAppBackend()
            // Installed before the activity is built, so graph objects created during creation can
            // reach the keystore.
            AndroidKeyStoreStandIn.install()
            val activity = Robolectric.buildActivity(Host::class.java).create().get()
            // Hilt's factory handles graph-built view models and hands others to the activity's
            // default factory.
            val factory = HiltViewModelFactory.createInternal(activity, activity, null, activity.defaultViewModelProviderFactory)
            val provider = ViewModelProvider(activity, factory)
            listOf(
                com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel::class, app.alarms.AlarmsListViewModel::class,
                app.alarms2.AlarmsViewModel::class, app.login2.LoginViewModel::class, app.profile2.ProfileViewModel::class,
                com.evdavel.dalratia.ui.dashboard.DashboardViewModel::class,
                com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel::class,
                com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel::class,
                com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel::class,
                terms.TermsViewModel::class, app.fragment.changepin.LoginViewModel::class,
                com.evdavel.dalratia.ui.chat.ChatViewModel::class, app.chatbot.ChatbotViewModel::class,
            ).forEach { type ->
                val viewModel: BaseViewModel = provider[type.java]
                // The class name is the failure message, so a missing field points to the view
                // model that lacks it.
                assertNotNull(type.simpleName, viewModel.analyticsManager)
                assertNotNull(type.simpleName, viewModel.userManager)
                assertNotNull(type.simpleName, viewModel.userProfileRepository)
            }
            // PinLoginViewModel is checked only for its analytics manager.
            assertNotNull(provider[com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel::class.java].analyticsManager)
            // The default factory takes only an Application, so these are created by the graph or not at all.
            listOf(com.evdavel.dalratia.ui.result.ResultViewModel::class, app.form.InputFormViewModel::class,
                ui.terms.HtmlHeadViewModel::class).forEach { provider[it.java] }

            // Created directly rather than by the system, so its fields are empty until the inject
            // call.
            val receiver = VelneVexReceiver()
            // The application's generated component is the one that implements Tax3Injector.
            val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
            (app.generatedComponent() as Tax3Injector).inject(receiver)
            assertNotNull(receiver.taxNotifier)
            assertNotNull(receiver.alarmsRepository)
        }
    }
}
