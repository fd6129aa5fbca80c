/*
 * Turns an image Uri into a Base64 JPEG string without line breaks. When a maximum side length is
 * given, the image is decoded from a cached copy and shrunk in scaleToFit; otherwise it is decoded
 * directly from the content stream.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.input.copyUriToCache
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * Encodes an image [Uri] to a Base64 JPEG payload, optionally downscaled to fit a maximum side
 * length.
 */
class UriBase64Encoder(private val context: Context) : ImageEncoder {

    /**
     * Keeps the aspect ratio and never enlarges: 4000x3000 with maxSize 1000 gives factor
     * min(0.25, 0.333) = 0.25, so 1000x750.
     */
    private fun scaleToFit(bitmap: Bitmap, maxSize: Float, fit: Boolean = true): Bitmap {
        val scaleFactor = minOf(maxSize / bitmap.width, maxSize / bitmap.height)
        if (scaleFactor >= 1) return bitmap

        val newWidth = (scaleFactor * bitmap.width).roundToInt()
        val newHeight = (scaleFactor * bitmap.height).roundToInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, fit)
    }

    override fun encode(uri: Uri?, quality: Int, maxSize: Float?): String? {
        uri ?: return null
        val input = context.contentResolver.openInputStream(uri)

        // The opened stream is closed by use on both branches, though only the branch without
        // maxSize reads it.
        val bitmap: Bitmap? = input.use { if (maxSize != null) {
            val source = BitmapFactory.decodeFile(copyUriToCache(context, uri).absolutePath)
                ?: return null
            scaleToFit(source, maxSize)
        } else {
            BitmapFactory.decodeStream(input)
        } }

        val output = ByteArrayOutputStream()

        // A null bitmap writes nothing, so the output is encoded from zero bytes rather than
        // returning null.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, output)
        val bytes = output.toByteArray()
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
