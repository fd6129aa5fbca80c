package com.evdavel.dalratia.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.SwitchCompat

/**
 * A SwitchCompat whose performClick only notifies the click listener instead of toggling the switch.
 */
class ClickOnlySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    private var clickListener: OnClickListener? = null

    /**
     * The click goes to the stored listener only and super is never called, so the checked state
     * stays unchanged.
     */
    override fun performClick(): Boolean {
        clickListener?.onClick(this)
        return true
    }

    /**
     * The listener is kept here instead of being passed to the View, so only performClick invokes
     * it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }
}
