/*
 * Holds video metadata; every nullable field has no default and must be passed explicitly, even as
 * null.
 */
package com.evtara.media.feed.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedVideoData(
    val axisId: Int,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val sectionId: String?,
    val shareUrl: String?,
    val isLive: Boolean,
)
