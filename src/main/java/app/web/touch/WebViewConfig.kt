/*
 * Hides the horizontal scrollbar and installs ScrollTouchListener on the WebView.
 */
package app.web.touch

import android.webkit.WebView

fun WebView.configure() {
    isHorizontalScrollBarEnabled = false
    setOnTouchListener(ScrollTouchListener())
}
