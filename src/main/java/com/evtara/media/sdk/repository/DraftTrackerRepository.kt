/*
 * Declares a flow of draft picks for a league and season number, emitted as data states holding a
 * list of picks or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface DraftTrackerRepository {
    fun getDraftPicks(league: TeamEntity.League, season: Int): Flow<DataState<List<NextGenDraftPick>, Throwable>>
}
