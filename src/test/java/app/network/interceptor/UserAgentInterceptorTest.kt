/*
 * Checks that UserAgentInterceptor replaces the User-Agent header rather than adding a second one.
 * A second interceptor placed after it records the outgoing request and answers with an empty 200
 * response without any network. The test therefore reads exactly the headers the app's interceptor
 * leaves.
 */
package app.network.interceptor

import android.os.Build
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserAgentInterceptorTest {

    private fun userAgentSent(request: Request): List<String> {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor(RuntimeEnvironment.getApplication()))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody(null)).build()
            }
            .build()
        // The response is closed to release it; only the recorded request matters.
        client.newCall(request).execute().close()
        return sent!!.headers("User-Agent")
    }

    @Test
    fun replacesTheUserAgentWithTheAppLabelBuildAndDevice() {
        // Manufacturer and model are set through Robolectric's shadow. The expected string shows
        // the manufacturer capitalised and the model kept as given.
        ShadowBuild.setManufacturer("acme")
        ShadowBuild.setModel("x1 pro")
        val agents = userAgentSent(
            Request.Builder().url("http://localhost/portal/contact").header("User-Agent", "okhttp").build()
        )
        // A one-element list shows that the original "okhttp" value was replaced, not kept
        // alongside the new one.
        assertEquals(
            listOf("Dalratia/2.0.385 (com.evdavel.dalratia; build:385 Android SDK ${Build.VERSION.SDK_INT}) 5.0.0-alpha.2 Acme x1 pro"),
            agents
        )
    }
}
