/*
 * Builds the flat list of list-item view models for one league's scoreboard. The section header
 * always comes first, followed by one game status view model per event, each made by the injected
 * factory with the same listeners, theme and date. Tennis leagues take a different path. Their
 * events are grouped by localized title in the brand's locale, and each group gets a divider ahead
 * of its games. The class keeps no state besides the factory.
 */
package com.evtara.media.sdk.usecase.impl.scoreboard

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardListItemUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDividerViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class ScoreboardListItemUseCaseImpl(
    private val scoreboardViewModelFactory: ScoreboardViewModelFactory
): ScoreboardListItemUseCase {

    /**
     * Joins the event id with the tennis match id, so event "42" with match 7 gives "42-7". When
     * the status is not a tennis status, the safe cast yields null and Kotlin string concatenation
     * writes "null".
     */
    private fun buildEventKey(event: ScoreboardEvent): CharSequence {
        val tennisStatus = event.event as? SealedGameEventStatus.SealedTennisEventStatus
        return event.event.eventId + "-" + tennisStatus?.matchId
    }

    override fun getLeagueListItemsWithSections(
        leagueWithScoreboardEvents: ScoreboardUseCase.LeagueWithScoreboardEvents,
        scoreboardConfiguration: ScoreboardConfiguration,
        optimizelyEnabled: Boolean,
        section: ScoreboardSectionViewModel,
        brand: Brand,
        listener: ScoreboardListener?,
        onUserLocationPermissionRequested: Publisher<Boolean>,
        playbackAuthenticationListener: PlaybackAuthenticationListener ,
        cancellableManager: CancellableManager,
        themeProvider: ThemeProvider,
        eventDate: DateTimeTz
    ): List<ListItemViewModel> {
        // Both branches put the section header first; only tennis adds dividers.
        return if (leagueWithScoreboardEvents.league.sportType == Sport.TENNIS) {
            // Tennis events are grouped by tournament, each group preceded by a divider
            listOf(section) + leagueWithScoreboardEvents.scoreboardEvents.groupBy {
                // groupBy keeps groups in the order their titles first appear, and keeps event
                // order within each group, so events sharing a translated title share one divider.
                // The divider id is the section id, "-", the event keys joined with ", ", then
                // "}". For example, section "s1" with keys "1-7" and "2-8" gives "s1-1-7, 2-8}".
                it.event.localizedEventTitle.getTranslatedValue(
                    brand.locale
                )
            }.flatMap { (tournamentName, events) ->
                listOf(
                    ScoreboardDividerViewModel(
                        tournamentName,
                        section.comparableId + "-" + events.joinToString { buildEventKey(it) } + "}"
                    )
                ) + events.map {
                    // Each tennis event gets the same view model arguments as in the non-tennis
                    // branch.
                    scoreboardViewModelFactory.createGameStatusViewModel(
                        it,
                        scoreboardConfiguration,
                        listener,
                        onUserLocationPermissionRequested,
                        playbackAuthenticationListener,
                        cancellableManager,
                        themeProvider = themeProvider,
                        eventDate = eventDate
                    )
                }
            }
        } else {
            // Without grouping, events keep their input order directly under the section header.
            listOf(section) + (leagueWithScoreboardEvents.scoreboardEvents.map {
                scoreboardViewModelFactory.createGameStatusViewModel(
                    it, scoreboardConfiguration, listener, onUserLocationPermissionRequested,
                    playbackAuthenticationListener, cancellableManager, themeProvider = themeProvider, eventDate = eventDate
                )
            })
        }
    }
}
