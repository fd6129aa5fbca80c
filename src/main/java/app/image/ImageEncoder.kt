package app.image

import android.net.Uri

/**
 * Turns the image at a [Uri] into a Base64 JPEG payload; null when there is no image.
 */
interface ImageEncoder {
    fun encode(uri: Uri?, quality: Int, maxSize: Float?): String?
}
