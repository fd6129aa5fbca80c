/*
 * Shows a searchable, filterable list of past payments and lets the user download a proof or
 * notice PDF for a tax item. The view model drives the screen through one-shot UI events (filter
 * lists, date pickers, document payloads) and through LiveData for the list, dates, errors and
 * loading state. The fragment owns a separate bottom sheet that holds the category, status and
 * date filters. A downloaded document arrives as base64 text plus a filename, passes a
 * storage-permission check, and is written to Downloads through MediaStore on API 29+ or as a
 * plain file on older versions. The user is then told by a notification or, without notification
 * permission, by a message sheet whose positive button opens the PDF.
 */
package com.evdavel.dalratia.ui.dashboard.paymentshistory

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.PaymentsHistoryInstitution
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.PaymentsHistoryBinding2 as PaymentsHistoryBinding
import app.databinding.SearchFormBinding
import app.response.UnhandledEventObserver
import app.response.OneShotValue
import ui.rows.DownloadNotifier as FileNotifier
import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt as ConfirmationDirections
import history.InstitutionClickListener
import app.payments2.PaymentsHistoryFragmentArgs as PaymentSummaryArgs
import history.PaymentsHistoryAdapter
import app.payments2.PaymentsHistoryBaseFragment
import history.TaxItemClickListener
import logging.ErrorLogger
import app.tax2.DocumentType
import app.tax2.PaymentsHistoryTaxType
import app.input.formatDate
import app.input.hasNotificationPermission
import app.input.hasStoragePermission
import app.input.navigateByDirection
import app.input.normalizeDottedDate
import app.input.pickerDayToDate
import app.input.toPickerDay
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import javax.inject.Inject

/**
 * The view model and the search-form binding come in as the base class type arguments; the main
 * binding holds the top card, the search field and the list, while the filter sheet uses its own
 * binding.
 */
class PaymentsHistoryFragment : PaymentsHistoryBaseFragment<PaymentsHistoryViewModel, SearchFormBinding>() {

    override val layoutId: Int = R.layout.fragment_payments_history

    override val viewModel: PaymentsHistoryViewModel by viewModels()
    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so list updates that arrive while
     * no view exists are ignored through the safe call.
     */
    private var adapter: PaymentsHistoryAdapter? = null

