/*
 * Declares player-header lookups keyed by PlayerIdentifier, each emitted through a Publisher of
 * DataState that wraps either the result or a Throwable.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface PlayerDetailsHeaderUseCase {
    fun getData(player: PlayerIdentifier, themeProvider: ThemeProvider): Publisher<DataState<PlayerDetailsHeaderData, Throwable>>
    /**
     * The Int is nullable, so a successful state can still carry no id; sorted defaults to false.
     */
    fun getTeamCompetitorId(player: PlayerIdentifier, sorted: Boolean = false): Publisher<DataState<Int?, Throwable>>
    fun getPlayers(player: PlayerIdentifier, sorted: Boolean = false): Publisher<DataState<List<PlayerDetailsHeaderPlayerData>, Throwable>>
}
