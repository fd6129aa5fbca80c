/*
 * Posts a high-priority notification that opens the exported PDF in a viewer when tapped, then
 * calls the optional onShown callback.
 */
package ui.rows

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.functional.Callback0
import com.evdavel.dalratia.R

class NotificationPresenter(private val context: Context) : DownloadNotifier {
    override fun showDownloadNotification(
        itemUri: Uri,
        notificationTitle: String,
        notificationMessage: String,
        onShown: (() -> Unit)?
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists adds no second channel, so repeating this on
        // every call leaves one channel.
        val channel = NotificationChannel(
            "pdf_history", "PDF Downloads", NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
        val viewIntent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(itemUri, "application/pdf")
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Recent Android versions require a PendingIntent to declare its mutability;
        // FLAG_IMMUTABLE fixes the intent's contents.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, viewIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channel.id)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        // Because the id is always 1, each new download notification replaces the previous one.
        notificationManager.notify(1, notification)
        onShown?.invoke()
    }
}
