/*
 * Implements DraftTrackerUseCase with fixed results that never depend on the arguments: draft data
 * stays pending and the default season is a constant.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Instrumented
class DraftTrackerUseCasePreview : DraftTrackerUseCase {
    /**
     * All five parameters are unused. The flow emits one DataState.pending() and completes, so
     * collectors never see data or an error.
     */
    override fun getDraftTrackerData(
        leagueDataCrunchId: String,
        nextDraft: TrackerPage.Filter.Season.NextDraft,
        statsConfiguration: List<TrackerPage.StatsConfiguration>,
        positionFilter: TrackerPage.Filter.Position,
        season: Int
    ): Flow<DataState<DraftTrackerViewData, Throwable>> =
        flowOf(DataState.pending())

    /**
     * Ignores both nextDraft and the supplied now, so it returns the same season for every input.
     */
    override fun getDefaultSeason(nextDraft: TrackerPage.Filter.Season.NextDraft, now: Instant): Int =
        2023
}
