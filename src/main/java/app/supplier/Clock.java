package app.supplier;

/** The system's nanosecond clock. */
abstract class Clock {
    static long nanoTime() {
        return System.nanoTime();
    }
}
