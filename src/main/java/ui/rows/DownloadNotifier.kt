package ui.rows

import android.net.Uri
import app.functional.Callback0

/**
 * Shows a notification for a downloaded file that opens the file when tapped.
 */
interface DownloadNotifier {
    fun showDownloadNotification(itemUri: Uri, notificationTitle: String, notificationMessage: String, onShown: (() -> Unit)?)
}
