/*
 * Converts a ProtoUser, passed in as Any?, into a UserDetailsEntity field by field, copying each
 * of its institutions into an InstitutionEntity that keeps only the id and the name.
 */
package app.mapping

import app.resource.AbstractMapper
import com.evdavel.dalratia.ProtoUser
import ro.evdavel.base.common.models.InstitutionEntity
import ro.evdavel.base.common.models.UserDetailsEntity

class ProtoUserMapper : AbstractMapper<Any?, UserDetailsEntity>() {

    /**
     * A null input gives an entity whose fields are all null; a non-null input of another type
     * fails at the cast.
     */
    override fun map(input: Any?) = (input as ProtoUser?).toUserDetails()

    fun ProtoUser?.toUserDetails(): UserDetailsEntity {
        val institutions = this?.institutionsList
        return UserDetailsEntity(
            fullName = this?.fullName,
            identifier = this?.identifier,
            email = this?.email,
            address = this?.address,
            locations = if (this == null || institutions == null) null
            else institutions.map {
                InstitutionEntity(
                    id = it.id,
                    name = it.name
                )
            },
            acceptTermeni = this?.acceptTermeni,
        )
    }
}
