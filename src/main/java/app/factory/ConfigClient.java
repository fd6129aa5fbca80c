/*
 * Holds a Context and the ApiClient it wraps, both in final package-private fields.
 */
package app.factory;

import android.content.Context;

/** Built by WrapperFactory around an ApiClient. */
public class ConfigClient {
    final Context context;
    final ApiClient apiClient;

    public ConfigClient(Context context, ApiClient apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }
}
