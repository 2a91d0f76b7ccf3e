/*
 * Helpers for drawing behind the system bars: enableUMEdgeToEdge turns on edge-to-edge with the
 * app's bar colors, and applyUMWindowInsets pads a view by the bar, cutout and optionally keyboard
 * insets so its content stays visible.
 */
package com.evtara.media.um.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evtara.media.um.android.R
import com.dralanor.coffeeshop.extensions.resColor

fun View.applyUMWindowInsets(includeIme: Boolean = true) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        applyWindowInsets(includeIme, v, insets)
    }
}

private fun applyWindowInsets(
    includeIme: Boolean,
    v: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    // Inset types are bit flags, so or-ing them makes getInsets return, for each side, the largest
    // inset across the chosen types.
    val bitsToTest =
        if (includeIme) {
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime()
        } else {
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        }
    val safeInsets =
        insets.getInsets(bitsToTest)
    v.setPadding(safeInsets.left, safeInsets.top, safeInsets.right, safeInsets.bottom)
    // CONSUMED stops the insets reaching child views, so nested views are not padded a second
    // time.
    return WindowInsetsCompat.CONSUMED
}

fun ComponentActivity.enableUMEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(resColor(R.color.um_status_bar_color), resColor(R.color.um_status_bar_color)),
        navigationBarStyle = SystemBarStyle.auto(resColor(R.color.um_navigation_bar_color), resColor(R.color.um_navigation_bar_color))
    )
}
