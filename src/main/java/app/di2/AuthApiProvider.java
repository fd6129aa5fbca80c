/*
 * Static Dagger-style factory that returns the module's provideLocalStore(context) result and
 * throws a NullPointerException if that result is null.
 */
package app.di2;

import android.content.Context;

import app.di.internal.DaggerProvider;

import ui.rows.ChatLockoutFlagManager;

public abstract class AuthApiProvider implements DaggerProvider {
    public static ChatLockoutFlagManager provideAuthApi(ApiModule instance, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalStore(context));
    }
}
