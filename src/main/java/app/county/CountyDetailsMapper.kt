/*
 * Maps each county entity to a CountyDetails model by copying its id and name.
 */
package app.county

import app.model.CountyDetails
import app.resource.AbstractMapper
import com.evdavel.dalratia.common.models.CountyDetailsEntity

class CountyDetailsMapper : AbstractMapper<CountyDetailsEntity, CountyDetails>() {
    override fun map(entity: CountyDetailsEntity) = CountyDetails(entity.id, entity.name)
}
