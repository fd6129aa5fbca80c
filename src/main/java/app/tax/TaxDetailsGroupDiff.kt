package app.tax

import androidx.recyclerview.widget.h_2
import com.evdavel.dalratia.domain.models.TaxDetails

class TaxDetailsGroupDiff : h_2.d_2<List<TaxDetails>>() {

    /**
     * Lists are equal when they hold equal TaxDetails in the same order.
     */
    override fun a(oldItem: List<TaxDetails>, newItem: List<TaxDetails>): Boolean =
        oldItem == newItem

    override fun b(oldItem: List<TaxDetails>, newItem: List<TaxDetails>): Boolean =
        false
}
