// Stand-in for the Markwon markdown library (io.noties.markwon:core, not served), with only the members the
// app calls. It renders the text plainly: `[label](url)` links become their label with a clickable span
// that goes to the configured LinkResolver, lines of three or more `-`, `*` or `_` (thematic breaks) go
// to the visitor registered for ThematicBreak; all other text is shown as written.
package io.noties.markwon

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.ThematicBreak

/**
 * Plugins configure Builder.build, which feeds toMarkdown one resolver and two maps; unlike
 * Markwon, which parses full CommonMark and adds its core plugin itself, only the plugins passed
 * to usePlugins take part here.
 */
fun interface LinkResolver {
    fun resolve(view: View, link: String)
}

class RenderProps

fun interface SpanFactory {
    fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any?
}

class MarkwonConfiguration(val linkResolver: LinkResolver) {
    class Builder {
        internal var linkResolver: LinkResolver = LinkResolver { _, _ -> }

        fun linkResolver(linkResolver: LinkResolver): Builder = apply { this.linkResolver = linkResolver }
    }
}

class MarkwonSpansFactory(private val factories: Map<Class<out Node>, SpanFactory>) {
    fun get(node: Class<out Node>): SpanFactory? = factories[node]

    class Builder {
        internal val factories = HashMap<Class<out Node>, SpanFactory>()

        fun <N : Node> setFactory(node: Class<N>, factory: SpanFactory): Builder = apply { factories[node] = factory }
    }
}

interface MarkwonVisitor {
    fun ensureNewLine()

    fun interface NodeVisitor<N : Node> {
        fun visit(visitor: MarkwonVisitor, n: N)
    }

    class Builder {
        internal val visitors = HashMap<Class<out Node>, NodeVisitor<*>>()

        fun <N : Node> on(node: Class<N>, nodeVisitor: NodeVisitor<in N>): Builder = apply { visitors[node] = nodeVisitor }
    }
}

interface MarkwonPlugin {
    fun configureConfiguration(builder: MarkwonConfiguration.Builder)
    fun configureSpansFactory(builder: MarkwonSpansFactory.Builder)
    fun configureVisitor(builder: MarkwonVisitor.Builder)
}

abstract class AbstractMarkwonPlugin : MarkwonPlugin {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {}
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {}
    override fun configureVisitor(builder: MarkwonVisitor.Builder) {}
}

class SoftBreakAddsNewLinePlugin : AbstractMarkwonPlugin() {
    companion object {
        @JvmStatic
        fun create(): SoftBreakAddsNewLinePlugin = SoftBreakAddsNewLinePlugin()
    }
}

class Markwon private constructor(
    private val configuration: MarkwonConfiguration,
    private val spansFactory: MarkwonSpansFactory,
    private val visitors: Map<Class<out Node>, MarkwonVisitor.NodeVisitor<*>>,
) {
    class Builder internal constructor() {
        private val plugins = ArrayList<MarkwonPlugin>()

        fun usePlugins(plugins: Iterable<MarkwonPlugin>): Builder = apply { this.plugins.addAll(plugins) }

        fun build(): Markwon {
            val configuration = MarkwonConfiguration.Builder()
            val spans = MarkwonSpansFactory.Builder()
            val visitor = MarkwonVisitor.Builder()
            plugins.forEach {
                it.configureConfiguration(configuration)
                it.configureSpansFactory(spans)
                it.configureVisitor(visitor)
            }
            return Markwon(MarkwonConfiguration(configuration.linkResolver), MarkwonSpansFactory(spans.factories), visitor.visitors)
        }
    }

    fun toMarkdown(input: String): Spanned {
        val out = SpannableStringBuilder()
        val visitor = object : MarkwonVisitor {
            override fun ensureNewLine() {
                if (out.isNotEmpty() && out[out.length - 1] != '\n') out.append('\n')
            }
        }
        input.split('\n').forEachIndexed { index, line ->
            if (index > 0) out.append('\n')
            if (THEMATIC_BREAK.matches(line) && visitors.containsKey(ThematicBreak::class.java)) {
                @Suppress("UNCHECKED_CAST")
                (visitors[ThematicBreak::class.java] as MarkwonVisitor.NodeVisitor<Node>).visit(visitor, ThematicBreak())
                return@forEachIndexed
            }
            var last = 0
            LINK.findAll(line).forEach { match ->
                out.append(line, last, match.range.first)
                val start = out.length
                out.append(match.groupValues[1])
                val destination = match.groupValues[2]
                // A factory set for Link decides the span; null means the label stays plain text.
                val factory = spansFactory.get(Link::class.java)
                // The factory gets an empty RenderProps, so it cannot read the link destination,
                // while Markwon fills the render props with it before asking the factory for
                // spans.
                val span = if (factory != null) factory.getSpans(configuration, RenderProps()) else LinkSpan(configuration.linkResolver, destination)
                if (span != null) out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                last = match.range.last + 1
            }
            out.append(line, last, line.length)
        }
        return out
    }

    fun setMarkdown(textView: TextView, markdown: String) {
        val spanned = toMarkdown(markdown)
        if (spanned.getSpans(0, spanned.length, ClickableSpan::class.java).isNotEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spanned
    }

    private class LinkSpan(private val resolver: LinkResolver, val link: String) : ClickableSpan() {
        override fun onClick(widget: View) = resolver.resolve(widget, link)
    }

    companion object {
        private val LINK = Regex("""\[([^\]]*)]\(([^)\s]*)[^)]*\)""")
        private val THEMATIC_BREAK = Regex("""^ {0,3}([-*_])( *\1){2,} *$""")

        @JvmStatic
        fun builder(context: Context): Builder = Builder()
    }
}
