/*
 * Binds Alarm items into list rows with a lowercase frequency label and the click dispatcher.
 */
package ui.alarm

import android.content.Context
import com.evdavel.dalratia.R
import app.databinding.ItemDetailBinding
import app.input.setVisibleOrGone
import app.model.Alarm
import java.util.Locale
import ui.binding.BaseBindingAdapter

class AlarmAdapter(private val context: Context?,
    private val listener: AlarmClickDispatcher
) : BaseBindingAdapter<Alarm, ItemDetailBinding>(AlarmDiffCallback()) {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_tax_alarm

    override fun bindItem(binding: ItemDetailBinding, item: Alarm, position: Int) = bindAlarm(binding, item, position)


    protected fun bindAlarm(binding: ItemDetailBinding, item: Alarm, position: Int) {
        binding.setItemModel(item)

        val arr = context?.resources?.getStringArray(R.array.new_entries)


        var type = ""
        // With no context, text and dateView visibility are left as they were; the listener is
        // still set.
        if (arr != null) {
            // Frequencies 2 to 4 pick the entry at that index, e.g. 3 gives entry 3 lowercased;
            // other values leave the text empty, hiding dateView.
            when (item.frequency) {
                2 -> type = arr.get(2)
                3 -> type = arr.get(3)
                4 -> type = arr.get(4)
            }

            binding.setText(type.lowercase(Locale.ROOT))

            binding.dateView.setVisibleOrGone(!binding.getText().isNullOrEmpty())


        }
        binding.setListener(listener)
    }

}
