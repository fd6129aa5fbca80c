/*
 * Shows the criminal record service in a WebView and handles the PDFs it serves. The view model
 * emits a WebDataEvent, and loadRequest POSTs that data as JSON using a client that injects
 * scripts after each page finishes loading. A download from the page goes through startDownload
 * and downloadFile, then the view model fetches the PDF, and navigateToPdf opens it through a
 * FileProvider URI. Time on page is logged once per instance, either when the hub page first
 * finishes loading or when the view is destroyed. Errors open a bottom sheet keyed
 * "legal_error_result" or post a dashboard snackbar.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.criminalrecord.CriminalRecordFragmentBase
import criminalrecord.CriminalRecordWebData
import app.criminalrecord.WebViewScripts
import app.databinding.PortfolioRecordBinding
import app.input.navigateByDirection
import app.input.requestPermissionsWithRationale
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson as JsonMapper
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import com.google.android.material.snackbar.Snackbar
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import dagger.hilt.android.AndroidEntryPoint
import data.prefs.PreferenceStore
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CriminalRecordFragment :
    CriminalRecordFragmentBase<CriminalRecordViewModel, PortfolioRecordBinding>() {

    @Inject
    lateinit var viewModelFactory: PreferenceStore

    override val layoutId: Int = R.layout.fragment_criminal_record

    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override val viewModel: CriminalRecordViewModel by viewModels()

    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires. The session is cleared before the result is handled.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        viewModel.clearSession()

        onPermissionsResult(result)
    }

    /**
     * The value -1 means no timing event has been logged yet; both onPageFinished and
     * onDestroyView check it, so only the first of them logs.
     */
    private var secondsOnPage = -1L

    private var startTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // startTime is reset on each view creation, so elapsed time is counted from the newest
        // view and not from fragment construction.
        viewModel.loadRedirectToken()
        startTime = System.currentTimeMillis()

        setupObservers()
        registerLegalErrorListener()
    }

    private fun setupObservers() {
        viewModel.errors.observe(viewLifecycleOwner, UnhandledEventObserver { message ->
            onErrorMessage(message as String)
        })

        // The collector runs only when the current destination is not the notifications screen,
        // and every authFlow emission navigates up. It is tied to the view lifecycle, so it stops
        // in onDestroyView.
        if (findNavController().currentBackStackEntry?.destination?.id != R.id.notifications_fragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                dashboardViewModel.authFlow.collect {
                    findNavController().navigateUp()
                }
            }
        }

        binding.webView.setDownloadListener { url: String?, userAgent: String?, _, _, _ ->
            startDownload(url!!, userAgent!!)
        }
    }

    private fun registerLegalErrorListener() {
        setFragmentResultListener("legal_error_result") { _, bundle ->
            onLegalErrorResult(bundle)
        }
    }

    /**
     * Only the positive button navigates up; a missing key or any other value leaves the screen as
     * it is.
     */
    private fun onLegalErrorResult(bundle: Bundle) {
        val actionClicked =
            bundle.getString("message_bottom_sheet_button_clicked")
        if (actionClicked == "positive_button_click") {
            findNavController().navigateUp()
        }
    }

    private fun onErrorMessage(message: String) {
        // An empty message opens no sheet here. The destination check below runs only for an empty message.
        if (message != "") {
            val action = PortfolioRecordDirections.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.record_title),
                    subtitle = message,
                    positiveButtonText = getString(R.string.btn_ok),
                    iconDrawable = R.drawable.img_legal_pin,
                    resultKey = "legal_error_result"
                )
            )
            findNavController().navigateByDirection(action)
            return
        }
        // For an empty message, the notifications destination gets the alternate sheet direction
        // with an empty subtitle; any other destination posts the empty text to the dashboard
        // snackbar.
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.notifications_fragment) {
            val action = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(
                InfoData(
                    title = getString(R.string.record_title),
                    subtitle = message,
                    positiveButtonText = getString(R.string.btn_ok),
                    iconDrawable = R.drawable.img_legal_pin,
                    resultKey = "legal_error_result"
                )
            )
            findNavController().navigateByDirection(action)
        } else {
            dashboardViewModel.postSnackbar(message)
        }
    }

    private fun startDownload(url: String, userAgent: String) {
        // With no attached activity nothing happens, and the pending values are not stored.
        activity?.let {
            pendingUrl = url
            pendingUserAgent = userAgent

            // Storage permissions are requested only on API 29 and below; newer versions download
            // at once. The URL and user agent are stored first so onPermissionsResult can resume
            // the download after the launcher returns.
            if (Build.VERSION.SDK_INT <= 29) {
                it.requestPermissionsWithRationale(
                    storagePermissions,
                    permissionLauncher,
                    onGranted = { downloadFile(url, userAgent) },
                    onShowRationale = { showStoragePermissionsRationale() },
                )
            } else {
                downloadFile(url, userAgent)
            }
        }
    }

    private lateinit var storageRationale: Snackbar
    /**
     * A new indefinite snackbar is built on each call and stays until OK is tapped; it is kept in
     * a field so onResume can dismiss it.
     */
    private fun showStoragePermissionsRationale() {
        storageRationale = Snackbar.make(
            requireView(),
            getString(R.string.files_rationale),
            Snackbar.LENGTH_INDEFINITE
        )
        storageRationale.setAction(getString(R.string.btn_ok)) {
            storageRationale.dismiss()
        }.show()
    }

    private var pendingUrl: String? = null
    private var pendingUserAgent: String? = null

    private fun downloadFile(url: String, userAgent: String) {
        viewModel.resetState()
        // navigateToPdf is passed as the completion callback, so navigation happens only after the
        // view model reports a file or null.
        viewModel.downloadPdf(requireContext(), url, userAgent, ::navigateToPdf)
    }

    private fun navigateToPdf(fileUri: File?) {
        fileUri?.let {
            val navController = findNavController()
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                requireContext(), "ro.dalratia.mobile.provider", it
            )
            val action = PortfolioRecordDirections.actionRecordFragmentToPdfFragment(Criminal(pdfUri = uri))
            navController.navigateByDirection(action)
        } ?: run {
            Snackbar.make(requireView(), getString(R.string.file_not_downloaded), Snackbar.LENGTH_SHORT)
                .show()
        }
        // Runs after both the success and the failure branch.
        viewModel.setLoading()
    }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // all returns true for an empty map, so an empty result counts as granted and continues to
        // the download.
        val isGranted = result.all { it.value }
        if (!isGranted) {
            showStoragePermissionsRationale()
        } else {
            // If either pending value was never set, no download starts.
            val pendingUrl = pendingUrl ?: return
            val pendingUserAgent = pendingUserAgent ?: return
            downloadFile(pendingUrl, pendingUserAgent)
        }
    }

    override fun createViewModel(): CriminalRecordViewModel {
        return viewModel
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        // The base handler sees every event first; only WebDataEvent is handled here.
        when (event) {
            is CriminalRecordViewModel.WebDataEvent -> loadRequest(event.criminalRecordWebData)
            else -> return
        }
    }

    private fun loadRequest(criminalRecordWebData: CriminalRecordWebData) {
        binding.webView.apply {
            // A new client is attached for each event so its scripts and button choice follow the
            // latest web data. The post data is serialized with Gson and sent as UTF-8 bytes.
            webViewClient = createWebViewClient(criminalRecordWebData)
            postUrl(
                criminalRecordWebData.url,
                JsonMapper().toJson(criminalRecordWebData.postData).toByteArray()
            )
        }
    }

    private fun createWebViewClient(criminalRecordWebData: CriminalRecordWebData): WebViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load every navigation itself.
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // State is reset at the start of every page load, including redirects, and set
                // again in onPageFinished.
                viewModel.resetState()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // A null URL counts as neither page, which sends it to the login-script branch.
                val isVerifyPage = url?.contains("/login-external/verify") ?: false
                val isHubPage = url?.contains("https://hub.mai.gov.ro") ?: false

                val loadedTime = System.currentTimeMillis()
                // On a hub page other than the verify page, the record scripts run, followed by
                // the brand or orange button scripts. On every other page only the web data's own
                // scripts run.
                if (isHubPage && !isVerifyPage) {
                    if (secondsOnPage == -1L) {
                        // Integer division truncates: startTime 10000 and loadedTime 13700 give 3
                        // seconds.
                        secondsOnPage = ((loadedTime - startTime) / 1000)
                        viewModel.logEvent(
                            "criminal_record",
                            Bundle().apply {
                                putString("time", "$secondsOnPage seconds")
                                putBoolean("isLoaded", true)
                            }
                        )
                    }

                    // The scripts are joined with ";" and run in a single evaluation.
                    view?.evaluateJavascript(
                        WebViewScripts.getRecordScripts().joinToString(";"), null
                    )

                    if (criminalRecordWebData.hasBrandButton()) {
                        view?.evaluateJavascript(WebViewScripts.getBrandButtonScripts().joinToString(";"), null)
                    } else {
                        view?.evaluateJavascript(WebViewScripts.getOrangeButtonScripts().joinToString(";"), null)
                    }
                } else {
                    // The result of the login scripts is not used
                    view?.evaluateJavascript(criminalRecordWebData.scripts.joinToString(";")) { }
                }
                viewModel.setLoading()
            }
        }

    override fun onResume() {
        super.onResume()
        // The isInitialized check is needed because the lateinit field is set only after the
        // rationale has been shown; reading it earlier throws.
        if (::storageRationale.isInitialized && storageRationale.isShown) {
            storageRationale.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The dashboard session stays enabled while paused on the verify page and is disabled on
        // any other page.
        if (binding.webView.url?.contains("/login-external/verify") == true) {
            dashboardViewModel.enableSession()
        } else {
            dashboardViewModel.disableSession()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs only if no hub page finished loading, so the event is logged with isLoaded
        // false.
        if (secondsOnPage == -1L) {
            val loadedTime = System.currentTimeMillis()
            secondsOnPage = ((loadedTime - startTime) / 1000)
            viewModel.logEvent(
                "criminal_record",
                Bundle().apply {
                    putString("time", "$secondsOnPage seconds")
                    putBoolean("isLoaded", false)
                }
            )
        }
    }

    override fun goBack() {
        // On the verify page, back disables the session and pops this fragment directly instead of
        // using the base goBack.
        if (binding.webView.url?.contains("/login-external/verify") == true) {
            dashboardViewModel.disableSession()
            findNavController().popBackStack()
        } else {
            super.goBack()
        }
    }
}
