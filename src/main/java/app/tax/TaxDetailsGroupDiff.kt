/*
 * Compares whole TaxDetails lists for TaxDetailsGroupAdapter, treating two groups as the same row
 * when the lists are equal.
 */
package app.tax

import androidx.recyclerview.widget.DiffUtil as h_2
import com.evdavel.dalratia.domain.models.TaxDetails

class TaxDetailsGroupDiff : h_2.ItemCallback<List<TaxDetails>>() {

    override fun areItemsTheSame(oldItem: List<TaxDetails>, newItem: List<TaxDetails>): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: List<TaxDetails>, newItem: List<TaxDetails>): Boolean =
        false
}
