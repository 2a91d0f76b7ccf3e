package com.evtara.media.sdk.graphql.schedule

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import korlibs.time.TimezoneOffset
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * API class to interact with the Schedule GraphQL API.
 */
@Single
@Instrumented
class ScheduleApi(
    private val scheduleClientProvider: ScheduleClientProvider
) {
  /**
   * Keeps the same instant and only moves the offset to zero, so 10:00-05:00 becomes 15:00+00:00.
   */
  private fun DateTimeTz.toUtc(): DateTimeTz {
    return this.toOffset(TimezoneOffset.UTC)
  }

  /**
   * Fetches a collection of channels.
   *
   * @param channelNames A list of channel names.
   * @param channelGroup The channel group.
   * @return A flow of the response.
   */
  fun getChannels(
    channelNames: List<String>,
    channelGroup: String,
  ): Flow<ApolloResponse<GetChannelsQuery.Data>> {
    // CacheFirst goes to the network only when the cache cannot answer. watch() keeps the flow
    // open and emits again whenever the cached data changes.
    return scheduleClientProvider.apolloClient
        .query(GetChannelsQuery(channelNames, channelGroup))
        .fetchPolicy(FetchPolicy.CacheFirst)
        // Watch the cache for changes.
        .watch()
  }

  /**
   * Fetches a collection of events.
   *
   * @param channelNames A list of channel names.
   * @param channelGroup The channel group.
   * @param startTime The start time, converted to UTC.
   * @param endTime The end time, converted to UTC.
   * @return A flow of the response.
   */
  fun getEvents(
    channelNames: List<String>,
    channelGroup: String,
    startTime: DateTimeTz,
    endTime: DateTimeTz,
  ): Flow<ApolloResponse<GetEventsQuery.Data>> {
    // NetworkFirst falls back to the cache only if the network call fails. Converting to UTC first
    // means one instant given in different offsets sends identical variables.
    return scheduleClientProvider.apolloClient
        .query(GetEventsQuery(channelNames, channelGroup, startTime.toUtc(), endTime.toUtc()))
        .fetchPolicy(FetchPolicy.NetworkFirst)
        // Watch the cache for changes.
        .watch()
  }
}
