/*
 * Tells DiffUtil how to compare list entries, which must all be Choice objects.
 */
package app.choice

import androidx.recyclerview.widget.DiffUtil
import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Uses equals, so a changed field on the same choice causes a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return isSameChoice(oldItem as Choice, newItem as Choice)
    }

    /**
     * Matches by id only: same id but a different name counts as one item whose contents changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        return hasSameId(oldItem as Choice, newItem as Choice)
    }

    fun isSameChoice(oldItem: Choice, newItem: Choice): Boolean {
        return oldItem == newItem
    }

    fun hasSameId(oldItem: Choice, newItem: Choice): Boolean {
        return oldItem.id == newItem.id
    }
}
