package com.evdavel.dalratia.common.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.text.ScrollListener

/**
 * WebView that tells its listener when the page has been scrolled to its end.
 */
class ScrollAwareWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!canScrollVertically(1)) {
            scrollListener?.onScrollEnded()
        }
    }
}
