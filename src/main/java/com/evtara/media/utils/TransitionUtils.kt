/*
 * Plays an activity's enter and exit animations, using the newer per-type API on Android 14 and
 * later when a transition type is given.
 */
package com.evtara.media.utils

import android.app.Activity
import android.os.Build

/**
 * Utils method for performing activity default transition compat-ly.
 */
internal object TransitionUtils {
    fun overrideTransition(
        activity: Activity,
        overrideType: Int?,
        enterAnim: Int,
        exitAnim: Int,
    ) {
        // If no override type is given, even newer devices use the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && overrideType != null) {
            activity.overrideActivityTransition(overrideType, enterAnim, exitAnim)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Values for overrideType; they equal the platform's open and close transition constants.
     */
    const val OVERRIDE_TRANSITION_OPEN = 0
    const val OVERRIDE_TRANSITION_CLOSE = 1
}
