/*
 * DiffUtil treats two alarms as the same row when their ids match, and as unchanged only when the
 * whole Alarm equals its new version.
 */
package app.alarms2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil as h_2
import app.model.Alarm

class AlarmDiffCallback : h_2.ItemCallback<Alarm>() {
    override fun areItemsTheSame(oldItem: Alarm, newItem: Alarm): Boolean {
        return oldItem.id == newItem.id;
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Alarm, newItem: Alarm): Boolean {
        return oldItem == newItem
    }
}
