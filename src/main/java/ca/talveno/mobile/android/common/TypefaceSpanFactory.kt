package ca.talveno.mobile.android.common

import android.graphics.Typeface
import android.os.Build
import android.text.style.TypefaceSpan
import androidx.annotation.RequiresApi

/**
 * Builds a [TypefaceSpan] from a loaded font (the constructor taking a [Typeface] exists from API 28).
 */
@RequiresApi(Build.VERSION_CODES.P)
internal object TypefaceSpanFactory {
    fun create(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)
}

/**
 * The step before [TypefaceSpanFactory] is used: the font is already loaded through ResourcesCompat,
 * so there is nothing more to set up.
 */
internal object TypefaceSpanCompat {
    fun prepare() = Unit
}
