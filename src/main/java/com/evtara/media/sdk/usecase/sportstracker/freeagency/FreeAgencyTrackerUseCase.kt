/*
 * Declares a contract that turns a league identifier and stats configurations into a stream of
 * view-data states.
 */
package com.evtara.media.sdk.usecase.sportstracker.freeagency

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FreeAgencyTrackerUseCase {
    /**
     * Each emission wraps either FreeAgencyTrackerViewData or a Throwable in a DataState.
     */
    fun getViewData(
        leagueDataCrunchId: String,
        statsConfiguration: List<TrackerPage.StatsConfiguration>
    ): Flow<DataState<FreeAgencyTrackerViewData, Throwable>>
}
