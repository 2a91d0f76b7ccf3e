/*
 * Names the two screen orientations, landscape and portrait, as a closed set.
 */
package com.evtara.media.sdk.viewmodel.common

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class Orientation {
    LANDSCAPE,
    PORTRAIT
}
