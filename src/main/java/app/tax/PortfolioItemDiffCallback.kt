/*
 * Tells the list differ how to compare TaxEntry rows: the same item means the whole entries are
 * equal, and the same content means the codes are equal.
 */
package app.tax

import androidx.recyclerview.widget.DiffUtil as h_2
import app.model.TaxEntry

class PortfolioItemDiffCallback : h_2.ItemCallback<TaxEntry>() {
    override fun areItemsTheSame(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return isSameContent(oldItem, newItem)
    }

    fun isSameItem(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        // DiffUtil calls areContentsTheSame only for pairs that this method reports as the same
        // item.
        return oldItem == newItem
    }

    fun isSameContent(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return oldItem.code == newItem.code
    }
}
