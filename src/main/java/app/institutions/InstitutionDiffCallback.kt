/*
 * Rows are matched by id, and a matched row is only rebound when the old and new items are no
 * longer equal.
 */
package app.institutions

import androidx.recyclerview.widget.DiffUtil
import com.evdavel.dalratia.domain.models.InstitutionDetails

internal class InstitutionDiffCallback : DiffUtil.ItemCallback<InstitutionDetails>() {

    override fun areItemsTheSame(oldItem: InstitutionDetails, newItem: InstitutionDetails): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: InstitutionDetails, newItem: InstitutionDetails): Boolean = oldItem == newItem

}
