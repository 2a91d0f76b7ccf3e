// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.extensions

import android.content.res.Resources

private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** Dp in pixels, rounded. */
val Int.dpToPx: Int
    get() = Math.round(this * density)

/** The same, in the call form (the stats table binding's sizes). */
fun Int.dpToPx(): Int = dpToPx

/** Dp in pixels, unrounded (as its callers take it: elevations, text sizes). */
val Float.dpToPx: Float
    get() = this * density

/** Dp in pixels, rounded (PauseAnimation's 27.5 dp padding). */
val Double.dpToPx: Int get() = Math.round(this * density).toInt()

val Int.dpToPxFloat: Float
    get() = this * density

val Float.dpToPxFloat: Float
    get() = this * density

/** Pixels in dp, rounded. */
val Int.pxToDp: Int
    get() = Math.round(this / density)

val Float.pxToDp: Float
    get() = this / density
