package app.perf;

/**
 * Running mean of the values recorded for one key of PerfCounterRegistry.
 */
public class PerfCounter {
    private float sum;
    private int n;

    public void record(float value) {
        sum += value;
        n++;
    }
}
