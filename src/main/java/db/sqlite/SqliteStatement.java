/*
 * Closable prepared statement: callers bind parameters by index, step through rows with
 * moveToNext, and read typed column values.
 */
package db.sqlite;

public interface SqliteStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindNull(int index);

    @Override
    void close();

    long getLong(int index);

    String getString(int index);

    boolean moveToNext();

    void reset();

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    /**
     * Reads the column as a long, so any nonzero value, such as 2 or -1, counts as true.
     */
    default boolean getBoolean(int index) {
        return getLong(index) != 0;
    }
}
