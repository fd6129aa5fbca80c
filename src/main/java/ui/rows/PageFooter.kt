/*
 * Draws the bottom band of each PDF page: a rule across the page at the top of the footer, two
 * icons at the left, a label centred across the page width and a right-aligned "page x of y" text.
 * The exporter reads footerHeight to keep message bubbles above this band.
 */
package ui.rows

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.evdavel.dalratia.R
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader

internal class PageFooter(
    private val context: Context, private val pageWidth: Int, private val pageHeight: Int
) : RowStyle(context) {
    private val leftIcon = DrawableLoader.getDrawable(context, R.drawable.footer_left)
    private val rightIcon = DrawableLoader.getDrawable(context, R.drawable.footer_right)
    private val textPaint = createTextPaint(R.style.RegularTextView)
    private val iconSize = dimensionToPixels(R.dimen.iconSize)
    private val iconSpacing = dimensionToPixels(R.dimen.footer_center_spacing)
    private val labelGap = dimensionToPixels(R.dimen.footer_right_gap)
    val footerHeight = dimensionToPixels(R.dimen.footer_height)

    fun drawFooter(canvas: Canvas, pageNumber: Int, totalPages: Int) {
        // If either icon fails to load, no part of the footer is drawn.
        if (leftIcon == null || rightIcon == null) return
        val footerTop = pageHeight - footerHeight
        val left = startInset

        canvas.drawLine(left, footerTop.toFloat(), pageWidth - startInset, footerTop.toFloat(), linePaint)
        // Centres the icon vertically: a footer height of 100 and an icon of 40 put the icon's top
        // 30 below the rule.
        val iconTop = footerTop + footerHeight / 2 - iconSize / 2

        leftIcon.setBounds(left.toInt(), iconTop, left.toInt() + iconSize, iconTop + iconSize)
        leftIcon.draw(canvas)

        // The second icon starts labelGap after the first icon, is iconSpacing wide and keeps the
        // icon height.
        rightIcon.setBounds(
            left.toInt() + iconSize + labelGap, iconTop,
            left.toInt() + iconSize + iconSpacing + labelGap, iconTop + iconSize,
        )
        rightIcon.draw(canvas)

        val label = context.getString(R.string.pdf_footer_label)
        val labelWidth = textPaint.measureText(label)
        // Halved when drawn, this x centres the label: a page of 1240 and a label of 300 give x =
        // 470.
        var centerX = pageWidth - labelWidth
        // Subtracting half of descent plus ascent puts the text's vertical middle on the icons'
        // centre line.
        val baseline = iconTop + iconSize / 2 - (textPaint.descent() + textPaint.ascent()) / 2

        canvas.drawText(label, centerX / 2, baseline, textPaint)

        val pageLabel = context.getString(R.string.pdf_page_of, pageNumber, totalPages)
        val pageLabelWidth = textPaint.measureText(pageLabel)
        // Right-aligns the page text, leaving startInset between it and the page edge.
        centerX = pageWidth - startInset - pageLabelWidth
        canvas.drawText(pageLabel, centerX, iconTop + iconSize / 2 -
                (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
