package parkingweb

/**
 * The public parking payment page to load and whether it is shown in the dark theme.
 */
data class ParkingWebData(val url: String, val darkMode: Boolean)
