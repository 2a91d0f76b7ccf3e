/*
 * Declares a single operation that fetches one player's bio, always typed as the next-gen response
 * whichever source serves it.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface PlayerRepositoryMapper {

    fun getBio(
        isNextGen: Boolean,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int
    ): Publisher<DataState<NextGenPlayerBioResponse, Throwable>>
}
