/*
 * Declares how schedule channels are renamed from page channel configurations, returning a list of
 * ChannelFields in place of the input list.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubScheduleChannelAliasUseCase {
    fun applyChannelAlias(
        channelList: List<ChannelFields>,
        channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
    ): List<ChannelFields>
}
