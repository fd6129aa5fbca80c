package app.criminalrecord;

/**
 * Class names for the PDF record module.
 */
public abstract class PdfRecordClassNames {
    /**
     * Public and not final, so any code can reassign it; nothing here checks that the named class
     * exists.
     */
    public static String pdfRecordClassName = "com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel";
}
