/*
 * Shows a preview of the PDF passed in the navigation arguments and lets the user open it in an
 * external viewer. On view creation it asks PdfPreviewViewModel for a preview, then reacts to
 * one-shot events. A bitmap fills the photo view and reveals the action button, a URI launches a
 * viewer, and an error opens an info screen. When that screen's positive button result arrives
 * under the "pdf_error" key, the fragment navigates back.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import app.criminalrecord.InfoDataMapper
import app.criminalrecord.PdfFragmentArgs
import app.criminalrecord.PdfFragmentBase
import app.databinding.PortfolioRecordBaseBinding
import app.response.OneShotValue

class PdfFragment : PdfFragmentBase<PdfPreviewViewModel, PortfolioRecordBaseBinding>() {
    private val navArgs: PdfFragmentArgs by navArgs<PdfFragmentArgs>()
    override val viewModel by viewModels<PdfPreviewViewModel>()
    
    override val layoutId: Int
        get() = R.layout.fragment_pdf

    // app.criminalrecord.PdfFragmentBase
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview is requested as soon as the view exists, using the Uri inside the Criminal
        // navigation argument.
        viewModel.loadPreview(navArgs.pdfUri.pdfUri)
        binding.actionButton.setOnClickListener {
            viewModel.openPdf(navArgs.pdfUri.pdfUri, requireContext())
        }
        // Registered on every view creation so the error screen's result is received after
        // returning from it.
        registerErrorListener()
    }

    // app.criminalrecord.PdfFragmentBase
    public override fun onEvent(value: OneShotValue<*>) {
        super.onEvent(value)
        // The action button is shown only once a preview bitmap has arrived.
        if (value is PdfPreviewViewModel.BitmapEvent) {
            binding.photoView.setImageBitmap(value.bitmap)
            binding.actionButton.visibility = View.VISIBLE
        } else if (value is PdfPreviewViewModel.UriEvent) {
            openPdf(value.uri)
        } else if (value is PdfPreviewViewModel.ErrorEvent) {
            // The resultKey must match the key registered in registerErrorListener, or the
            // positive-button result is never handled.
            findNavController().navigate(
                InfoDataMapper.mapInfoData(
                    InfoData(
                        title = getString(R.string.document_view_error_title),
                        subtitle = value.message,
                        positiveButtonText = getString(R.string.generic_ok),
                        iconDrawable = R.drawable.ic_close,
                        resultKey = "pdf_error"
                    )
                )
            )
        }
    }

    private fun openPdf(pdfUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, "application/pdf")
            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read a content Uri owned by this app.
            flags =
                (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // If no installed app handles application/pdf, nothing is started and the user gets no
        // feedback.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(intent)
        }
    }

    private fun registerErrorListener() {
        setFragmentResultListener("pdf_error") { key, bundle -> handleErrorResult(key, bundle) }
    }

    private fun handleErrorResult(key: String?, bundle: Bundle) {
        // Only a positive-button click navigates up; any other value, or a missing one, is
        // ignored.
        when (bundle.getString("message_bottom_sheet_button_clicked")) {
            "positive_button_click" -> {
                findNavController().navigateUp()
            }
        }
    }
}
