/*
 * Context and View helpers for screen setup. They choose an orientation from the tablet resource
 * flag, detect night mode, and find the hosting Activity by unwrapping ContextWrapper chains.
 * requireWindow builds on that lookup.
 */
package com.evtara.media.articles.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.view.View
import android.view.Window

import androidx.compose.ui.window.DialogWindowProvider

import com.evtara.media.articles.android.R

/**
 * Tablets may rotate freely within the user's rotation setting, while phones stay in portrait,
 * flipping with the sensor.
 */
val Context.defaultLayoutOrientation: Int
    get() = if (isTablet) {
        ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

/**
 * Follows baseContext links recursively, and a chain that ends at a context that is neither an
 * Activity nor a wrapper returns null.
 */
fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.getActivity()
        else -> null
    }
}

fun Context.requireActivity(): Activity {
    // Throws IllegalStateException when no Activity is found in the chain.
    return getActivity() ?: error("Unable to find Activity")
}

val Context.isInNightMode: Boolean
    get() = (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES

val Context.isTablet: Boolean
    get() = resources.getBoolean(R.bool.acIsTablet)

/**
 * Inside a Compose Dialog the view's parent supplies the dialog's own window. Otherwise the
 * Activity window is used, which throws if no Activity is found.
 */
fun View.requireWindow(): Window =
    (parent as? DialogWindowProvider)?.window ?: context.requireActivity().window
