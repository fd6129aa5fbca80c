/*
 * State for a message bottom sheet: optional texts, icon and content items; only resultKey is var,
 * so it can change after construction.
 */
package com.evdavel.dalratia.common.models

import com.evdavel.dalratia.domain.models.info.InfoContentItem

data class MessageBottomSheetModel(
    val title: String?,
    val subtitle: String?,
    val positiveBtnText: String?,
    val negativeBtnText: String?,
    val neutralBtnText: String?,
    val iconDrawable: Int?,
    val contentItems: List<InfoContentItem>?,
    var resultKey: String = ""
)
