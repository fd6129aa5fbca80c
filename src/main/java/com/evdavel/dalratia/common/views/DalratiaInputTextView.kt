/*
 * Vertical LinearLayout wrapping a form-field layout whose binding receives each property through
 * that property's setter. The binding variables have names that differ from the property names, so
 * check the layout before changing a setter. In the layout editor binding stays null, so the
 * setters have no visible effect and inputFilters touches no edit text.
 */
package com.evdavel.dalratia.common.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData as D_2
import com.evdavel.dalratia.R
import app.databinding.FormFieldBinding
import app.text.TextWatcherAdapter

class DalratiaInputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var inputTextValid: Boolean? = null
        set(value) {
            field = value
            binding?.required = value
        }

    var inputTextError: String? = null
        set(value) {
            field = value
            binding?.hint = value
        }

    // A null id is ignored and leaves the stored value unchanged
    var inputTextErrorResId: Int? = null
        /**
         * getString runs before the field is assigned, so an unknown id throws and the previous
         * value stays in place.
         */
        @StringRes
        set(value) {
            value?.let {
                val errorText = context.getString(it)
                field = value
                binding?.hint = errorText
            }
        }
    var inputTextLiveData: D_2<*>? = null
        set(value) {
            field = value
            binding?.error = value
        }

    var inputType: Int? = null
        set(value) {
            field = value
            // The value goes to the binding's maxLength variable, not to an input type on the edit
            // text.
            binding?.maxLength = value
        }

    var inputEnabled: Boolean? = true
        set(value) {
            field = value
            binding?.enabled = value
        }

    // New filters are appended to the ones already set on the input
    var inputFilters: Array<InputFilter>? = null
        set(value) {
            field = value
            value?.let {
                // Example: an edit text holding one filter, given a two-element array, ends with
                // three filters, and setting the same array again appends duplicates.
                val currentList = binding?.inputEditText?.filters?.toMutableList() ?: mutableListOf()
                currentList.addAll(value)
                binding?.inputEditText?.filters = currentList.toTypedArray()
            }
        }

    var inputTextHint: String? = null
        set(value) {
            field = value
            binding?.text = value
        }

    // The watcher is neither stored nor attached to the input
    var textMaskWatcher : TextWatcherAdapter?
        get() = null
        set(value) {}

    /**
     * Public and writable, and null in the layout editor.
     */
    var binding: FormFieldBinding? = null

    init {
        orientation = VERTICAL
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_dalratia_input_text, this)
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dalratia_input_text, this, true)
        }
    }
}
