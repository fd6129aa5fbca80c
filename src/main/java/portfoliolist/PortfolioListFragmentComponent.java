/*
 * BaseViewModelFragment casts its generated component to this interface to inject a
 * PortfolioListFragment.
 */
package portfoliolist;

import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListFragment;

public interface PortfolioListFragmentComponent {
    void injectPortfolioListFragment(PortfolioListFragment portfolioListFragment);
}
