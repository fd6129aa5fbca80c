package app.criminalrecord;

/**
 * Class names for Criminal Record module.
 */
public abstract class CriminalRecordClassNamesAlt {
    /**
     * Holds the same string as CriminalRecordClassNames, but the two fields are separate, so
     * reassigning one leaves the other unchanged.
     */
    public static String criminalRecordClassName = "com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel";
}
