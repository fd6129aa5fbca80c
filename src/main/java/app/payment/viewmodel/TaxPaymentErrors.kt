/*
 * Shared exception instances for invalid tax, missing user and invalid institution.
 */
package app.payment.viewmodel

val invalidTaxError = Exception("Invalid tax")
val userNullError = Exception("User is null")
val invalidInstitutionError = Exception("Invalid institution")
