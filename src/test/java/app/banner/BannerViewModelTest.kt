package app.banner

import android.os.Looper
import app.resource.ResourceStatus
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
        shadowOf(Looper.getMainLooper()).idle()

        val html = viewModel.banner.value!!
        assertEquals(true, html.startsWith("<h2>"))
        assertEquals(true, html.endsWith("alt=\"banner\"/>"))
        assertEquals(true, html.indexOf("<h2>") < html.indexOf("<img"))

        // The WebView client reports loading while the page loads, success once it is finished.
        viewModel.webViewClient.onPageStarted(null, null, null)
        assertEquals(ResourceStatus.LOADING, viewModel.loading.value!!.status)
        viewModel.webViewClient.onPageFinished(null, null)
        assertEquals(ResourceStatus.SUCCESS, viewModel.loading.value!!.status)
    }
}
