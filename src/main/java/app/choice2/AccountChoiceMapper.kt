/*
 * Turns a SpecialTaxInstitution into a Choice carrying its id and name unchanged; map and toChoice
 * give the same result.
 */
package app.choice2

import app.resource.AbstractMapper
import app.tax2.SpecialTaxInstitution
import com.evdavel.dalratia.domain.models.choose.Choice

class AccountChoiceMapper : AbstractMapper<SpecialTaxInstitution, Choice>() {
    override fun map(from: SpecialTaxInstitution) = toChoice(from)

    fun toChoice(from: SpecialTaxInstitution): Choice =
        Choice(
            id = from.id,
            name = from.name
        )
}
