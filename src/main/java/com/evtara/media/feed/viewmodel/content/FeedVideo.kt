/*
 * Bundles what a feed item needs to play video: an optional streaming request, brand and backend
 * settings, and a StateFlow that says whether playback should start on its own.
 */
package com.evtara.media.feed.viewmodel.content

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
data class FeedVideo(
    val playbackRequest: JasperPlaybackRequest.Streaming?,
    val brandConfiguration: JasperBrandConfiguration,
    val backendConfiguration: JasperBackendConfiguration,
    val shouldAutoPlay: StateFlow<Boolean>
)
