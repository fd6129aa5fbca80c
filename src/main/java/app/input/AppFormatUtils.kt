/*
 * Top-level helpers used across the app, grouped by concern: navigation guards, permission checks
 * and requests, date parsing and arithmetic, hashing, text normalization, intents for URLs, the
 * store, sharing and settings, copying content URIs into the cache, and amount and currency
 * formatting. Most functions stand alone and keep no shared state. The main exception is
 * attachAmountInput, which installs a TextWatcher and focus and touch handlers on an edit text:
 * beforeTextChanged sets a flag from the old text, and onTextChanged then passes that flag to
 * formatAmount and writes the result back. The bold-span builders format a template, then find
 * each %n$s placeholder in the unformatted template to place a typeface span over the substituted
 * argument.
 */
@file:JvmName("AppFormatUtils")

package app.input

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import logging.ErrorLogger
import app.typeface.TypefaceLoader
import com.google.android.gms.common.util.Base64Utils
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.TaxType
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Walks up the parent-fragment chain, starting at the direct parent rather than this fragment. It
 * returns the first ancestor whose NavController graph contains a node with the given id, and
 * throws if the chain ends without a match.
 */
fun Fragment.findParentFragmentById(@IdRes parentFragmentId: Int): Fragment {
    var fragment = this.parentFragment
    while (fragment != null) {
        if (fragment.findNavController().graph.findNode(parentFragmentId) != null) {
            return fragment
        }
        fragment = fragment.parentFragment
    }
    throw RuntimeException("Fragment with specified id not found")
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}


/**
 * The id is looked up as an action, first on the current destination and then on the graph, and
 * nothing happens if neither has it. Navigation is also skipped when the current destination is
 * already the action's target, so a repeated tap does not push the same screen twice.
 */
fun NavController.navigateToDestination(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val action = currentDestination?.getAction(destinationId) ?: graph.getAction(destinationId)

    if (action != null) {
        val current = currentDestination
        if (current == null || current.id != action.destinationId) {
            navigate(destinationId, args, navOptions, navigatorExtras)
        }
    }
}

/**
 * Uses the same guard as navigateToDestination, but for generated NavDirections: it resolves the
 * action id and navigates only if the action exists and its target is not already the current
 * destination.
 */
fun NavController.navigateByDirection(direction: NavDirections) {
    val action = currentDestination?.getAction(direction.actionId) ?: this.graph.getAction(direction.actionId)

    if (action != null) {
        val current = currentDestination
        if (current == null || current.id != action.destinationId) {
            this.navigate(direction)
        }
    }
}

/**
 * Exactly one outcome happens per call. It runs onGranted if CAMERA is already held, runs
 * onShowRationale if the system asks for an explanation, and otherwise launches the request so the
 * result arrives through cameraLauncher's callback.
 */
fun Activity.requestCameraPermission(
    cameraLauncher: ActivityResultLauncher<String>,
    onGranted: () -> Unit,
    onShowRationale: () -> Unit
) {
    when {
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
            onGranted()
        }
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
            // Show permission rationale
            onShowRationale()
        }
        else -> {
            // Directly request permission
            cameraLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}

/**
 * This is the multi-permission form of requestCameraPermission. Permissions already granted are
 * not filtered out, so the launcher receives the whole array. If even one permission needs a
 * rationale, the rationale callback runs and no request is launched.
 */
fun Activity.requestPermissionsWithRationale(
    permissions: Array<String>,
    permissionsLauncher: ActivityResultLauncher<Array<String>>,
    onGranted: () -> Unit,
    onShowRationale: () -> Unit
) {
    // Check if all permissions are already granted
    val allPermissionsGranted = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    // If permissions are granted, call the callback
    if (allPermissionsGranted) {
        onGranted()
        return
    }

    // Check if rationale should be shown for any of the permissions
    val shouldShowRationale = permissions.any {
        ActivityCompat.shouldShowRequestPermissionRationale(this, it)
    }

    // If rationale is needed, call the rationale callback
    if (shouldShowRationale) {
        onShowRationale()
    } else {
        // Otherwise, request permissions
        permissionsLauncher.launch(permissions)
    }
}

/**
 * On API 33 and above this checks the POST_NOTIFICATIONS runtime permission. Below that, the
 * permission does not exist, so it reports whether notifications are enabled for the app in system
 * settings.
 */
fun Context.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}

fun Activity.requestNotificationPermission() {
    if (!hasNotificationPermission()) {
        // The result is delivered to the activity's onRequestPermissionsResult with request code
        // 1234, so any handler there must match that value.
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1234
        )
    }
}

