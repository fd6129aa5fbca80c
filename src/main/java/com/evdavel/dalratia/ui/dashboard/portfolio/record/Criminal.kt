/*
 * Parcelable wrapper that carries a PDF's Uri, such as between navigation destinations.
 */
package com.evdavel.dalratia.ui.dashboard.portfolio.record

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Criminal(val pdfUri: Uri) : Parcelable