    /**
     * The base class handles the event first. Only the three event types below are handled here;
     * any other type has no extra effect in this fragment.
     */
    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        when (event) {
            is PaymentsHistoryViewModel.PaymentDocumentEvent -> {
                // The payload is a pair of two Strings, the base64 content and then the filename.
                // A non-String value would throw ClassCastException at these casts.
                saveDocument(event.paymentDocument.first as String, event.paymentDocument.second as String)
            }

            is PaymentsHistoryViewModel.FilterItemsEvent -> {
                // "All" is put at position 0, so the view model's items shift by one. With
                // categoryItems ["Tax", "Fee"], the spinner shows ["All", "Tax", "Fee"], and
                // picking "Fee" gives position 2.
                val categoryItems = mutableListOf<String?>(getString(R.string.all)).apply {
                    addAll(event.categoryItems)
                }
                val adapterCategory = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    categoryItems
                )
                adapterCategory.setDropDownViewResource(R.layout.spinner_dropdown_item)
                // The monthSpinner holds the category choices even though its name says otherwise;
                // applyFilterFromSheet reads it back as the category.
                bottomSheetBinding.monthSpinner.adapter = adapterCategory
                val statusItems = mutableListOf<String?>(getString(R.string.all)).apply {
                    addAll(event.statusItems)
                }
                val adapterStatus = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    statusItems
                )
                adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // The yearSpinner holds the status choices, also prefixed with "All" at position
                // 0.
                bottomSheetBinding.yearSpinner.adapter = adapterStatus
            }

            is PaymentsHistoryViewModel.DatePickerEvent -> {
                showDatePicker(
                    event.titleResId,
                    event.startDate,
                    event.endDate,
                    event.selectedDate,
                    event.onSelection
                )
            }
        }
    }

    /**
     * Resolved on first access through requireActivity, which throws if the fragment is not
     * attached at that moment.
     */
    private val activityOwner: FragmentActivity by lazy { requireActivity() }
    private var permissionsLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Filled by requestStoragePermissions just before the launcher starts, so that the permission
     * result callback knows which action to run.
     */
    private var onPermissionsGranted: (() -> Unit)? = null
    private var onPermissionsDenied: (() -> Unit)? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private val navArgs: PaymentSummaryArgs by navArgs()

    /**
     * Field injection. Reading it before injection has run throws
     * UninitializedPropertyAccessException, and saving a document depends on it.
     */
    @Inject
    lateinit var fileNotifier: FileNotifier


    /**
     * Bottom sheet dialog instance used for filtering payments
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Binding object for the bottom sheet dialog layout
     */
    private lateinit var bottomSheetBinding: PaymentsHistoryBinding

    /**
     * Launchers, callbacks and the adapter are rebuilt in onViewCreated, so clearing them here
     * keeps them from holding on to a view that has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        settingsLauncher = null
        permissionsLauncher = null
        onPermissionsDenied = null
        onPermissionsGranted = null
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check keeps the lateinit access from throwing. A filter sheet left
        // open when the screen was paused is closed when it resumes.
        if (::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
        }
        // The dashboard is refreshed only once the session is ready. Any failure is logged and
        // swallowed, so resuming never crashes here.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here runs before the fragment is started, which the Activity Result API
        // requires. Granting counts only if every requested permission was granted; one denial
        // takes the denied path.
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            viewModel.clearPending()
            if (result.all { it.value }) {
                onPermissionsGranted?.invoke()
            } else {
                onPermissionsDenied?.invoke()
            }
        }
        // The result itself is ignored; returning from the launched screen only clears the pending
        // state in the view model.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            viewModel.clearPending()
        }
        bottomSheetDialog = BottomSheetDialog(requireContext())
        // The sheet's views bind to the same view model instance as the fragment, so their actions
        // reach it directly.
        bottomSheetBinding = PaymentsHistoryBinding.inflateDefault(layoutInflater).apply {
            setViewModel(this@PaymentsHistoryFragment.viewModel)
        }
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        observeViewModel()
        setupRecyclerView()
        binding.topCard.setOnClickListener {
            showBottomSheetFilter(it)
        }
        // Refreshing is requested when the nav argument asks for a back button or when the current
        // destination is the view-payments screen; otherwise the flag is false.
        viewModel.refreshPayments(
            refreshing = navArgs.shouldShowBackButton || findNavController().currentBackStackEntry?.destination?.id == R.id.viewPaymentsFragment
        )
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke with the full current text, not only the characters that
                // changed.
                viewModel.filterPayments(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }


    /**
     * Observes data from viewModel
     */
    private fun observeViewModel() {
        viewModel.apply {
            getPayments().observe(viewLifecycleOwner) {
                // Each new list from the view model replaces the adapter contents.
                adapter?.submitList(it)
            }
            // Each error message opens the error sheet through onErrorDetail.
            errors.observe(viewLifecycleOwner, UnhandledEventObserver { message ->
                onErrorDetail(message as String)
            })
            // Messages are passed to the activity-scoped dashboard model rather than being shown
            // here.
            getMessages().observe(viewLifecycleOwner, UnhandledEventObserver { message ->
                dashboardViewModel.postMessage(message as String)
            })
            // A start-date event applies the sheet's current spinner choices and the search text.
            startDateEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
                applyFilterFromSheet()
            })
            // An end-date event reruns the search with the current query and closes the sheet; the
            // event value itself is not used.
            endDateEvent.observe(viewLifecycleOwner, UnhandledEventObserver { onSearchFieldChanged(it) })
            getStartDate().observe(viewLifecycleOwner) { bindStartDate(it) }
            getEndDate().observe(viewLifecycleOwner) { bindEndDate(it) }
            // Drives the top card tint: grey while loading, blue otherwise.
            loading.observe(viewLifecycleOwner) { applySummaryTint(it) }
        }

        // The request key equals the resultKey used in saveWithMediaStore, so the
        // sheet's button result comes back here.
        setFragmentResultListener("key_show_pdf") { _, bundle ->
            onPdfOpenRequested(bundle)
        }


    }

    private fun onSearchFieldChanged(value: Any) {
        viewModel.resetAndSearch(binding.searchInput.text.toString())
        bottomSheetDialog.dismiss()
    }


    /**
     * The end date goes into the sheet's emptyText view as "dd.MM.yyyy", for example two-digit
     * day, two-digit month and four-digit year separated by dots. A null date shows the
     * placeholder string.
     */
    private fun bindEndDate(date: Date?) {
        bottomSheetBinding.emptyText.text = date?.let { date ->
            date.formatDate("dd.MM.yyyy")
        } ?: run {
            getString(R.string.placeholder)
        }
    }

    /**
     * Same formatting as bindEndDate, but the start date goes into titleText.
     */
    private fun bindStartDate(date: Date?) {
        bottomSheetBinding.titleText.text = date?.let { date ->
            date.formatDate("dd.MM.yyyy")
        } ?: run {
            getString(R.string.placeholder)
        }
    }

    /**
     * Configures the RecyclerView and its adapter
     * Sets up click listeners for invoice operations
     */
    private fun setupRecyclerView() {
        val institutionClickListener = InstitutionClickListener { item ->
            onInstitutionSelected(item.institution)
        }
        // Takes the first locale of the current configuration; the !! throws if that list is
        // empty.
        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
        // The tax listener takes two lambdas: the first opens the proof document, the second opens
        // the notice.
        adapter = PaymentsHistoryAdapter(
            institutionClickListener,
            locale,
            TaxItemClickListener({
                onTaxOpened(it)
            }, {
                onNoticeOpened(it)
            })
        )
        binding.recyclerView.apply {
            setAdapter(this@PaymentsHistoryFragment.adapter)
            setLayoutManager(LinearLayoutManager(requireContext()))
            addVeiledItems(6)
        }
    }

    /**
     * Scoped to the activity, so this instance is the one the dashboard observes.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    private fun onInstitutionSelected(institution: PaymentsHistoryInstitution) {
        // Only the institution id is passed to the dashboard model, which does the loading.
        dashboardViewModel.loadInstitution(institution.id)
    }

    private fun onErrorDetail(message: String) {
        // The message sheet carries resultKey "error_request"; this fragment registers no listener
        // for that key, so the OK button only closes the sheet.
        val direction = ConfirmationDirections.actionToMessageBottomSheet(
            InfoData(
                title = getString(R.string.error),
                subtitle = message,
                positiveButtonText = getString(R.string.ok),
                importantMessage = getString(R.string.request_has_encountered_an_error),
                iconDrawable = R.drawable.round_error_outline_24,
                resultKey = "error_request"
            )
        )
        findNavController().navigate(direction)
    }

    /**
     * Requests the proof of payment document
     */
    private fun onTaxOpened(payment: PaymentsHistoryTaxType) {
        viewModel.loadPaymentDocument(payment, DocumentType.PROOF)
    }

    /**
     * Same request as onTaxOpened but for the notice document; the view model answers later with a
     * PaymentDocumentEvent.
     */
    private fun onNoticeOpened(payment: PaymentsHistoryTaxType) {
        viewModel.loadPaymentDocument(payment, DocumentType.NOTICE)
    }

    private fun showDatePicker(
        titleResId: Int,
        startDate: Date?,
        endDate: Date?,
        selected: Date?,
        onSelection: (Date) -> Unit
    ) {
        // With no bounds given, the range runs from Date().normalizeDottedDate() up to now.
        val selectedStartDate = startDate ?: Date().normalizeDottedDate()
        val selectedEndDate = endDate ?: Date()
        // allOf needs every validator to pass, so a day can be picked only when it is on or after
        // the start point and also passes the backward check against the end point.
        val constraints =
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(selectedStartDate.time),
                    DateValidatorPointBackward.before(selectedEndDate.time)
                )
            )

        // Start and end also limit which months the calendar can scroll to, not only which days
        // can be picked.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setStart(selectedStartDate.time)
                .setEnd(selectedEndDate.time)
                .setValidator(constraints)
                .build()
        val builder = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(titleResId)
            .setCalendarConstraints(
                constraintsBuilder
            )
        // A preselected date is turned into the picker's day value with toPickerDay; without one
        // the picker opens with no selection.
        selected?.let {
            builder.setSelection(it.toPickerDay())
        }

        val picker = builder.build()

        // The picker's day value is turned back into a Date with pickerDayToDate before the
        // callback from the view model runs.
        picker.addOnPositiveButtonClickListener { selection ->
            onSelection(pickerDayToDate(selection))
        }

        picker.show(parentFragmentManager, "DATE_PICKER")

    }

    /**
     * Shows the bottom sheet for filtering payments
     *
     * @param anchor The clicked view
     */
    private fun showBottomSheetFilter(anchor: View) {
        // The spinners are restored from the state the view model keeps for opening the drawer.
        // Its ids are spinner positions, so 0 selects "All".
        val filterState = viewModel.filterStateOnDrawerOpen
        bottomSheetBinding.monthSpinner.setSelection(filterState.categoryId)
        bottomSheetBinding.yearSpinner.setSelection(filterState.statusId)
        bottomSheetDialog.show()
    }

    /**
     * Applies the current filter values from the bottom sheet dialog
     * and delegates the action to the view model.
     */
    private fun applyFilterFromSheet() {
        // Both position and text are sent, so position 0 still carries the "All" label. If nothing
        // is selected, orEmpty turns the missing item into an empty string.
        val categoryIndex = bottomSheetBinding.monthSpinner.selectedItemPosition
        val category = bottomSheetBinding.monthSpinner.selectedItem?.toString().orEmpty()
        val statusIndex = bottomSheetBinding.yearSpinner.selectedItemPosition
        val status = bottomSheetBinding.yearSpinner.selectedItem?.toString().orEmpty()
        val query = binding.searchInput.text.toString()

        viewModel.applyFilter(
            categoryId = categoryIndex,
            category = category,
            statusId = statusIndex,
            status = status,
            query = query
        )

        bottomSheetDialog.dismiss()
    }

    /**
     * Saves a base64-encoded PDF to the device's Downloads directory
     * Handles permissions and different storage API versions
     *
     * @param id Base64-encoded PDF content
     * @param filename Name to use for the saved file
     */
    private fun saveDocument(
        id: String, filename: String
    ) {
        // Returns without doing anything if the fragment has no activity at this moment.
        val activity = getActivity() ?: return
        val appContext = activity.applicationContext ?: return
        if (!appContext.hasStoragePermission()) {
            // The request asks for both write and read access. The save runs only in the granted
            // callback, and a denial shows a snackbar.
            requestStoragePermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                ), { saveToDownloads(requireContext().contentResolver, id, filename) }, { permissionDenied() })
        } else {
            saveToDownloads(requireContext().contentResolver, id, filename)
        }
    }

    private fun saveToDownloads(
        contentResolver: ContentResolver, id: String, filename: String
    ) {
        // From API 29 (Q) the file goes through MediaStore; older versions write straight into the
        // public Downloads folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ implementation using MediaStore API
            saveWithMediaStore(contentResolver, id, filename)
        } else {
            // Legacy implementation for older Android versions
            saveToLegacyFile(id, filename)
        }
    }

    private fun saveToLegacyFile(
        id: String, fileName: String
    ) {
        // The public Downloads directory path is used as a string, so the file path is built by
        // joining it with the filename.
        val filePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString()
        val dir = File(filePath)
        val file = File(filePath + File.separator + fileName)
        try {
            // mkdir creates only the last folder of the path. If the folder is still missing, an
            // IOException is thrown and reported through the catch below.
            if (!dir.exists() && !dir.mkdir()){
                throw IOException("Downloads directory couldn't be created")
            }else {
                // use closes the stream even if write throws. An existing file with the same name
                // is overwritten.
                val fos = FileOutputStream(file)
                fos.use {
                    fos.write(Base64.decode(id, Base64.DEFAULT))
                    fos.flush()
                }
            }

            // The authority given here has to match a FileProvider declared for the app, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "ro.dalratia.mobile.provider",
                file
            )
            // This path always posts the notification and does not check notification permission,
            // unlike the MediaStore path.
            openSavedFile(uri)
        } catch (e: IOException) {
            e.printStackTrace()
            onErrorDetail(e.localizedMessage ?: getString(R.string.error))
        }
    }

    private fun saveWithMediaStore(
        contentResolver: ContentResolver, id: String, fileName: String
    ) {
        // IS_PENDING true keeps the new Downloads entry hidden from other apps until the bytes are
        // written and the flag is cleared.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            put(MediaStore.MediaColumns.IS_PENDING, true)
        }

        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // If insert returns null, nothing is written and the user is not told.
        val uri = contentResolver.insert(collection, contentValues)

        uri?.let { fileUri ->
            try {
                contentResolver.openOutputStream(fileUri)?.let { stream ->
                    stream.use {
                        stream.write(Base64.decode(id, Base64.DEFAULT))
                        stream.flush()
                    }

                    // Mark file as complete
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                    // The same ContentValues are sent again with IS_PENDING now false, which makes
                    // the file visible.
                    contentResolver.update(fileUri, contentValues, null, null)

                    if (context?.let { context ->
                            //open and navigate only if we have permission to show a notification
                            context.hasNotificationPermission()
                        } == true) {
                        // With notification permission, the user learns of the file through a
                        // notification.
                        openSavedFile(fileUri)
                    } else {
                        // Without notification permission, a message sheet is shown instead. Its
                        // resultKey "key_show_pdf" and the uri stored under "key_pdf_uri" come
                        // back to onPdfOpenRequested when a sheet button is pressed.
                        findNavController().navigateByDirection(
                            direction =
                                ConfirmationDirections.actionToMessageBottomSheet(
                                    InfoData(
                                        title = getString(R.string.file_succesfully_downloaded),
                                        positiveButtonText = getString(R.string.ok),
                                        subtitle = getString(R.string.no_notification_permission),
                                        iconDrawable = R.drawable.round_check_circle_24,
                                        resultKey = "key_show_pdf",
                                        bundle = bundleOf("key_pdf_uri" to fileUri)
                                    )
                                )
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // The pending entry is deleted so that a partly written file does not stay in
                // Downloads.
                contentResolver.delete(fileUri, null, null)
                onErrorDetail(e.localizedMessage ?: getString(R.string.error))
            }
        }
    }

    private fun openSavedFile(uri: Uri) {
        // The notification gets the uri and uses the same "document saved" string for both text
        // arguments; the last argument is null.
        fileNotifier.showDownloadNotification(
            uri,
            getString(R.string.document_saved),
            getString(R.string.document_saved),
            null
        )
    }

    private fun permissionDenied() {
        val skipped = getString(R.string.permissions_skipped)
        // A short snackbar is the only feedback when the storage request is refused.
        Snackbar.make(requireView(), skipped, Snackbar.LENGTH_SHORT).show()
    }

    private fun requestStoragePermissions(
        permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit
    ) {
        // The callbacks are stored before launching because the launcher result arrives
        // asynchronously, in the callback registered in onViewCreated.
        this.onPermissionsGranted = onGranted
        this.onPermissionsDenied = onDenied
        // If the view has been destroyed, the launcher is null and nothing is requested.
        permissionsLauncher?.launch(permissions)
    }

    private fun onPdfOpenRequested(bundle: Bundle) {
        // Only the positive button opens the file; any other action value, or none, is ignored.
        val action = bundle.getString("message_bottom_sheet_button_clicked")
        when (action) {
            "positive_button_click" -> {
                // The uri is read back from the bundle stored by saveWithMediaStore. The read
                // grant lets the PDF viewer open a content uri this app owns.
                val uri = BundleCompat.getParcelable(bundle, "key_pdf_uri", Uri::class.java)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                // Verificăm dacă există o aplicație care poate deschide PDF-uri
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    // When no app can show PDFs, a toast is shown instead of starting an activity.
                    Toast.makeText(context, getString(R.string.no_pdf_opener_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called with the loading state: true gives the grey tint and false gives the blue one.
     */
    private fun applySummaryTint(isChanging: Boolean) {
        val colorId =
            if (isChanging) R.color.law_grey_200 else R.color.law_blue
        binding.topCard.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), colorId)
    }
}
