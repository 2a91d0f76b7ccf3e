package com.evtara.media.player.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Shows the system bars again, undoing configureImmersiveFullscreenWindowSettings.
 */
internal fun Activity.clearFullscreenWindowSettings() {
    window.clearFullscreenWindowSettings()
}

internal fun Activity.configureImmersiveFullscreenWindowSettings() {
    window.configureImmersiveFullscreenWindowSettings()
}

/**
 * Traverses the context wrapper chain to locate the underlying activity.
 *
 * @return a UI [Activity] context
 * @throws IllegalStateException if no [Activity] is found
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("unable to find Activity")
}
