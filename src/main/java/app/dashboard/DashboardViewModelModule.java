/*
 * Static provider that builds a DashboardViewModel from the application plus seven service
 * dependencies. Each argument is passed straight into the constructor in the same order. Nothing
 * is created, checked or cached here, so every call yields a new view model from whatever the
 * caller supplies.
 */
package app.dashboard;

import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.dalratia.reference.PaymentRepository;
import app.tax3.VelneVexScheduler;
import app.theme.ThemeManager;

import app.di.internal.DaggerProvider;

import data.prefs.PreferenceStore;

import android.app.Application;

import com.evdavel.dalratia.ui.dashboard.DashboardViewModel;

public abstract class DashboardViewModelModule implements DaggerProvider {

	public static DashboardViewModel provideViewModel(
			Application application,
			PaymentApi paymentApi,
			PaymentRepository paymentRepository,
			AppSessionState appSessionState,
			PreferenceStore preferenceStore,
			VelneVexScheduler velneVexScheduler,
			AlarmApi alarmsRepository,
			ThemeManager themeManager
	) {
		return new DashboardViewModel(
				application,
				paymentApi,
				paymentRepository,
				appSessionState,
				preferenceStore,
				velneVexScheduler,
				alarmsRepository,
				themeManager
		);
	}
}