fun Context.openNotificationSettings() {
    // NEW_TASK is set because the receiver may be a non-activity Context. The intent is started
    // from inside apply, once the action, package extra and flags are all set.
    Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(this)
    }
}

fun Context.hasStoragePermission(): Boolean {
    // From API 29 on this returns true without asking the system, so callers never prompt on those
    // versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10 and above
        true
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // For Android 9 (API level 28), check READ_EXTERNAL_STORAGE
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // For Android 8 and below, check WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Char.isDigit accepts Unicode digits from any script, not only 0-9. An empty string has no
 * characters to reject and returns true.
 */
fun String.isNumeric(): Boolean {
    for (char in this) {
        if (!char.isDigit()) {
            return false
        }
    }
    return true
}

fun String.parseDate(format: String, locale: Locale): Date? {
    return runCatching {
        // Parsing is strict and interprets the text as UTC. Unparseable input is logged and gives
        // null. DateFormat.parse reads from the start of the string and may ignore trailing text.
        val parser = SimpleDateFormat(format, locale).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("UTC")
        }
        parser.parse(this)
    }.getOrElse {
        ErrorLogger.log(it)
        null
    }
}

/**
 * Parses a date string into a [Date].
 * @param locale The [Locale] to use. Defaults to [Locale("ro", "RO")].
 */
fun String.parseDateInZone(format: String, locale: Locale = Locale("ro", "RO"), timezone: TimeZone = TimeZone.getDefault()): Date? {
    return try {
        val formatter = SimpleDateFormat(format, locale).apply {
            isLenient = false
            timeZone = timezone
        }
        // Same strict parsing as parseDate, but in the given zone, which defaults to the device
        // zone. Failures are logged and return null.
        formatter.parse(this)
    } catch (e: Exception) {
        ErrorLogger.log(e)
        null
    }
}

fun Date.formatDate(format: String, locale: Locale = Locale("ro", "RO")): String {
    // A new SimpleDateFormat is made on every call, so no formatter instance is shared between
    // threads. It formats in the JVM default time zone.
    return SimpleDateFormat(format, locale).format(this)
}

fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

/**
 * Round-trips through "dd.MM.yyyy" in the default zone, which truncates the time to local midnight
 * of the same day. For example, 5 March 17:42 local becomes 5 March 00:00 local. If the parse
 * fails, the original Date is returned unchanged.
 */
fun Date.normalizeDottedDate(): Date {
    val pattern = "dd.MM.yyyy"
    val formattedDate = this.formatDate(pattern).parseDateInZone(pattern)
    return formattedDate ?: this
}

fun formatEpochMillis(timeMillis: Long, format: String): String {
    val instant = Instant.ofEpochMilli(timeMillis) // Convert milliseconds to Instant
    // DateTimeFormatter.ofPattern uses the default locale for names such as months. The zone is
    // attached because an Instant alone carries no calendar fields to format.
    val formatter = DateTimeFormatter.ofPattern(format).withZone(ZoneId.systemDefault()) // Use the system timezone for formatting
    return formatter.format(instant) // Format Instant to string
}


fun ProtoUser.getHashedIdentifier(): String? {
    return this.identifier?.md5Hex()
}

/**
 * The text is hashed as UTF-8 bytes, and each byte becomes two lowercase hex digits, giving 32
 * characters. getHashedIdentifier returns null instead when the identifier is null.
 */
fun String.md5Hex(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") { byteToHex(it) }
}

fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(this.toByteArray())
    return hash.joinToString("") { byteToHexValue(it) }
}

private fun byteToHex(byte: Byte): String {
    // For a Byte argument, %02x formats the unsigned 8-bit value, so -1 gives "ff" and 10 gives
    // "0a". That keeps every byte at exactly two characters.
    return String.format("%02x", byte)
}

private fun byteToHexValue(byte: Byte): String {
    return String.format("%02x", byte)
}

fun TextView.setUnderline() {
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.isActive
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * As an example, "Ţară" decomposes to T, a, r, a plus combining marks, the marks are removed, and
 * lowercasing gives "tara". The explicit ş and ţ replacements only apply to any of those
 * characters still left after decomposition.
 */
fun String.normalizeText(): String {
    // Normalize to decompose characters with accents into base characters + diacritical marks
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)

    // Remove the diacritical marks (accents)
    val withoutAccents = normalized.replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

    // Normalize special characters like s with cedilla (ş) and t with cedilla (ţ)
    return withoutAccents
        .lowercase(Locale.ROOT)
        .replace("\u015f", "s")
        .replace("\u0163", "t")
}

