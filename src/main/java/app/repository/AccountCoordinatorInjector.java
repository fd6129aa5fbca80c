/*
 * Sets the analyticsManager field on an existing PaymentRepositoryImpl2, as field injection after
 * construction.
 */
package app.repository;

import com.evdavel.dalratia.AnalyticsManager;

public abstract class AccountCoordinatorInjector
{
  public static void injectCoordinator(PaymentRepositoryImpl2 paramPaymentRepositoryImpl2, AnalyticsManager paramAnalyticsManager)
  {
    paramPaymentRepositoryImpl2.analyticsManager = paramAnalyticsManager;
  }
}
