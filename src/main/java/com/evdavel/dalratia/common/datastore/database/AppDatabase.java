/*
 * Room database type exposing abstract accessors for the payment-template and alarm DAOs, which
 * AppDatabase_Impl implements.
 */
package com.evdavel.dalratia.common.datastore.database;

import app.alarms.dao.AlarmDao;
import app.alarms.dao.PaymentTemplateDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PaymentTemplateDao paymentTemplateDao();
    public abstract AlarmDao alarmDao();
}
