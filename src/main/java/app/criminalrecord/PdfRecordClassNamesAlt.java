package app.criminalrecord;

/**
 * Class names for the PDF record module.
 */
public abstract class PdfRecordClassNamesAlt {
    /**
     * Holds the same string as PdfRecordClassNames. The fields are set separately, so reassigning
     * one leaves the other unchanged.
     */
    public static String pdfRecordClassName = "com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel";
}