fun String.stripControlChars(): String {
    // Remove other control characters except CR, LF, TAB (common whitespace)
    val allowed = this.replace(Regex("[\\p{Cntrl}&&[^\r\n\t]]"), "")
    // The second pass matches every Unicode "other" code point. That covers Cc controls including
    // CR, LF and TAB, as well as format and private-use characters. Leading and trailing
    // whitespace is then trimmed.
    return allowed.replace(Regex("\\p{C}"), "").trim()
}

fun String.collapseWhitespace(): String = this.replace(Regex("\\s+"), " ")

/**
 * Each LiveData is rewritten in place, and null values stay null. LiveData.setValue must be called
 * on the main thread, so this function must be too.
 */
fun normalizeLiveValues(liveValues: List<MutableLiveData<String?>>) {
    liveValues.forEach { liveData ->
        liveData.value = liveData.value?.stripControlChars()
            ?.collapseWhitespace()
    }
}

/**
 * Both sides are accent-stripped and lowercased before the substring test. A null or empty
 * receiver returns false, even for an empty query.
 */
fun String?.containsIgnoringAccents(query: String): Boolean {
    return !this.isNullOrEmpty() && this.normalizeText().contains(query.normalizeText(), ignoreCase = true)
}

/* Date */

fun Date.isOnOrAfter(date: Date): Boolean {
    // Both dates are reduced to calendar days in the system zone, so the time of day is ignored:
    // 10 May 23:00 counts as on or after 10 May 08:00. isOnOrBefore uses the same reduction.
    val consumptionLocalDate = this.toLocalDate()
    val deadlineLocalDate = date.toLocalDate()
    return !consumptionLocalDate.isBefore(deadlineLocalDate)
}

fun Date.isOnOrBefore(date: Date): Boolean {
    val consumptionLocalDate = this.toLocalDate()
    val deadlineLocalDate = date.toLocalDate()
    return !consumptionLocalDate.isAfter(deadlineLocalDate)
}

fun Date.isBeforeTaxDeadline(): Boolean {
     // The cutoff is 31 March 23:59 of the current year, read as UTC, not local time. The result
     // is true only when this Date's epoch time is strictly earlier.
     return LocalDateTime.of(LocalDate.now().year, Month.MARCH, 31, 23, 59)
        .toInstant(ZoneOffset.UTC).toEpochMilli() > this.time
}

/* String */

fun String.digitsOnly(): String {
    // Unlike isNumeric, this keeps only ASCII 0-9, so digits from other scripts are removed.
    return this.replace(Regex("[^0-9]"), "")
}

fun Activity.openUrl(url: String) {
    val formattedUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        "https://$url"
    }
    val uri = Uri.parse(formattedUrl)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        // Checking for a handler before starting the activity avoids the exception in the common
        // case. The catch below still covers a handler that disappears between the check and the
        // start.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(resources.getString(R.string.urlOpenError))
        }
    } catch (e: ActivityNotFoundException) {
        showToast(resources.getString(R.string.urlOpenError))
    }
}

fun Fragment.openStorePage() {
    try {
        // This tries the store app's market scheme first. If no activity handles it, the same
        // details page is opened as an https URL in whatever browser is available.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mobile")))
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.mobile")
            )
        )
    }
}

fun shareText(context: Context, linkToShare: String = "https://mobile.example/app/mobile/redirect", message: String) {
    // The shared text is the message, a newline, then the link. It is wrapped in a chooser so the
    // user picks the target app on every share.
    val finalText = "$message\n$linkToShare"

    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, finalText)
        type = "text/plain"
        context.startActivity(Intent.createChooser(this, "Share via"))
    }
}

fun Context.copyToClipboard(text: CharSequence?) {
    // A null text is ignored. If the clipboard service is unavailable, the safe cast gives null
    // and nothing is copied. The clip label is a fixed string.
    if (text == null) return
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clipData = ClipData.newPlainText("app_ai_message", text)
    clipboardManager?.setPrimaryClip(clipData)
}

fun String.base64Decode(): String {
    // The decoded bytes are turned into a String with the platform default charset, which is UTF-8
    // on Android.
    val decodedBytes = Base64Utils.decode(this)
    val decodedString = String(decodedBytes)
    return decodedString
}

fun Context.applyLanguage(language: String): Context {
    // This has two side effects before returning: it changes the JVM-wide default locale, and it
    // mutates the current resources' Configuration object in place. Only the returned context has
    // resources resolved for the new locale, so callers must use it.
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    return createConfigurationContext(configuration)
}

