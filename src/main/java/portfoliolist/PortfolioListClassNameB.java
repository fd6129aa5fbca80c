/*
 * Holds the same PortfolioListViewModel class name in a second non-final static string.
 */
package portfoliolist;

public abstract class PortfolioListClassNameB {
    public static String className = "com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel";
}
