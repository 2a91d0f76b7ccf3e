/*
 * Declares fetching an event timeline as a coroutine Flow of DataState, then deriving view data
 * from the result. fetchFilteredEventTimelineResponse produces the NextGenEventTimelineResponse
 * type that getEventTimeline and getNotablePlays take as filteredResponse.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.viewmodel.timeline.TimelineNavigationData
import com.evtara.media.sdk.viewmodel.timeline.data.TimelineData
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface TimelineUseCase {
    fun fetchFilteredEventTimelineResponse(timelineNavigationData: TimelineNavigationData): Flow<DataState<NextGenEventTimelineResponse, Throwable>>
    /**
     * Nullable return, so callers must handle the case where no TimelineData is built.
     */
    fun getEventTimeline(filteredResponse: NextGenEventTimelineResponse, timelineNavigationData: TimelineNavigationData): TimelineData?
    fun getNotablePlays(filteredResponse: NextGenEventTimelineResponse, logoType: LogoType): List<NotablePlayViewData>
}
