package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource of the app.
 */
object TypefaceLoader {
    fun load(context: Context, @FontRes fontRes: Int): Typeface = ResourcesCompat.getFont(context, fontRes)!!
}
