/*
 * Builds a two-item choice list for one SpecialTaxType, with a hint entry first and then the type
 * itself.
 */
package app.choice2

import android.app.Application
import app.resource.AbstractMapper
import app.tax2.SpecialTaxType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.choose.Choice

class ChoiceListMapper(private val app: Application) : AbstractMapper<SpecialTaxType, List<Choice>>() {

    override fun map(from: SpecialTaxType) = toChoices(from)

    fun toChoices(from: SpecialTaxType): List<Choice> {
        // The hint gets id 0 and its label from string resources through the Application.
        val hint = Choice(id = 0, name = app.getString(R.string.dashboard_select_service))
        // Uses the type's code, not its id, as the Choice id.
        val choice2 = Choice(id = from.code, name = from.name)
        return listOf(
            hint,
            choice2
        )
    }
}
