package app.criminalrecord;

/**
 * Class names for Criminal Record module.
 */
public abstract class CriminalRecordClassNames {
    /**
     * Public and not final, so any code can reassign it; nothing here checks that the named class
     * exists.
     */
    public static String criminalRecordClassName = "com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel";
}
