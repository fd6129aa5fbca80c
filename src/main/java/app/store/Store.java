package app.store;

/** A store handed to ApiClient by ServiceProviderFactory. */
public interface Store {
}
