/*
 * Shows the spinner's first entry as a disabled hint drawn in the hint color, while the other
 * entries keep their normal color. The original colors are stored in the view's tag the first time
 * it is tinted. Recycled drop-down views that land on another position get those colors back
 * through restoreColor.
 */
package app.input

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat

internal class HintSpinnerAdapter(
    private val context: Context,
    resource: Int,
    objects: List<Any?>
) :
    ArrayAdapter<Any?>(context, resource, objects) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (position == 0) {
            (view as? TextView)?.let { formatHint(it) }
        } else {
            (view as? TextView)?.let { restoreColor(it) }
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (position == 0) {
            (view as? TextView)?.let { formatHint(it) }
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Disable the first item from Spinner
        // First item will be used for hint
        return position != 0
    }

    private fun formatHint(textView: TextView) {
        // The tag is only set when it is empty, so tinting the same view twice keeps its original
        // colors rather than the hint color.
        if (textView.tag == null) textView.tag = textView.textColors
        textView.setTextColor(ContextCompat.getColor(context, com.evdavel.dalratia.R.color.textHint))
    }

    private fun restoreColor(textView: TextView) {
        (textView.tag as? ColorStateList)?.let { textView.setTextColor(it) }
    }

}
