/*
 * Builds one User-Agent string at construction and sets it on every request passing through the
 * chain, replacing any existing value. The string joins the app label, fixed version and build
 * text, the package name, the SDK level and a device name made from manufacturer and model.
 */
package app.network.interceptor

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add a user agent to all outgoing HTTP requests
 */
class UserAgentInterceptor(
        context: Context
) : Interceptor {

    private val userAgent: String = with(context) {
        getApplicationLabel(this) +
                "/2.0.385 " +
                "($packageName; build:385 Android SDK ${Build.VERSION.SDK_INT}) " +
                "5.0.0-alpha.2 ${getDeviceName()}"
    }

    /**
     * Uppercases each letter that follows whitespace or the start of the string. Non-letters leave
     * the flag set, so "pixel 7a" becomes "Pixel 7A".
     */
    private fun capitalizeWords(string: String): String {
        if (string.isEmpty())
            return string

        val chars = string.toCharArray()
        val sb = StringBuilder()
        var wasWhiteSpace = true

        for (char in chars) {
            if (wasWhiteSpace && char.isLetter()) {
                sb.append(char.uppercaseChar())
                wasWhiteSpace = false
            } else {
                if (char.isWhitespace()) wasWhiteSpace = true

                sb.append(char)
            }
        }

        return sb.toString()
    }

    private fun getApplicationLabel(context: Context): String {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means there is no string resource, so the plain label is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // The check is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1", and
        // the model is left as is.
        return if (model.contains(manufacturer)) {
            capitalizeWords(model)
        } else {
            "${capitalizeWords(manufacturer)} $model"
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request: Request = original.newBuilder()
                .header("User-Agent", userAgent)
                .build()
        return chain.proceed(request)
    }
}
