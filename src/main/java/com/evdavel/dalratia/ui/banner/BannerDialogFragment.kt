/*
 * Hosts a WebView in a fragment whose binding and view model come from the base class, then sets
 * the WebView to fit whole pages to its width without zoom controls.
 */
package com.evdavel.dalratia.ui.banner

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.banner.BannerViewModel
import app.banner.HiltBannerFragment
import com.evdavel.dalratia.R
import app.databinding.ProgressWebBinding

class BannerDialogFragment : HiltBannerFragment<BannerViewModel, ProgressWebBinding>() {

	override val layoutId = R.layout.fragment_banner
	override val viewModel: BannerViewModel by viewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		configureWebView()
	}

	private fun configureWebView() {
		binding.webView.apply {
			// With overview mode and a wide viewport, this minimal initial scale lets the page
			// zoom out to fit the view's width.
			setInitialScale(1)
			settings.loadWithOverviewMode = true
			settings.useWideViewPort = true
			scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
			isScrollbarFadingEnabled = false
			settings.builtInZoomControls = false
			settings.displayZoomControls = false
		}
	}
}
