/*
 * Models tax list entries as a sealed hierarchy in which each entry exposes a code and a TaxKind.
 * InstitutionTaxEntry derives its amount and code from a Tax. DetailedTaxEntry always reports 191,
 * and the four objects report Int.MIN_VALUE.
 */
package app.model

import com.evdavel.dalratia.domain.models.Tax

sealed class TaxEntry {
    abstract val code: Int?
    abstract val type: TaxKind

    class InstitutionTaxEntry(
        val tax: Tax?,
        override val type: TaxKind,
        var amount: Double = tax?.selectedTaxes?.sumOf { it.amount } ?: 0.0,
        var description: String? = null
    ) : TaxEntry() {
        // institution id, or Int.MAX_VALUE when there is no institution
        override val code = tax?.institution?.id ?: Int.MAX_VALUE
        var isFixed = true
        var isMandatory = true
        // Sums the amounts of every tax type, while amount defaults to the sum of the selected
        // taxes. It is 0.0 when tax or its list is null.
        val totalAmount: Double
            get() = tax?.taxTypes?.sumOf { it.amount } ?: 0.0

        // Uses identity equality, so two entries with equal fields still differ. The class-wide
        // hashCode below stays consistent with this.
        override fun equals(other: Any?) = if (other is InstitutionTaxEntry) this === other else false

        override fun hashCode() = InstitutionTaxEntry::class.java.hashCode()
    }

    class DetailedTaxEntry(
        val name: String? = null,
        val code2: Int? = null,
        override val type: TaxKind,
        val flags: Int,
        val category: FeeKind? = null
    ) : TaxEntry() {
        override val code = 191
    }

    object QuavaDorEntry : TaxEntry() {
        override val code = Int.MIN_VALUE
        override val type = TaxKind.LocalTaxKind
    }

    object ManualTaxEntry : TaxEntry() {
        override val code = Int.MIN_VALUE
        override val type = TaxKind.PropertyTaxKind
    }

    object ExemptTaxEntry : TaxEntry() {
        override val code = Int.MIN_VALUE
        override val type = TaxKind.VehicleTaxKind
    }

    object PendingTaxEntry : TaxEntry() {
        override val code = Int.MIN_VALUE
        override val type = TaxKind.StampTaxKind
    }
}
