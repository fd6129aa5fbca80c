/*
 * Separates service fees from penalty fees for DetailedTaxEntry's category.
 */
package app.model

sealed class FeeKind {
    object ServiceFeeKind : FeeKind()
    object PenaltyFeeKind : FeeKind()
}