fun Uri.getDisplayName(context: Context): String? {
    // Returns null if the provider returns no cursor or the cursor has no rows. use closes the
    // cursor on every path.
    val cursor = context.contentResolver.query(this, null, null, null, null) ?: return null

    return cursor.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.getString(columnIndex)
        } else {
            null
        }
    }
}

// Extension to get the file extension from the Uri
private fun Context.getFileExtension(uri: Uri): String? {
    // Try to get the MIME type first
    val mimeType = contentResolver.getType(uri)
    // The extension comes only from the provider-reported MIME type, never from the URI path. An
    // unknown type gives null and the cached file then has no extension.
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
}

/**
 * Copies the content of a [Uri] to a local [File] in the cache dir and returns the cached file.
 *
 * The file is named after the display name of the [Uri] (or [defaultFileName]) plus its extension.
 */
fun copyUriToCache(context: Context, contentUri: Uri, defaultFileName: String = "file"): File {
    // Get the file extension from the Uri
    val extension = context.getFileExtension(contentUri)
    // Keep only the last path segment so the name cannot point outside the cache dir
    val displayName = contentUri.getDisplayName(context)?.let { File(it).name }

    // Create the name for the cached file using the display name and its extension
    val fileName = (displayName ?: defaultFileName) + (if (extension != null) ".${extension}" else "")

    // Create the file in the cache dir
    val file = File(context.cacheDir, fileName)
    // createNewFile does nothing if the file already exists. The output stream below truncates it,
    // so an earlier copy with the same name is overwritten.
    file.createNewFile()

    try {
        // If the provider gives no input stream, the file stays empty. Any exception during the
        // copy is only printed, so callers may get an empty or partial file.
        file.outputStream().use { outputStream ->
            context.contentResolver.openInputStream(contentUri)?.use { it.copyStream(outputStream) }
            outputStream.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // The File is returned whether or not the copy succeeded. Callers should check its length if
    // they need the content.
    return file
}

@Throws(IOException::class)
private fun InputStream.copyStream(to: OutputStream) {
    // Copies in 8 KiB chunks until read reports no more bytes, with -1 at end of stream. The
    // output is not closed here; the caller's use block owns it.
    val buffer = ByteArray(8 * 1024)
    var bytesRead: Int
    while (read(buffer).also { bytesRead = it } > 0) {
        to.write(buffer, 0, bytesRead)
    }
}

/**
 * Reformats typed amount text with '.' as the grouping separator and ',' as the decimal separator.
 * A trailing '.' followed by three digits is read as grouping when ignoreIntPart is set. For
 * example, "1234,5" gives "1.234,5", "1234.5" also gives "1.234,5", and "1.234" with ignoreIntPart
 * gives "1.234".
 */
fun formatAmount(input: String, ignoreIntPart: Boolean = false): String {
    val lastDotIndex = input.lastIndexOf('.')
    val firstCommaIndex = input.indexOf(',')
    // The decimal position is the later of the last dot and the first comma. The first comma is
    // used so that a second comma typed later does not move the split point.
    val lastDecimalIndex = maxOf(lastDotIndex, firstCommaIndex)
    val checkFilledIntPart = (lastDecimalIndex == -1).not() && ignoreIntPart.not()
    val checkEmptyIntPart =
        if (lastDecimalIndex == -1 || !ignoreIntPart) {
            false
        } else {
            input.substring(lastDecimalIndex + 1).let {
                it.isEmpty() || input.substring(lastDecimalIndex + 1) == "0"
            }
        }
    var separator = ""
    var fractionPart = ""
    var stringToFormat = input

    // With ignoreIntPart set, a separator only counts as decimal if nothing or just "0" follows
    // it. Otherwise any separator splits off a fraction. Without the flag, "12.345" keeps ".345"
    // as the fraction, because the dot is kept when three or more digits follow.
    if (checkFilledIntPart || checkEmptyIntPart) {
        var localSeparator = input[lastDecimalIndex]
        val fractionStr = input.substring(lastDecimalIndex + 1)
        fractionPart = truncateFraction(fractionStr)
        // A comma fraction is capped at two digits, so "1,234" becomes "1,23". A dot followed by
        // fewer than three digits is turned into a comma, so "5.2" becomes "5,2".
        if (localSeparator == ',') {
            fractionPart = fractionPart.take(2)
        } else if (fractionPart.length < 3) {
            localSeparator = ','
        }
        stringToFormat = input.substring(0, lastDecimalIndex)
        separator = localSeparator.toString()
    }
    // All separators are removed from the integer part before regrouping, so "12.34" with
    // ignoreIntPart is regrouped from 1234 into "1.234". Text too long for a Long throws here, and
    // this function does not catch it.
    stringToFormat = stringToFormat.replace(".", "").replace(",", "")
    val formatter = DecimalFormatSymbols().apply {
        decimalSeparator = ','
        groupingSeparator = '.'
        currencySymbol = ""
    }.let {
        DecimalFormat("###,###.###", it)
    }
    val formatted = formatter.format(if (stringToFormat.isEmpty()) 0L else stringToFormat.toLong()).trim()

    // A separator is appended only if the input had a comma or a fraction was kept. So "1234"
    // stays without a decimal part, while "1234," keeps its trailing comma.
    val decimalSeparatorPart =
        if (!input.contains(",") && fractionPart.isEmpty()) {
            ""
        } else {
            separator.plus(fractionPart)
        }
    return formatted.plus(decimalSeparatorPart)
}

/**
 * Commas are treated like dots, and only the digits before the first separator are kept, so "23,4"
 * gives "23". toIntegerPart applies the same rule to any string.
 */
private fun truncateFraction(fractionStr: String): String {
    return fractionStr
        .replace(",", ".")
        .substringBefore('.')
}

fun String.toIntegerPart() = truncateFraction(this)

/**
 * The formatter must be attached before the focus handlers, since both act on the same field.
 * Together they keep the text formatted and the cursor always at the end.
 */
fun AppCompatEditText.attachAmountInput(listener: AmountChangeListener? = null) {
    attachAmountFormatter(this, listener)
    attachFocusHandlers(this)
}

private fun attachAmountFormatter(editText: AppCompatEditText, listener: AmountChangeListener?) {
    var ignoreIntPart = false
    editText.addTextChangedListener(object : TextWatcher {
        private var current = ""

        // This reads the text before the edit. If it has a dot but no comma, and exactly three
        // digits follow the first dot, as in "1.234", the dot is grouping, so the next
        // formatAmount call should not treat it as decimal.
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {
            val text = s.toString().trim()
            val lastDotIndex = text.indexOf('.')
            val lastCommaIndex = text.indexOf(',')
            if (lastDotIndex != -1 && lastCommaIndex == -1) {
                val firstPart = text.substring(lastDotIndex + 1).toIntegerPart()
                ignoreIntPart = firstPart.length == 3
            } else {
                ignoreIntPart = false
            }
        }

        override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
            val text = chars.toString()
            // setText below triggers this callback again. Comparing against the last written value
            // ends that second call immediately.
            if (text == current) {
                return
            }
            // The watcher is detached while the text is replaced and reattached afterwards.
            // Without this, setText would re-enter onTextChanged recursively.
            editText.removeTextChangedListener(this)
            current = if (text.isNotEmpty()) {
                // A last character other than a digit or comma is dropped without formatting. So a
                // typed trailing dot, as in "12.", is removed and becomes "12".
                if ((text.last() == ',').not() && !text.last().isDigit()) {
                    text.dropLast(1)
                } else {
                    // Text that contains anything besides digits, dots and commas, such as pasted
                    // letters, is cleared entirely rather than partly filtered.
                    if (text.none { !it.isDigit() && it != '.' && it != ',' }) {
                        formatAmount(text, ignoreIntPart)
                    } else {
                        ""
                    }
                }
            } else {
                ""
            }
            editText.setText(current)
            editText.setSelection(current.length)
            editText.addTextChangedListener(this)
            // The listener receives the formatted display string, not a parsed number.
            listener?.onAmountChanged(current)
        }

        override fun afterTextChanged(s: Editable?) {}
    })
}

private fun attachFocusHandlers(editText: AppCompatEditText) {
    editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        moveCursorToEndOnFocus(view, hasFocus)
    }
    editText.setOnTouchListener { view, event ->
        onEditTouch(view, event)
    }
}

