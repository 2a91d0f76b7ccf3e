/*
 * Pairs a resizable remote image with an aspect ratio as one immutable value.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedImage(
    val resizableRemoteImage: PilotResizableRemoteImage,
    val aspectRatio: FeedAspectRatio,
)
