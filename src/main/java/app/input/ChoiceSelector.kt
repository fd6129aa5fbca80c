/*
 * Maps county details to choices and hands one of them to a callback. It prefers the first choice
 * named Bucuresti, matched case-insensitively, and otherwise takes the first choice in the list.
 */
package app.input

import app.choice2.IntKeyChoiceMapper
import app.model.CountyDetails
import com.evdavel.dalratia.domain.models.choose.Choice

object ChoiceSelector {
    private fun List<CountyDetails>?.findPreferredChoice(choiceMapper: IntKeyChoiceMapper, name: String): Choice? = (this?.map(choiceMapper::toChoice) ?: emptyList()).find { it.name.equals(name, true) }

    private fun List<CountyDetails>?.findFirstChoice(choiceMapper: IntKeyChoiceMapper): Choice? = (this?.map(choiceMapper::toChoice) ?: emptyList()).firstOrNull()

    fun List<CountyDetails>?.selectChoice(choiceMapper: IntKeyChoiceMapper, onSelected: (Choice) -> Unit) {
        val choice = findPreferredChoice(choiceMapper, "Bucuresti") ?: findFirstChoice(choiceMapper)
        // For a null or empty list both lookups return null, so the callback is never called.
        choice?.let(onSelected)
    }
}
