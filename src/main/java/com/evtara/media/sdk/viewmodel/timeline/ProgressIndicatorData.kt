/*
 * Holds a progress indicator's integer position, visibility flag and color as one immutable value.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ProgressIndicatorData(
    val position: Int,
    val isVisible: Boolean,
    val color: ZenvaZoColorResource,
)
