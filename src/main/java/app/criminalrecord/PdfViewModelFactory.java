package app.criminalrecord;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel;

/**
 * Factory for the PDF preview view model.
 */
public abstract class PdfViewModelFactory implements DaggerProvider {

    /** Creates a PdfPreviewViewModel from its three dependencies. */
    public static PdfPreviewViewModel createPdfViewModel(Application app, AppSessionState session, PaymentApi paymentApi) {
        // Each call returns a new PdfPreviewViewModel and nothing is cached here, so any sharing
        // of one instance is up to the caller.
        return new PdfPreviewViewModel(app, session, paymentApi);
    }
}
