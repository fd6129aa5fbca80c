/*
 * Lists the tax categories as singleton objects, and each TaxEntry names one of them as its type.
 */
package app.model

sealed class TaxKind {
    object IncomeTaxKind : TaxKind()
    object PropertyTaxKind : TaxKind()
    object VehicleTaxKind : TaxKind()
    object ProfessionTaxKind : TaxKind()
    object LocalTaxKind : TaxKind()
    object StampTaxKind : TaxKind()
}
