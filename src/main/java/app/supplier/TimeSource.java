package app.supplier;

/**
 * A source of time readings.
 */
public abstract class TimeSource {

    /**
     * Returns the current reading of this time source.
     */
    public abstract long read();

    /**
     * A time source that reads the current time using {@link Clock#nanoTime}.
     */
    private static final TimeSource SYSTEM_TICKER =
            new TimeSource() {
                // One stateless instance is shared by every caller of systemTicker().
                @Override
                public long read() {
                    return Clock.nanoTime();
                }
            };

    /**
     * Returns the shared time source backed by {@link Clock#nanoTime}.
     */
    public static TimeSource systemTicker() {
        return SYSTEM_TICKER;
    }

    /**
     * Protected, so instances come only from subclasses.
     */
    protected TimeSource() {}
}
