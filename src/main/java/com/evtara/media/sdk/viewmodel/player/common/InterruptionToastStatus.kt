/*
 * Models what the interruption toast shows: nothing, a player error with its connectivity state,
 * or buffering with its connectivity state.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.dralanor.trikot.http.connectivity.ConnectivityState

sealed class InterruptionToastStatus {
    /**
     * Singleton, since the hidden case carries no data.
     */
    object Hidden : InterruptionToastStatus()

    data class Error(
        val error: PlayerErrorUseCase.PlayerError,
        val connectivityState: ConnectivityState,
    ) : InterruptionToastStatus()

    data class Buffering(
        val connectivityState: ConnectivityState
    ) : InterruptionToastStatus()
}
