/*
 * Holds the title and message string resource ids for the alarm bottom sheet, chosen from a sheet
 * type, plus a flag for showing the error state. Callers run applyType first, which sets both ids
 * synchronously. Then they run validate, which reads the title back and posts whether it is one of
 * the two error titles.
 */
package alarm.bottomsheet

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType

/**
 * ViewModel for the alarm bottom sheet dialog.
 */
class AlarmDialogViewModel(app: Application) : CoroutineViewModel(app) {
    private val title: MutableLiveData<Int> = MutableLiveData()
    private val message: MutableLiveData<Int> = MutableLiveData()
    private val errorVisible: MutableLiveData<Boolean> = MutableLiveData()

    fun getErrorVisible(): LiveData<Boolean> {
        return errorVisible
    }

    fun getMessage(): LiveData<Int> {
        return message
    }

    fun getTitle(): LiveData<Int> {
        return title
    }

    /** Shows the error state when the current title is one of the error titles. */
    fun validate() {
        // These are the titles set by NOT_SELECTED_ERROR and INVALID_DATE_ERROR. So validate after
        // applyType(INVALID_DATE_ERROR) posts true, and after SAVE, UPDATE or DELETE it posts
        // false.
        val errors = listOf(
            R.string.tax_your_taxes,
            R.string.tax3_your_alarms
        )

        // Before any applyType call the title is null, which is not in the list, so the flag
        // becomes false.
        val value = title.getValue()
        val isVisible = value in errors
        errorVisible.postValue(isVisible)
    }

    /**
     * Sets the title and message for the given sheet type.
     */
    fun applyType(type: AlarmBottomSheetType) {
        // setValue must run on the main thread. SAVE and UPDATE share a title and differ only in
        // the message.
        when (type) {
            AlarmBottomSheetType.SAVE -> {
                title.setValue(R.string.tax3_add_alarm)
                message.setValue(R.string.tax3_add_alarm_message)
            }
            AlarmBottomSheetType.UPDATE -> {
                title.setValue(R.string.tax3_add_alarm)
                message.setValue(R.string.tax3_update_alarm_message)
            }
            AlarmBottomSheetType.DELETE -> {
                title.setValue(R.string.tax3_delete_alarm)
                message.setValue(R.string.tax3_delete_alarm_message)
            }
            AlarmBottomSheetType.NOT_SELECTED_ERROR -> {
                title.setValue(R.string.tax3_your_alarms)
                message.setValue(R.string.tax_at_least_one_alarm_type)
            }
            AlarmBottomSheetType.INVALID_DATE_ERROR -> {
                title.setValue(R.string.tax_your_taxes)
                message.setValue(R.string.tax3_alert_dialog_error_message)
            }
        }
    }
}
