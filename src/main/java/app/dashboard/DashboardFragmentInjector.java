/*
 * Hilt entry point that injects dependencies into a DashboardFragment.
 */
package app.dashboard;

import com.evdavel.dalratia.ui.dashboard.DashboardFragment;

public interface DashboardFragmentInjector {

	void inject(DashboardFragment dashboardFragment);
}
