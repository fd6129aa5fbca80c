package alarm.info;

/**
 * Holds a fully qualified ViewModel class name in a non-final static string.
 */
public abstract class FragmentNameConstantsInfo {
    public static String fragmentName = "alarm.info.ProfileAlarmsViewModel";
}
