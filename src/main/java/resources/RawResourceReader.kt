/*
 * Reads the whole text of one raw resource, closing the reader after use, and creates a
 * resources-backed browse resolver from a Context.
 */
package resources

import android.content.Context
import com.evdavel.dalratia.R
import app.browse.BrowseResolver
import app.browse.BrowseResources

class RawResourceReader {
    fun readRawResourceText(context: Context): String =
        context.resources.openRawResource(R.raw.coefficients).bufferedReader().use { it.readText() }

    fun createDataSource(context: Context): BrowseResolver {
        return BrowseResources(context)
    }
}
