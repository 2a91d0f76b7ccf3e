/*
 * Fetches schedule events for a set of channels within a time window. Each GraphQL response
 * becomes a list of event fragments, delivered as a DataState in a Flow.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.extensions.mapApolloResponse
import com.evtara.media.sdk.graphql.schedule.GetEventsQuery
import com.evtara.media.sdk.graphql.schedule.GetEventsQuery.Data.GetEvent.Companion.eventFields
import com.evtara.media.sdk.graphql.schedule.ScheduleApi
import com.evtara.media.sdk.graphql.schedule.fragment.EventFields
import com.evtara.media.sdk.repository.ScheduleEventsRepository
import com.dralanor.trikot.datasources.DataState
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import kotlin.ranges.ClosedRange

@Single
class ScheduleEventsRepositoryImpl(private val scheduleApi: ScheduleApi) : ScheduleEventsRepository {

    override fun getEvents(channelNames: List<String>, channelGroup: String, timeRange: ClosedRange<DateTimeTz>): Flow<DataState<List<EventFields>, Throwable>> {
        // Both ends of the closed range reach the query, with the end taken from endInclusive.
        return scheduleApi.getEvents(channelNames, channelGroup, timeRange.start, timeRange.endInclusive).mapApolloResponse { data ->
            data.extractEventFields()
        }
    }

    /**
     * A missing event list yields null rather than an empty list. Null entries are dropped, so [a,
     * null, b] becomes two events.
     */
    private fun GetEventsQuery.Data.extractEventFields(): List<EventFields>? = this
            .getEvents
            ?.mapNotNull { getEvent -> getEvent?.eventFields() }
}
