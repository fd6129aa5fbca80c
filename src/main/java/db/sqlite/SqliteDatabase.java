/*
 * Closable database handle that prepares statements from query strings.
 */
package db.sqlite;

public interface SqliteDatabase extends AutoCloseable {
    @Override
    void close();

    SqliteStatement prepareStatement(String query);
}
