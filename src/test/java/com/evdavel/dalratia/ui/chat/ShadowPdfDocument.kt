package com.evdavel.dalratia.ui.chat

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native PDF writer behind android.graphics.pdf.PdfDocument, which Robolectric
 * lacks: it counts the finished pages and writes a minimal PDF naming that count.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private var pages = 0

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        pages++
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        out.write("%PDF-1.4\n%pages $pages\n%%EOF\n".toByteArray())
    }

    @Implementation
    protected fun nativeClose(document: Long) {
    }

    companion object {
        private val canvases = mutableListOf<Canvas>()

        /** Each page draws on a plain (shadowed) canvas. */
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            val canvas = Canvas().also { canvases += it }
            return Canvas::class.java.getDeclaredMethod("getNativeCanvasWrapper").invoke(canvas) as Long
        }
    }
}
