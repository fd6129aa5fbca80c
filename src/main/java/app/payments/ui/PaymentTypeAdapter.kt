package app.payments.ui

import androidx.databinding.ViewDataBinding

import app.R
import app.databinding.PaymentTypeItemBinding

import com.evdavel.dalratia.domain.models.PaymentType

import ui.binding.BaseBindingAdapter

/**
 * Every row uses one layout, so the view type passed to getLayoutRes is ignored.
 */
class PaymentTypeAdapter(private val listener: PaymentTypeClickHandler) :
    BaseBindingAdapter(PaymentTypeDiffCallback()) {
    override fun getLayoutRes(t: Int): Int = R.layout.payment_type_item

    override fun bindItem(vdb: ViewDataBinding, item: Any?, position: Int) {
        // Both casts assume every item is a PaymentType bound through PaymentTypeItemBinding; any
        // other item throws ClassCastException.
        bindPaymentType(vdb as PaymentTypeItemBinding, item as PaymentType, position)
    }


    protected fun bindPaymentType(binding: PaymentTypeItemBinding,  item: PaymentType, position: Int) {
        binding.paymentType = item
        binding.handler = listener
    }
}
