/*
 * Gives BrowseFragment two navigation calls that share one set of slide animations. One goes to a
 * destination id with an optional argument bundle; the other follows a deep link URI.
 */
package com.evdavel.dalratia.ui.browse

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R

/**
 * Navigation helpers for [BrowseFragment] that apply the slide animations.
 */
fun BrowseFragment.navigate(destinationId: Int, bundle: Bundle? = null) {
    val builder = NavOptions.Builder()
        .setEnterAnim(R.anim.enter_slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_out_left)
        .setPopExitAnim(R.anim.exit_slide_out_right)
    findNavController().navigate(destinationId, bundle, builder.build())
}

fun BrowseFragment.navigateToUri(uri: Uri) {
    val builder = NavOptions.Builder()
        .setEnterAnim(R.anim.enter_slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_out_left)
        .setPopExitAnim(R.anim.exit_slide_out_right)
    // Builds the same four animations as navigate, so screens reached by deep link enter and pop
    // the same way as screens reached by id.
    findNavController().navigate(uri, builder.build())
}
