/*
 * Forwards a tap on a PaymentType row to the supplied callback.
 */
package app.payments.ui

import com.evdavel.dalratia.domain.models.PaymentType

class PaymentTypeClickHandler(private val itemClickListener : (PaymentType)  -> Unit ) {
    fun onItemClick(item: PaymentType) {
        itemClickListener(item)
    }
}
