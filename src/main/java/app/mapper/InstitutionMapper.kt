/*
 * Converts an InstitutionEntity into an Institution by copying its id and name; apply casts
 * untyped input first.
 */
package app.mapper

import app.response.ValueMapper
import com.evdavel.dalratia.domain.models.Institution
import ro.evdavel.base.common.models.InstitutionEntity

class InstitutionMapper : ValueMapper<Any, Institution> {
    override fun apply(item: Any): Institution = toInstitution(item as InstitutionEntity)

    fun toInstitution(entity: InstitutionEntity): Institution =
        Institution(entity.id, entity.name)
}
