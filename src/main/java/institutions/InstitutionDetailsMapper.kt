package institutions

import app.resource.AbstractMapper
import com.evdavel.dalratia.common.models.InstitutionDetailsEntity
import com.evdavel.dalratia.domain.models.InstitutionDetails

class InstitutionDetailsMapper : AbstractMapper<InstitutionDetailsEntity, InstitutionDetails>() {

    override fun map(from: InstitutionDetailsEntity) = toDomain(from)

    /**
     * Copies fields one to one, with no validation and no defaults for nulls.
     */
    fun toDomain(from: InstitutionDetailsEntity): InstitutionDetails {
        return InstitutionDetails(from.id, from.name, from.url, from.phone, from.category)
    }

}
