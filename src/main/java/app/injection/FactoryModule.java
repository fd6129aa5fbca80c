/*
 * Static provider that builds a new NotificationPermissionViewModel from the Application alone,
 * with no other dependencies.
 */
package app.injection;

import android.app.Application;

import app.di.internal.DaggerProvider;

public abstract class FactoryModule implements DaggerProvider {
	public static NotificationPermissionViewModel provideFactory(Application application) {
		return new NotificationPermissionViewModel(application);
	}
}
