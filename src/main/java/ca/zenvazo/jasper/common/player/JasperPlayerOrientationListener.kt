/*
 * Follows device rotation and pins the hosting activity's requested screen orientation.
 * lockLandscape and lockPortrait request a sensor-limited orientation and record a matching value
 * in the private orientation field. onOrientationChanged reads that same field to decide whether a
 * reading near 0, 90, 180 or 270 degrees should request a fixed orientation, and flips the field
 * after each request. Callbacks only arrive while the inherited OrientationEventListener is
 * enabled.
 */
package ca.zenvazo.jasper.common.player

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.view.OrientationEventListener

import kotlin.math.abs

class JasperPlayerOrientationListener(
    val activity: Activity,
) : OrientationEventListener(activity) {
    /**
     * Shared by the lock methods and the rotation callback; each rotation branch fires only when
     * this holds the value it checks, then switches it to the other value.
     */
    private var orientation = PlayerViewOrientation.PORTRAIT

    fun lockLandscape() {
        activity.requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        orientation = PlayerViewOrientation.LANDSCAPE
    }

    fun lockPortrait() {
        activity.requestedOrientation = SCREEN_ORIENTATION_SENSOR_PORTRAIT
        orientation = PlayerViewOrientation.PORTRAIT
    }

    /**
     * Readings are degrees from 0 to 359, or ORIENTATION_UNKNOWN when the device lies roughly
     * flat, which is ignored. A reading matches a branch only when strictly within DEGREES_MARGIN
     * of its angle, so 93 matches the 90 branch while 95 matches none.
     */
    override fun onOrientationChanged(orientation: Int) {
        when {
            orientation == ORIENTATION_UNKNOWN -> return
            // Zero is tested from both sides because the angle wraps: 2 is within 5 of 0, and 357
            // gives abs(357 - 360) = 3.
            abs(orientation) < DEGREES_MARGIN || abs(orientation - 360) < DEGREES_MARGIN ->
                if (this.orientation == PlayerViewOrientation.PORTRAIT) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                    this.orientation = PlayerViewOrientation.LANDSCAPE
                }
            abs(orientation - 90) < DEGREES_MARGIN ->
                if (this.orientation == PlayerViewOrientation.LANDSCAPE) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    this.orientation = PlayerViewOrientation.PORTRAIT
                }
            abs(orientation - 180) < DEGREES_MARGIN ->
                if (this.orientation == PlayerViewOrientation.PORTRAIT) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    this.orientation = PlayerViewOrientation.LANDSCAPE
                }
            abs(orientation - 270) < DEGREES_MARGIN ->
                if (this.orientation == PlayerViewOrientation.LANDSCAPE) {
                    activity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                    this.orientation = PlayerViewOrientation.PORTRAIT
                }
        }
    }

    companion object {
        /**
         * Tolerance in degrees on either side of each target angle; readings in the gaps between
         * targets change nothing.
         */
        private const val DEGREES_MARGIN = 5
    }
}
