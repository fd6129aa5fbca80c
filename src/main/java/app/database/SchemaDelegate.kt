/*
 * Declares the abstract schema callbacks that receive a SqliteDatabase handle, along with the
 * version and two identity hashes that a subclass fixes at construction.
 */
package app.database

import androidx.room.RoomOpenDelegateMarker as SchemaDelegateMarker
import db.sqlite.SqliteDatabase

abstract class SchemaDelegate(
    val version: Int,
    val identityHash: String,
    val legacyIdentityHash: String
) : SchemaDelegateMarker {
    abstract fun createAllTables(db: SqliteDatabase)
    abstract fun onCreate(db: SqliteDatabase)
    abstract fun onOpen(db: SqliteDatabase)
    abstract fun onPreMigrate(db: SqliteDatabase)
    abstract fun onPostMigrate(db: SqliteDatabase)
    abstract fun validateSchema(db: SqliteDatabase): ValidationResult
    abstract fun dropAllTables(db: SqliteDatabase)

    /**
     * Returned by validateSchema; the message is nullable, so it may be absent whatever isValid
     * says.
     */
    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val message: String?)
}
