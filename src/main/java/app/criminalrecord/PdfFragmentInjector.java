/*
 * Contract the generated component implements to inject a PdfFragment.
 */
package app.criminalrecord;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfFragment;

/**
 * Injector interface for PdfFragment.
 */
public interface PdfFragmentInjector {
    void injectPdfFragment(PdfFragment fragment);
}
