/*
 * Treats alarms with the same id as one item, and redraws it only when equals reports a change.
 */
package ui.alarm

import androidx.recyclerview.widget.DiffUtil
import app.model.Alarm

class AlarmDiffCallback : DiffUtil.ItemCallback<Alarm>() {

    override fun areContentsTheSame(oldItem: Alarm, newItem: Alarm):
            Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Alarm, newItem: Alarm): Boolean {
        return oldItem.id == newItem.id
    }
}
