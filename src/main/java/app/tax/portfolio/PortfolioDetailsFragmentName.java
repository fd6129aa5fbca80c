/*
 * Holds a fully qualified class name in a public, non-final static field.
 */
package app.tax.portfolio;

public abstract class PortfolioDetailsFragmentName {

    public static String className = "com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel";
}
