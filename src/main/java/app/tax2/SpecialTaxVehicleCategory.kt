package app.tax2

/**
 * Geometry lists are untyped, and their elements may be null.
 */
data class SpecialTaxVehicleCategory(
    val id: Int,
    val name: String,
    val geometries: List<Any?>,
    val backGeometries: List<Any?>,
    val maxPlatesCount: Int,
)
