/*
 * For DiffUtil, two screens are the same row when their nameResId values match, and unchanged when
 * the items are equal.
 */
package browse

import androidx.recyclerview.widget.DiffUtil
import com.evdavel.dalratia.domain.models.BrowseScreen

class BrowseScreenDiffCallback : DiffUtil.ItemCallback<BrowseScreen>() {

    override fun areContentsTheSame(oldItem: BrowseScreen, newItem: BrowseScreen) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: BrowseScreen, newItem: BrowseScreen) =
        oldItem.nameResId == newItem.nameResId
}
