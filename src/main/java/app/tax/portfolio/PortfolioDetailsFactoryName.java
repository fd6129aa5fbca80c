/*
 * Holds a fully qualified view model class name in a mutable static field.
 */
package app.tax.portfolio;

public abstract class PortfolioDetailsFactoryName {
    public static String className = "com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel";
}
