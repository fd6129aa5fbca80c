package app.repository;

import t5.e_2;

/**
 * A single call that yields a redirect token as Object.
 */
public abstract interface CriminalRecordApi
{
  public abstract Object getCriminalRecordRedirectToken(e_2 paramContinuation);
}