private fun moveCursorToEndOnFocus(view: View, hasFocus: Boolean) {
    if (hasFocus && view is AppCompatEditText) {
        view.setSelection(view.text?.length ?: 0)
    }
}

/**
 * The touch is forwarded to the EditText so focus and the keyboard still work, then the cursor is
 * forced to the end. Returning true consumes the event, and performClick keeps click accessibility
 * events firing.
 */
private fun onEditTouch(view: View, event: MotionEvent): Boolean {
    val editText = view as AppCompatEditText
    editText.onTouchEvent(event)
    editText.setSelection(editText.text?.length ?: 0)
    editText.performClick()
    return true
}

fun getDecimalSeparator(locale: Locale = Locale("ro", "RO")): Char {
    return DecimalFormatSymbols.getInstance(locale).decimalSeparator
}

fun getCurrencyFormat(locale: Locale): DecimalFormat {
    val numberFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
    val symbols = numberFormat.decimalFormatSymbols
    // The decimal separator comes from getDecimalSeparator's default Romanian locale, not from the
    // locale passed in, and the currency symbol is blanked. Grouping and fraction digits still
    // follow the passed locale's currency format.
    symbols.decimalSeparator = getDecimalSeparator()
    symbols.currencySymbol = ""
    numberFormat.decimalFormatSymbols = symbols
    return numberFormat
}

