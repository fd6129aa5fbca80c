/*
 * Robolectric tests of the marketing banner. One builds BannerViewModel, then checks the order of
 * the banner HTML and the loading states reported by its web view client. The other runs the
 * splash screen with a session config whose marketing banner flag is on and checks that the config
 * reaches the UI unchanged.
 */
package app.banner

import android.os.Looper
import app.mapping.RequiredVersionResponseMapper
import app.publicdata.PublicDataFixture
import app.repository.AppInfoRepositoryImpl
import app.repository.AppSessionState
import app.resource.ResourceStatus
import app.response.ResponseInterpreterImpl
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.ui.splash.SplashViewModel
import contact.data.ContactInfoResponseMapper
import faq.data.FaqDetailsMapper
import faq.data.FaqResponseMapper
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The marketing banner: the Firestore stand-in's `marketing-banners/banner` read through BannerViewModel. */
@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest {

    @Test
    fun bannerIsTextThenImageOfTheBannerDocument() {
        val viewModel = BannerViewModel(RuntimeEnvironment.getApplication())
        // Idling the main looper lets the banner load complete before banner.value is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The HTML must open with an h2 heading, end with the image tag and place the heading
        // before the image. For example, "<h2>Offer</h2><img src=… alt=\"banner\"/>" passes.
        val html = viewModel.banner.value!!
        assertEquals(true, html.startsWith("<h2>"))
        assertEquals(true, html.endsWith("alt=\"banner\"/>"))
        assertEquals(true, html.indexOf("<h2>") < html.indexOf("<img"))

        // The WebView client reports loading while the page loads, success once it is finished.
        viewModel.webViewClient.onPageStarted(null, null, null)
        // onPageStarted, called here with null arguments, sets loading to LOADING.
        assertEquals(ResourceStatus.LOADING, viewModel.loading.value!!.status)
        viewModel.webViewClient.onPageFinished(null, null)
        // onPageFinished switches the same LiveData to SUCCESS.
        assertEquals(ResourceStatus.SUCCESS, viewModel.loading.value!!.status)
    }

    @Test
    fun theSplashHandsTheSessionConfigWithTheBannerFlagOn() {
        // use closes the fixture after the block, even when an assertion fails.
        PublicDataFixture().use { fixture ->
            val session = AppSessionState().apply { setConfig(RemoteConfigData(isMarketingBannerOn = true)) }
            // The repository reads from the fixture's public data through a
            // ResponseInterpreterImpl on Dispatchers.IO, with the contact, FAQ and
            // required-version mappers.
            val repository = AppInfoRepositoryImpl(fixture.publicData, ResponseInterpreterImpl(), Dispatchers.IO,
                ContactInfoResponseMapper(), FaqResponseMapper(FaqDetailsMapper()), RequiredVersionResponseMapper())
            val splash = SplashViewModel(fixture.context, repository, session)
            // Nothing left to show: the splash passes the session's config on to the welcome screen.
            splash.proceed()
            // take() consumes the one-shot config. The assertion checks that the banner flag set
            // on the session above is still on in the value handed to the UI.
            assertEquals(true, splash.configLiveDataForUi.value!!.take()!!.isMarketingBannerOn)
        }
    }
}
