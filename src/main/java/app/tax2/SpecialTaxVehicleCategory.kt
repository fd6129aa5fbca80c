package app.tax2

import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType

/**
 * Front and back plate geometries of a vehicle category.
 */
data class SpecialTaxVehicleCategory(
    val id: Int,
    val name: String,
    val geometries: List<LicensePlateGeometryType>,
    val backGeometries: List<LicensePlateGeometryType>,
    val maxPlatesCount: Int,
)
