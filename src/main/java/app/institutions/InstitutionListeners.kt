/*
 * Forwards info and phone clicks from bound rows, unchanged, to the two callbacks supplied by the
 * owner.
 */
package app.institutions

import com.evdavel.dalratia.domain.models.InstitutionDetails

internal class InstitutionListeners(
    private val infoListener: (InstitutionDetails) -> Unit,
    private val phoneListener: (String) -> Unit
) {
    fun onInfoClicked(item: InstitutionDetails) {
        infoListener.invoke(item)
    }

    fun onPhoneClicked(phone: String) {
        phoneListener.invoke(phone)
    }


}
