/*
 * Generated component type that DataBindingHiltFragment casts to when injecting the fragment.
 */
package app.tax.portfolio;

import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsFragment;

public interface PortfolioDetailsInjector {
    void inject(PortfolioDetailsFragment portfolioDetailsFragment);
}
