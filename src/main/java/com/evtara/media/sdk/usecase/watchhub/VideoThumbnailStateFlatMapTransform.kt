/*
 * Builds thumbnail item data for a single schedule state, holding the channel lists,
 * configuration, token and theme fixed for the token and configuration pair it was created for.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Instrumented
internal class VideoThumbnailStateFlatMapTransform(
    private val impl: VideoThumbnailUseCaseImpl,
    private val channelFields: List<ChannelFields>,
    private val channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
    private val configuration: Configuration,
    private val token: Token,
    private val themeProvider: ThemeProvider
) {
    /**
     * Runs once per schedule state and forwards every item of the fetched flow; under
     * transformLatest it is cancelled as soon as a newer state arrives.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, state: DataState<*, *>) {
        val flow = impl.fetchAndBuildThumbnailItemViewData(channelFields, channelConfigurations, state, configuration, token, themeProvider)
        collector.emitAll(flow)
    }
}
