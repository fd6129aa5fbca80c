package app.tax

import androidx.recyclerview.widget.h_2
import com.evdavel.dalratia.domain.models.TaxType

class TaxTypeDiff : h_2.d_2<TaxType>() {

    override fun a(oldItem: TaxType, newItem: TaxType): Boolean =
        oldItem == newItem

    /**
     * Matches on id alone, so other fields may differ.
     */
    override fun b(oldItem: TaxType, newItem: TaxType): Boolean =
        oldItem.id == newItem.id
}
