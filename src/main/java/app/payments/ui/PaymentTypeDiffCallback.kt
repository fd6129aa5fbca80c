/*
 * Treats PaymentType rows as the same item when they are equal, and as unchanged when their
 * labelRes values match.
 */
package app.payments.ui

import androidx.recyclerview.widget.DiffUtil

import com.evdavel.dalratia.domain.models.PaymentType

class PaymentTypeDiffCallback : DiffUtil.ItemCallback<PaymentType>() {
    override fun areItemsTheSame(oldItem: PaymentType, newItem: PaymentType): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: PaymentType, newItem: PaymentType): Boolean =
        oldItem.labelRes == newItem.labelRes
}
