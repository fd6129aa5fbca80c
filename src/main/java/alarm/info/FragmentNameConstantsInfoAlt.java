package alarm.info;

/**
 * Holds the same ViewModel class name string, exposed under a key field.
 */
public abstract class FragmentNameConstantsInfoAlt {
    public static String fragmentKey = "alarm.info.ProfileAlarmsViewModel";
}
