/*
 * ConstraintLayout hosting a PIN keypad layout whose binding holds the entered digits in its otp
 * variable. An internal TextInputCallback, passed to the layout as its viewModel, turns key events
 * into appending or deleting digits. At four characters pinViewListener receives onValueChanged,
 * and deleting from an empty pin with biometrics enabled calls onReset instead.
 */
package com.evdavel.dalratia.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evdavel.dalratia.R
import app.databinding.OtpVerificationBinding
import app.text.TextInputCallback
import app.text.TextInputListener

class DalratiaPinKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: OtpVerificationBinding? = null
    /**
     * The setter pushes the callback into the layout, so it must be assigned after inflation, as
     * init does, or viewModel is never set.
     */
    private var keyboardListener: TextInputCallback? = null
        set(value) {
            field = value
            binding?.viewModel = value
        }

    var biometricEnabled: Boolean = false
        set(value) {
            field = value
            binding?.resendEnabled = value
        }
    var pinViewListener: TextInputListener? = null
    var pin: String? = ""
        set(value) {
            field = value
            binding?.otp = value
        }

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_pin_keyboard, this)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_pin_keyboard, this, true)
        }

        keyboardListener = object : TextInputCallback {
            override fun onCountChanged(count: Int) {
                appendDigit(count)
            }
            override fun onClear() {
                deleteLastDigit()
            }
        }
    }

    // On an empty pin, delete falls back to the biometric prompt when enabled
    private fun deleteLastDigit() {
        // Reads and writes the binding's text rather than the pin property, so keypresses never
        // update pin. For example, "12" becomes "1".
        val currentText = binding?.otp ?: ""
        if (currentText.isNotEmpty()) {
            binding?.otp = currentText.substring(0, currentText.length - 1)
        } else if (biometricEnabled) {
            pinViewListener?.onReset()
        }
    }

    // The pin is complete at 4 digits
    private fun appendDigit(digit: Int) {
        val currentText = binding?.otp ?: ""
        // The count is appended as decimal text: "123" plus 7 gives "1237", which reaches four
        // characters and fires the listener. Once the text holds four or more characters, further
        // input is ignored.
        if (currentText.length < 4) {
            val newText = "$currentText$digit"
            binding?.otp = newText
            if (binding?.otp?.length == 4) {
                pinViewListener?.onValueChanged(newText)
            }
        }
    }
}
