/*
 * Maps a store name to filesDir/datastore/<fileName> of the application context.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")
