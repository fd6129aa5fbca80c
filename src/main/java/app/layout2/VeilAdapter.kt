/*
 * Adapter for a list of veiled placeholder rows. Each row's veil layout is configured from one
 * VeilParams entry. submitParams replaces the whole list and redraws every row. The first bind of
 * a holder sets the layout, shimmer and look on its veil layout. Later binds of that holder only
 * restart the shimmer, and both paths then call veil().
 */
package app.layout2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.veil.VeilItemBinding
import com.facebook.shimmer.Shimmer

class VeilAdapter(@LayoutRes layout: Int, clickTarget: ClickTarget? = null) :
    RecyclerView.Adapter<VeilAdapter.VeilViewHolder>() {
    class VeilViewHolder(val binding: VeilItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class ItemClickListener(
        private val holder: VeilViewHolder,
        private val adapter: VeilAdapter,
        private val binding: VeilItemBinding,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // -1 is RecyclerView.NO_POSITION. The holder has no position in the adapter then, so
            // the click is ignored.
            val position = holder.bindingAdapterPosition
            if (position != -1) {
                adapter.getClickTarget()
            }
        }
    }

    private val layout: Int = layout
    private val params = mutableListOf<VeilParams>()

    private fun getItem(position: Int): VeilParams {
        return params[position]
    }

    private fun getClickTarget(): ClickTarget? {
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VeilViewHolder {
        val binding = VeilItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = VeilViewHolder(binding)
        binding.root.setOnClickListener(ItemClickListener(viewHolder, this, binding))
        return viewHolder
    }

    fun submitParams(newParams: List<VeilParams>) {
        params.clear()
        params.addAll(newParams)
        // No diffing is done: every row is rebound, even rows that did not change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = params.size

    override fun onBindViewHolder(holder: VeilViewHolder, position: Int) {
        bindVeil(holder, position)
    }

    fun bindVeil(holder: VeilViewHolder, position: Int) {
        getItem(position).let {
            with(holder.binding.veilLayout) {
                // Inside with, layout is the veil layout's own property. -1 is treated as not set
                // up yet.
                if (layout == -1) {
                    layout = this@VeilAdapter.layout
                    // A Shimmer given in params is used as it is. Otherwise one is built from the
                    // color, alpha and dropoff fields.
                    shimmer = it.shimmer?.let { shimmer ->
                        shimmer
                    } ?: (
                        Shimmer.ColorHighlightBuilder().apply {
                            setBaseColor(it.baseColor)
                            setBaseAlpha(it.baseAlpha)
                            setHighlightColor(it.highlightColor)
                            setHighlightAlpha(it.highlightAlpha)
                            setDropoff(it.dropOff)
                        }.build()
                    )
                    radius = it.radius
                    drawable = it.drawable
                    shimmerEnable = it.shimmerEnable
                    defaultChildVisible = it.defaultChildVisible
                } else {
                    // A recycled holder keeps the settings from its first bind, so new params for
                    // this position are not applied here.
                    startShimmer()
                }
                veil()
            }
        }
    }
}

/**
 * Lets the view holder and click listener reach the binding's rootLayout as root.
 */
private val VeilItemBinding.root get() = rootLayout
