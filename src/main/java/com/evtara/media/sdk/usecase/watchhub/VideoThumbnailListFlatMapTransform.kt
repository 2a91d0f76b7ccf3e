/*
 * Turns one token and configuration pair into a stream of thumbnail item data by fetching schedule
 * data for that configuration and handing each schedule state to a
 * VideoThumbnailStateFlatMapTransform built with the same pair.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@Instrumented
internal class VideoThumbnailListFlatMapTransform(
    private val impl: VideoThumbnailUseCaseImpl,
    private val channelFields: List<ChannelFields>,
    private val channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
    private val themeProvider: ThemeProvider
) {
    suspend fun invoke(collector: FlowCollector<Any?>, it: Pair<Token, Configuration>) {
        val (token, configuration) = it
        val stateTransform = VideoThumbnailStateFlatMapTransform(impl, channelFields, channelConfigurations, configuration, token, themeProvider)
        val flow = impl.fetchScheduleDataFlow(configuration, false)
            .transformLatest { state -> stateTransform.invoke(this, state) }
        // Suspends until the schedule flow completes or the caller is cancelled.
        collector.emitAll(flow)
    }
}
