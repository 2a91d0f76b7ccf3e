/*
 * Fetches GraphQL EventFields for named channels in a channel group, limited by a ClosedRange of
 * DateTimeTz, so callers supply both start and endInclusive, as a Flow of DataState.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.graphql.schedule.fragment.EventFields
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ScheduleEventsRepository {
    fun getEvents(channelNames: List<String>, channelGroup: String, timeRange: ClosedRange<DateTimeTz>): Flow<DataState<List<EventFields>, Throwable>>
}
