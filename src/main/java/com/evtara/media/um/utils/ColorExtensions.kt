package com.evtara.media.um.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dralanor.trikot.viewmodels.properties.Color

/** The view-model colour of a colour resource (alpha dropped, as the app's own helper does). */
fun getCommonColorFromResource(context: Context, @ColorRes colorRes: Int): Color {
    val colorInt = ContextCompat.getColor(context, colorRes)
    return Color((colorInt shr 16) and 0xFF, (colorInt shr 8) and 0xFF, colorInt and 0xFF)
}
