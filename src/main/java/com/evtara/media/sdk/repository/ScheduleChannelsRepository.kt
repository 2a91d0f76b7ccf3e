/*
 * Looks up GraphQL ChannelFields for the named channels within one channel group, emitted as a
 * Flow of DataState with a Throwable error.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ScheduleChannelsRepository {
    fun getChannels(channelNames: List<String>, channelGroup: String): Flow<DataState<List<ChannelFields>, Throwable>>
}
