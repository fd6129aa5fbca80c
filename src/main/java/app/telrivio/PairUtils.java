package app.telrivio;

/**
 * Utility class for creating pairs.
 */
public abstract class PairUtils
{
    /**
     * Creates a pair of the two values.
     *
     * @param first the first value
     * @param second the second value
     * @return a pair (first, second)
     */
    public static final kotlin.Pair pairOf(Object first, Object second)
    {
        // Each call creates a new pair, and no null check is made on either value.
        return new kotlin.Pair(first, second);
    }
}
