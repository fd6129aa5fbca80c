/*
 * Renders a list of chat messages into a multi-page PDF with 1240 by 1754 point pages, then copies
 * it into the device Downloads collection and returns a URI for the copy, or null. export draws
 * the first header and then calls countPages, which runs the same line-splitting arithmetic
 * without drawing, so every footer can show the page total. Each message becomes a Markdown-styled
 * StaticLayout. The layout is cut into line ranges that fit the space left above the footer, and
 * each range is drawn as a bubble whose corners depend on whether it opens or closes the message.
 * The PDF is written to the cache directory before it is copied out.
 */
package ui.rows

import android.content.ContentValues
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.FileProvider
import app.input.formatEpochMillis
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ChatFileExporter(private val context: Context) {
    /**
     * Page size passed to PdfDocument.PageInfo, also used as the full width and height in the
     * layout math, in the 75% text-width cap and when right-aligning user bubbles.
     */
    private val chatRowWidth = 1240
    private val chatRowHeight = 1754
    /**
     * Source of every paint and inset used in the split arithmetic below.
     */
    private val paints = ThemedRowStyle(context)
    /**
     * The value returned by its drawRow is taken as the y where message content starts on a page.
     */
    private val headerDrawer = IconLabelRow(context, chatRowWidth)
    private val footerDrawer = PageFooter(context, chatRowWidth, chatRowHeight)

    /**
     * Spaces, colons and commas in the name become underscores, so "a b:c,d" becomes "a_b_c_d"
     * before it goes into the pdf_file_name string; the file sits in the app cache, and the stream
     * written in export overwrites any earlier file with the same name.
     */
    private fun createOutputFile(name: String): File {
        return File(
            context.cacheDir,
            context.getString(R.string.pdf_file_name, name.replace("[ :,]".toRegex(), "_"))
        )
    }

    /**
     * Lays out the whole message once at the given width; the split loops read line tops and
     * bottoms from this layout to decide where to cut.
     */
    private fun buildLayout(spanned: Spanned, width: Int): StaticLayout {
        return StaticLayout.Builder
            .obtain(spanned, 0, spanned.length, paints.titlePaint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
    }

    private fun buildSubLayout(
        layout: StaticLayout, startLine: Int, endLine: Int, paint: TextPaint, width: Int
    ): StaticLayout {
        val start = layout.getLineStart(startLine)
        // Clamped to the text length so subSequence cannot run past the end.
        val endTruncated = layout.getLineEnd(endLine - 1).coerceAtMost(layout.text.length)
        val subText = layout.text.subSequence(start, endTruncated)
        return StaticLayout.Builder.obtain(subText, 0, subText.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
    }

    /**
     * Returns null for message types that are not exported, and both loops skip those.
     */
    private fun buildMessageText(message: ChatMessage): Spanned? {
        val text = when (message) {
            is ChatMessage.UserMessage -> {
                // A user message with an attached file shows the file name instead of its text.
                val chatFile = message.chatFile
                if (chatFile != null) chatFile.filename else message.text
            }

            is ChatMessage.BotMessage -> message.text
            is ChatMessage.ErrorMessage -> message.text ?: context.getString(R.string.connection_error)

            else -> null
        } ?: return null
        return paints.imageLoader.toMarkdown(text)
    }

    /**
     * Draws one piece of a message: a filled bubble, a tinted outline, the text padded by iconSize
     * on the left and top and, on the message's last piece only, the timestamp.
     */
    private fun drawBubble(
        canvas: Canvas, textLayout: StaticLayout, timeText: String, isBot: Boolean,
        x: Float, y: Float, bubbleWidth: Float, bubbleHeight: Float,
        radii: FloatArray, timePaint: TextPaint, isLastLine: Boolean
    ) {
        val right = x + bubbleWidth
        // The rectangle reaches topInset past bubbleHeight, and the timestamp baseline below
        // allows for that extra height.
        val bubbleRect = RectF(x, y, right, y + bubbleHeight + paints.topInset)
        val bubblePath = Path().apply { addRoundRect(bubbleRect, radii, Path.Direction.CW) }
        canvas.drawPath(bubblePath, createBubblePaint(isBot))
        canvas.drawPath(bubblePath, paints.tintLinePaint(isBot))
        val textX = x + paints.iconSize
        val textY = y + paints.iconSize
        // The translate moves the layout's origin to the padded corner; restoreToCount in finally
        // keeps that shift from carrying into later draws on the same page canvas, even if drawing
        // throws.
        val saveCount = canvas.save()
        canvas.translate(textX, textY)
        try {
            textLayout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
        if (isLastLine) {
            val timeWidth = timePaint.measureText(timeText)
            // Right-aligned inside the bubble, with iconSize padding.
            val timeX = right - paints.iconSize - timeWidth
            // ascent() is negative, so subtracting it puts the baseline one ascent below the
            // message text.
            val timeY = y + paints.iconSize + textLayout.height + paints.topInset - timePaint.ascent()
            canvas.drawText(timeText, timeX, timeY, timePaint)
        }
    }

    // Corner radii in addRoundRect order: top-left, top-right, bottom-right, bottom-left (x and y each)
    private fun bubbleCorners(isFirstLine: Boolean, isLastLine: Boolean, isBot: Boolean): FloatArray {
        // A bot bubble that fits whole keeps its bottom-left corner square, and a user bubble
        // keeps its bottom-right. In a split message only the outer ends are rounded: the first
        // piece at top-right for a bot or top-left for a user, the last piece at bottom-right for
        // a bot or bottom-left for a user. Middle pieces have no rounded corners.
        val radius = paints.bottomInset
        return when {
            isFirstLine && isLastLine -> {
                if (isBot) floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    0f,
                    0f
                ) else floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
            }

            isFirstLine && !isLastLine -> {
                if (isBot) floatArrayOf(
                    0f,
                    0f,
                    radius,
                    radius,
                    0f,
                    0f,
                    0f,
                    0f
                ) else floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
            }

            !isFirstLine && isLastLine -> {
                if (isBot) floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    radius,
                    radius,
                    0f,
                    0f
                ) else floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            }

            else -> FloatArray(8)
        }
    }

    /**
     * Repeats the splitting in export without a canvas to predict the page total; any change to
     * the fitting or page-break rules in export must be made here too, or the footers show a wrong
     * total.
     */
    private fun countPages(messages: List<ChatMessage>, startY: Float): Int {
        var pages = 1
        var yPos = startY
        messages.forEach messageLoop@{ message ->
            val spanned = buildMessageText(message) ?: return@messageLoop
            if (spanned.isEmpty()) {
                return@messageLoop
            }
            // The text width is the single-line width capped at 75% of the page: a message
            // measuring 2000 is laid out at 930, and one measuring 400 at 400.
            val textWidth = paints.titlePaint.measureText(spanned.toString())
                .coerceAtMost(chatRowWidth * 0.75f).toInt()
            val layout = buildLayout(spanned, textWidth)
            var startLine = 0

            while (startLine < layout.lineCount) {
                // Space left on this page above the footer, minus two leadingInset margins; with y
                // at 300, leadingInset 20 and footer 100, this is 1754 - 300 - 40 - 100 = 1314.
                val availableHeight = chatRowHeight - yPos - paints.leadingInset * 2 - footerDrawer.footerHeight
                var endLine = startLine

                // Grows the exclusive endLine while the block from startLine through endLine stays
                // shorter than the space left.
                while (endLine < layout.lineCount &&
                    layout.getLineBottom(endLine) - layout.getLineTop(startLine) < availableHeight) {
                    endLine++
                }
                // Not even one line fits, so a new page is counted and the same line is tried
                // again from the bottom of the header.
                if (endLine == startLine) {
                    pages++
                    yPos = headerDrawer.drawRow(currentTop = paints.leadingInset)
                    continue
                }

                val subLayout = buildSubLayout(layout, startLine, endLine, paints.titlePaint, textWidth)
                // The height adds iconSize padding at the top and bottom, plus room for a
                // timestamp line at accentPaint's text size.
                val bubbleHeight = subLayout.height + paints.iconSize * 2 + paints.accentPaint.textSize
                yPos += bubbleHeight + paints.leadingInset

                // A page break follows whenever the message continues, or when less than two
                // leadingInset margins would remain above the footer.
                if (endLine < layout.lineCount ||
                    yPos + paints.leadingInset * 2 >= chatRowHeight - footerDrawer.footerHeight
                ) {
                    pages++
                    yPos = headerDrawer.drawRow(currentTop = paints.leadingInset)
                }

                startLine = endLine
            }
        }

        return pages
    }

    /**
     * Made anew for each bubble; bot and user bubbles get different fill colours.
     */
    private fun createBubblePaint(isBot: Boolean): Paint {
        return android.graphics.Paint().apply {
            style = android.graphics.Paint.Style.FILL
            color = if (isBot) context.getColor(R.color.pdf_bubble_bot)
            else context.getColor(R.color.pdf_bubble_user)
            isAntiAlias = true
        }
    }

    /**
     * The file must lie under a path set up for the FileProvider with this authority, or
     * getUriForFile throws IllegalArgumentException.
     */
    private fun getShareUri(file: File) =
        FileProvider.getUriForFile(context, "ro.dalratia.mobile.provider", file)

    /**
     * Every message that is not from the user, errors included, is drawn as a left-aligned bot
     * bubble.
     */
    private fun isIncoming(message: ChatMessage) =
        message !is ChatMessage.UserMessage

    fun export(chatMessages: List<ChatMessage>): Uri? {
        // The first message's date names both the file and every page header; an empty list falls
        // back to the current date.
        val pdfDate = chatMessages.firstOrNull()?.timestampWithDate ?: formatEpochMillis(
            System.currentTimeMillis(), "dd MMMM yyyy"
        )
        val outputFile = createOutputFile(pdfDate)
        val document = PdfDocument()
        var pageNumber = 1
        val pageInfo = PdfDocument.PageInfo.Builder(chatRowWidth, chatRowHeight, pageNumber).create()
        var page = document.startPage(pageInfo)
        var canvas = page.canvas
        var currentY = headerDrawer.drawRow(canvas, pdfDate, paints.leadingInset)
        // Must run after the first header is drawn, so that its starting y matches where export
        // starts placing messages.
        val totalPages = countPages(chatMessages, currentY)

        // Closes the page with its footer and opens the next one under a new header.
        fun nextPage() {
            // The function uses the enclosing page, canvas, pageNumber and currentY variables, so
            // after it returns the loop draws on the new page.
            footerDrawer.drawFooter(canvas, pageNumber, totalPages)
            document.finishPage(page)
            pageNumber++
            page = document.startPage(
                PdfDocument.PageInfo.Builder(chatRowWidth, chatRowHeight, pageNumber).create()
            )
            canvas = page.canvas
            currentY = headerDrawer.drawRow(canvas, pdfDate, paints.leadingInset)
        }

        chatMessages.forEach messageLoop@{ message ->
            val spanned = buildMessageText(message) ?: return@messageLoop
            if (spanned.isEmpty()) return@messageLoop
            val isBot = isIncoming(message)
            val textWidth = paints.titlePaint.measureText(spanned.toString())
                .coerceAtMost(chatRowWidth * 0.75f).toInt()
            val layout = buildLayout(spanned, textWidth)
            var startLine = 0
            var isFirstLine = true

            while (startLine < layout.lineCount) {
                val availableHeight = chatRowHeight - currentY - paints.leadingInset * 2 - footerDrawer.footerHeight
                var endLine = startLine
                while (endLine < layout.lineCount &&
                    layout.getLineBottom(endLine) - layout.getLineTop(startLine) < availableHeight) {
                    endLine++
                }
                // Same rule as in countPages: when nothing fits, the loop moves to a fresh page
                // and tries this line again.
                if (endLine == startLine) {
                    nextPage()
                    continue
                }
                // True only for the piece that ends the message; it decides whether the timestamp
                // is drawn and which bottom corner is rounded.
                val isLastLine = endLine == layout.lineCount
                val subLayout = buildSubLayout(layout, startLine, endLine, paints.titlePaint, textWidth)
                val bubbleHeight = subLayout.height + paints.iconSize * 2 + paints.accentPaint.textSize
                val timeWidth = paints.accentPaint.measureText(message.timestamp).toInt()
                // The bubble is as wide as the wider of the text and the timestamp, plus padding:
                // text 300 and time 120 give 300 + 2 * iconSize.
                val bubbleWidth = (if (subLayout.width < timeWidth) timeWidth else subLayout.width) + paints.iconSize * 2
                // Bot bubbles sit against the left inset and user bubbles against the right.
                val bubbleX = if (isBot) paints.startInset else chatRowWidth - bubbleWidth - paints.startInset
                val radii = bubbleCorners(isFirstLine, isLastLine, isBot)
                drawBubble(
                    canvas, subLayout, message.timestamp, isBot,
                    bubbleX, currentY, bubbleWidth.toFloat(), bubbleHeight,
                    radii, paints.accentPaint, isLastLine
                )
                currentY += bubbleHeight + paints.leadingInset
                // Same break rule as in countPages, so the pages drawn match totalPages.
                if (endLine < layout.lineCount ||
                    currentY + paints.leadingInset * 2 >= chatRowHeight - footerDrawer.footerHeight) {
                    nextPage()
                }
                startLine = endLine
                isFirstLine = false
            }
        }
        // The last page is still open after the loop, so it gets its footer here.
        footerDrawer.drawFooter(canvas, pageNumber, totalPages)
        document.finishPage(page)
        // use closes the cache file's stream before the file is read back for copying.
        outputFile.outputStream().use { document.writeTo(it) }
        document.close()
        val uri = saveToDownloads(context, outputFile, outputFile.name)
        return uri
    }

    /**
     * Used below Android 10: copies the bytes straight into the public Downloads directory and
     * returns a FileProvider content URI for the copy, or null on IOException.
     */
    private fun saveToDownloadsLegacy(file: File, fileName: String): Uri? {
        val publicDownloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()

        val downloadDir1 = File(publicDownloadsDir)

        var downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }

        val newFilePdf = File(downloadDir, fileName)

        try{
            // If the directory still does not exist and cannot be made, the IOException is caught
            // below and null is returned.
            if (!downloadDir1.exists()) {
                val onPdfCreate = downloadDir1.mkdir()
                if(!onPdfCreate){
                    throw IOException("Downloads directory couldn't be created")
                }
            }
            FileOutputStream(newFilePdf).use { out ->
                out.write(file.readBytes())
                out.flush()
            }
            return getShareUri(newFilePdf)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Used on Android 10 and up: inserts a Downloads row marked IS_PENDING, writes the PDF into
     * it, then clears the flag.
     */
    private fun saveToDownloadsMediaStore(context: Context, file: File, fileName: String): Uri? {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            // While the item is pending, other apps do not see it; the update below sets the flag
            // to 0.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val downloadUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val itemUri = contentResolver.insert(downloadUri, contentValues) ?: return null
        try {
            contentResolver.openOutputStream(itemUri)?.use { out ->
                out.write(file.readBytes())
                out.flush()
                out.close()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A failed write removes the half-made row so that no empty entry stays in Downloads.
            contentResolver.delete(itemUri, null, null)
            return null
        }
        // Clearing first makes the update change only IS_PENDING and not the name and type again.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentResolver.update(itemUri, contentValues, null, null)
        return itemUri
    }

    private fun saveToDownloads(context: Context, file: File, fileName: String): Uri? {
        // Q is API 29, the level where MediaStore.Downloads became available.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) saveToDownloadsMediaStore(context, file, fileName)
        else saveToDownloadsLegacy(file, fileName)
    }
}
