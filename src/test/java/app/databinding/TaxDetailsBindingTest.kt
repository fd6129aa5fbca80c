/*
 * Inflates the detail row layout through DataBindingUtil, binds a TaxDetails by variable id and
 * checks that the key and value texts show its two strings.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.TaxDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaxDetailsBindingTest {

    @Test
    fun inflatedDetailRowShowsBoundTaxDetails() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<TaxDetailsBaseBinding>(inflater, R.layout.item_portfolio_detail, null, false)

        // Binding by numeric id bypasses the typed setter. setVariable binds nothing unless the id
        // matches the layout's variable, and the texts change only after the pending bindings run.
        binding.setVariable(23, TaxDetails("Sumă", "100,00 lei"))
        binding.executePendingBindings()

        assertEquals("Sumă", binding.mKeyText.text.toString())
        assertEquals("100,00 lei", binding.mValueText.text.toString())
    }
}