fun formatCurrencyValue(value: Double?, locale: Locale): String {
    return getCurrencyFormat(locale).format(value ?: 0.0)
}

fun formatDuration(durationMillis: Long?, context: Context): String? {
    if (durationMillis == null) return null

    // Milliseconds are truncated to whole seconds, then split into days, hours, minutes and
    // seconds. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, and prints
    // only the day, hour and minute parts, each zero-padded to two digits.
    val totalSeconds = (durationMillis / 1000).toInt()
    val days = totalSeconds / 86400
    val remainingSecondsAfterDays = totalSeconds % 86400
    val hours = remainingSecondsAfterDays / 3600
    val remainingSecondsAfterHours = remainingSecondsAfterDays % 3600
    val minutes = remainingSecondsAfterHours / 60
    val seconds = remainingSecondsAfterHours % 60

    val stringBuilder = StringBuilder()
    var prefix = ""

    if (days > 0) {
        stringBuilder.append(context.getString(R.string.day_symbol, "%02d".format(days)))
        prefix = " "
    }
    if (hours > 0) {
        val hourString = context.getString(R.string.hour_symbol, "%02d".format(hours))
        stringBuilder.append(prefix + hourString)
        prefix = " "
    }
    if (minutes > 0) {
        val minuteString = context.getString(R.string.minute_symbol, "%02d".format(minutes))
        stringBuilder.append(prefix + minuteString)
        prefix = " "
    }
    // Seconds appear only when there are no days or hours. So 5000 ms prints just the seconds
    // part, and anything under one second returns an empty string.
    if (days == 0 && hours == 0 && (minutes > 0 || seconds > 0)) {
        val secondString = context.getString(R.string.second_symbol, "%02d".format(seconds))
        stringBuilder.append(prefix + secondString)
    }

    return stringBuilder.toString()
}

/**
 * Sets the text of a TextView with a clickable link and executes a callback when clicked.
 * @param fullText The complete text.
 * @param linkText The clickable part of the text.
 * @param callback Executed when the link is clicked.
 */
fun TextView.setClickableLink(fullText: String, linkText: SpannableString, callback: () -> Unit) {

    // Create a ClickableSpan for the clickable string
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancelling pending input events stops a queued long press or click on the TextView
            // from also firing after the link click.
            widget.cancelPendingInputEvents()
            callback() // Execute the click listener
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true // Add underline to the clickable text
        }
    }

    // Apply clickable span to the clickable part
    linkText.setSpan(
        clickableSpan,
        0,
        linkText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Replace the clickable string in the full text
    val modifiedFullText = fullText.replace(linkText.toString(), "^1")
    // Every occurrence of linkText in fullText becomes "^1". expandTemplate then puts the spanned
    // linkText back in, and because it keeps spans, each occurrence is clickable.
    text = TextUtils.expandTemplate(modifiedFullText, linkText)
    movementMethod = LinkMovementMethod.getInstance() // Enables the click action
    highlightColor = android.graphics.Color.TRANSPARENT // Avoid background highlight
}

fun TextView.highlightClickableText(linkText: String, isBold: Boolean = false, clickListener: View.OnClickListener) {
    val completeText = text.toString()
    val spannable = SpannableString(text)

    // Define the start and end positions of the clickable string
    val start = completeText.indexOf(linkText)
    // Only the first occurrence of linkText is made clickable and styled. The TextView's existing
    // spans are kept, since the SpannableString is built from the current text.
    if (start == -1) return // String not found, exit the function

    val end = start + linkText.length

    // Apply ClickableSpan for click functionality
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, R.color.deepSkyBlue) // Color your link
            ds.isUnderlineText = false // Disable underline
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Apply bold font if required
    if (isBold) {
        applyFontSpan(context, spannable, start, end)
    }

    // Set the spannable to TextView and allow link clicks
    text = spannable
    movementMethod = LinkMovementMethod.getInstance() // Enables the click action
    highlightColor = android.graphics.Color.TRANSPARENT // Avoid background highlight
}

