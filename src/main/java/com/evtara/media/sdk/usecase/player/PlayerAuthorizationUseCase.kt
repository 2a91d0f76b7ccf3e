/*
 * Declares playback authorization as two streams: access results driven by a phone network
 * permission state, and whether playback suits the current network.
 */
package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.permission.PermissionState
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface PlayerAuthorizationUseCase {
    /**
     * Callers may omit skipNetworkValidations; validations then stay on.
     */
    fun hasAccess(
        phoneNetworkPermissionState: Publisher<PermissionState>,
        skipNetworkValidations: Boolean = false,
    ): Publisher<DataState<AuthorizationResult, Throwable>>

    fun canPlayOverCurrentNetworkState(): Publisher<Boolean>
}
