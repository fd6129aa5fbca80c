package app.repository;

import t5.e_2;

/**
 * queryPayments takes two positional strings, while the history fetch takes none.
 */
public abstract interface PaymentsHistoryApi
{
  public abstract Object getPaymentsHistory(e_2 paramContinuation);
  
  public abstract Object queryPayments(String paramString1, String paramString2, e_2 paramContinuation);
}
