package alarm.info;

/**
 * Reports a flag that is fixed on; isEnabled always returns true.
 */
public abstract class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
