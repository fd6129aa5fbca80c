/*
 * Pairs a county's numeric id with its name; both are required.
 */
package app.model

data class CountyDetails(
    val id: Long,
    val name: String,
)
