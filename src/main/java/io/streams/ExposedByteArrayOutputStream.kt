/*
 * Returns the stream's internal buffer itself; only its first size() bytes hold written data.
 */
package io.streams

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {

    fun getBuffer(): ByteArray {
        return buf
    }
}
