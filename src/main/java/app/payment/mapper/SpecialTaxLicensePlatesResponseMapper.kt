/*
 * Turns a special tax licence plates response into a SpecialTaxLicencePlatesResult. mapEntity
 * casts the failure to the response entity, and toLicencePlatesResult wraps the mapped details.
 * The institution and the tax types go through the two injected mappers. Vehicle categories and
 * their plate geometry codes are converted here, and the actions entries become a list of
 * SpecialTaxTypeAction sorted by id.
 */
package app.payment.mapper

import api.response.ApiFailure
import api.response.ApiResponse
import app.resource.EntityMapper
import app.tax2.PersonType
import app.tax2.SpecialTaxLicencePlatesResult
import app.tax2.SpecialTaxLicensePlatesDetails
import app.tax2.SpecialTaxTypeAction
import app.tax2.SpecialTaxVehicleCategory
import com.evdavel.dalratia.common.models.SpecialTaxLicencePlatesDetailsEntity
import com.evdavel.dalratia.common.models.SpecialTaxLicensePlatesResponseEntity
import com.evdavel.dalratia.common.models.SpecialTaxVehicleCategoryEntity
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType

class SpecialTaxLicensePlatesResponseMapper(
    private val institutionMapper: SpecialTaxInstitutionMapper,
    private val taxTypeMapper: SpecialTaxTypeMapper
) : EntityMapper() {

    override fun mapEntity(response: ApiFailure): ApiResponse {
        return toLicencePlatesResult(response as SpecialTaxLicensePlatesResponseEntity)
    }

    /**
     * Only the exact strings A, B, C and D are recognised. Any other code, such as lowercase a,
     * throws, and that aborts the mapping of the whole response.
     */
    private fun parseGeometryType(s: String): LicensePlateGeometryType {
        return when (s) {
            "A" -> LicensePlateGeometryType.TypeA
            "B" -> LicensePlateGeometryType.TypeB
            "C" -> LicensePlateGeometryType.TypeC
            "D" -> LicensePlateGeometryType.TypeD
            else -> throw Exception("Unhandled geometry type")
        }
    }

    /**
     * Every tax type and vehicle category is mapped in the entity's order. A single unknown
     * geometry code in any category makes this method throw.
     */
    private fun toLicencePlatesDetails(entity: SpecialTaxLicencePlatesDetailsEntity): SpecialTaxLicensePlatesDetails {
        return SpecialTaxLicensePlatesDetails(
            institution = institutionMapper.toSpecialTaxInstitution(entity.institution),
            personType = PersonType.fromCode(entity.personType),
            title = entity.title,
            taxTypes = entity.taxTypes.map { taxTypeMapper.toSpecialTaxType(it) },
            vehicleCategories = entity.vehicleCategories.map { toVehicleCategory(it) },
            taxTypesConfig = entity.actions.map { SpecialTaxTypeAction(it.key.toInt(), it.value) }
                .sortedBy { it.id }
        )
    }

    private fun toVehicleCategory(entity: SpecialTaxVehicleCategoryEntity): SpecialTaxVehicleCategory {
        return SpecialTaxVehicleCategory(
            id = entity.id,
            name = entity.name,
            geometries = entity.geometries.map { parseGeometryType(it) },
            backGeometries = entity.backGeometries?.map { parseGeometryType(it) }.orEmpty(),
            maxPlatesCount = entity.maxPlatesCount
        )
    }

    fun toLicencePlatesResult(entity: SpecialTaxLicensePlatesResponseEntity): SpecialTaxLicencePlatesResult {
        return SpecialTaxLicencePlatesResult(
            taxDetails = toLicencePlatesDetails(entity.taxDetails)
        )
    }
}
