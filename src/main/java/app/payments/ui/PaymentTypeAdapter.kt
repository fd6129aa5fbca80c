/*
 * Binds each PaymentType row of a diffing list adapter to its data-binding layout. Each row gets
 * both the item and the shared click handler, so the layout can report taps.
 */
package app.payments.ui

import androidx.databinding.ViewDataBinding

import com.evdavel.dalratia.R
import app.databinding.PaymentTypeItemBinding

import com.evdavel.dalratia.domain.models.PaymentType

import ui.binding.BaseBindingAdapter

class PaymentTypeAdapter(private val listener: PaymentTypeClickHandler) :
    BaseBindingAdapter<PaymentType, PaymentTypeItemBinding>(PaymentTypeDiffCallback()) {
    /**
     * Every view type uses the same row layout.
     */
    override fun getLayoutRes(t: Int): Int = R.layout.item_payment_type

    override fun bindItem(vdb: PaymentTypeItemBinding, item: PaymentType, position: Int) {
        bindPaymentType(vdb as PaymentTypeItemBinding, item as PaymentType, position)
    }


    protected fun bindPaymentType(binding: PaymentTypeItemBinding,  item: PaymentType, position: Int) {
        binding.setPaymentType(item)
        binding.setHandler(listener)
    }
}
