/*
 * Forwards this view's checked-change events to the given listener; with a null listener, the
 * installed lambda does nothing.
 */
@file:JvmName("CheckedChangeBindingsKt")

package app.text

import android.widget.CompoundButton
import com.evdavel.dalratia.common.views.PaymentTemplateView

fun PaymentTemplateView.onCheckedChange(listener: CompoundButton.OnCheckedChangeListener?) {
  setOnCheckedChangeListener { buttonView, isChecked ->
    listener?.onCheckedChanged(buttonView, isChecked)
  }
}
