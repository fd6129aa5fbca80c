/*
 * Splits a file name at its last dot, so "a.tar.gz" gives extension "gz" and base name "a.tar".
 */
package io.streams

import java.io.File

val File.extensionOf: String
    get() {
        return name.substringAfterLast('.', "")
    }

val File.baseName: String
    get() = name.substringBeforeLast(".")
