/*
 * Defines three width tiers, each holding a minimum width in minWidth.
 */
package com.evtara.media.sdk.usecase.impl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class DeviceWidthBreak(
    val minWidth: Int
) {
    AT_LEAST_1024(1024),
    AT_LEAST_768(768),
    SMALLER_THAN_768(360)
}
