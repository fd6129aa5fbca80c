package app.tax

import androidx.recyclerview.widget.h_2
import com.evdavel.dalratia.domain.models.TaxDetails

class TaxDetailsDiff : h_2.d_2<TaxDetails>() {

    override fun a(oldItem: TaxDetails, newItem: TaxDetails): Boolean =
        oldItem == newItem

    /**
     * Returns false for every pair, even identical entries.
     */
    override fun b(oldItem: TaxDetails, newItem: TaxDetails): Boolean =
        false
}
