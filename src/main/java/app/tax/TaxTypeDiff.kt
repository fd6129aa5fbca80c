/*
 * Compares TaxType rows for TaxTypeAdapter: items match by equality, and their contents count as
 * equal when the ids match.
 */
package app.tax

import androidx.recyclerview.widget.DiffUtil as h_2
import com.evdavel.dalratia.domain.models.TaxType

class TaxTypeDiff : h_2.ItemCallback<TaxType>() {

    override fun areItemsTheSame(oldItem: TaxType, newItem: TaxType): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: TaxType, newItem: TaxType): Boolean =
        oldItem.id == newItem.id
}
