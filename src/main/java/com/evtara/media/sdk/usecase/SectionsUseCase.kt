/*
 * Declares one call that loads section view models for a competitor within a league and sport. The
 * result is a DataState stream holding either the list or a Throwable, and the useNextGenSportsApi
 * flag is required here.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface SectionsUseCase {
    fun getSectionViewModels(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int,
        teamDetailsListener: TeamDetailsListener
    ): Publisher<DataState<List<SectionViewModel>, Throwable>>
}
