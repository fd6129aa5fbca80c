package chat

import android.view.View
import f5.a_2
import f5.g_2
import f5.j_2
import f5.l_2
import r6.n_2
import r6.u_2

class LinkClickPlugin(
    private val onLinkClick: ((String) -> Unit)? = null,
) : a_2() {
    private object ThematicBreakVisitor : l_2.c_2<u_2> {
        override fun a(visitor: l_2, node: u_2) {
            visitor.q()
        }
    }

    override fun d(builder: l_2.b_2) {
        // Every u_2 node is handled only by calling q on the visitor.
        builder.a(u_2::class.java, ThematicBreakVisitor)
    }

    override fun h(builder: j_2.a_2) {
        // Default spans from super are kept only when a handler exists.
        if (onLinkClick != null) {
            super.h(builder)
        } else {
            // No handler: these nodes get no spans
            builder.a(n_2::class.java) { _, _ -> null }
        }
    }

    override fun k(builder: g_2.b_2) {
        builder.i { view, link ->
            dispatchLinkClick(view, link)
        }
    }

    private fun dispatchLinkClick(
        view: View,
        link: String,
    ) {
        // With no handler the click does nothing. The link string is passed on unchanged.
        onLinkClick?.invoke(link)
    }
}
