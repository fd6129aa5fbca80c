/*
 * Static factory returning the StateFactory from ServiceFactory.createParser, a new
 * ResponseInterpreterImpl, behind Dagger's non-null check.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.response.StateFactory;

public abstract class ParserFromProvidersProvider implements DaggerProvider
{
    public static StateFactory provideParserFromProviders(ServiceFactory serviceFactory)
    {
        StateFactory _instance = dagger.internal.Preconditions.checkNotNullFromProvides(serviceFactory.createParser());
        return _instance;
    }
}
