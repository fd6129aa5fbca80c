/*
 * Binds each Alarm to a card row: the generic bindItem hook casts the binding and hands off to the
 * typed overload, which picks a year-stamped notice by the alarm's date, attaches the item and the
 * shared AlarmListener, and shows the last notification date.
 */
package app.alarms2

import androidx.databinding.ViewDataBinding
import app.databinding.ProfileCardBinding
import app.input.formatDate
import app.input.isBeforeTaxDeadline
import com.evdavel.dalratia.R
import app.model.Alarm
import java.util.Calendar
import ui.binding.BaseBindingAdapter

class AlarmAdapter(private val listenerPortfolio: AlarmListener)
    : BaseBindingAdapter<Alarm, ViewDataBinding>(AlarmDiffCallback()) {
    override fun getLayoutRes(viewType: Int): Int =
            R.layout.item_notification_portfolio;

    override fun bindItem(binding: ViewDataBinding, item: Alarm, position: Int) {
        // The cast holds only while item_notification_portfolio generates a ProfileCardBinding;
        // any other binding throws ClassCastException here.
        bindItem(binding as ProfileCardBinding, item, position)
    }

    protected fun bindItem(binding: ProfileCardBinding, item: Alarm, position: Int) {
        // The device's current calendar year fills the string placeholder.
        val year = Calendar.getInstance().get(Calendar.YEAR).toString();
        var textId: String
        if (item.date.isBeforeTaxDeadline()) {
            textId = binding.root.resources.getString(R.string.two_month, year);
        } else {
            textId = binding.root.resources.getString(R.string.disclaimer_notice, year);
        }
        binding.card = item;
        binding.details = listenerPortfolio;
        binding.emailText.setText(textId);
        binding.nameText.setText(item.lastNotificationDate.formatDate("dd.MM.yyyy"))
    }
}
