package app.pool;

/**
 * A key with its recorded value, as PerfCounterRegistry orders them.
 */
public class PoolEntry {
    public final Object value;

    public PoolEntry(Object value) {
        this.value = value;
    }
}
