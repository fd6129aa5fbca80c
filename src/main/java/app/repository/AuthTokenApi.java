package app.repository;

import t5.e_2;

/**
 * A single token refresh call whose result comes back as Object.
 */
public abstract interface AuthTokenApi
{
  public abstract Object refreshToken(e_2 paramContinuation);
}
