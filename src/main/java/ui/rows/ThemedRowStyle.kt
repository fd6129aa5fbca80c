/*
 * Holds themed paints, insets, an icon size and a Markwon renderer for code that draws rows;
 * tintLinePaint recolours the inherited divider paint for the selected or unselected state.
 */
package ui.rows

import android.content.Context
import android.graphics.Paint
import chat.LinkClickPlugin
import com.evdavel.dalratia.R
import io.noties.markwon.Markwon as TextRenderer
import io.noties.markwon.SoftBreakAddsNewLinePlugin as BaseApplication

class ThemedRowStyle(private val context: Context) : RowStyle(context) {

    val titlePaint = createTextPaint(R.style.RowTitle)

    /**
     * Separate from titlePaint because each createTextPaint call yields a new paint, so changing
     * this colour and size leaves the title untouched.
     */
    val accentPaint = createTextPaint(R.style.RowTitle).apply {
        color = context.getColor(R.color.md_theme_primary)
        textSize = dimensionToPixels(R.dimen.accent_text_size).toFloat()
    }

    /**
     * Both insets skip dimensionToPixels, so they keep their fractional part.
     */
    val topInset = dpToPx(context.resources.getDimension(R.dimen.separator_top))
    val bottomInset = dpToPx(context.resources.getDimension(R.dimen.separator_bottom))
    val leadingInset = startInset
    val iconSize = dimensionToPixels(R.dimen.account_icon_size)

    /**
     * Markwon instance built with LinkClickPlugin and the plugin from BaseApplication.create().
     */
    val imageLoader = TextRenderer.builder(context)
        .usePlugins(listOf(LinkClickPlugin(), BaseApplication.create()))
        .build()

    fun tintLinePaint(selected: Boolean): Paint {
        // Recolours and returns the shared linePaint itself, so the colour stays in effect for
        // every later use of that paint until the next call.
        val paint = linePaint
        paint.color = if (selected) {
            context.getColor(R.color.md_theme_inversePrimary)
        } else {
            context.getColor(R.color.md_theme_outlineVariant)
        }
        return paint
    }
}
