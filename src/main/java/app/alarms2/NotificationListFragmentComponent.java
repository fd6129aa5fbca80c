/*
 * Injection entry point that HiltNotificationFragment casts its generated component to.
 */
package app.alarms2;

import com.evdavel.dalratia.ui.velnevex.notifications.NotificationListFragment;

public interface NotificationListFragmentComponent {
    void inject(NotificationListFragment fragment);
}
