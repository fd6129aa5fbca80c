/*
 * Checks that ContactViewModel, fed by AppInfoRepositoryImpl over the fixture's public data
 * client, exposes the contact details and the lists derived from them. The repository gets its
 * response interpreter and mappers on Dispatchers.IO. The test waits for dashboardState to report
 * SUCCESS before reading any LiveData, because the load finishes off the test thread.
 */
package app.contact

import app.mapping.RequiredVersionResponseMapper
import app.model.ContactInfoDetails
import app.publicdata.PublicDataFixture
import app.repository.AppInfoRepositoryImpl
import app.repository.AppSessionState
import app.response.ResponseInterpreterImpl
import app.resource.ResourceStatus
import contact.data.ContactInfoResponseMapper
import faq.data.FaqDetailsMapper
import faq.data.FaqResponseMapper
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact screen's data: GET contact from the backend stand-in through AppInfoRepositoryImpl. */
@RunWith(RobolectricTestRunner::class)
class ContactViewModelTest {

    private val fixture = PublicDataFixture()

    @After
    fun tearDown() = fixture.close()

    @Test
    fun contactDetailsAreShown() {
        val repository = AppInfoRepositoryImpl(fixture.publicData, ResponseInterpreterImpl(), Dispatchers.IO,
            ContactInfoResponseMapper(), FaqResponseMapper(FaqDetailsMapper()), RequiredVersionResponseMapper())
        val viewModel = ContactViewModel(fixture.context, repository, AppSessionState(), fixture.loginRepository)
        fixture.settle { viewModel.dashboardState.value?.status == ResourceStatus.SUCCESS }

        // The details are compared as a whole object, so a change in any of the four mapped fields
        // breaks this line.
        assertEquals(ContactInfoDetails("contact@portal.test", "0213000000", "feedback@portal.test", "Str. Exemplu nr. 1, Bucuresti"),
            viewModel.getContactDetailsLiveData().value)
        assertEquals(listOf("contact@portal.test", "Adresa"), viewModel.getTitlesLiveData().value)
        assertEquals(listOf("feedback@portal.test"), viewModel.getPhonesLiveData().value)
    }
}
