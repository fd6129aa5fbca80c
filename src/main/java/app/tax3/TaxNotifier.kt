/*
 * Posts a high-priority tax notification that opens MainActivity when tapped, and can clear all of
 * this app's notifications. showNotification builds the notification, registers its channel, then
 * posts it under the given id.
 */
package app.tax3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.main.MainActivity

class TaxNotifier(private val context: Context) {

    /**
     * A null id still registers the channel but posts nothing. With the default 123, repeated
     * calls replace one another.
     */
    fun showNotification(title: String, id: Int? = 123) {
        // These flags reuse an existing MainActivity at the top of the task instead of stacking a
        // new copy.
        val intent = Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request code 0 with the same intent each time makes FLAG_UPDATE_CURRENT reuse one
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)

        val channelIdVal = "tax_notification_channel"
        val notificationBuilder = NotificationCompat.Builder(context, channelIdVal)
            .setSmallIcon(R.drawable.baseline_account_balance_wallet_24)
            .setContentTitle(title)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        val notification: Notification = notificationBuilder.build()

        val channelId = channelIdVal
        val channelVal = "Tax Notification"

        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelVal, importance).apply {
            description = "Notification channel for tax"
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating an existing channel keeps the user's importance setting, so doing it on
        // every post is allowed. It runs before notify so the channel exists when the notification
        // is posted.
        notificationManager.createNotificationChannel(channel)

        if (id != null) {
            notificationManager.notify(id, notification)
        }
    }

    fun cancelAll() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}
