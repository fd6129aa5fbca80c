/*
 * Static factory that returns the module's provideTaxRepository() result; a null result raises an
 * exception instead of being returned.
 */
package app.di2;

import app.stream.ChatStreamBus;
import app.di.internal.DaggerProvider;

public abstract class PaymentApiProvider implements DaggerProvider {
    public static ChatStreamBus providePaymentApi(ApiModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTaxRepository());
    }
}
