package app.migration

import kotlin.NotImplementedError as n_2
import androidx.room.driver.SupportSQLiteConnection as a_2
import androidx.sqlite.SQLiteConnection as b_2
import androidx.sqlite.db.SupportSQLiteDatabase as c_2

/**
 * startVersion and endVersion are stored as given; nothing here checks their order.
 */
abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int,
) {
    /**
     * Runs the migration on [connection].
     *
     * The default implementation only handles connections that wrap a support database and
     * forwards them to the support database overload; any other connection type requires
     * overriding this function.
     */
    open fun migrate(connection: b_2) {
        if (connection !is a_2) {
            throw n_2(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }

        migrate(connection.db)
    }

    /**
     * Neither overload does work by default, so each subclass must override the one its
     * connections reach, or migrating throws.
     */
    open fun migrate(db: c_2) {
        throw n_2(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) " +
                "requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
