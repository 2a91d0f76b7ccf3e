package ca.talveno.mobile.android.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StyleRes
import ca.talveno.mobile.android.common.App
import com.evtara.media.sdk.viewmodel.common.Orientation
import java.io.IOException
import java.util.Properties

/**
 * Traverse the ContextWrapper hierarchy looking for an Activity. If no Activity can be found,
 * null is returned.
 */
fun Context.findActivity(): Activity? {
    var context = this
    // Walks down baseContext links and stops at the first Activity, or at a context that is not a
    // ContextWrapper, which yields null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Hides the soft keyboard from the focused view's window, or from the activity's window when no
 * view has focus.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/**
 * Get the current screen's [Orientation].
 */
val Context.orientation: Orientation
    get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Orientation.LANDSCAPE
    } else {
        Orientation.PORTRAIT
    }

/**
 * Returns true if the current configuration is in night mode.
 */
@Suppress("Deprecation")
fun Context.isInNightMode() =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * Returns true if this device has TV capability.
 */
fun Context.isTv() =
    packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

fun Context.openRawResourceProperties(@RawRes id: Int): Properties? {
    // Only an IOException while reading yields null; a missing resource id throws and is not
    // caught here.
    return try {
        val properties = Properties().apply {
            resources.openRawResource(id).use { load(it) }
        }
        properties
    } catch (_: IOException) {
        null
    }
}

@DrawableRes
fun Context.resolveDrawable(attrResId: Int): Int {
    val attrValue = TypedValue()
    // If the theme does not define the attribute, resourceId stays 0.
    theme.resolveAttribute(attrResId, attrValue, true)
    return attrValue.resourceId
}

/**
 * Safely start an activity. On Android 14 and newer, if the video player owner has subscribers,
 * they are first asked to close picture-in-picture and the activity is started after a short delay.
 */
fun Context.startActivitySafely(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val app = App
        // With no collectors, nothing can close picture-in-picture, so the activity starts at
        // once.
        if (app.instance.videoPlayerOwner.subscriptionCount.value > 0) {
            app.instance.videoPlayerOwner.tryEmit("pip_close_workaround")
            app.instance.videoPlayerOwner.tryEmit(null)
            // The 500 ms delay lets subscribers close picture-in-picture before the new activity
            // starts.
            Handler(Looper.getMainLooper()).postDelayed({
                startActivityNow(intent)
            }, 500L)
            return
        }
    }
    startActivity(intent)
}

private fun Context.startActivityNow(intent: Intent) {
    startActivity(intent)
}

fun Context.withNightModeThemeWrapper(isNightMode: Boolean, @StyleRes styleRes: Int) =
    ContextThemeWrapper(withNightModeConfiguration(isNightMode), styleRes)

fun Context.withNightModeConfiguration(isNightMode: Boolean): Context =
    createConfigurationContext(createNightModeConfiguration(isNightMode))

private fun Context.createNightModeConfiguration(isNightMode: Boolean) =
    Configuration(resources.configuration).apply {
        // Night bits are cleared before setting YES so no other night value remains; when
        // isNightMode is false the current mode is kept as is.
        if (isNightMode) uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
    }
