/*
 * Vertical LinearLayout that inflates view_dalratia_input_picker and forwards each public property
 * to a binding variable through its setter. In the layout editor the layout is inflated without
 * data binding, so binding stays null and the setters only store their values.
 */
package com.evdavel.dalratia.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.evdavel.dalratia.R
import app.databinding.CardInfoBinding

class DalratiaInputPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var hasError: Boolean? = null
        set(value) {
            field = value
            binding?.firstFlag = value
        }

    var inputEnabled: Boolean? = null
        set(value) {
            field = value
            binding?.secondFlag = value
        }

    var inputText: String? = null
        set(value) {
            field = value
            binding?.thirdText = value
        }
    var inputHint: String? = null
        set(value) {
            field = value
            binding?.secondText = value
        }
    var errorText: String? = null
        set(value) {
            field = value
            binding?.firstText = value
        }
    /**
     * Resolves the resource to text and writes it to the same binding variable as errorText, but
     * leaves errorText itself unchanged. A null id changes nothing on the binding.
     */
    var errorTextRes: Int? = null
        set(value) {
            field = value
            value?.let {
                binding?.firstText = context.getText(it).toString()
            }
        }

    private var binding: CardInfoBinding? = null

    init {
        orientation = VERTICAL
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_dalratia_input_picker, this)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            // attachToRoot is true, so the inflated layout becomes this view's child.
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_dalratia_input_picker, this, true)
        }
    }
}
