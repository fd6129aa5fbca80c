/*
 * Maps an InstitutionTypeDetails to a Choice, passing the name through and converting the id with
 * toInt() to fit Choice's Int id.
 */
package app.choice2

import app.model.InstitutionTypeDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice

class DebtChoiceMapper: AbstractMapper<InstitutionTypeDetails, Choice>() {

    override fun map(from: InstitutionTypeDetails) = toChoice(from)

    fun toChoice(from: InstitutionTypeDetails): Choice =
        Choice(
            id = from.id.toInt(),
            name = from.name
        )
}
