/*
 * Builds a BrowseScreen from a browse response by turning each resource name into a resource id
 * through BrowseResolver. It resolves one id for each category, in list order.
 */
package app.mapping

import app.browse.BrowseResolver
import app.resource.AbstractMapper
import com.evdavel.dalratia.common.models.BrowseScreenResponseEntity
import com.evdavel.dalratia.domain.models.BrowseScreen

class BrowseScreenMapper(private val browseResManager: BrowseResolver) : AbstractMapper<Any?, BrowseScreen>() {

    override fun map(entity: Any?): BrowseScreen {

        return toBrowseScreen(entity as BrowseScreenResponseEntity)
    }

    fun toBrowseScreen(from: BrowseScreenResponseEntity): BrowseScreen {
        val screenResId = browseResManager.resolveResId(from.screenResName)
        val deeplinkResId = browseResManager.resolveResId(from.deeplinkResName)
        // The icon is looked up from the resolved screen id, so the screen name has to be resolved
        // before this line.
        val iconResId = browseResManager.getIconResId(screenResId)

        return BrowseScreen(
            screenResId,
            deeplinkResId,
            iconResId,
            from.categories.map { category -> browseResManager.resolveResId(category) }
        )
    }
}
