/*
 * Gets an AlarmDao from a given AppDatabase by calling DatabaseModule.INSTANCE.provideTaxDao, then
 * null-checks the result and casts it.
 */
package app.di3;

import app.alarms.dao.AlarmDao;
import app.di.internal.DaggerProvider;
import app.di.internal.Preconditions;

import com.evdavel.dalratia.common.datastore.database.AppDatabase;

/**
 *  Provides the {@link AlarmDao} of the given {@link AppDatabase}.
 */
public abstract class FeeDaoFactory implements DaggerProvider {
  public static AlarmDao provideFeeDao(AppDatabase database) {
    return (AlarmDao) Preconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideTaxDao(database));
  }
}
