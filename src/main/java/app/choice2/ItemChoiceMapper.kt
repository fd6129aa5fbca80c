/*
 * Maps a TaxTypeDetails to a Choice, copying id and name directly with no conversion; map just
 * calls toChoice.
 */
package app.choice2

import app.model.TaxTypeDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice

class ItemChoiceMapper : AbstractMapper<TaxTypeDetails, Choice>() {

    override fun map(from: TaxTypeDetails) = toChoice(from)

    fun toChoice(from: TaxTypeDetails) =
        Choice(
            id = from.id,
            name = from.name
        )

}
