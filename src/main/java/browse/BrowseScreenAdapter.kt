/*
 * Shows BrowseScreen items in the item_browse_result layout through data binding. Each row gets
 * its screen and the shared BrowseHandler, and list changes are diffed by
 * BrowseScreenDiffCallback.
 */
package browse

import com.evdavel.dalratia.R
import app.databinding.BrowseItemBaseBinding
import com.evdavel.dalratia.domain.models.BrowseScreen
import ui.binding.BaseBindingAdapter

class BrowseScreenAdapter(
    private val listener: BrowseHandler,
) : BaseBindingAdapter<BrowseScreen, BrowseItemBaseBinding>(BrowseScreenDiffCallback()) {

    /**
     * Every view type gets this one layout.
     */
    override fun getLayoutRes(viewType: Int) = R.layout.item_browse_result

    override fun bindItem(binding: BrowseItemBaseBinding, item: BrowseScreen, position: Int) {
        binding.screen = item
        binding.browseHandler = listener
    }
}
