/*
 * Fetches an event's highlight videos as a reactive stream of DataState, and reports as a
 * Publisher whether a given video requires the user to authenticate.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface HighlightsUseCase {
    /**
     * requestType defaults to REFRESH_CACHE. url is nullable, while eventId, leagueDatacrunchId
     * and sport are required.
     */
    fun getHighlights(
        url: String?,
        eventId: String,
        leagueDatacrunchId: String,
        sport: Sport,
        requestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
    ): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>>

    fun userShouldAuthenticate(eventVideoInfo: EventVideoInfo.Value): Publisher<Boolean>
}
