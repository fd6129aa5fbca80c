/*
 * Converts a UserDetailsEntity into UserDetails, copying fields one to one and mapping each
 * location entity to an Institution through the injected InstitutionMapper.
 */
package app.mapper

import app.response.ValueMapper
import com.evdavel.dalratia.domain.models.UserDetails
import ro.evdavel.base.common.models.UserDetailsEntity

class UserDetailsMapper(
    private val institutionMapper: InstitutionMapper
) : ValueMapper<Any, UserDetails> {
    override fun apply(item: Any): UserDetails = toUserDetails(item as UserDetailsEntity)

    fun toUserDetails(entity: UserDetailsEntity): UserDetails {
        // A null locations list stays null rather than becoming empty.
        return UserDetails(
            fullName = entity.fullName,
            identifier = entity.identifier,
            email = entity.email,
            address = entity.address,
            locations = entity.locations?.map { institutionMapper.toInstitution(it) },
            acceptTermeni = entity.acceptTermeni
        )
    }
}
