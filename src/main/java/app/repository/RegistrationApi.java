package app.repository;

import t5.e_2;

/**
 * Accepting terms and registering are separate calls, each returning Object.
 */
public abstract interface RegistrationApi
{
  public abstract Object acceptTerms(e_2 paramContinuation);
  
  public abstract Object register(String paramString1, String paramString2, e_2 paramContinuation);
}
