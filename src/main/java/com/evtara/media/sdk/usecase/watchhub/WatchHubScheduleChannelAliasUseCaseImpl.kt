/*
 * Renames schedule channels by matching each channel name against the page's channel
 * configurations and substituting the configured events name.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class WatchHubScheduleChannelAliasUseCaseImpl : WatchHubScheduleChannelAliasUseCase {

    private fun aliasChannelFields(
        channelFields: ChannelFields,
        channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
    ): ChannelFields {

        // Takes the first configuration whose channels API name equals this channel's name; for
        // example, a match holding A and events value B renames A to B, while no match or a null
        // events value keeps the original name.
        val aliasedName = channelConfigurations.find { it.getChannelsChannelNameApiValue == channelFields.channelName }?.getEventsChannelNameApiValue
            ?: channelFields.channelName

        return AliasedChannelFields(
            channelGroup = channelFields.channelGroup,
            channelName = aliasedName,
            channelStream = channelFields.channelStream,
            channelEntitlement = channelFields.channelEntitlement,
        )
    }

    override fun applyChannelAlias(
        channelList: List<ChannelFields>,
        channelConfigurations: List<LiveSchedulePage.ChannelConfiguration>,
    ): List<ChannelFields> {
        if (channelConfigurations.isEmpty())
            return channelList

        // Returns the input list untouched when there are no configurations or none sets
        // apiChannelAlias; otherwise every channel is rebuilt, even one whose name stays the same.
        if (channelConfigurations.none { it.apiChannelAlias != null })
            return channelList

        return channelList.map { aliasChannelFields(it, channelConfigurations) }
    }

    /**
     * Plain copy of the four ChannelFields values, used for every rebuilt channel.
     */
    private data class AliasedChannelFields(
        override val channelGroup: String?,
        override val channelName: String,
        override val channelStream: String?,
        override val channelEntitlement: List<String?>?,
    ) : ChannelFields
}
