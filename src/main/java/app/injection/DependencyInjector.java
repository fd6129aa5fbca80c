/*
 * Assigns an AnalyticsManager straight onto a NotificationPermissionViewModel field, bypassing any
 * constructor or setter on that class.
 */
package app.injection;

import com.evdavel.dalratia.AnalyticsManager;

public abstract class DependencyInjector {
	public static void setDependency(NotificationPermissionViewModel notificationPermissionViewModel,
	                          AnalyticsManager analyticsManager) {
		notificationPermissionViewModel.analyticsManager = analyticsManager;
	}
}
