/*
 * Resolves browse category keys to resource ids and maps category ids to label and icon ids. When
 * an id is not in a table, the shared defaults from BrowseResIds are used. Resolved string ids are
 * cached for the life of the instance.
 */
package app.browse

import android.content.Context

class BrowseResources(private val context: Context) : BrowseResolver {
    // Category string resource -> label string resource
    private val labelResIds = mapOf(
        2131952300 to 2131952301
    )

    // Category string resource -> drawable resource
    private val iconResIds = mapOf(
        2131952297 to 2131230900,
        2131952280 to 2131230890,
        2131952284 to 2131230893,
        2131952296 to 2131231003,
        2131952292 to 2131230950,
        2131952290 to 2131231000,
        2131952288 to 2131230999,
        2131952294 to 2131231002,
        2131952286 to 2131230998,
        2131952293 to 2131230966,
        2131952291 to 2131231001,
        2131952295 to 2131230945,
        2131952278 to 2131230901,
        2131952279 to 2131230889,
        2131952282 to 2131230896,
        2131952283 to 2131230897,
        2131952285 to 2131230891,
        2131952281 to 2131230898,
        2131952298 to 2131230899,
        2131952289 to 2131230895,
        2131952287 to 2131230894,
        2131952299 to 2131230892
    )

    private val stringIdCache = mutableMapOf<String, Int>()

    /**
     * Each key goes to getIdentifier only once. Android returns 0 for a name it cannot find, and
     * that 0 is cached as well.
     */
    override fun resolveResId(key: String): Int =
        stringIdCache.getOrPut(key) {
            context.resources.getIdentifier(key, "string", context.packageName)
        }

    /**
     * The table holds a single entry, so every other category id falls back to the default title
     * resource.
     */
    override fun getLabelResId(resId: Int): Int = labelResIds[resId] ?: BrowseResIds.getTitleResId()

    /**
     * An id with no icon entry falls back to the default icon resource, and no exception is
     * thrown.
     */
    override fun getIconResId(resId: Int): Int = iconResIds[resId] ?: BrowseResIds.getIconResId()
}
