/*
 * Maps a SpecialTaxType to a single Choice using its id and name, unlike ChoiceListMapper, which
 * uses code.
 */
package app.choice2

import app.resource.AbstractMapper
import app.tax2.SpecialTaxType
import com.evdavel.dalratia.domain.models.choose.Choice

class ServiceChoiceMapper : AbstractMapper<SpecialTaxType, Choice>() {
    override fun map(from: SpecialTaxType) = toChoice(from)

    fun toChoice(from: SpecialTaxType): Choice = Choice(id = from.id, name = from.name)
}
