package com.evdavel.dalratia.domain.models

import androidx.annotation.Keep

/**
 * One searchable screen of the browse list, as resource ids: its name, the deeplink that opens it,
 * its icon and the labels of its categories.
 */
@Keep
data class BrowseScreen(
    val nameResId: Int,
    val deeplinkResId: Int,
    val iconResId: Int,
    val categoriesResIds: List<Int>
)
