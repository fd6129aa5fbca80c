/*
 * Tells DiffUtil how to compare InfoContentItem lists: items of the same runtime class count as
 * the same item, and their contents match only when equals holds.
 */
package infocontent

import androidx.recyclerview.widget.DiffUtil
import com.evdavel.dalratia.domain.models.info.InfoContentItem

class InfoContentDiffCallback : DiffUtil.ItemCallback<InfoContentItem>() {
    override fun areItemsTheSame(oldItem: InfoContentItem, newItem: InfoContentItem): Boolean =
        haveSameViewType(oldItem, newItem)

    override fun areContentsTheSame(oldItem: InfoContentItem, newItem: InfoContentItem): Boolean =
        areEqualItems(oldItem, newItem)

    fun areEqualItems(oldItem: InfoContentItem, newItem: InfoContentItem): Boolean =
        oldItem == newItem

    /**
     * So an old SimpleText and a new SimpleText are treated as one row changed in place, not a
     * removal plus an insertion.
     */
    fun haveSameViewType(oldItem: InfoContentItem, newItem: InfoContentItem): Boolean =
        oldItem.javaClass == newItem.javaClass
}
