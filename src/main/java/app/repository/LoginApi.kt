package app.repository

import app.resource.Resource

/**
 * login takes two positional strings, so a swapped order still compiles.
 */
interface LoginApi
{
  suspend fun login(username: String, password: String): Resource<*>
}
