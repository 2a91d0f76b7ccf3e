/*
 * Declares the scoreboard contract. It covers turning a stream of today's date into event dates,
 * adjusting dates by a roll-over time string, and loading a Scoreboard as a DataState stream. It
 * also maps that stream into list-item view models and keeps league order and selected-league
 * preferences. The Publisher returned by getScoreboard has exactly the type that the data
 * parameter of both list-item builders expects. Both builders also take a CancellableManager from
 * the caller.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardUseCase {
    /**
     * Takes a Publisher of today's date rather than one value, so the list of dates is also
     * returned as a Publisher tied to that input.
     */
    fun getEventDates(
        todayDate: Publisher<DateTimeTz>
    ): Publisher<List<DateTimeTz>>

    /**
     * Unlike getDateConsideringRollOverTime, no date is passed in. Both methods return a plain
     * DateTimeTz synchronously, not a Publisher.
     */
    fun getInitialDateConsideringRollOverTime(
        rollOverTime: String
    ): DateTimeTz

    fun getDateConsideringRollOverTime(
        rollOverTime: String,
        date: DateTimeTz
    ): DateTimeTz

    /**
     * leagues and url default to null, so a call may pass only the time filter. Errors are carried
     * in DataState's Throwable slot.
     */
    fun getScoreboard(
        timeFilter: ScoreboardTimeFilter,
        leagues: List<TeamEntity.League>? = null,
        url: String? = null,
    ): Publisher<DataState<Scoreboard, Throwable>>

    /**
     * sectionTappedComparableId is a MutablePublisher, so it is the one input here that both sides
     * can write to. listener may be null.
     */
    fun getScoreboardListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>>

    /**
     * Takes the same inputs as getScoreboardListItems except sectionTappedComparableId.
     */
    fun getScoreboardBroadcastListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>>

    fun getCurrentBroadcastGamesCount(): Publisher<Int>

    fun getScoreboardLeaguesOrderPublisher(): Publisher<List<TeamEntity.League>>

    /**
     * Takes the order as plain strings, while getScoreboardLeaguesOrderPublisher emits
     * TeamEntity.League values.
     */
    fun setScoreboardLeaguesOrder(leagues: List<String>, cancellableManager: CancellableManager)

    fun setSelectedLeaguePreference(filterId: String)

    fun getSelectedLeaguePreference(): Flow<String?>

    /**
     * Returns a non-null String at once, whereas getSelectedLeaguePreference is a Flow whose
     * values may be null.
     */
    fun getCurrentSelectedLeaguePreference(): String

    /**
     * Both fields are var, so they can be reassigned after construction. As a data class, equality
     * compares both fields.
     */
    data class LeagueWithScoreboardEvents(
        var league: TeamEntity.League,
        var scoreboardEvents: List<ScoreboardEvent>
    )
}
