/*
 * Tests BrowseViewModel's search over the screen list built for a stored user, with both firm
 * flags on in the session. The browse helper stores the user, wires the raw resource, repository,
 * mapper and view model, and waits until searchResults has its first value. The search helper
 * passes text to textInputHandler and reads the result's name ids straight away. PublicDataFixture
 * supplies the context, users, login repository and the settle wait, and it is closed after each
 * test.
 */
package app.browse

import app.mapping.BrowseScreenMapper
import app.publicdata.PublicDataFixture
import app.repository.AppSessionState
import app.repository.BrowseScreenRepositoryImpl
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.domain.models.UserDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.RawResourceReader

/** Quick browse search: the bundled screen list for the stored user, searched from three characters, top ten kept. */
@RunWith(RobolectricTestRunner::class)
class BrowseViewModelTest {

    private val fixture = PublicDataFixture()

    @After
    fun tearDown() = fixture.close()

    private fun browse(identifier: String): BrowseViewModel {
        runBlocking { fixture.users.updateUser(UserDetails("Utilizator", identifier, null, null, null, null), "t", AdditionalTokens("b")) }
        val session = AppSessionState().apply { setConfig(RemoteConfigData(firmAnafEnabled = true, firmRovignetteEnabled = true)) }
        val reader = RawResourceReader()
        val resolver = reader.createDataSource(fixture.context)
        val screens = BrowseScreenRepositoryImpl(Dispatchers.IO, fixture.users, reader.readRawResourceText(fixture.context), session, BrowseScreenMapper(resolver))
        val viewModel = BrowseViewModel(fixture.context, session, screens, resolver, fixture.loginRepository)
        // The first result list comes from the repository flow on Dispatchers.IO, so this wait is
        // needed. Later searches are read right after textInputHandler with no wait.
        fixture.settle { viewModel.searchResults.value != null }
        return viewModel
    }

    /**
     * The !! fails the test if a search ever leaves searchResults null.
     */
    private fun BrowseViewModel.search(text: String) = textInputHandler(text).let { searchResults.value!!.map { it.nameResId } }

    @Test
    fun searchStartsAtThreeCharactersAndKeepsTheTopTen() {
        val viewModel = browse("RO123456789012")
        // "pl" is below the three-character threshold, so all 12 screens for this identifier come
        // back. They are not cut to ten.
        assertEquals(12, viewModel.search("pl").size)
        // "plat" is inside the title "Plata amenzi" (rank 1); every other screen matches by its category label (rank 2).
        val found = viewModel.search("plat")
        // More than ten screens match "plat", so only ten are kept, and the single title match
        // ranks first.
        assertEquals(10, found.size)
        assertEquals(R.string.screen_name_fines, found.first())
        // An upper-case query with a diacritic still finds the two screens. Their order is not
        // asserted, so both sides are sorted.
        assertEquals(listOf(R.string.screen_name_license_plate, R.string.screen_name_car_papers).sorted(),
            viewModel.search("TAXĂ").sorted())
    }

    @Test
    fun searchCoversOnlyTheScreensOfTheUsersType() {
        // The same query finds nothing for one identifier and the passport screen for the other,
        // so search covers only the list built for the stored user.
        assertEquals(emptyList<Int>(), browse("RO123456789012").search("pasaport"))
        assertEquals(listOf(R.string.screen_name_passport), browse("1900101000000").search("pasaport"))
    }
}
