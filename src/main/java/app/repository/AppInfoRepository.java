package app.repository;

import t5.e_2;

/**
 * Both lookups return Object and take an e_2 as their final argument.
 */
public abstract interface AppInfoRepository
{
  public abstract Object getContactDetails(e_2 paramContinuation);
  
  public abstract Object getRequiredVersion(e_2 paramContinuation);
}
