package ca.talveno.mobile.android.extensions

import android.app.Activity
import android.content.pm.ActivityInfo
import ca.talveno.mobile.android.common.utils.clearFullscreenWindowSettings
import ca.talveno.mobile.android.common.utils.configureImmersiveFullscreenWindowSettings
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Sets or clears the System Ui Fullscreen
 * Refer to ca.talveno.mobile.android.common.utils.configureImmersiveFullscreenWindowSettings/clearFullscreenWindowSettings
 * @param hide Set the System Ui to Full screen or not
 */
@Instrumented
@Synchronized
fun Activity.hideSystemUi(hide: Boolean) {
    // For a top-level function the lock is the file's class, so calls from every Activity are
    // serialized together.
    if (hide) { configureImmersiveFullscreenWindowSettings() }
    else { clearFullscreenWindowSettings() }
}

@Instrumented
fun Activity.requestMultiplexFullscreenOrientation(fullscreen: Boolean) {
    // Fullscreen allows either landscape by sensor; otherwise the sensor may pick any orientation.
    requestedOrientation = if (fullscreen) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
