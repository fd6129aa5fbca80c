/*
 * Extensions that replace a field's input filters with the given array; a null array leaves the
 * current filters as they are.
 */
@file:JvmName("InputFilterBindingsKt")

package app.text

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import com.evdavel.dalratia.common.views.DalratiaInputTextView

fun TextInputEditText.setInputFilters(filters: Array<InputFilter>?) {
    filters?.let { this.filters = it }
}

fun DalratiaInputTextView.setDalratiaInputFilters(filters: Array<InputFilter>?) {
  filters?.let { inputFilters = it }
}
