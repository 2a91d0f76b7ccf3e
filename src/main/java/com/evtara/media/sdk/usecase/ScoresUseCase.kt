/*
 * Declares a scores contract that builds event-date view data and turns a Scoreboard DataState
 * stream into list-item view models for one league. Compared with ScoreboardUseCase, its
 * getEventDates also takes a roll-over date and a nullable league. Its list-item builder adds a
 * league id and an analytics-context stream and has no section-tap publisher.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

@Instrumented
interface ScoresUseCase {
    /**
     * league may be null. The result type is the ScoreboardEventDatesViewData that
     * ScoreboardViewModelFactory.createEventDateViewModels takes as input.
     */
    fun getEventDates(
        todayDate: Publisher<DateTimeTz>,
        rollOverTimeDate: DateTimeTz,
        league: TeamEntity.League?
    ): Publisher<ScoreboardEventDatesViewData>

    fun getScoreboardListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        leagueDataCrunchId: String,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        analyticsContext: Publisher<AnalyticsContext>,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
    ): Publisher<List<ListItemViewModel>>
}
