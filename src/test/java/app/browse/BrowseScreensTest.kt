/*
 * Checks the quick-browse list that BrowseScreenRepositoryImpl builds from the bundled raw
 * resource text, mapped by BrowseScreenMapper, for a stored user and a session config. Every test
 * goes through the screens helper. It stores a user under the given identifier, seeds
 * AppSessionState with the given RemoteConfigData, builds the repository and collects its flow
 * into a list. The user is written before the flow is collected, so the list reflects that
 * identifier.
 */
package app.browse

import app.mapping.BrowseScreenMapper
import app.repository.AppSessionState
import app.repository.BrowseScreenRepositoryImpl
import app.settings.UserRepository
import app.settings.userDataStore
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.BrowseScreen
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.domain.models.UserDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.RawResourceReader

/** The quick-browse screen list: the bundled raw JSON read through the app's repository and mapper. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {

    /**
     * One Robolectric application and one UserRepository serve every test, so each screens call
     * writes its user into the same data store.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val users = UserRepository(context.userDataStore)

    /**
     * The identifier picks whose screens are listed, config is placed in the session, and
     * biometrics goes to setNotificationsEnabled. Inside runBlocking, toList returns only once the
     * repository's flow completes.
     */
    private fun screens(identifier: String, config: RemoteConfigData, biometrics: Boolean): List<BrowseScreen> = runBlocking {
        users.updateUser(UserDetails("Utilizator", identifier, null, null, null, null), "t", AdditionalTokens("b"))
        val reader = RawResourceReader()
        val session = AppSessionState().apply { setConfig(config) }
        BrowseScreenRepositoryImpl(Dispatchers.IO, users, reader.readRawResourceText(context), session,
            BrowseScreenMapper(reader.createDataSource(context))).setNotificationsEnabled(biometrics).toList()
    }

    @Test
    fun screensAreMappedToTheirResources() {
        // first() relies on the fines screen leading the bundled list for this user.
        val fines = screens("1900101000000", RemoteConfigData(), true).first()
        assertEquals(BrowseScreen(R.string.screen_name_fines, R.string.deep_link_tax_on_fines, R.drawable.traffic_fines_menu_icon,
            listOf(R.string.browse_category_payments)), fines)
    }

    @Test
    fun personSeesPersonScreensAndDataAccessOnlyWithBiometrics() {
        // firmAnafEnabled is on here, yet screen_name_anaf is absent, so for this identifier that
        // flag adds nothing.
        val withBiometrics = screens("1900101000000", RemoteConfigData(firmAnafEnabled = true), true).map { it.nameResId }
        assertEquals(11, withBiometrics.size)
        assertEquals(false, R.string.screen_name_anaf in withBiometrics)
        assertEquals(true, R.string.screen_name_passport in withBiometrics)
        val without = screens("1900101000000", RemoteConfigData(), false).map { it.nameResId }
        // Subtracting one element from a list drops just that entry and keeps the order. The
        // equality therefore shows that biometrics off removes only the data access screen. It
        // also shows that dropping firmAnafEnabled back to its default changes nothing else.
        assertEquals(withBiometrics - R.string.screen_name_data_access, without)
    }

    @Test
    fun firmScreensFollowTheFirmFlags() {
        val firm = screens("RO123456789012", RemoteConfigData(firmAnafEnabled = true), true).map { it.nameResId }
        assertEquals(true, R.string.screen_name_anaf in firm)
        assertEquals(false, R.string.screen_name_road_tax in firm)
        assertEquals(false, R.string.screen_name_passport in firm)
        // Same count as the other identifier's list with biometrics on, but with screen_name_anaf
        // in and the road tax and passport screens out.
        assertEquals(11, firm.size)
    }
}
