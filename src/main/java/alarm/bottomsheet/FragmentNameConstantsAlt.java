package alarm.bottomsheet;

/**
 * Holds the same ViewModel class name string, exposed under a key field.
 */
public abstract class FragmentNameConstantsAlt {
    public static String fragmentKey = "alarm.bottomsheet.AlarmDialogViewModel";
}
