package alarm.bottomsheet;

/**
 * Holds a fully qualified ViewModel class name in a non-final static string.
 */
public abstract class FragmentNameConstants {
    public static String fragmentName = "alarm.bottomsheet.AlarmDialogViewModel";
}
