/*
 * Builds the app database through the DatabaseModule singleton from a Context; a null result
 * throws NullPointerException before the cast to AppDatabase.
 */
package app.di3;

import android.content.Context;

import app.di.internal.DaggerProvider;
import app.di.internal.Preconditions;

import com.evdavel.dalratia.common.datastore.database.AppDatabase;

/**
 *  Provides the {@link AppDatabase} built by {@link DatabaseModule}.
 */
public abstract class AppDatabaseFactory implements DaggerProvider {
  public static AppDatabase provideAppDatabase(Context context) {
    return (AppDatabase) Preconditions.checkNonNullProvided(DatabaseModule.INSTANCE.buildDatabase(context));
  }
}
