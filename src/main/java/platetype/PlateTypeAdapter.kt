/*
 * Lists the plate geometries of the plate-type sheet. The radio button is checked on the row equal
 * to the geometry passed in, and a tapped row's geometry goes to the listener set through
 * setListener. The selection is fixed at construction, so the check marks do not move when a row
 * is tapped.
 */
package platetype

import androidx.recyclerview.widget.DiffUtil
import app.databinding.LicensePlateBinding
import app.payments.LicensePlateGeometryListener
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.LicensePlateGeometryType
import ui.binding.BaseBindingAdapter

/** The plate geometries of the plate-type sheet; the selected one is checked, a tap reports the row's geometry. */
class PlateTypeAdapter(private val selectedGeometry: LicensePlateGeometryType?, private val isTemporaryPlate: Boolean) :
    BaseBindingAdapter<LicensePlateGeometryType, LicensePlateBinding>(object : DiffUtil.ItemCallback<LicensePlateGeometryType>() {
        /**
         * Rows are matched by id and compared for content by equals, so a geometry that keeps its
         * id but changes its fields is rebound in place.
         */
        override fun areItemsTheSame(oldItem: LicensePlateGeometryType, newItem: LicensePlateGeometryType) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LicensePlateGeometryType, newItem: LicensePlateGeometryType) = oldItem == newItem
    }) {
    // The listener is null until setListener runs, and the safe calls ignore taps before then.
    private var listener: LicensePlateGeometryListener? = null

    fun setListener(listener: LicensePlateGeometryListener) {
        this.listener = listener
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_bottom_sheet_plate_type

    override fun bindItem(binding: LicensePlateBinding, item: LicensePlateGeometryType, position: Int) {
        // Every row gets the same isTemporaryPlate flag as its selected variable, whichever
        // geometry is checked.
        binding.setSelected(isTemporaryPlate)
        binding.setGeometryType(item)
        // When selectedGeometry is null, no row is checked.
        binding.radioButton.isChecked = item == selectedGeometry
        // The radio button and the whole row both report the same geometry, so a tap on either one
        // picks it.
        binding.radioButton.setOnClickListener { listener?.onGeometrySelected(item) }
        binding.root.setOnClickListener { listener?.onGeometrySelected(item) }
    }
}
