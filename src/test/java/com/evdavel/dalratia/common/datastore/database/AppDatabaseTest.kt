/*
 * Checks the Room database that DatabaseModule builds. One test round-trips alarms through insert,
 * lookups, update, observation and both deletes. Another round-trips a template with its embedded
 * other-person data and shows that a name can be stored only once. A third upgrades a hand-written
 * version 8 file. Each test instance builds its own database and closes it afterwards, and DAO
 * calls run through io.
 */
package com.evdavel.dalratia.common.datastore.database

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import app.di3.DatabaseModule
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.common.datastore.database.entity.OtherPersonPaymentTemplateEntity
import com.evdavel.dalratia.common.datastore.database.entity.PaymentTemplateEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Room opens the underlying file only on the first query, which lets the migration test write
     * the old file after this line and before any DAO call.
     */
    private val db = DatabaseModule.buildDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    // Room refuses blocking queries on the main thread, so the DAOs are driven from IO as the app does.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun alarmRoundTrip() = io {
        val dao = DatabaseModule.provideTaxDao(db)
        val alarm = AlarmEntity(null, "u1", 7, "Impozit", 3, "Primaria", Date(1_000), Date(2_000), 4, 1, false, true)
        // The null id lets SQLite assign one, and insertAlarm returns it.
        val id = dao.insertAlarm(alarm)

        // Data-class equality: the stored row must equal the input with only the generated id
        // filled in.
        assertEquals(listOf(alarm.copy(id = id)), dao.getAlarmsByUserId("u1"))
        // The key 7 is the value the entity was built with third, not the generated row id. The
        // match is scoped by user, as the null for u2 on the next line shows.
        assertEquals(id, dao.getAlarmByIdAndUserId(7, "u1")?.id)
        assertNull(dao.getAlarmByIdAndUserId(7, "u2"))

        val updated = alarm.copy(id = id, date = Date(3_000), notificationReceived = true)
        dao.updateAlarm(updated)
        // The update is matched by id and replaces every column, so reading the row back gives
        // updated.
        assertEquals(updated, dao.getAlarmById(id))
        // The observed flow's first emission already carries the update.
        assertEquals(listOf(updated), dao.observeAlarmsByUserId("u1").first())

        // deleteAlarmById returns the removed row, and null when no row has that id, as the repeat
        // two lines down checks.
        assertEquals(updated, dao.deleteAlarmById(id))
        assertNull(dao.getAlarmByIdBlocking(id))
        assertNull(dao.deleteAlarmById(id))

        // Inserting the same entity again yields a new id, and deleteAlarm removes the row
        // matching the entity passed in.
        val second = alarm.copy(id = dao.insertAlarm(alarm))
        dao.deleteAlarm(second)
        assertTrue(dao.getAlarmsByUserId("u1").isEmpty())
    }

    @Test
    fun templateRoundTripAndUniqueName() = io {
        val dao = DatabaseModule.provideAlarmDao(db)
        // The embedded other-person entity is stored with the template and must come back equal in
        // the round trip below.
        val template = PaymentTemplateEntity(
            userId = "u1", name = "Chirie", isSelfPayment = false, selectedPersonType = 2, countyId = 12,
            institutionTypeId = 3, institutionId = 44, taxId = 5, explanation = "lunar", creationDate = Date(5_000),
            otherPersonPaymentTemplate = OtherPersonPaymentTemplateEntity("Ion", "1900101000000", "Str. Mare 1")
        )
        val id = dao.insertTemplate(template)

        assertEquals(listOf(template.copy(id = id)), dao.getByUserId("u1"))
        // TemplateRepositoryImpl checks names through this lookup, which ignores case.
        assertEquals(id, dao.findByNameAndUserId("CHIRIE", "u1")?.id)
        // The same name under another user finds nothing.
        assertNull(dao.findByNameAndUserId("Chirie", "u2"))

        // A second template with the same name is refused; TemplateRepositoryImpl reports AlreadyExists on it.
        try {
            // Only the user id differs from the stored template, and the insert still throws, so
            // the refusal does not depend on the user.
            dao.insertTemplate(template.copy(userId = "u2"))
            // fail throws an AssertionError, which the catch below does not take.
            fail("duplicate template name was stored")
        } catch (expected: SQLiteConstraintException) {
        }
    }

    @Test
    fun migrationFrom8KeepsAlarmsAndAddsTemplates() {
        // The test relies on Room opening this file name. The parent directory may not exist yet
        // in a fresh sandbox.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("MyDatabase").apply { parentFile?.mkdirs() }
        // Writes the file as a version 8 database held it: the alarms table with one row, id 5,
        // before Room touches the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `taxId` INTEGER NOT NULL, `taxName` TEXT NOT NULL, `institutionId` INTEGER NOT NULL, `institutionName` TEXT NOT NULL, `lastNotificationDate` INTEGER NOT NULL, `date` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `timeFrame` INTEGER NOT NULL, `notificationReceived` INTEGER NOT NULL, `notificationRead` INTEGER NOT NULL)")
            old.execSQL("INSERT INTO alarms VALUES (5, 'u1', 7, 'Impozit', 3, 'Primaria', 1000, 2000, 4, 1, 0, 1)")
            // Stamping version 8 makes Room run its migrations from 8 when db first opens below.
            old.version = 8
        }
        io {
            // Row 5 survived the migration with its id.
            assertEquals(5L, DatabaseModule.provideTaxDao(db).getAlarmById(5)?.id)
            val dao = DatabaseModule.provideAlarmDao(db)
            // This insert succeeds only if the migration created the templates table.
            dao.insertTemplate(PaymentTemplateEntity(userId = "u1", name = "Chirie", isSelfPayment = true, countyId = 1,
                institutionTypeId = 1, institutionId = 1, taxId = 1, explanation = null, creationDate = Date(0)))
            assertEquals(1, dao.getByUserId("u1").size)
        }
    }
}
