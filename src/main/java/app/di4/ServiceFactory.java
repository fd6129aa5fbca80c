/*
 * Returns a fresh object on every call: createClient gives a new ResourceMapper typed as
 * AccountRepository, and createParser a new ResponseInterpreterImpl typed as StateFactory.
 */
package app.di4;

import app.resource.AccountRepository;
import app.resource.ResourceMapper;
import app.response.ResponseInterpreterImpl;
import app.response.StateFactory;

public final class ServiceFactory
{
    public final AccountRepository createClient()
    {
        return new ResourceMapper();
    }

    public final StateFactory createParser()
    {
        return new ResponseInterpreterImpl();
    }
}
