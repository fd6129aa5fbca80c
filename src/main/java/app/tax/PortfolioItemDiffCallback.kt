package app.tax

import androidx.recyclerview.widget.h_2
import app.model.TaxEntry

/**
 * isSameItem uses full equality. isSameContent compares only the getCode() values.
 */
class PortfolioItemDiffCallback : h_2.d_2<TaxEntry>() {
    override fun a(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun b(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return isSameContent(oldItem, newItem)
    }

    fun isSameItem(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return oldItem == newItem
    }

    fun isSameContent(oldItem: TaxEntry, newItem: TaxEntry): Boolean {
        return oldItem.getCode() == newItem.getCode()
    }
}
