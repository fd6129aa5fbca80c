package criminalrecord

import com.evdavel.dalratia.ui.dashboard.portfolio.record.RedirectToken

/**
 * The criminal-record page: its address, the scripts run once it loads, the redirect token posted
 * to it and whether the app is in dark mode.
 */
class CriminalRecordWebData(
    val url: String,
    val scripts: List<String>,
    val postData: RedirectToken,
    val darkMode: Boolean
) {
    /** The brand-coloured button goes with the dark theme, the orange one with the light theme. */
    fun hasBrandButton() = darkMode
}
