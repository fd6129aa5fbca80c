/*
 * Static factory returning the AccountRepository from ServiceFactory.createClient, which is a new
 * ResourceMapper; a null result would raise an exception here.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.resource.AccountRepository;

public abstract class ClientFromProvidersProvider implements DaggerProvider
{
    public static AccountRepository provideClientFromProviders(ServiceFactory serviceFactory)
    {
        AccountRepository _instance = dagger.internal.Preconditions.checkNotNullFromProvides(serviceFactory.createClient());
        return _instance;
    }
}
