package app.banner

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.ErrorLogger
import app.resource.Resource
import app.viewmodel.ErrorViewModel
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

/**
 * ViewModel for displaying a promotional banner loaded from Firestore.
 *
 * The banner is built from the `text` and `image` fields of the banner document.
 * Loading state of the banner WebView is exposed through [loading].
 */
class BannerViewModel(application: Application) : ErrorViewModel(application) {

    /**
     * Obtained once per ViewModel; the banner document is read once, from init.
     */
    private val firestore = Firebase.firestore

    /**
     * WebViewClient used by the view to notify the ViewModel about
     * page load events.
     */
    val webViewClient = BannerWebViewClient(this)

    private val _banner = MutableLiveData<String>()

    /** Banner text followed by the banner image. */
    val banner: LiveData<String> get() = _banner

    private val _loading = MutableLiveData<Resource<Unit>>()

    /** Resource representing loading state for the banner WebView. */
    val loading: LiveData<Resource<Unit>> get() = _loading

    /**
     * Runs when the ViewModel is created. Because a ViewModel outlives configuration changes,
     * recreating the view does not fetch the banner again.
     */
    init {
        loadBanner()
    }

    private fun loadBanner() {
        firestore.collection("marketing-banners").document("banner")
            .get()
            .addOnSuccessListener { document ->
                if (document == null || !document.exists()) {
                    ErrorLogger.log("No such document")
                    return@addOnSuccessListener
                }

                // A string template turns a missing field into the text "null" instead of failing.
                val text = "${document["text"]}"
                val image = "${document["image"]}"

                // Setting value must happen on the main thread. Task listeners added without an
                // executor run there.
                _banner.value = text + image
            }
            .addOnFailureListener { exception ->
                ErrorLogger.log("Error retrieving banner: %s", exception.toString())
            }
    }

    /**
     * Helper to update the loading state.
     */
    fun setLoading(loading: Boolean) {
        // A `when` over a Boolean with both branches is exhaustive, so no else is needed.
        _loading.value = when (loading) {
            true -> Resource.loading()
            false -> Resource.success(Unit)
        }
    }

    /**
     * [WebViewClient] used by the banner view to notify the ViewModel when loading begins
     * and finishes.
     */
    class BannerWebViewClient(private val bannerViewModel: BannerViewModel) : WebViewClient() {
        /**
         * Loading ends with success whatever the page outcome, because errors are not tracked
         * here.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            bannerViewModel.setLoading(false)
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            bannerViewModel.setLoading(true)
            super.onPageStarted(view, url, favicon)
        }
    }
}
