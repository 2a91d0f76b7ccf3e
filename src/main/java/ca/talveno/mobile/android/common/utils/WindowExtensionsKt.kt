/*
 * Checks and sets status and system bar visibility for a window, and lets its content draw behind
 * the bars.
 */
package ca.talveno.mobile.android.common.utils

import android.os.Build
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Window.hasFullscreen(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Before the window is attached the insets are null, and null == false yields false, so
        // this reports not fullscreen.
        decorView.rootWindowInsets?.isVisible(WindowInsets.Type.statusBars()) == false
    } else {
        @Suppress("DEPRECATION")
        (attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
    }

fun Window.clearFullscreen() {
    val windowInsetsController =
        WindowInsetsControllerCompat(this, decorView)
    windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    // The bars reappear, but content still lays out behind them.
    WindowCompat.setDecorFitsSystemWindows(this, false)
}

fun Window.setLayoutFullscreen() {
    WindowCompat.setDecorFitsSystemWindows(this, false)
}
