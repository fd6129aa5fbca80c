package resource.ids;

/**
 * Holds a fixed limit value of 34, assigned once in a static initializer.
 */
public abstract class MiscIds {
    public static final int limitValue;

    static {
        limitValue = 34;
    }
}
