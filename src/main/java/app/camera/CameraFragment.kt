/*
 * Lets a fragment get an image, either picked with the system media picker or taken with the
 * camera after a permission check. All three flows go through activity-result launchers. Each
 * result handler first clears the view model's session and then reports an image Uri, or for a
 * failed capture null, through onImageSelected. A capture writes into a new temp file exposed
 * through FileProvider, whose Uri waits in photoUri until the result arrives.
 */
package app.camera

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evdavel.dalratia.R
import app.input.requestCameraPermission as requestPermissionsWithRationale
import app.ui.BaseViewModel
import app.ui.MotionFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import java.io.File

@Suppress("unused")
abstract class CameraFragment<VM : BaseViewModel, B : ViewDataBinding> : MotionFragment<VM, B>() {
    /**
     * TakePicture reports only success, so the target Uri is kept here between launch and result.
     */
    private var photoUri: Uri? = null
    /**
     * Created only in showCameraRationale, so any earlier access must check isInitialized first.
     */
    private lateinit var rationaleSnackbar: Snackbar

    /**
     * Registered in property initializers, during construction, which registerForActivityResult
     * requires before the fragment is created.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handlePickResult(uri)
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            handleTakePictureResult(success)
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            handleCameraPermissionResult(granted)
        }

    protected open fun onImageSelected(uri: Uri?) {}

    protected open fun onCameraNotFound() {}

    protected fun pickImage() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    protected fun requestCameraPermission() {
        val activity = activity ?: return
        activity.requestPermissionsWithRationale(
            cameraPermissionLauncher,
            ::onCameraPermissionGranted,
            ::showCameraRationale
        )
    }

    override fun onResume() {
        super.onResume()
        if (this::rationaleSnackbar.isInitialized && rationaleSnackbar.isShown) {
            rationaleSnackbar.dismiss()
        }
    }

    private fun handlePickResult(uri: Uri?) {
        // A cancelled pick gives null: the session is still cleared, but the subclass is not
        // notified.
        viewModel.clearSession()
        uri?.let { onImageSelected(it) }
    }

    private fun onCameraPermissionGranted() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs while the view lifecycle is at least CREATED and is cancelled once
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every read of tempImageUri creates a new temp file.
                val uri = tempImageUri
                photoUri = uri
                try {
                    // Throws ActivityNotFoundException when no app can handle the capture intent,
                    // which is routed to onCameraNotFound.
                    takePictureLauncher.launch(uri)
                } catch (_: ActivityNotFoundException) {
                    onCameraNotFound()
                }
            }
        }
    }

    private fun handleTakePictureResult(success: Boolean) {
        viewModel.clearSession()
        if (success) {
            // If photoUri is null, the subclass still receives null.
            photoUri?.let { onImageSelected(it) } ?: onImageSelected(null)
        } else {
            onImageSelected(null)
        }
    }

    private val tempImageUri: Uri
        get() {
            // The file goes in the default temp directory, and deleteOnExit asks for removal when
            // the VM exits.
            val tmpFile = File.createTempFile("tmp_image_file", ".png").apply {
                createNewFile()
                deleteOnExit()
            }
            // The authority must match a declared FileProvider whose paths cover this file, or
            // getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(
                requireContext(),
                "ro.dalratia.mobile.provider",
                tmpFile
            )
        }

    private fun showCameraRationale() {
        val view = requireView()
        // Posting defers building the snackbar to the view's UI-thread message queue.
        view.post {
            // Each call replaces the field, so an older snackbar is no longer reachable by
            // dismiss.
            rationaleSnackbar = Snackbar.make(
                view,
                getString(R.string.camera_rationale),
                Snackbar.LENGTH_INDEFINITE
            ).setAction(getString(R.string.dismiss), ::dismissRationaleSnackbar)
            rationaleSnackbar.show()
        }
    }

    /**
     * The View parameter exists only to fit the setAction click listener signature.
     */
    private fun dismissRationaleSnackbar(view: View) {
        rationaleSnackbar.dismiss()
    }

    private fun handleCameraPermissionResult(granted: Boolean) {
        // The session is cleared whether or not permission was granted.
        viewModel.clearSession()
        if (granted) {
            onCameraPermissionGranted()
        } else {
            showCameraRationale()
        }
    }
}
