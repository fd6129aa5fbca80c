/*
 * Maps a FineTypeDetails to a Choice by copying its id and name as they are; map delegates to
 * toChoice.
 */
package app.choice2

import app.model.FineTypeDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice

class KeyChoiceMapper : AbstractMapper<FineTypeDetails, Choice>() {

    override fun map(fineTypeDetails: FineTypeDetails) = toChoice(fineTypeDetails)

    fun toChoice(from: FineTypeDetails): Choice =
        Choice(
            id = from.id,
            name = from.name
        )
}
