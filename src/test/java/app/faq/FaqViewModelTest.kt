/*
 * Tests FaqViewModel loading the FAQ page through the fixture's public pages. The given head
 * markup goes into the page with its relative link rewritten against the API URL. Going offline
 * gives an error state and no content. Each test builds a fresh view model, calls fetchContent and
 * waits on the LiveData that marks the end of the load.
 */
package app.faq

import app.publicdata.PublicDataFixture
import app.repository.AppSessionState
import app.resource.ResourceStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FAQ page: fetched from the backend stand-in's public pages, the head injected, relative links made absolute. */
@RunWith(RobolectricTestRunner::class)
class FaqViewModelTest {

    private val fixture = PublicDataFixture()
    /**
     * A relative stylesheet link that must come out rewritten under the API URL's public path.
     */
    private val head = "<link rel=\"stylesheet\" href=\"../css/faq.css\">"

    private fun viewModel() =
        FaqViewModel(fixture.context, head, fixture.networkMonitor, AppSessionState(), fixture.loginRepository)

    @After
    fun tearDown() = fixture.close()

    @Test
    fun thePageGetsTheHeadAndAbsoluteLinks() {
        val viewModel = viewModel()
        viewModel.fetchContent()
        fixture.settle { viewModel.contentLiveData.value != null }

        val html = viewModel.contentLiveData.value!!
        val link = "href=\"${fixture.backend.apiUrl}public/css/faq.css\""
        // indexOf returns -1 when the link is missing, which falls outside the range. The range's
        // upper bound also requires the link to sit before the closing head tag.
        assertTrue(html, html.indexOf(link) in 0 until html.indexOf("</head>"))
        assertTrue(html.contains("Cum platesc o amenda?"))
        assertEquals(ResourceStatus.SUCCESS, viewModel.dashboardState.value!!.status)
        assertEquals(true, viewModel.loadingLiveData.value)
    }

    @Test
    fun offlineGivesTheErrorAndNoPage() {
        // The network is reported offline before the view model is built and fetches.
        fixture.online(false)
        val viewModel = viewModel()
        viewModel.fetchContent()
        fixture.settle { viewModel.errors.value != null }

        assertEquals(ResourceStatus.ERROR, viewModel.dashboardState.value!!.status)
        // take() consumes the one-shot error event and must give a non-empty message.
        assertTrue(viewModel.errors.value!!.take().toString().isNotEmpty())
        assertNull(viewModel.contentLiveData.value)
    }
}
