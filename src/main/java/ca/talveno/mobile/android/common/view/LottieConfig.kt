/*
 * Groups constant frame numbers, light and dark theme suffix strings, two marker names and a speed
 * value in one object with no behaviour.
 */
package ca.talveno.mobile.android.common.view

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object LottieConfig {
    const val DEFAULT_FRAME_LIGHT = 0
    const val DEFAULT_FRAME_DARK = 46

    const val END_FRAME_LIGHT = 45
    const val END_FRAME_DARK = 91

    const val DARK_THEME_SUFFIX = ";DarkMode"
    const val LIGHT_THEME_SUFFIX = ";LightMode"

    const val MARKER_IN_START = "In-Start"
    const val MARKER_IN_END = "In-End"

    const val ANIMATION_SPEED = 1.25f
}
