/*
 * Binds each payments label to a string resource id, exposed through resId.
 */
package app.model

import com.evdavel.dalratia.R

sealed class ResourceLabel(val resId: Int) {
    object TitleLabel : ResourceLabel(R.string.payments_title)
    object HintLabel : ResourceLabel(R.string.payments_hint)
    object ErrorLabel : ResourceLabel(R.string.payments_error)
}
