/*
 * Shows or hides the window's system bars through a WindowInsetsControllerCompat built on the
 * decor view.
 */
package com.evtara.media.player.android.extensions

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal fun Window.clearFullscreenWindowSettings() {
    val controller = WindowInsetsControllerCompat(this, decorView)
    controller.show(WindowInsetsCompat.Type.systemBars())
}

internal fun Window.configureImmersiveFullscreenWindowSettings() {
    val controller = WindowInsetsControllerCompat(this, decorView)
    controller.hide(WindowInsetsCompat.Type.systemBars())
    // In immersive mode the user can swipe to reveal the hidden bars temporarily; they then hide
    // again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}
