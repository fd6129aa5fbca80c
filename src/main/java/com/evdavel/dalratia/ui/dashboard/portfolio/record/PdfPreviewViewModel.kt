/*
 * Turns a PDF URI into either a rendered first-page bitmap or a copied file in the public
 * Downloads folder, and hands each outcome to the screen as a one-shot event. Both public entry
 * points launch on viewModelScope, move the blocking file and renderer work onto Dispatchers.IO,
 * then return to the launching context to call postEvent from BaseViewModel. A failed preview
 * posts an ErrorEvent with a localized message, while a failed copy posts nothing at all.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.source.UriSource
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfPreviewViewModel(
        val app: Application,
        sessionRepository: AppSessionState,
        loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Each result kind gets its own wrapper type, so observers can tell a shareable URI from a
     * preview or an error message.
     */
    class UriEvent(val uri: Uri) : OneShotValue<Uri>(uri)
    class BitmapEvent(val bitmap: Bitmap) : OneShotValue<Bitmap>(bitmap)
    class ErrorEvent(val message: String) : OneShotValue<String>(message)

    /**
     * Renders a preview of the PDF at the URI and posts it, or posts an error if it can't be rendered.
     */
    fun loadPreview(uri: Uri) {
        viewModelScope.launch {
            val bitmap = loadBitmapAsync(uri)

            // A null bitmap covers every failure path of loadBitmapAsync: missing content, an
            // unopenable descriptor, or a caught exception.
            if (bitmap == null) {
                val errorMessage = app.resources.getString(R.string.preview_load_error)
                postEvent(ErrorEvent(errorMessage))
            } else {
                postEvent(BitmapEvent(bitmap))
            }
        }
    }

    /**
     * Renders the first page of the PDF at the URI, or returns null if it can't be read.
     */
    private suspend fun loadBitmapAsync(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        // Content is checked first, so an empty or unresolvable URI returns null before
        // PdfRenderer is built.
        if (UriSource.fromUri(app.applicationContext, uri)?.hasContent() != true) {
            return@withContext null
        }

        try {
            val fileDescriptor = app.applicationContext.contentResolver.openFileDescriptor(uri, "r")
            fileDescriptor?.use { descriptor ->
                val renderer = PdfRenderer(descriptor)
                // The page is closed before the renderer, because PdfRenderer refuses to close
                // while a page is still open.
                try {
                    val page = renderer.openPage(0)
                    try {
                        // Page size is in points, so an A4 page of 595 by 842 gives a bitmap of
                        // about 2 MB at 4 bytes per pixel. PdfRenderer only renders into
                        // ARGB_8888.
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        // With no clip and no transform, the whole page is scaled to fill the
                        // bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    } finally {
                        page.close()
                    }
                } finally {
                    renderer.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies the PDF to the Downloads directory and posts the content URI of the copy.
     */
    fun openPdf(pdfUri: Uri, context: Context) {
        viewModelScope.launch {
            val downloadedUri = withContext(Dispatchers.IO) { copyToDownloads(context, pdfUri) }
            // A null URI from a failed copy is dropped silently, with no ErrorEvent.
            downloadedUri?.let {
                postEvent(UriEvent(it))
            }
        }
    }

    /**
     * Copies a PDF file from a URI to the device's Downloads directory.
     */
    private fun copyToDownloads(context: Context, uri: Uri): Uri? {
        return try {
            // The millisecond timestamp keeps repeated copies from overwriting each other.
            val fileName = "downloaded_file_${System.currentTimeMillis()}.pdf"
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destinationFile = File(downloadsFolder, fileName)

            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // The authority has to match a FileProvider declared in the manifest, and the file
            // must sit under one of its configured paths.
            FileProvider.getUriForFile(context, "ro.dalratia.mobile.provider", destinationFile)
        } catch (e: Exception) {
            null
        }
    }
}
