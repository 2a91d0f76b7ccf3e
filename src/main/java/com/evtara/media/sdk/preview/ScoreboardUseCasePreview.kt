/*
 * Stands in for ScoreboardUseCase with fixed results and no data source: every publisher emits a
 * single empty or zero value through just, and the date methods ignore their inputs and return the
 * current local time. Setters discard their arguments and nothing is stored, so no call changes
 * what a later read returns.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.reactivestreams.Publisher

@Instrumented
class ScoreboardUseCasePreview : ScoreboardUseCase {
    /**
     * Ignores both rollOverTime and date and returns the moment of the call, so two calls can
     * differ.
     */
    override fun getDateConsideringRollOverTime(rollOverTime: String, date: DateTimeTz): DateTimeTz = DateTimeTz.nowLocal()

    /**
     * Emits one data state holding a Scoreboard made from an empty list and an empty map, whatever
     * the filter, leagues or url; no loading or error state is ever emitted.
     */
    override fun getScoreboard(timeFilter: ScoreboardTimeFilter, leagues: List<TeamEntity.League>?, url: String?): Publisher<DataState<Scoreboard, Throwable>> =
        just(DataState.data(Scoreboard(emptyList(), emptyMap())))

    /**
     * Never subscribes to data and never uses the listener, cancellableManager, permission
     * publisher or theme, so the list stays empty even if data emits later.
     */
    override fun getScoreboardBroadcastListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener, themeProvider: ThemeProvider, eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>> = just(emptyList())

    /**
     * Like the broadcast variant; sectionTappedComparableId is neither read nor written.
     */
    override fun getScoreboardListItems(
        data: Publisher<DataState<Scoreboard, Throwable>>,
        listener: ScoreboardListener?,
        cancellableManager: CancellableManager,
        sectionTappedComparableId: MutablePublisher<String?>,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz
    ): Publisher<List<ListItemViewModel>> = just(emptyList())

    /**
     * Matches the single empty string that getSelectedLeaguePreference emits.
     */
    override fun getCurrentSelectedLeaguePreference(): String {
        return ""
    }

    override fun getCurrentBroadcastGamesCount(): Publisher<Int> = just(0)

    /**
     * todayDate is not subscribed to; one empty list is emitted.
     */
    override fun getEventDates(todayDate: Publisher<DateTimeTz>): Publisher<List<DateTimeTz>> {
        return just(emptyList())
    }

    /**
     * Discards filterId, so both preference getters keep returning the empty string.
     */
    override fun setSelectedLeaguePreference(filterId: String) {
    }

    override fun getSelectedLeaguePreference(): Flow<String> = flowOf("")

    /**
     * Ignores rollOverTime, so it returns the current local time.
     */
    override fun getInitialDateConsideringRollOverTime(rollOverTime: String): DateTimeTz {
        return DateTimeTz.nowLocal()
    }

    override fun getScoreboardLeaguesOrderPublisher(): Publisher<List<TeamEntity.League>> = just(emptyList())

    /**
     * Does nothing; getScoreboardLeaguesOrderPublisher stays an empty list.
     */
    override fun setScoreboardLeaguesOrder(leagues: List<String>, cancellableManager: CancellableManager) {
    }
}
