/*
 * Holds one user's alarm for a tax and an optional institution, along with its notification dates
 * and flags.
 */
package app.model

import java.text.DateFormat
import java.util.Date

data class Alarm(
    val id: Long? = null,
    val userId: String = "",
    val taxId: Int = -1,
    val taxName: String = "",
    val institutionId: Int? = null,
    val institutionName: String? = "",
    val lastNotificationDate: Date = Date(),
    val date: Date = Date(),
    val frequency: Int = 0,
    val timeFrame: Int = 0,
    val notificationReceived: Boolean = false,
    val notificationRead: Boolean = true,
) {
    /**
     * Recomputed on each read, this formats date, not lastNotificationDate, in the default
     * locale's medium style.
     */
    val formattedDate get() = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
