/*
 * Immutable id and name pair for an institution type, compared by value.
 */
package app.model

data class InstitutionTypeDetails(val id: Long, val name: String)
