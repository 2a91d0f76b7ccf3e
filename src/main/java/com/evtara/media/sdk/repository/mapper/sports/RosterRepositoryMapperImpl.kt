/*
 * Fetches a competitor roster, choosing the backing repository from the league's configuration
 * rather than from a caller flag. It first looks up the league in the current configuration and
 * emits a single error state when no league matches. Otherwise it reads useNextGenSportsApi to
 * pick the repository.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.NextGenRosterRepository
import com.evtara.media.sdk.repository.RosterRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class RosterRepositoryMapperImpl(
    private val rosterRepository: RosterRepository,
    private val nextGenRosterRepository: NextGenRosterRepository,
    private val configurationUseCase: ConfigurationUseCase
) : RosterRepositoryMapper {

    override fun getRoster(
        url: String,
        sportsType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<List<Map<String, String>>, Throwable>> {
        // currentConfiguration may be null, and the safe call makes that case end in the same
        // not-found error as an unknown id.
        val league = configurationUseCase.currentConfiguration
            ?.getLeagueByDatacrunchId(leagueDatacrunchId)
        if (league == null) {
            val error: DataState<List<Map<String, String>>, Throwable> =
                DataState.error(Throwable("No league found in current configuration matching id: $leagueDatacrunchId"))
            // Wrapping the error state in a one-shot Publisher lets callers receive it through the
            // normal DataState stream instead of as a thrown exception.
            return error.just()
        }
        if (league.useNextGenSportsApi) {
            // Entries whose value is null are removed, so a player map {name=A, pos=null} becomes
            // {name=A}. This gives the non-null Map<String, String> shape that the signature
            // requires.
            return nextGenRosterRepository
                .fetchRoster(url, sportsType, leagueDatacrunchId, competitorId)
                .asPublisher()
                .mapData { nextGenRoster ->
                    // Sanitize the response to replace null values with empty strings
                    nextGenRoster.map { player ->
                        player.filterValues { it != null }.mapValues { (_, value) -> value ?: "" }
                    }
                }
        } else {
            // This repository already returns the final type, so its Publisher is returned
            // unchanged.
            return rosterRepository.getRoster(url, sportsType, leagueDatacrunchId, competitorId)
        }
    }
}
