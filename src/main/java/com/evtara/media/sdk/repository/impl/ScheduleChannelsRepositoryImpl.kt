/*
 * Fetches schedule channels for the given names and group through ScheduleApi. Each GraphQL
 * response is turned into a list of channel fragments, and mapApolloResponse delivers it as a
 * DataState in the returned Flow.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.extensions.mapApolloResponse
import com.evtara.media.sdk.graphql.schedule.GetChannelsQuery
import com.evtara.media.sdk.graphql.schedule.GetChannelsQuery.Data.GetChannel.Companion.channelFields
import com.evtara.media.sdk.graphql.schedule.ScheduleApi
import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.repository.ScheduleChannelsRepository
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class ScheduleChannelsRepositoryImpl(private val scheduleApi: ScheduleApi) : ScheduleChannelsRepository {

    override fun getChannels(channelNames: List<String>, channelGroup: String): Flow<DataState<List<ChannelFields>, Throwable>> {
        return scheduleApi.getChannels(channelNames, channelGroup).mapApolloResponse { data ->
            data.extractChannelFields()
        }
    }

    /**
     * Returns null, not an empty list, when the response has no channel list. Null entries inside
     * the list are skipped, so three entries with one null yield two channels.
     */
    private fun GetChannelsQuery.Data.extractChannelFields(): List<ChannelFields>? = this
            .getChannels
            ?.mapNotNull { getChannel -> getChannel?.channelFields() }
}
