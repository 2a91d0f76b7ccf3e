/*
 * Merges scoreboard data for leagues split into two groups, each served by its own repository:
 * next-gen leagues from a repository that returns Flows, and previous-gen leagues from one that
 * returns reactive Publishers. Each fetch uses the caller's URL or else a default URL from the
 * current configuration. getEventsFromLeagues and its two private helpers turn league-keyed maps
 * into flat lists of ended ScoreboardEvents. getScoreboard instead combines both DataStates into
 * one Publisher, holding back emissions until there is data, no pending load, or an error.
 * getSchedule routes a single league to one repository by its next-gen flag.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.extensions.withPreviousDataStateValue
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.repository.ScoreboardRepository
import com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.flow.extensions.withPreviousDataStateValue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class ScoreboardRepositoryMapperImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val scoreboardRepository: ScoreboardRepository,
    private val scoreboardNextGenRepository: ScoreboardNextGenRepository
) : ScoreboardRepositoryMapper {

    /**
     * Falls back to an empty URL when there is no current configuration. Only value emissions that
     * are league maps pass on, and those become ended events.
     */
    private fun getNextGenHighlights(
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int,
    ): Flow<List<ScoreboardEvent>> {
        return scoreboardNextGenRepository.getScoreboard(
            configurationUseCase.currentConfiguration?.scoreboard?.nextGenDefaultScoreboardUrl ?: "",
            leagues.nextGenLeagues,
            timeFilter,
            nbPlayersToDisplay
        ).filterValue()
            .filterIsInstance<Map<String, List<SealedGameEventStatus>>>()
            .map { it.toLeagueEvents() }
    }

    private fun getPreviousGenHighlights(
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Flow<List<ScoreboardEvent>> {
        // The Publisher is converted with asFlow so the same value filtering applies, and the
        // league map is read from the entity's leagues property.
        return scoreboardRepository.getScoreboard(
            configurationUseCase.currentConfiguration?.scoreboard?.defaultScoreboardUrl ?: "",
            leagues.previousGenLeagues,
            timeFilter,
            nbPlayersToDisplay
        ).asFlow().filterValue()
            .map { it.leagues }
            .filterIsInstance<Map<String, List<SealedGameEventStatus>>>()
            .map { it.toLeagueEvents() }
    }

    override fun getEventsFromLeagues(
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Flow<List<ScoreboardEvent>> {
        // combine emits only after both sources have emitted once, and then on every later
        // emission of either one. Next-gen events come first: 2 next-gen events plus 3
        // previous-gen events give a list of 5 in that order.
        return combine(
            getNextGenHighlights(leagues, timeFilter, nbPlayersToDisplay),
            getPreviousGenHighlights(leagues, timeFilter, nbPlayersToDisplay)
        ) { nextGenScoreboardEvents, previousGenScoreboardEvents ->
            nextGenScoreboardEvents + previousGenScoreboardEvents
        }
    }

    override fun getSchedule(
        url: String,
        league: TeamEntity.League
    ): Publisher<DataState<ScoreboardSchedule, Throwable>> {
        // Both branches must return a Publisher, so the next-gen Flow is mapped to
        // ScoreboardSchedule and converted with asPublisher.
        return if (league.useNextGenSportsApi) {
            scoreboardNextGenRepository.getSchedule(url)
                .mapValue { it.toScoreboardSchedule() }
                .asPublisher()
        } else {
            scoreboardRepository.getSchedule(url)
        }
    }

    override fun getScoreboard(
        url: String?,
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Publisher<DataState<Map<String, List<@JvmSuppressWildcards SealedGameEventStatus>>, Throwable>> {
        // An empty league list gives an immediate data state holding an empty map, with no
        // repository call, so the combine below still gets an emission from this side.
        val nextGenScoreboardEvents = when {
            leagues.nextGenLeagues.isEmpty() -> flowOf(DataState.data(emptyMap()))
            else -> scoreboardNextGenRepository.getScoreboard(
                url ?: configurationUseCase.currentConfiguration?.scoreboard?.nextGenDefaultScoreboardUrl ?: "",
                leagues.nextGenLeagues,
                timeFilter,
                nbPlayersToDisplay
            )
        }.withPreviousDataStateValue()
            .asPublisher()
        val previousGenScoreboardEvents = when {
            // Same short-circuit for previous-gen leagues, built as a Publisher with just so both
            // sides can be combined.
            leagues.previousGenLeagues.isEmpty() -> just(ScoreboardEntity(emptyMap()).getDataStateValue())
            else -> scoreboardRepository.getScoreboard(
                url ?: configurationUseCase.currentConfiguration?.scoreboard?.defaultScoreboardUrl ?: "",
                leagues.previousGenLeagues,
                timeFilter,
                nbPlayersToDisplay
            )
        }.withPreviousDataStateValue()

        // In each pair, first is the next-gen state and second is the previous-gen state. The
        // filter passes a pair when both have data, when both report isPending(false), or when
        // either is an error.
        return safeCombine(nextGenScoreboardEvents, previousGenScoreboardEvents)
            .filter { // make sure we keep loading until we have something to show
                listOf(it.first, it.second).all { dataState -> dataState.hasData() } || listOf(
                    it.first,
                    it.second,
                ).all { dataState -> dataState.isPending(false) } || listOf(
                    it.first,
                    it.second,
                ).any { dataState -> dataState.isError() }
            }
            .map {
                val states = listOf(it.first, it.second)
                // The previous-gen entity is passed first, so on a shared league key the next-gen
                // list wins. If both hold "x", the merged map keeps the next-gen list for "x".
                val scoreboardEvents = mergeLeagueEvents(it.second.value(), it.first.value())

                return@map when {
                    // if every state is pending, return the pending state with the merged data if any
                    states.all { state -> state.isPending() } -> {
                        // takeIf turns an empty merged map into null, so the pending state carries
                        // no data rather than an empty map.
                        DataState.pending(scoreboardEvents.takeIf { actualEvents -> actualEvents.isNotEmpty() })
                    }

                    // if at least one state is not in error, return the merged data
                    states.any { dataState -> !dataState.isError() } -> {
                        // One side's error is hidden here; the caller receives whatever that
                        // merged map holds from the successful side.
                        DataState.data(scoreboardEvents)
                    }

                    // every state is in error: return the first error with the merged data if any
                    else -> {
                        // Reached only when both states are errors. The next-gen error is
                        // reported, and a bare Throwable is used if it has none.
                        DataState.error(
                            it.first.error() ?: Throwable(),
                            scoreboardEvents.takeIf { actualEvents -> actualEvents.isNotEmpty() })
                    }
                }
            }
    }

    private fun mergeLeagueEvents(
        scoreboardEntity: ScoreboardEntity?,
        scoreboardNextGenEntity: Map<String, List<SealedGameEventStatus>>?
    ): Map<String, List<SealedGameEventStatus>> {
        // A null input counts as an empty map. The next-gen map is on the right side of the plus,
        // so its entries replace previous-gen entries with the same key.
        return (scoreboardEntity?.leagues ?: emptyMap()) + (scoreboardNextGenEntity?.mapValues {
            it.value
                .filterIsInstance<SealedGameEventStatus>()
        } ?: emptyMap())
    }

    /**
     * Drops keys for which the current configuration finds no league, so the later non-null
     * assertion only sees keys that resolved in the filter. Keeps only events whose status is
     * ended. For example, {"k": [ended, live]} with "k" known gives one ScoreboardEvent. If two
     * keys resolve to the same league, mapKeys keeps the later entry.
     */
    private fun Map<String, List<SealedGameEventStatus>>.toLeagueEvents(): List<ScoreboardEvent> {
        return this.filter {
            configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(it.key) != null
        }.mapKeys {
            configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(it.key)!!
        }.flatMap { (league, events) ->
            events.filter { it.status.ended }
                .map { event ->
                    ScoreboardEvent(league, event)
                }
        }
    }
}
