/*
 * Sets the analyticsManager field on an existing PaymentRepositoryImpl, as field injection after
 * construction.
 */
package app.repository;

import com.evdavel.dalratia.AnalyticsManager;

public abstract class AccountInjector
{
  public static void injectCoordinator(PaymentRepositoryImpl paramPaymentRepositoryImpl, AnalyticsManager paramAnalyticsManager)
  {
    paramPaymentRepositoryImpl.analyticsManager = paramAnalyticsManager;
  }
}
