/*
 * Declares a flow of free agency signings for a league and its Datacrunch league id, emitted as
 * data states holding a list of signings or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FreeAgencyTrackerRepository {
    fun getFreeAgency(league: TeamEntity.League, leagueDatacrunchId: String): Flow<DataState<List<NextGenSigning>, Throwable>>
}