// Custom MetricAffectingSpan to set a specific font
private fun applyFontSpan(context: Context, spannable: Spannable, start: Int, end: Int) {
    // The typeface is loaded once, and the same span sets it for both drawing and measuring, so
    // line widths match the medium weight.
    val typeface = TypefaceLoader.load(context, R.font.roboto_medium) // Load your custom font

    spannable.setSpan(object : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = typeface
        }

        override fun updateMeasureState(tp: TextPaint) {
            tp.typeface = typeface
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Boolean.toInt(): Int = if (this) 1 else 0

fun Int.isZero(): Boolean = this == 0

@StringRes
fun getStringResForCode(code: Int): Int {
    return when (code) {
        // Codes 1 to 6 map to fixed resource ids; any other code returns 0.
        1 -> 2131951920
        2 -> 2131951921
        3 -> 2131951925
        4 -> 2131951923
        5 -> 2131951922
        6 -> 2131951924
        else -> 0
    }
}

fun parseAmount(amountString: String?): Double? {
    return runCatching {
        // Text with a comma but no dot is read with the comma as the decimal point, so "12,5"
        // gives 12.5. Anything else goes through the Romanian locale parser. A null input gives
        // null, and a first-branch parse failure also gives null.
        if (amountString != null && amountString.contains(",") && amountString.contains(".").not()) {
            amountString.replace(",", ".").toDouble()
        } else {
            amountString?.parseLocalizedDouble(Locale("ro", "RO"))
        }
    }.getOrNull()
}

fun String?.parseLocalizedDouble(locale: Locale): Double {
    return runCatching {
        this ?: return 0.0
        val numberFormat = NumberFormat.getInstance(locale) as DecimalFormat
        // A null receiver returns 0.0. NumberFormat.parse reads a leading number and ignores the
        // rest, and any failure also gives 0.0, so 0.0 does not prove the input was zero.
        val number = numberFormat.parse(this)
        number?.toDouble() ?: 0.0
    }.getOrDefault(0.0)
}

fun isVersionLower(oldVersion: String, newVersion: String): Boolean {
    try {
        val oldParts = oldVersion.split(".")
        val newParts = newVersion.split(".")

        // Versions are compared part by part as integers, so "1.2.3" is lower than "1.10.0",
        // because 2 is less than 10. Different part counts, equal versions, or any non-numeric
        // part all return false.
        if (oldParts.size != newParts.size) {
            return false
        }
        for ((i, part) in oldParts.withIndex()) {
            if (part.toInt() < newParts[i].toInt()) {
                return true
            } else if (part.toInt() > newParts[i].toInt()) {
                return false
            }
        }
    } catch (_: Exception) {}
    return false
}

fun Date.addDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Uses the default time zone, so local wall-clock time is kept across daylight-saving changes.
    // Negative values move backwards.
    calendar.add(Calendar.DATE, days)
    return calendar.time
}

/** MaterialDatePicker works in UTC days: this local day as the same calendar day at UTC. */
fun Date.toPickerDay(): Long = time + TimeZone.getDefault().getOffset(time)

/** A MaterialDatePicker selection (UTC midnight of the picked day) as local midnight of that day. */
fun pickerDayToDate(selection: Long): Date = Date(selection - TimeZone.getDefault().getOffset(selection))

fun Date.addMonth(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar clamps to the last valid day, so 31 January becomes the end of February, and 31
    // March becomes 30 April.
    calendar.add(Calendar.MONTH, 1)
    return calendar.time
}

/**
 * Entities are replaced one after another in the listed order, with "&amp;" last, so text it
 * produces is not decoded again: "&amp;lt;" ends up as "&lt;".
 */
fun unescapeXml(input: String?): String? {
    if (input == null) return null
    // mapOf keeps insertion order, which is what makes "&amp;" replaced last as the function
    // comment requires.
    val entities = mapOf(
        "&lt;" to "<",
        "&gt;" to ">",
        "&quot;" to "\"",
        "&apos;" to "'",
        "&amp;" to "&"
    )
    var result: String = input
    entities.forEach { (entity, char) ->
        result = result.replace(entity, char)
    }
    return result
}

fun Double.formatCurrency(withCurrencySymbol: Boolean, locale: Locale?): String {
    if (locale == null) {
        val boilerplateLocale = Locale("ro", "RO")
        // With no locale, this formats with the Romanian currency format. The symbol is removed
        // only when withCurrencySymbol is false, and any "RON" in the output is replaced by "Lei".
        val currencyFormat = NumberFormat.getCurrencyInstance(boilerplateLocale) as DecimalFormat
        val symbols = currencyFormat.decimalFormatSymbols
        if (!withCurrencySymbol) {
            symbols.currencySymbol = ""
            currencyFormat.decimalFormatSymbols = symbols
        }
        return currencyFormat.format(this).replace("RON", "Lei")
    }

    // With a locale, the number comes from AmountFormatter and a " Lei" suffix is appended only
    // when a symbol is wanted.
    val amount = AmountFormatter.formatAmount(this, locale)
    return if (withCurrencySymbol) "$amount Lei" else amount
}

/**
 * Returns a SpannableString with bold text in unformattedRes replacing %s and %d placeholders
 * with args.
 *
 * Every placeholder must be %1\$s, %2\$s etc., because of how the process works.
 */
fun buildBoldSpannable(
    context: Context,
    @StringRes unformattedRes: Int,
    args: List<String>,
): SpannableString {
    return try {
        val typeface = TypefaceLoader.load(
            context,
            R.font.roboto_medium
        )
        // The resource is read twice: raw, to find placeholder positions, and formatted, to
        // produce the text. Any failure, including a missing font or a bad argument count, returns
        // an empty SpannableString.
        val original = context.getString(unformattedRes)
        val formatted = context.getString(unformattedRes, *args.toTypedArray())
        SpannableString(formatted).apply {
            applyBoldSpans(args, original, this, typeface)
        }
    } catch (e: Exception) {
        return SpannableString.valueOf("")
    }
}

fun formatBoldString(
    context: Context,
    format: String,
    args: List<String>,
): SpannableString {
    return try {
        val typeface = TypefaceLoader.load(
            context,
            R.font.roboto_medium
        )
        // The template itself is the unformatted text used to find positions. String.format uses
        // the default locale.
        val formatted = String.format(format, *args.toTypedArray())
        SpannableString(formatted).apply {
            applyBoldSpans(args, format, this, typeface)
        }
    } catch (e: Exception) {
        return SpannableString.valueOf("")
    }
}

private fun applyBoldSpans(
    args: List<String>,
    formattedStr: String,
    spannableString: SpannableString,
    typeface: Typeface
) {
    var differenceBetweenTheSizes = 0
    for ((index, arg) in args.withIndex()) {
        // Each placeholder's position in the template is shifted by the total length change of the
        // earlier substitutions. This is only correct when placeholders appear in increasing index
        // order and at most once each.
        val placeholder = "%${index + 1}\$s"
        val regex = Regex("%${index + 1}\\\$s")
        val start =
            regex.find(formattedStr)?.range?.first?.plus(differenceBetweenTheSizes)
        if (start != null) {
            val end = start + arg.length
            spannableString.setSpan(
                TypefaceSpan(typeface),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            differenceBetweenTheSizes += (arg.length - placeholder.length)
        }
    }
}

fun Date.toLocalDate(): LocalDate {
    val instant = this.toInstant()
    val zoneId = ZoneId.systemDefault()
    // The calendar day is taken in the system default zone, so the same instant can fall on
    // different days on devices in different zones.
    return instant.atZone(zoneId).toLocalDate()
}

inline fun <reified T : Comparable<T>> longerThan(a: T?, b: T?): Boolean? {
    // Returns null when either side is null, otherwise a > b by natural order. For example, (3, 2)
    // gives true and (2, 2) gives false.
    return if (a == null || b == null) {
        null
    } else {
        a > b
    }
}

fun List<TaxType>.sumTaxAmounts(): Double {
    // Each entry contributes partialAmount when it is present, otherwise amount. Rounding happens
    // once, after summing, so 0.1 + 0.2 = 0.30000000000000004 returns 0.3.
    val rawTotal = this.sumOf { taxType ->
        taxType.partialAmount ?: taxType.amount
    }
    return rawTotal.toMoney().toDouble()
}

/**
 * Rounds to two decimals with half-up rounding. For example, 0.125, which a double holds exactly,
 * becomes 0.13.
 */
fun Double.toMoney(): BigDecimal = BigDecimal(this).setScale(2, RoundingMode.HALF_UP)

/**
 * Error label for a FieldValidator.getPasswordStrength code; 0 (a strong password) has none.
 */
@StringRes
fun getStatusLabelRes(strength: Int): Int = when (strength) {
    // Codes above 5 and negative codes fall through to the missing-special-character label.
    0 -> 0
    1 -> R.string.error_required_field
    2 -> R.string.password_error_too_short
    3 -> R.string.password_error_no_upper
    4 -> R.string.password_error_no_lower
    5 -> R.string.password_error_no_digit
    else -> R.string.password_error_no_special
}
