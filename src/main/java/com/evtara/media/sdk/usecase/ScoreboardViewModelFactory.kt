/*
 * Declares a factory for scoreboard list-item view models: an empty placeholder, a row of
 * event-date view models, a per-event game status item and a date section header.
 * createEventDateViewModels reports taps through its onClick callback with a ScoreboardTimeFilter.
 * That is the same type ScoreboardUseCase.getScoreboard takes as its first argument.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.ScoreboardDateRange
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateTimeTz
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardViewModelFactory {
    fun createEmptyListItemViewModel(): ListItemViewModel

    /**
     * Returns EventDateViewModel items rather than the generic ListItemViewModel. The callback
     * receives a ScoreboardTimeFilter, not the tapped date.
     */
    fun createEventDateViewModels(
        dateRange: ScoreboardDateRange,
        eventDates: ScoreboardEventDatesViewData,
        currentDate: DateTimeTz,
        onClick: (ScoreboardTimeFilter) -> Unit
    ): List<EventDateViewModel>

    /**
     * shouldHideMetadata and useLeagueAsTitle default to false. themeProvider and eventDate come
     * after a defaulted parameter, so a caller that skips shouldHideMetadata must pass those later
     * arguments by name.
     */
    fun createGameStatusViewModel(
        scoreboardEvent: ScoreboardEvent,
        scoreboardConfiguration: ScoreboardConfiguration,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        shouldHideMetadata: Boolean = false,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz,
        useLeagueAsTitle: Boolean = false,
    ): ListItemViewModel

    /**
     * Here date is a calendar Date (an Int-backed day), not a DateTimeTz, and prefixComparableId defaults to null.
     */
    fun createDateSectionViewModel(date: Date, prefixComparableId: String? = null): ListItemViewModel
}
