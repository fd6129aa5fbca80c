/*
 * Builds the Room database for AppDatabase, stored under the name MyDatabase with destructive
 * fallback when a migration is missing, and exposes its payment-template and alarm DAOs through
 * provider functions that take the built database.
 */
package app.di3

import android.content.Context
import androidx.room.Room
import app.alarms.dao.AlarmDao
import app.alarms.dao.PaymentTemplateDao
import com.evdavel.dalratia.common.datastore.database.AppDatabase

object DatabaseModule {

    fun buildDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "MyDatabase"
        ).fallbackToDestructiveMigration(false).build()
    }

    fun provideAlarmDao(database: AppDatabase): PaymentTemplateDao {
        return database.paymentTemplateDao()
    }

    fun provideTaxDao(database: AppDatabase): AlarmDao {
        return database.alarmDao()
    }
}
