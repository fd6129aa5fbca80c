/*
 * Backs the criminal-record web flow. loadRedirectToken checks connectivity and fetches a redirect
 * token from CriminalRecordApi. On success it posts a WebDataEvent carrying the portal URL,
 * page-cleanup scripts, the token and the dark-mode flag; otherwise it sets an error in
 * dashboardState and posts an error. downloadPdf fetches a URL on the IO dispatcher with the
 * caller's User-Agent and the WebView's cookies, writes the body to the cache directory and
 * returns the file, or null, through a callback. resetState clears dashboardState and loading
 * before each token load.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.ConnectionState
import criminalrecord.CriminalRecordWebData
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AppSessionState
import com.evdavel.dalratia.domain.models.CriminalRecordRedirectToken
import app.repository.CriminalRecordApi
import app.repository.PaymentApi
import app.resource.Resource
import app.response.OneShotValue
import app.theme.ThemeManager
import app.ui.BaseViewModel

class CriminalRecordViewModel(
    app: Application,
    private val networkMonitor: ConnectionState,
    sessionRepository: AppSessionState,
    private val criminalRecordRepository: CriminalRecordApi,
    private val themeUtil: ThemeManager,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {
    /**
     * Backing field for loading, which starts as false; only this class writes it, and observers
     * read it through the read-only LiveData below.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * One-shot wrapper so a given set of web data is delivered to the screen as a single event
     * through postEvent.
     */
    class WebDataEvent(val criminalRecordWebData: CriminalRecordWebData) : OneShotValue<CriminalRecordWebData>(criminalRecordWebData)

    fun downloadPdf(
        context: Context,
        urlString: String,
        userAgent: String,
        onResult: (File?) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // Reuse the WebView's cookies for this URL
                    val cookieManager = CookieManager.getInstance()
                    // Cookies the WebView's CookieManager holds for this URL, or null if there are
                    // none; the same string is sent as the Cookie header below, so the download
                    // shares the WebView's session.
                    val existingCookies = cookieManager.getCookie(urlString)
                    if (existingCookies != null) {
                        cookieManager.setCookie(
                            urlString,
                            existingCookies
                        ) // store cookies in CookieManager
                    }

                    val url = URL(urlString)
                    // A URL that is not http or https fails this cast, and the catch below turns
                    // that into a null result.
                    val connection = url.openConnection() as HttpURLConnection

                    // Set headers: User-Agent + Cookie
                    connection.setRequestProperty(
                        "User-Agent",
                        userAgent
                    )
                    if (existingCookies != null) {
                        connection.setRequestProperty(
                            "Cookie",
                            existingCookies
                        )
                    }

                    connection.connect()

                    // Any status other than 200 gives null, so the caller sees the same result for
                    // an HTTP error as for an exception.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        connection.disconnect()
                        return@withContext null
                    }

                    // The name is fixed, so each successful download overwrites the previous file
                    // in the cache directory.
                    val file = File(context.cacheDir, "downloaded_file.pdf")
                    try {
                        FileOutputStream(file).use { output ->
                            connection.inputStream.use { input ->
                                val buffer = ByteArray(4096)
                                var bytesRead: Int
                                // read returns -1 at end of stream; also() stores the count, so
                                // each write copies only the bytes actually read into the
                                // 4096-byte buffer.
                                while (input.read(buffer).also { bytesRead = it } != -1) {
                                    output.write(buffer, 0, bytesRead)
                                }
                            }
                        }
                    } finally {
                        // The connection is released even if copying the body throws; the
                        // exception still reaches the outer catch, which returns null.
                        connection.disconnect()
                    }

                    file
                } catch (e: Exception) {
                    // Any exception in the request or the copy is printed and turned into a null
                    // result instead of propagating.
                    e.printStackTrace()
                    null
                }
            }

            // Runs back on viewModelScope's main dispatcher, so the callback may touch views; if
            // the ViewModel is cleared first, the scope is cancelled and the callback is never
            // called.
            onResult.invoke(result)
        }
    }

    fun setLoading(value: Boolean = false) {
        // Sets dashboardState to a success carrying Unit, whatever value is passed.
        dashboardState.value = Resource.success(Unit)
        _loading.value = !value
    }

    fun loadRedirectToken() {
        // Clears any previous error state and sets loading to false before a new attempt.
        resetState()

        // Exceptions not caught inside this block go to the base class's exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            if (networkMonitor.isConnected()) {
                try {
                    // If the response data is null or not a CriminalRecordRedirectToken, the safe
                    // casts give a null token.
                    val redirectToken = (criminalRecordRepository.getCriminalRecordRedirectToken().data as? CriminalRecordRedirectToken)?.redirectToken

                    // A missing token is thrown so it takes the same catch path, and so the same
                    // failure report, as a repository error.
                    if (redirectToken == null) {
                        throw Exception()
                    }

                    // The first script removes the page's first nav element and zeroes the body's
                    // top padding; the second hides the #divCookie element with jQuery.
                    postEvent(WebDataEvent(CriminalRecordWebData(
                        "https://www.portal.example/portal/public/cazier-judiciar/mobile-auth",
                        listOf(
                            "var nav = document.getElementsByTagName('nav')[0]; if (nav) { nav.remove(); } document.body.style.paddingTop=0;",
                            "\$('#divCookie').hide();"
                        ),
                        RedirectToken(redirectToken),
                        themeUtil.isDarkModeEnabled()
                    )))
                } catch (exception : Exception) {
                    reportFailure()
                }
            } else {
                // With no connection, the repository is not called and the same generic failure is
                // reported.
                reportFailure()
            }
        }
    }

    fun resetState() {
        dashboardState.value = Resource.success(null)
        _loading.value = false
    }

    private fun reportFailure() {
        // A bare Exception is translated, so the error state and message do not depend on the
        // actual cause; the message passed to postError may be null.
        val errorState = translateError(throwable = Exception())
        dashboardState.value = errorState
        postError(errorState.exception?.message)
    }
}
