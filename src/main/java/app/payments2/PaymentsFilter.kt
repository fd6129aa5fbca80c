package app.payments2

import java.util.Date

/**
 * The payments history filter as applied: date range, institution (category) and status; ids are
 * the sheet's spinner positions, 0 meaning any.
 */
data class PaymentsFilter(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val categoryId: Int = 0,
    val categoryName: String = "",
    val statusId: Int = 0,
    val statusName: String = "",
) {
    val isActive: Boolean
        get() = startDate != null || endDate != null || categoryId != 0 || statusId != 0
}
