// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.extensions

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

fun View.setHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

fun View.setWidth(width: Int) {
    // An unchanged width asks for no layout: StatisticsView sets its titles' widths on each global layout.
    layoutParams?.takeIf { it.width != width }?.let {
        it.width = width
        layoutParams = it
    }
}

fun View.setPaddingLeft(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingRight(padding: Int) = setPadding(paddingLeft, paddingTop, padding, paddingBottom)

fun View.setPaddingBottom(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

fun View.setPaddingHorizontal(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)

private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.block()
        layoutParams = it
    }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = updateMargins { setMargins(left, top, right, bottom) }

fun View.setMarginStart(margin: Int) = updateMargins { marginStart = margin }

fun View.setMarginEnd(margin: Int) = updateMargins { marginEnd = margin }

fun View.setMarginTop(margin: Int) = updateMargins { topMargin = margin }

fun View.setMarginBottom(margin: Int) = updateMargins { bottomMargin = margin }

fun View.setMarginsHorizontal(margin: Int) = updateMargins {
    leftMargin = margin
    rightMargin = margin
}

/** The view's layout gravity in its parent. */
fun View.setGravity(gravity: Int) {
    when (val params = layoutParams) {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is LinearLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    requestLayout()
}

/** Clips the view (and shapes its shadow) to a rectangle with rounded corners. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}

fun View.setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

val View.windowX: Int
    get() = IntArray(2).also { getLocationInWindow(it) }[0]

val View.windowY: Int
    get() = IntArray(2).also { getLocationInWindow(it) }[1]

fun View.getScreenX(): Int = IntArray(2).also { getLocationOnScreen(it) }[0]

fun View.getScreenY(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]

fun TextView.setTextStyle(styleId: Int) = TextViewCompat.setTextAppearance(this, styleId)

fun RecyclerView.removeAllItemDecorators() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/** Dark navigation bar icons when [isLightNavigationBar]. */
fun Window.setLightNavigationBar(isLightNavigationBar: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = isLightNavigationBar
}

fun Activity.setLightNavigationBar(isLightNavigationBar: Boolean) = window.setLightNavigationBar(isLightNavigationBar)

fun Window.setLightStatusBar(isLightStatusBar: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isLightStatusBar
}
