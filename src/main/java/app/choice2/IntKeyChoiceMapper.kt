/*
 * Maps a CountyDetails to a Choice with the same name and the id converted by toInt(); map
 * delegates to toChoice.
 */
package app.choice2

import app.model.CountyDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.domain.models.choose.Choice

class IntKeyChoiceMapper : AbstractMapper<CountyDetails, Choice>() {

    override fun map(countyDetails: CountyDetails) = toChoice(countyDetails)

    fun toChoice(from: CountyDetails): Choice {
        val choice = Choice(
            id = from.id.toInt(),
            name = from.name
        )
        return choice
    }
}
