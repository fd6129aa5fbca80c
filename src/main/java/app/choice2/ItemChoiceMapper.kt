package app.choice2

import app.model.TaxTypeDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice

class ItemChoiceMapper : AbstractMapper<TaxTypeDetails, Choice>() {

    override fun map(from: TaxTypeDetails) = toChoice(from)

    /**
     * The label shown for each tax type is its initialAmount, not its name.
     */
    fun toChoice(from: TaxTypeDetails) =
        Choice(
            id = from.id,
            name = from.initialAmount
        )

}
