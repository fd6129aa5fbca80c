/*
 * execSql steps a prepared statement once and then closes it. throwSqlError always throws
 * SQLException, with text such as "Error code: 5, message: busy".
 */
package db.sqlite

import android.database.SQLException

fun SqliteDatabase.execSql(sql: String) {
    prepareStatement(sql).use {
        it.moveToNext()
    }
}

fun throwSqlError(code: Int, message: String?): Nothing {
    val buffer = StringBuilder()
    buffer.append("Error code: $code")
    message?.let { buffer.append(", message: $message") }
    throw SQLException(buffer.toString())
}
