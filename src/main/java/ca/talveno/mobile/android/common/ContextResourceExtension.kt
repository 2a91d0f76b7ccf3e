/*
 * Turns Android color resources, or this SDK's named color keys, into a view-model Color built
 * from red, green and blue. The enum overload maps each key to an app color resource, and the Int
 * overload resolves it and splits it into channels.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.dralanor.trikot.viewmodels.properties.Color

/**
 * The alpha channel is dropped; for example, 0x80FF8000 gives r=255, g=128, b=0 and loses 0x80.
 */
fun Context.getCommonColorFromResource(@ColorRes colorRes: Int): Color {
    val colorInt = ContextCompat.getColor(this, colorRes)
    // The shift and 0xFF mask isolate one byte of the packed ARGB int, so the sign bit from a high
    // alpha never leaks into a channel.
    val r = (colorInt shr 16) and 0xFF
    val g = (colorInt shr 8) and 0xFF
    val b = (colorInt and 0xFF)
    return Color(r, g, b)
}

fun Context.getCommonColorFromResource(colorResource: ZenvaZoColorResource): Color {
    // Used as an expression, this when must cover every enum constant, so adding a constant won't
    // compile until it is mapped here. Several keys share one resource, such as brandRedColor.
    val colorId = when (colorResource) {
        ZenvaZoColorResource.NONE -> android.R.color.transparent
        ZenvaZoColorResource.BRAND_RED -> R.color.brandRedColor
        ZenvaZoColorResource.BASEBALL_DIAMOND_GREY -> R.color.septenaryImageTintColor
        ZenvaZoColorResource.BASEBALL_DIAMOND_RED -> R.color.brandRedColor
        ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_DEFAULT -> R.color.quinaryBackgroundColor
        ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_DEFAULT -> R.color.primaryTextColor
        ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED -> R.color.brandRedColor
        ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED -> R.color.quaternaryTextColor
        ZenvaZoColorResource.SHOOTOUT -> R.color.primaryTextColor
        ZenvaZoColorResource.SHOOTOUT_LIGHT -> R.color.quaternaryTextColor
        ZenvaZoColorResource.SOCCER_CARD_RED -> R.color.brandRedColor
        ZenvaZoColorResource.SOCCER_CARD_YELLOW -> R.color.brandYellowColor
        ZenvaZoColorResource.STATS_TABLE_DARK_GREY -> R.color.primaryTextColor
        ZenvaZoColorResource.STATS_TABLE_HEADER -> R.color.primaryTextColor
        ZenvaZoColorResource.STATS_TABLE_POSITIVE -> R.color.brandGreenColor
        ZenvaZoColorResource.STATS_TABLE_NEGATIVE -> R.color.brandRedColor
        ZenvaZoColorResource.TIMELINE_PAST_LINE -> R.color.brandGreenColor
        ZenvaZoColorResource.TIMELINE_FUTURE_LINE -> R.color.secondaryDividerColor
        ZenvaZoColorResource.TIMELINE_PROGRESS_INDICATOR -> R.color.brandGreenColor
        ZenvaZoColorResource.PRIMARY_BACKGROUND -> R.color.primaryBackgroundColor
    }
    // This calls the Int overload, so the alpha is dropped here too.
    return getCommonColorFromResource(colorId)
}
