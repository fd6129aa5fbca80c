/*
 * Tells TaxDetailsAdapter how to compare TaxDetails items, matching old and new rows by equality
 * when a new list is submitted.
 */
package app.tax

import androidx.recyclerview.widget.DiffUtil as h_2
import com.evdavel.dalratia.domain.models.TaxDetails

class TaxDetailsDiff : h_2.ItemCallback<TaxDetails>() {

    override fun areItemsTheSame(oldItem: TaxDetails, newItem: TaxDetails): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: TaxDetails, newItem: TaxDetails): Boolean =
        false
}
