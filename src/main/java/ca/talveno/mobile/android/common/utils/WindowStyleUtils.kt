package ca.talveno.mobile.android.common.utils

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Sets up a full-screen window (the startup screen's): content drawn behind the system bars, which
 * are left transparent over it.
 */
object WindowStyleUtils {
    fun setUpWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    @Suppress("DEPRECATION")
    fun styleWindow(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
