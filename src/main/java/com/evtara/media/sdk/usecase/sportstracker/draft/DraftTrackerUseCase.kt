package com.evtara.media.sdk.usecase.sportstracker.draft

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The draft tracker's picks of a league and season, and the season it opens on.
 */
interface DraftTrackerUseCase {
    fun getDraftTrackerData(
        leagueDataCrunchId: String,
        nextDraft: TrackerPage.Filter.Season.NextDraft,
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        season: Int
    ): Flow<DataState<DraftTrackerViewData, Throwable>>

    /** The next draft's season once it has started, else the one before. */
    fun getDefaultSeason(nextDraft: TrackerPage.Filter.Season.NextDraft, now: Instant = Clock.System.now()): Int
}
