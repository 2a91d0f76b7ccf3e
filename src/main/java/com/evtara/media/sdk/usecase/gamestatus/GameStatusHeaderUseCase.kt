package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface GameStatusHeaderUseCase {
    /**
     * The league comes from the configuration. An unknown id ends up as a failure rather than a
     * null league.
     */
    fun getLeague(leagueDatacrunchId: String): Publisher<DataState<TeamEntity.League, Throwable>>
}
