/*
 * Lets web page JavaScript log a named event, with null parameters, through analyticsManager,
 * which must be assigned before the first call.
 */
package app.bridge

import android.webkit.JavascriptInterface
import com.evdavel.dalratia.AnalyticsManager

class AnalyticsBridge {


    lateinit var analyticsManager: AnalyticsManager

    @JavascriptInterface
    fun logFirebaseEvent(eventName: String) {
        analyticsManager.logEvent(eventName, null)
    }

}
