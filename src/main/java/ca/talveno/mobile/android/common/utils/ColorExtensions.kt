/*
 * Converts view-model colours and resources into Compose colours or ARGB ints, and adjusts int
 * colours by brightness or alpha.
 */
package ca.talveno.mobile.android.common.utils

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDColor

/**
 * Each 0–255 channel is divided by 255, so red 255 becomes 1.0f and red 51 becomes 0.2f; none maps
 * to Color.Unspecified.
 */
fun VMDColor.toComposeColor() = when (this) {
    VMDColor.none -> Color.Unspecified
    else -> Color(red.toFloat() / 255, green.toFloat() / 255, blue.toFloat() / 255, alpha = alpha)
}

@Composable
fun ZenvaZoColorResource.toComposeColor(): Color = when (this) {
    ZenvaZoColorResource.PRIMARY_BACKGROUND -> SportsTheme.colors.primaryBackgroundColor
    ZenvaZoColorResource.BRAND_RED -> SportsTheme.colors.brandRedColor
    else -> Color.Transparent
}

/**
 * The inverse flag swaps primary for quaternary and secondary for tertiary; any other id passes
 * through unchanged.
 */
fun contrastTextColor(textColorResId: Int, isInverseTextColor: Boolean): Int {
    return when (textColorResId) {
        R.color.primaryTextColor -> if (isInverseTextColor) R.color.quaternaryTextColor else textColorResId
        R.color.secondaryTextColor -> if (isInverseTextColor) R.color.tertiaryTextColor else textColorResId
        else -> textColorResId
    }
}

@ColorInt
fun Int.darken(ratio: Float): Int {
    val hsv = FloatArray(3)
    android.graphics.Color.colorToHSV(this, hsv)
    hsv[2] *= ratio // value component
    return android.graphics.Color.HSVToColor(hsv)
}

@Composable
fun com.dralanor.trikot.viewmodels.properties.Color?.toComposeColor(fallback: Color = Color.Unspecified): Color = when (this) {
    null -> fallback
    com.dralanor.trikot.viewmodels.properties.Color.none -> fallback
    else -> Color(toIntColor())
}

@ColorInt
fun VMDColor.toIntColor(): Int {
    return try {
        android.graphics.Color.parseColor(hexARGB("#"))
    } catch (e: NumberFormatException) {
        LogHelper.LOGE("ColorExtensions.kt", "Failed to parse color: $this", e)
        0
    }
}

@ColorInt
fun Int.withAlpha(@IntRange(0, 255) alpha: Int) = ColorUtils.setAlphaComponent(this, alpha)
