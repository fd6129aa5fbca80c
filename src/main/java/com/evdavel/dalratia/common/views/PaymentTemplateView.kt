/*
 * Vertical LinearLayout that inflates a payment-template layout and forwards each property to a
 * binding variable, plus a checked-change hook for its toggle switch. In the layout editor binding
 * is null, so the setters only store values.
 */
package com.evdavel.dalratia.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData as D_2
import com.evdavel.dalratia.R
import app.databinding.InputBaseBinding

class PaymentTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var inputTextLiveData: D_2<*>? = null
        set(value) {
            field = value
            // The LiveData becomes the binding's viewModelState variable, and the property keeps
            // the same reference.
            binding?.viewModelState = value
        }

    var shouldDisplaySaveTemplatesSwitch: Boolean? = null
        set(value) {
            field = value
            binding?.enabled = value
        }

    var saveTemplateChecked: Boolean? = null
        set(value) {
            field = value
            binding?.required = value
        }
    var templateErrorText: String? = null
        set(value) {
            field = value
            binding?.hint = value
        }

    /**
     * The listener is not stored. It reaches toggleSwitch only while binding exists and is
     * silently dropped in the layout editor.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding?.toggleSwitch?.setOnCheckedChangeListener(listener)
    }

    private var binding: InputBaseBinding? = null

    init {
        orientation = VERTICAL
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_payment_template, this)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_payment_template, this, true)
        }
    }
}
