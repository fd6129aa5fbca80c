/*
 * Shows a list of InfoContentItem values in a RecyclerView, picking one of three layouts from each
 * item's subtype. getItemViewType maps the subtype to a code from 1 to 3. getLayoutRes turns that
 * code into a layout resource, and bindItem uses the same code to cast the generated binding and
 * give it the item. The three when blocks must stay in step.
 */
package infocontent

import androidx.databinding.ViewDataBinding
import com.evdavel.dalratia.R
import app.databinding.IconTextBinding
import app.databinding.NumberedTextBinding
import app.databinding.SimpleTextBinding2 as SimpleTextBinding
import com.evdavel.dalratia.domain.models.info.InfoContentItem
import ui.binding.BaseBindingAdapter

class InfoContentAdapter : BaseBindingAdapter<InfoContentItem, ViewDataBinding>(InfoContentDiffCallback()) {
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_info_content_simple_text
            2 -> R.layout.item_info_content_numbered_text
            3 -> R.layout.item_info_content_icon_text
            else -> throw Exception("Unhandled item layout")
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: InfoContentItem, position: Int) {
        // The type is read again from the position, so a code that getItemViewType returns but no
        // branch here handles throws at bind time.
        when (getItemViewType(position)) {
            1 -> (binding as SimpleTextBinding).setSimpleText(
                item as? InfoContentItem.SimpleText)

            2 -> (binding as NumberedTextBinding).numberedText =
                item as? InfoContentItem.NumberedText

            3 -> (binding as IconTextBinding).iconText =
                item as? InfoContentItem.IconText

            else -> throw Exception("Unhandled item binding")
        }
    }

    /**
     * An item of any other subtype throws here, before a layout is inflated or bound.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is InfoContentItem.SimpleText -> 1
        is InfoContentItem.NumberedText -> 2
        is InfoContentItem.IconText -> 3
        else -> throw Exception("Unhandled item view type")
    }
}
