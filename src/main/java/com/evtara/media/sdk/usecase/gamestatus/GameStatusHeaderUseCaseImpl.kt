package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import java.util.NoSuchElementException

@Instrumented
@Single
internal class GameStatusHeaderUseCaseImpl(private val configurationUseCase: ConfigurationUseCase) :
    GameStatusHeaderUseCase {
    /**
     * switchMap drops the lookup for an older configuration once a new one is emitted, so the
     * league always comes from the latest configuration.
     */
    override fun getLeague(leagueDatacrunchId: String): Publisher<DataState<TeamEntity.League, Throwable>> =
        configurationUseCase.configuration.switchMap { getLeaguePublisher(leagueDatacrunchId, it) }.mapToDataState()

    companion object {
        private fun getLeaguePublisher(leagueDatacrunchId: String, configuration: Configuration): Publisher<TeamEntity.League> {
            // A league missing from the configuration is emitted as a NoSuchElementException
            // error, because this publisher carries only non-null leagues.
            return configuration.getLeagueByDatacrunchId(leagueDatacrunchId)?.let { Publishers.just(it) }
                ?: Publishers.error(NoSuchElementException())
        }
    }
}
