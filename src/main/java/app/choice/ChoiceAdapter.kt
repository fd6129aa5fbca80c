/*
 * Binds each list item to a choice row layout, giving the binding both the item and the shared
 * click listener. Items are stored as Any, so every item must be a Choice and every binding a
 * ChoiceItemBinding.
 */
package app.choice

import androidx.databinding.ViewDataBinding
import com.evdavel.dalratia.R
import app.databinding.ChoiceItemBinding
import com.evdavel.dalratia.domain.models.choose.Choice
import ui.binding.BaseBindingAdapter

class ChoiceAdapter(
    private val listener: ChoiceClickListener
) : BaseBindingAdapter<Any, ViewDataBinding>(ChoiceDiffCallback()) {

    override fun getLayoutRes(position: Int) = R.layout.item_choice

    /**
     * Both casts throw ClassCastException if any other item or binding type reaches this adapter.
     */
    override fun bindItem(item: ViewDataBinding, any: Any, position: Int) {
        bindChoice(item as ChoiceItemBinding, any as Choice, position)
    }

    protected fun bindChoice(
        binding: ChoiceItemBinding,
        item: Choice,
        position: Int
    ) {
        binding.choice = item
        // Every row gets the same listener instance, so selections from any row reach one
        // callback.
        binding.listener = listener
    }
}
