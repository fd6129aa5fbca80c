/*
 * Gets a PaymentTemplateDao from a given AppDatabase by calling
 * DatabaseModule.INSTANCE.provideAlarmDao; a null result throws NullPointerException before the
 * cast.
 */
package app.di3;

import app.alarms.dao.PaymentTemplateDao;
import app.di.internal.DaggerProvider;
import app.di.internal.Preconditions;

import com.evdavel.dalratia.common.datastore.database.AppDatabase;

/**
 *  Provides the {@link PaymentTemplateDao} of the given {@link AppDatabase}.
 */
public abstract class PaymentDaoFactory implements DaggerProvider {
  public static PaymentTemplateDao providePaymentDao(AppDatabase database) {
    return (PaymentTemplateDao) Preconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideAlarmDao(database));
  }
}
