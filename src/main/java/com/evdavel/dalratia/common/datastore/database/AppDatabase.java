package com.evdavel.dalratia.common.datastore.database;

import app.alarms.dao.AlarmDao;
import app.alarms.dao.PaymentTemplateDao;
import app.database.u_2;

/**
 * Declares both DAO accessors. AppDatabase_Impl creates each one lazily.
 */
public abstract class AppDatabase extends u_2 {
    public abstract PaymentTemplateDao paymentTemplateDao();
    public abstract AlarmDao alarmDao();
}
