/*
 * Launches MainActivity against a fresh BackendStandIn for every test and checks the public
 * screens. The banner, FAQ and contact screens are reached from welcome, and the institutions list
 * by navigation. Four tests start through startAsGuest, while quick browse signs in instead.
 * Helpers return the topmost non-dialog screen, the HTML its WebView last loaded and the current
 * list of a RecyclerView's ListAdapter.
 */
package com.evdavel.dalratia.ui.publicdata

import android.view.View
import android.webkit.WebView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter
import app.databinding.FormSectionBinding
import app.databinding.ListFormBinding
import app.databinding.ProgressWebBinding
import app.databinding.WelcomeBaseBinding
import app.settings.DataStoreProvider
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.BrowseScreen
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The public screens from the app's start: marketing banner, FAQ, contact, institutions and quick browse. */
@RunWith(RobolectricTestRunner::class)
class PublicDataScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app as a guest past the consent sheet (the welcome screen opens the banner over itself). */
    private fun startAsGuest(backend: BackendStandIn): MainActivity {
        // The backend must be set before launch, as the screens load from it at start.
        backend.useAsAppBackend()
        // Clears this DataStore before launching, so each test starts from empty stored settings.
        runBlocking { DataStoreProvider.getDataStore2(app).edit { it.clear() } }
        val activity = Launcher.launch()
        // Accepts every dialog open in the nav host at that moment.
        Launcher.navHost(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            Launcher.clickText(it.dialog!!.window!!.decorView, app.getString(R.string.accept_button))
        }
        Launcher.settle(3)
        return activity
    }

    private fun nav(activity: MainActivity): NavController = Launcher.navHost(activity).navController

    private fun screen(activity: MainActivity): View =
        Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView()

    /** Closes the banner with its close icon, back on the welcome screen. */
    private fun welcome(activity: MainActivity): WelcomeBaseBinding {
        // Only closes the banner when it is showing, then requires the welcome screen.
        if (nav(activity).currentDestination?.id == R.id.bannerDialogFragment) {
            Launcher.binding<ProgressWebBinding>(activity).icon.performClick()
            Launcher.settle(1)
        }
        assertEquals(R.id.welcomeFragment, nav(activity).currentDestination?.id)
        // The binding type is inferred from the return type.
        return Launcher.binding(activity)
    }

    private fun html(activity: MainActivity): String =
        shadowOf(Launcher.find(screen(activity)) { it is WebView } as WebView).let { it.lastLoadDataWithBaseURL?.data ?: it.lastLoadData?.data }.orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun <T> shown(list: androidx.recyclerview.widget.RecyclerView): List<T> = (list.adapter as ListAdapter<T, *>).currentList

    @Test
    fun theBannerShowsTheStandInDocumentsText() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            assertEquals(R.id.bannerDialogFragment, nav(activity).currentDestination?.id)
            assertTrue(html(activity), html(activity).contains("Plateste taxele locale din aplicatie"))
        }
    }

    @Test
    fun theFaqShowsTheStandInsQuestions() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            welcome(activity).mPaymentHelpText.performClick()
            Launcher.settle(4)
            assertEquals(R.id.faqFragment, nav(activity).currentDestination?.id)
            assertTrue(html(activity), html(activity).contains("Cum obtin dovada platii?"))
        }
    }

    @Test
    fun contactShowsTheStandInsDetails() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            welcome(activity).mContactText.performClick()
            Launcher.settle(4)
            // Contact lands on the auth_navigation graph's own id.
            assertEquals(R.id.auth_navigation, nav(activity).currentDestination?.id)
            val texts = Launcher.visibleTexts(activity)
            // The e-mail must be a whole visible text, while the phone digits may sit inside a
            // longer one.
            assertTrue(texts.toString(), "contact@portal.test" in texts && texts.any { it.contains("0213000000") })
        }
    }

    @Test
    fun theInstitutionsListFiltersByTypedName() {
        BackendStandIn.start().use { backend ->
            val activity = startAsGuest(backend)
            welcome(activity)
            nav(activity).navigate(R.id.action_to_nav_institutions)
            Launcher.settle(4)
            val binding = Launcher.binding<FormSectionBinding>(activity)
            val all = shown<InstitutionDetails>(binding.listItems.getRecyclerView()).map { it.name }
            // More than one institution must be listed before filtering, so the filter has
            // something to remove.
            assertTrue(all.toString(), all.size > 1 && "Politia Locala Cluj-Napoca" in all)
            // The lower-case query must still match the one institution name containing it.
            binding.inputField.setText("cluj")
            Launcher.settle(1)
            assertEquals(listOf("Politia Locala Cluj-Napoca"), shown<InstitutionDetails>(binding.listItems.getRecyclerView()).map { it.name })
        }
    }

    @Test
    fun quickBrowseSearchesFromThreeLetters() {
        BackendStandIn.start().use { backend ->
            val activity = Launcher.signIn(backend)
            // Quick browse is reached from a signed-in session.
            nav(activity).navigate(R.id.action_portfolio_to_browse)
            Launcher.settle(3)
            val binding = Launcher.binding<ListFormBinding>(activity)
            val all = shown<BrowseScreen>(binding.recyclerView).map { it.nameResId }
            // Two letters are below the three that start a search.
            binding.inputField.setText("pa")
            Launcher.settle(1)
            // Two letters search nothing: the whole list stays and the screen asks for three.
            assertEquals(all, shown<BrowseScreen>(binding.recyclerView).map { it.nameResId })
            assertEquals(app.getString(R.string.browse_subtitle_enhanced), binding.subtitleText.text.toString())
            // The full word leaves only the passport entry, and the subtitle returns to the plain
            // one.
            binding.inputField.setText("pasaport")
            Launcher.settle(1)
            assertEquals(listOf(R.string.screen_name_passport), shown<BrowseScreen>(binding.recyclerView).map { it.nameResId })
            assertEquals(app.getString(R.string.browse_subtitle), binding.subtitleText.text.toString())
        }
    }
}
