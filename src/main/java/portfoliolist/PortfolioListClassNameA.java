/*
 * Holds the fully qualified PortfolioListViewModel class name in a non-final static string.
 */
package portfoliolist;

public abstract class PortfolioListClassNameA {
    public static String className = "com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel";
}
