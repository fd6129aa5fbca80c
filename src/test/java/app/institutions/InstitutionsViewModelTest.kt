/*
 * Tests InstitutionsViewModel over a ReferenceDataRepository wired with all its response mappers
 * and the fixture's public data client. The loaded helper builds the repository, sets its
 * analytics manager, loads the institutions and waits for SUCCESS. The tests then filter the list
 * and open websites. Each filter call works on the whole loaded list, so a new query replaces the
 * previous one rather than narrowing it, and refreshFilter restores every entry.
 */
package app.institutions

import app.county.CountyDetailsMapper
import app.county.CountyResponseMapper
import app.dalratia.reference.ReferenceDataRepository
import app.fine.FineTypeResponseMapper
import app.institutiontype.InstitutionTypesResponseMapper
import app.payment.mapper.PaymentInstitutionDetailsMapper
import app.payment.mapper.PaymentInstitutionsMapper
import app.payment.mapper.SpecialTaxInstitutionMapper
import app.payment.mapper.SpecialTaxLicensePlatesResponseMapper
import app.payment.mapper.SpecialTaxResponseMapper
import app.payment.mapper.SpecialTaxTypeMapper
import app.publicdata.PublicDataFixture
import app.repository.AppSessionState
import app.resource.ResourceMapper
import app.resource.ResourceStatus
import app.tax.TaxTypeResponseMapper
import com.evdavel.dalratia.AnalyticsManager
import data.prefs.PreferenceStore
import institutions.InstitutionDetailsMapper
import institutions.InstitutionsResponseMapper
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The institutions directory: GET institutii-inrolate from the backend stand-in, filtered on the screen. */
@RunWith(RobolectricTestRunner::class)
class InstitutionsViewModelTest {

    private val fixture = PublicDataFixture()

    @After
    fun tearDown() = fixture.close()

    private fun loaded(): InstitutionsViewModel {
        // The constructor takes every mapper, even though only the institutions list is loaded
        // here.
        val repository = ReferenceDataRepository(
            fixture.publicData, ResourceMapper(), Dispatchers.IO, InstitutionsResponseMapper(InstitutionDetailsMapper()),
            PaymentInstitutionsMapper(PaymentInstitutionDetailsMapper()), CountyResponseMapper(CountyDetailsMapper()),
            FineTypeResponseMapper(), TaxTypeResponseMapper(), InstitutionTypesResponseMapper(),
            SpecialTaxResponseMapper(SpecialTaxInstitutionMapper(), SpecialTaxTypeMapper()),
            SpecialTaxLicensePlatesResponseMapper(SpecialTaxInstitutionMapper(), SpecialTaxTypeMapper())
        ).apply {
            // Set inside apply, so the manager is in place before loadInstitutions runs. The
            // AnalyticsManager itself needs its preference store assigned as well.
            analyticsManager = AnalyticsManager(fixture.context).apply { sharedPreferencesManager = PreferenceStore(fixture.context, "test_prefs") }
        }
        val viewModel = InstitutionsViewModel(fixture.context, repository, AppSessionState(), fixture.loginRepository)
        viewModel.loadInstitutions()
        fixture.settle { viewModel.dashboardState.value?.status == ResourceStatus.SUCCESS }
        return viewModel
    }

    /**
     * Read synchronously after each filter call, so filtering must update the value without a
     * wait.
     */
    private fun InstitutionsViewModel.names() = getFilteredInstitutions().value!!.map { it.name }

    @Test
    fun theListFiltersOnNameCategoryAndPhone() {
        val viewModel = loaded()
        val all = viewModel.names()
        // Both loaded institutions, in the order the list holds them.
        assertEquals(listOf("Politia Locala Cluj-Napoca", "Directia Permise si Inmatriculari"), all)

        // The upper-case query with "Ț" finds the name spelled with a plain "t", so matching
        // ignores both case and this diacritic.
        viewModel.searchHandler("POLIȚIA")
        assertEquals(listOf("Politia Locala Cluj-Napoca"), viewModel.names())
        // Neither name contains this text, so the match comes from another field of the
        // institution.
        viewModel.filterInstitutions("instituție națională")
        assertEquals(listOf("Directia Permise si Inmatriculari"), viewModel.names())
        // A phone prefix selects the institution whose number starts with it.
        viewModel.filterInstitutions("0213")
        assertEquals(listOf("Directia Permise si Inmatriculari"), viewModel.names())
        // Going back to the first list shows that earlier filters did not remove entries from the
        // loaded data.
        viewModel.refreshFilter()
        assertEquals(all, viewModel.names())
    }

    @Test
    fun aWebsiteOpensOnlyWhenTheInstitutionHasOne() {
        val viewModel = loaded()
        val institution = viewModel.getFilteredInstitutions().value!!.first()
        // An empty url sends no event, so the value stays null. A non-empty url is posted as is
        // and consumed once with take().
        viewModel.openWebsite(institution.copy(url = ""))
        assertEquals(null, viewModel.getWebsiteEvent().value)
        viewModel.openWebsite(institution)
        assertEquals(institution.url, viewModel.getWebsiteEvent().value!!.take())
    }
}
