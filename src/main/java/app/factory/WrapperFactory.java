package app.factory;

import android.content.Context;

public final class WrapperFactory implements m1.b_2 {
    private final o5.a_2 contextProvider;
    private final o5.a_2 dependencyProvider;

    public WrapperFactory(o5.a_2 contextProvider, o5.a_2 dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static WrapperFactory create(o5.a_2 contextProvider, o5.a_2 dependencyProvider) {
        return new WrapperFactory(contextProvider, dependencyProvider);
    }

    public static ConfigClient newInstance(Context context, Object dependency) {
        // dependency is typed Object but must be an ApiClient, or this cast throws
        // ClassCastException.
        return new ConfigClient(context, (ApiClient) dependency);
    }

    @Override
    public ConfigClient get() {
        // Every call creates a new ConfigClient, and nothing is cached.
        return newInstance((Context) this.contextProvider.get(), this.dependencyProvider.get());
    }
}
