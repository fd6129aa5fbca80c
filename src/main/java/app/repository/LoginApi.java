package app.repository;

import t5.e_2;

/**
 * login takes two positional strings, so a swapped order still compiles.
 */
public abstract interface LoginApi
{
  public abstract Object login(String paramString1, String paramString2, e_2 paramContinuation);
}
