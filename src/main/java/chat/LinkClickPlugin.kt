/*
 * A Markwon plugin that renders each thematic break as just a line break and sends link taps to an
 * optional callback. When onLinkClick is null, links get no spans and show as plain text.
 */
package chat

import android.view.View
import io.noties.markwon.AbstractMarkwonPlugin as a_2
import io.noties.markwon.MarkwonConfiguration as g_2
import io.noties.markwon.MarkwonSpansFactory as j_2
import io.noties.markwon.MarkwonVisitor as l_2
import org.commonmark.node.Link as n_2
import org.commonmark.node.ThematicBreak as u_2

class LinkClickPlugin(
    private val onLinkClick: ((String) -> Unit)? = null,
) : a_2() {
    private object ThematicBreakVisitor : l_2.NodeVisitor<u_2> {
        override fun visit(visitor: l_2, node: u_2) {
            visitor.ensureNewLine()
        }
    }

    override fun configureVisitor(builder: l_2.Builder) {
        // Every u_2 node is handled only by calling ensureNewLine on the visitor.
        builder.on(u_2::class.java, ThematicBreakVisitor)
    }

    override fun configureSpansFactory(builder: j_2.Builder) {
        // When a handler is given, span setup is left to the base plugin, so links keep their
        // normal spans.
        if (onLinkClick != null) {
            super.configureSpansFactory(builder)
        } else {
            // No handler: these nodes get no spans
            builder.setFactory(n_2::class.java) { _, _ -> null }
        }
    }

    override fun configureConfiguration(builder: g_2.Builder) {
        // This replaces the default link resolver, so a tap never opens the link by itself; with
        // no handler, the tap is ignored.
        builder.linkResolver { view, link ->
            dispatchLinkClick(view, link)
        }
    }

    private fun dispatchLinkClick(
        view: View,
        link: String,
    ) {
        onLinkClick?.invoke(link)
    }
}
