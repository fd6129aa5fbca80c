/*
 * Forwards a selected Choice to the callback given at construction.
 */
package app.choice

import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceClickListener(private val onSelected: (Choice) -> Unit) {

    fun select(item: Choice) {
        onSelected(item)
    }

}
